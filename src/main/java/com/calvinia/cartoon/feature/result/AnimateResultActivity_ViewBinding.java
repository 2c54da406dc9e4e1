/*
 * Connects six views in the result layout to click methods of AnimateResultActivity and detaches
 * them again. ButterKnife.bind(activity) finds this class by name and calls the constructor with
 * the activity and its window view. Each lookup throws if its id is missing, and the quoted method
 * name goes into the error message. Every listener is a DebouncingOnClickListener that forwards to
 * the target, and the views are kept in fields so unbind can remove the listeners.
 */
package com.calvinia.cartoon.feature.result;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.R;

public class AnimateResultActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind and checked there as the already-unbound flag.
     */
    public AnimateResultActivity target;

    /**
     * Kept only so unbind can remove the listener set on it.
     */
    public View viewBack;
    public View viewOneMore;
    public View viewTemplates;
    public View viewShare;
    public View viewHome;
    public View viewTiktok;

    @UiThread
    public AnimateResultActivity_ViewBinding(AnimateResultActivity target,
                                         View source) {
        this.target = target;
        View btn_back = Utils.findRequiredView(source, R.id.btn_back, "method 'clickBack'");
        viewBack = btn_back;
        // The debouncing listener drops a tap that arrives before a previous debounced click has
        // been processed, on top of the activity's own ClickFilter.
        btn_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        View tv_home = Utils.findRequiredView(source, R.id.tv_home, "method 'clickHome'");
        viewHome = tv_home;
        tv_home.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only clickHome takes the clicked view; the other handlers take no argument.
                target.clickHome(v);
            }
        });
        View iv_one_more = Utils.findRequiredView(source, R.id.iv_one_more, "method 'onClickIvOneMore'");
        viewOneMore = iv_one_more;
        iv_one_more.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvOneMore();
            }
        });
        View iv_templates = Utils.findRequiredView(source, R.id.iv_templates, "method 'onClickIvTemplates'");
        viewTemplates = iv_templates;
        iv_templates.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvTemplates();
            }
        });
        View tiktok = Utils.findRequiredView(source, R.id.rl_tiktok, "method 'onClickTiktok'");
        viewTiktok = tiktok;
        tiktok.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTiktok();
            }
        });
        View iv_share = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickIvShare'");
        viewShare = iv_share;
        iv_share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvShare();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws instead of passing silently, because target is already null after
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are removed so the views no longer reach the activity through them, and each
        // field is then nulled.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewHome.setOnClickListener(null);
        viewHome = null;
        viewOneMore.setOnClickListener(null);
        viewOneMore = null;
        viewTemplates.setOnClickListener(null);
        viewTemplates = null;
        viewTiktok.setOnClickListener(null);
        viewTiktok = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
