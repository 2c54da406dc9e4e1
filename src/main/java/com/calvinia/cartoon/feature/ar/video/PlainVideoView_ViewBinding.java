/*
 * Assigns and clears the five @BindView fields of PlainVideoView. ButterKnife.bind finds this
 * class by name and passes the view as both target and source. Each required lookup throws if its
 * id is absent or of the wrong type, so the inflated layout must supply all five. The play button
 * and seek bar are not bound here.
 */
package com.calvinia.cartoon.feature.ar.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.R;

public class PlainVideoView_ViewBinding implements Unbinder {
    public PlainVideoView target;

    @UiThread
    public PlainVideoView_ViewBinding(PlainVideoView target, View source) {
        this.target = target;

        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RelativeLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
        target.touchPointView = Utils.findRequiredViewAsType(source, R.id.touchPointView, "field 'touchPointView'", TouchPointView.class);
        target.mSurface = Utils.findRequiredViewAsType(source, R.id.mSurface, "field 'mSurface'", SurfaceView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlainVideoView target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.rootView = null;
        target.bgView = null;
        target.touchPointView = null;
        target.mSurface = null;
    }
}
