/*
 * Connects six views inside a root view to click handlers on a DoubleAlbumActivity, and later
 * detaches them. The constructor looks up each required view by id, stores it in a field and gives
 * it a debouncing click listener that calls the matching activity method. unbind must run at most
 * once after construction: it clears every listener and reference, and a second call throws.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.calvinia.cartoon.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DoubleAlbumActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach each view. target also serves as the bound flag: it is set in the
     * constructor and nulled by unbind.
     */
    public DoubleAlbumActivity target;
    public View viewClickMask;
    public View btnRecent;
    public View btnFace;
    public View btnCelebs;
    public View ivBack;
    public View ivQuestionnaire;

    @UiThread
    public DoubleAlbumActivity_ViewBinding(final DoubleAlbumActivity doubleAlbumActivity, View view) {
        this.target = doubleAlbumActivity;
        // findRequiredView fails when the id is missing from the layout. The description string
        // names the handler method for that error message. The same lookup, store and listen steps
        // repeat for all six views.
        View maskView = Utils.findRequiredView(view, R.id.view_click_mask, "method 'onClickViewClickMask'");
        this.viewClickMask = maskView;
        // The debouncing listener ignores a rapid repeat tap. Each anonymous listener captures the
        // constructor's activity parameter, so it holds the activity until unbind removes the
        // listener.
        maskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                doubleAlbumActivity.onClickViewClickMask();
            }
        });
        View recentButton = Utils.findRequiredView(view, R.id.btn_recent, "method 'onClickBtnRecent'");
        this.btnRecent = recentButton;
        recentButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                doubleAlbumActivity.onClickBtnRecent();
            }
        });
        View faceButton = Utils.findRequiredView(view, R.id.btn_face, "method 'onClickBtnFace'");
        this.btnFace = faceButton;
        faceButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                doubleAlbumActivity.onClickBtnFace();
            }
        });
        View celebsButton = Utils.findRequiredView(view, R.id.btn_celebs, "method 'onClickBtnCelebs'");
        this.btnCelebs = celebsButton;
        celebsButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                doubleAlbumActivity.onClickBtnCelebs();
            }
        });
        View backButton = Utils.findRequiredView(view, R.id.iv_back, "method 'onClickIvBack'");
        this.ivBack = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                doubleAlbumActivity.onClickIvBack();
            }
        });
        View questionnaireView = Utils.findRequiredView(view, R.id.iv_questionnaire, "method 'onClickIvQuestionnaire'");
        this.ivQuestionnaire = questionnaireView;
        questionnaireView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                doubleAlbumActivity.onClickIvQuestionnaire();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind has already run, so a repeat call skips clearing and falls
        // through to the exception below.
        if (this.target != null) {
            this.target = null;
            // Removing the listener releases the anonymous class that holds the activity, and only
            // then is the view reference dropped.
            this.viewClickMask.setOnClickListener(null);
            this.viewClickMask = null;
            this.btnRecent.setOnClickListener(null);
            this.btnRecent = null;
            this.btnFace.setOnClickListener(null);
            this.btnFace = null;
            this.btnCelebs.setOnClickListener(null);
            this.btnCelebs = null;
            this.ivBack.setOnClickListener(null);
            this.ivBack = null;
            this.ivQuestionnaire.setOnClickListener(null);
            this.ivQuestionnaire = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
