/*
 * Click handler bound to one filter row. When the adapter has a callback, it resolves the activity
 * from it and submits a FilterApplyTask for the bound filter to ThreadUtil.executor instead of
 * running it on the click thread.
 */
package d.g.a.listeners;

import android.view.View;

import com.garviria.filterset.activity.TestFilterActivity;
import com.garviria.filterset.adapter.ModuleFSFilterAdapter;

import app.filter.listener.FilterApplyTask;
import app.filterset.ui.handlers.FilterSelectCallback;
import app.util.ThreadUtil;

import lightcone.com.pack.bean.Filter;

/**
 * 点击滤镜
 */
public final class FilterClickListener implements View.OnClickListener {
    public final ModuleFSFilterAdapter.ItemHolder owner;
    public final int position;
    public final Filter filter;

    public FilterClickListener(ModuleFSFilterAdapter.ItemHolder owner, int position, Filter filter) {
        this.owner = owner;
        this.position = position;
        this.filter = filter;
    }

    @Override
    public final void onClick(View v) {
        // A null callback means the click is ignored.
        ModuleFSFilterAdapter.Callback callback = owner.adapter.callback;
        if (callback != null) {
            // This only works if the adapter's callback is a FilterSelectCallback; any other type
            // throws ClassCastException here.
            TestFilterActivity activity = ((FilterSelectCallback) callback).activity;
            // A new task per click, so rapid taps each submit their own work.
            FilterApplyTask task = new FilterApplyTask(activity, filter);
            ThreadUtil.executor.execute(task);
        }
    }
}
