package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.R;

/**
 * The views every local-edit menu layout has: the root with cancel and done.
 */
public abstract class EditLocalMenuBinding extends LayoutBinding {
    @NonNull
    public final RelativeLayout root = (RelativeLayout) getRoot();
    @NonNull
    public final ImageView cancel = find(R.id.cancel);
    @NonNull
    public final ImageView done = find(R.id.done);

    protected EditLocalMenuBinding(@NonNull View rootView) {
        super(rootView);
    }
}
