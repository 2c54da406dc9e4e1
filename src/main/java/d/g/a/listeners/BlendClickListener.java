/*
 * Click handler bound to one blend row. On click it finds the activity behind the adapter's
 * callback, stores the bound blend as the activity's current blend, and applies it at once on the
 * click thread.
 */
package d.g.a.listeners;

import android.view.View;

import com.garviria.filterset.activity.TestBlendActivity;
import com.garviria.filterset.adapter.ModuleFSBlendAdapter;

import app.filterset.ui.handlers.BlendSelectCallback;

import lightcone.com.pack.bean.Blend;

/**
 * 点击叠加
 */
public final class BlendClickListener implements View.OnClickListener {
    public final ModuleFSBlendAdapter.ItemHolder owner;
    public final int position;
    public final Blend blend;

    public BlendClickListener(ModuleFSBlendAdapter.ItemHolder owner, int position, Blend blend) {
        this.owner = owner;
        this.position = position;
        this.blend = blend;
    }

    @Override
    public final void onClick(View v) {
        // Read at click time; a null callback makes the click a no-op.
        ModuleFSBlendAdapter.Callback callback = owner.adapter.callback;
        if (callback != null) {
            TestBlendActivity activity = ((BlendSelectCallback) callback).activity;
            // currentBlend is set before applyBlend is called, so the apply step sees the blend
            // that was just tapped.
            activity.currentBlend = blend;
            TestBlendActivity.applyBlend(activity);
        }
    }
}
