/*
 * Click handler bound to one glitch row. It looks up the adapter's callback at click time, takes
 * the activity from it, and queues a GlitchApplyTask carrying the bound glitch on
 * ThreadUtil.executor.
 */
package d.g.a.listeners;

import android.view.View;

import com.garviria.filterset.activity.TestGlitchActivity;
import com.garviria.filterset.adapter.ModuleFSGlitchAdapter;

import app.filterset.ui.handlers.GlitchApplyTask;
import app.filterset.ui.handlers.GlitchSelectCallback;
import app.util.ThreadUtil;

import lightcone.com.pack.bean.Glitch;

/**
 * 点击故障效果
 */
public final class GlitchClickListener implements View.OnClickListener {
    public final ModuleFSGlitchAdapter.ItemHolder owner;
    public final int position;
    public final Glitch glitch;

    public GlitchClickListener(ModuleFSGlitchAdapter.ItemHolder owner, int position, Glitch glitch) {
        this.owner = owner;
        this.position = position;
        this.glitch = glitch;
    }

    @Override
    public final void onClick(View v) {
        // Looked up on each click; a missing callback leaves the click without effect.
        ModuleFSGlitchAdapter.Callback callback = owner.adapter.callback;
        if (callback != null) {
            // The cast requires a GlitchSelectCallback; another Callback implementation would fail
            // here.
            TestGlitchActivity activity = ((GlitchSelectCallback) callback).activity;
            GlitchApplyTask task = new GlitchApplyTask(activity, glitch);
            // The click returns as soon as the task is submitted, without waiting for it to
            // finish.
            ThreadUtil.executor.execute(task);
        }
    }
}
