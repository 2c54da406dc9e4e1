/*
 * Holds the before and after labels, the adjust handle and a linear view, all injected through
 * @BindView, for a comparison layout with no behaviour of its own; the visibility override only
 * forwards to RelativeLayout.
 */
package com.calvinia.cartoon.view.compare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calvinia.cartoon.R;

public class SpeedSimulatorLayout extends RelativeLayout {

    @BindView(R.id.tv_before)
    public TextView tvBefore;
    @BindView(R.id.tv_after)
    public TextView tvAfter;

    @BindView(R.id.iv_adjust)
    public View ivAdjust;

    @BindView(R.id.iv_linear)
    public View ivLinear;

    public SpeedSimulatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

}
