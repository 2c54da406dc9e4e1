/*
 * Wires seven views of the album activity's layout to its click handlers and later detaches them.
 * The constructor looks each view up by id in the given root view, keeps it in a field, and sets a
 * listener that calls the matching activity method. The fields exist so that unbind can reach the
 * same views again. unbind clears the activity reference, then removes each stored view's listener
 * and drops the field. It works only after the constructor has run, and only once.
 */
package com.calvinia.cartoon.feature.evvito;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.R;

/**
 * Connects the click handlers to views by id. findRequiredView throws if a view is absent from the
 * layout, so every id here must exist.
 */
public class EvviToAlbumActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null here as its already-unbound marker.
     */
    public EvviToAlbumActivity activity;
    public View maskView;
    public View recentButton;
    public View faceButton;
    public View celebsButton;
    public View backButton;
    public View getMoreView;
    public View questionnaireView;

    @UiThread
    public EvviToAlbumActivity_ViewBinding(EvviToAlbumActivity target, View view) {
        // The listeners below call the final parameter target, not this field. Clearing the field
        // in unbind therefore does not change which activity they call; only removing each
        // listener stops them.
        this.activity = target;
        
        // The description string names the handler, so it can appear in the error raised when the
        // id is missing from the layout.
        View maskView = Utils.findRequiredView(view, R.id.view_click_mask, "method 'onClickViewClickMask'");
        this.maskView = maskView;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. Each handler
        // runs on the bound activity.
        maskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewClickMask();
            }
        });
        
        // One listener serves both cases of the recent tab: switching to it, and toggling its fold
        // state when it is already selected.
        View recentButton = Utils.findRequiredView(view, R.id.btn_recent, "method 'onClickBtnRecent'");
        this.recentButton = recentButton;
        recentButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnRecent();
            }
        });
        
        View faceButton = Utils.findRequiredView(view, R.id.btn_face, "method 'onClickBtnFace'");
        this.faceButton = faceButton;
        faceButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnFace();
            }
        });
        
        View celebsButton = Utils.findRequiredView(view, R.id.btn_celebs, "method 'onClickBtnCelebs'");
        this.celebsButton = celebsButton;
        celebsButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnCelebs();
            }
        });
        
        View backButton = Utils.findRequiredView(view, R.id.iv_back, "method 'onClickIvBack'");
        this.backButton = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvBack();
            }
        });
        
        View moreView = Utils.findRequiredView(view, R.id.rl_get_more, "method 'onClickRlGetMore'");
        this.getMoreView = moreView;
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRlGetMore();
            }
        });
        
        // The local name differs from the field, but the same view is stored, and unbind clears it
        // like the others.
        View questionnaire = Utils.findRequiredView(view, R.id.iv_questionnaire, "method 'onClickIvQuestionnaire'");
        this.questionnaireView = questionnaire;
        questionnaire.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvQuestionnaire();
            }
        });
    }

    /**
     * A second call throws. The activity is cleared first, and then every listener is removed so
     * the views stop referring to it.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set to null before any view is touched, so a later call fails at the guard above.
        this.activity = null;
        
        // For each view, the listener is removed before the field is dropped, because without the
        // field the view could no longer be reached.
        this.maskView.setOnClickListener(null);
        this.maskView = null;
        
        this.recentButton.setOnClickListener(null);
        this.recentButton = null;
        
        this.faceButton.setOnClickListener(null);
        this.faceButton = null;
        
        this.celebsButton.setOnClickListener(null);
        this.celebsButton = null;
        
        this.backButton.setOnClickListener(null);
        this.backButton = null;
        
        this.getMoreView.setOnClickListener(null);
        this.getMoreView = null;
        
        this.questionnaireView.setOnClickListener(null);
        this.questionnaireView = null;
    }
}
