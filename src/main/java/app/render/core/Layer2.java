/*
 * Base for drawable layers, each of which can belong to at most one RenderHost. tag holds the
 * simple name of the concrete subclass.
 */
package app.render.core;

import androidx.annotation.NonNull;

import app.render.gl.context.RenderContext;
import common.helper.BitmapToRawWriter;

public abstract class Layer2
{
    public final String tag;
    public RenderHost host;
    
    public Layer2() {
        this.tag = this.getClass().getSimpleName();
    }
    
    public abstract void draw(@NonNull final RenderContext context);
    
    /**
     * Throws if any host is already set, even the same one, so host must be cleared before the
     * layer is attached again.
     */
    public final void attach(final RenderHost host) {
        if (this.host != null) {
            throw new IllegalStateException(BitmapToRawWriter.newBuilder("has attached to ").append(this.host)
                    .append(", can't attach to ").append(host).toString());
        }
        this.host = host;
    }
}
