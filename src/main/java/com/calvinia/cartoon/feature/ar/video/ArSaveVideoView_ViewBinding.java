/*
 * Assigns and clears the five @BindView fields of ArSaveVideoView. ButterKnife.bind finds this
 * class by name and passes the view as both target and source. Each required lookup throws if its
 * id is absent or of the wrong type, so the inflated layout must supply all five views. unbind
 * nulls the fields.
 */
package com.calvinia.cartoon.feature.ar.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.R;

public class ArSaveVideoView_ViewBinding implements Unbinder {
    public ArSaveVideoView target;

    @UiThread
    public ArSaveVideoView_ViewBinding(ArSaveVideoView target, View source) {
        this.target = target;

        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
        target.touchPointView = Utils.findRequiredViewAsType(source, R.id.touchPointView, "field 'touchPointView'", TouchPointView.class);
        target.ivPause = Utils.findRequiredViewAsType(source, R.id.ivPause, "field 'ivPause'", ImageView.class);
        target.mSurface = Utils.findRequiredViewAsType(source, R.id.mSurface, "field 'mSurface'", SurfaceView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArSaveVideoView target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seekBar = null;
        target.bgView = null;
        target.touchPointView = null;
        target.ivPause = null;
        target.mSurface = null;
    }
}
