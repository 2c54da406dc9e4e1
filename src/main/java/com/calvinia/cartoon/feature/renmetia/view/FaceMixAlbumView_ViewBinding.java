/*
 * Connects the four clickable views of FaceMixAlbumView to its @OnClick methods and undoes this in
 * unbind. The constructor finds each view by id in source, throwing if one is missing, and keeps
 * it so unbind can clear it.
 */
package com.calvinia.cartoon.feature.renmetia.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.R;

public class FaceMixAlbumView_ViewBinding implements Unbinder {
    public FaceMixAlbumView target;

    public View btnRecentView;
    public View btnFaceView;
    public View btnCelebsView;
    public View rlGetMoreView;

    @UiThread
    public FaceMixAlbumView_ViewBinding(FaceMixAlbumView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnRecent, "method 'onClickBtnRecent'");
        btnRecentView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the current click has
        // been handled, so a fast double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnRecent();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFace, "method 'onClickBtnFace'");
        btnFaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnFace();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCelebs, "method 'onClickBtnCelebs'");
        btnCelebsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnCelebs();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlGetMore, "method 'onClickRlGetMore'");
        rlGetMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRlGetMore();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is removed so the views stop holding this binding and, through it, the
        // target.
        btnRecentView.setOnClickListener(null);
        btnRecentView = null;
        btnFaceView.setOnClickListener(null);
        btnFaceView = null;
        btnCelebsView.setOnClickListener(null);
        btnCelebsView = null;
        rlGetMoreView.setOnClickListener(null);
        rlGetMoreView = null;
    }
}
