/*
 * Click handler bound to one art-style row. On click it reads the adapter's callback through the
 * holder and, if one is set, passes the bound style to that callback's target.
 */
package d.g.a.listeners;

import android.view.View;

import com.garviria.filterset.adapter.ModuleArtAdapter;

import app.filterset.ui.handlers.ArtStyleSelectCallback;

import lightcone.com.pack.bean.ArtStyle;

/**
 * 点击艺术风格
 */
public final class ArtStyleClickListener implements View.OnClickListener {
    public final ModuleArtAdapter.ItemHolder owner;
    public final int position;
    public final ArtStyle style;

    public ArtStyleClickListener(ModuleArtAdapter.ItemHolder owner, int position, ArtStyle style) {
        this.owner = owner;
        this.position = position;
        this.style = style;
    }

    @Override
    public final void onClick(View v) {
        // The callback is read at click time, not at bind time, so one set or cleared after
        // binding still applies.
        ModuleArtAdapter.Callback callback = owner.adapter.callback;
        // With no callback the click does nothing; otherwise the callback must be an
        // ArtStyleSelectCallback or the cast throws.
        if (callback != null) {
            ((ArtStyleSelectCallback) callback).target.selectArtStyle(style);
        }
    }
}
