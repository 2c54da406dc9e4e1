/*
 * Inflates the trending layout into this FrameLayout and builds its binding by looking up each
 * child view by id. The root must be a RelativeLayout for the cast to succeed.
 */
package app.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.LayoutMainTrendingBinding;
import com.calvinia.cartoon.feature.home.MainActivity;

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
        // Inflation uses activity, so this view must be constructed with a MainActivity context.
        // The root is inflated without attaching and then added explicitly.
        View root = activity.getLayoutInflater().inflate(R.layout.layout_main_trending, this, false);
        addView(root);
        // The binding has no bind method, so its views are looked up here.
        binding = new LayoutMainTrendingBinding((RelativeLayout) root, root.findViewById(R.id.startIcon),
                root.findViewById(R.id.startText), root.findViewById(R.id.endIcon),
                root.findViewById(R.id.background), root.findViewById(R.id.endLayout),
                root.findViewById(R.id.list));
    }
}
