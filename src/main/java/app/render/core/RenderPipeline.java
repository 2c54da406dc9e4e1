/*
 * Render host that owns one player layer and lists of effect and filter layers, built on
 * CacheRenderer's programs and render target. The constructor attaches the player layer to this
 * pipeline and invalidates the cache. release releases the player and passes the target factory to
 * each effect's and filter's draw. It then destroys both GL programs, hands the render target back
 * to the factory and invalidates the cache, so it needs a current GL context.
 */
package app.render.core;

import android.opengl.GLES20;

import androidx.annotation.NonNull;

import app.render.cache.CacheRenderer;
import app.render.core.effect.EffectLayer;
import app.render.core.filter.FilterLayer;
import app.render.core.player.PlayerLayer;
import app.render.core.player.VideoLayer;
import app.render.gl.context.GlTargetFactory;
import app.render.gl.context.RenderContext;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RenderPipeline extends CacheRenderer implements RenderHost
{
    public final List<EffectLayer> effects;
    public final List<FilterLayer> filters;
    public PlayerLayer layer;
    
    public RenderPipeline(@NonNull final RenderContext renderContext, @NonNull final PlayerLayer layer) {
        super(renderContext);
        this.effects = new LinkedList<EffectLayer>();
        this.filters = new LinkedList<FilterLayer>();
        // Detach a previously set player layer before attaching the new one.
        final Layer2 previous = this.layer;
        if (previous != null) {
            if (previous.host == null) {
                // A previous layer without a host breaks the attach invariant, so construction
                // fails.
                throw new IllegalStateException("no layer attached to.");
            }
            // Clearing host before the release lets that layer pass attach's check later.
            previous.host = null;
            ((VideoLayer) previous).release();
            this.layer = null;
        }
        // Throws IllegalStateException if this layer already has a host, leaving layer unset.
        layer.attach(this);
        this.layer = layer;
        this.invalidateCache();
    }
    
    public void release() {
        if (this.layer != null) {
            ((VideoLayer) this.layer).release();
        }
        final Iterator<EffectLayer> iterator = this.effects.iterator();
        while (iterator.hasNext()) {
            iterator.next().draw(this.targetFactory);
        }
        final Iterator<FilterLayer> iterator2 = this.filters.iterator();
        while (iterator2.hasNext()) {
            iterator2.next().draw(this.targetFactory);
        }
        // Unbinds a program that is still current before destroying it, so GL does not keep it
        // alive as the active program.
        if (this.blitProgram.isInUse()) {
            GLES20.glUseProgram(0);
        }
        this.blitProgram.destroy();
        if (this.programState.isInUse()) {
            GLES20.glUseProgram(0);
        }
        this.programState.destroy();
        if (this.renderTarget != null) {
            ((GlTargetFactory) this.targetFactory).recycle(this.renderTarget);
            this.renderTarget = null;
        }
        this.invalidateCache();
    }
}
