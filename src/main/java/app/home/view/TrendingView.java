package app.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.LayoutMainTrendingBinding;
import com.calvinia.cartoon.feature.home.MainActivity;

/**
 * Wraps the trending layout. The context must be a MainActivity; otherwise activity stays null and
 * the inflate call fails.
 */
@SuppressLint("ViewConstructor")
public class TrendingView extends FrameLayout {
    public Context context;
    public MainActivity activity;
    public LayoutMainTrendingBinding binding;

    public TrendingView(@NonNull Context context) {
        super(context);
        this.context = context;
        if (this.context instanceof MainActivity) {
            this.activity = (MainActivity) this.context;
        }
        View root = activity.getLayoutInflater().inflate(R.layout.layout_main_trending, this, false);
        addView(root);
        binding = LayoutMainTrendingBinding.bind(root);
    }
}
