/*
 * Binds the EvviTo result screen's views from activity_evvito_result: inflate builds the layout
 * without a parent, and after the LayoutBinding constructor returns, the field initializers look
 * each view up with find in the order written.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.calvinia.cartoon.R;

/**
 * Views of the EvviTo result page (activity_evvito_result): title bar, the result image, four thumbnails of the result variants, save and share.
 */
public final class ActivityEvviToResultBinding extends LayoutBinding {
    /**
     * The cast throws ClassCastException unless the layout root is a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout root = (RelativeLayout) getRoot();
    @NonNull
    public final RelativeLayout titleBar = find(R.id.rl_title);
    @NonNull
    public final ImageView ivBack = find(R.id.iv_back);
    @NonNull
    public final ImageView resultImage = find(R.id.iv_result);
    /**
     * ivTab0 to ivTab3 are four separate fields, not an array, found by ids iv_tab0 to iv_tab3;
     * code that picks a variant by index has to map the number to the field itself.
     */
    @NonNull
    public final ImageView ivTab0 = find(R.id.iv_tab0);
    @NonNull
    public final ImageView ivTab1 = find(R.id.iv_tab1);
    @NonNull
    public final ImageView ivTab2 = find(R.id.iv_tab2);
    @NonNull
    public final ImageView ivTab3 = find(R.id.iv_tab3);
    @NonNull
    public final TextView tvSave = find(R.id.tv_save);
    @NonNull
    public final TextView tvShare = find(R.id.tv_share);

    /**
     * Private; inflate is the only factory, so the root always comes from activity_evvito_result.
     */
    private ActivityEvviToResultBinding(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public static ActivityEvviToResultBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityEvviToResultBinding(inflater.inflate(R.layout.activity_evvito_result, null, false));
    }
}
