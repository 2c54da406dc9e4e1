/*
 * Layer that draws video frames. drawFrame takes the context, the frame info, two flags and a
 * float whose meaning is left to subclasses. strictWait starts true, and toString prints it under
 * the key strictWaitTargetAreaDecoded.
 */
package app.render.core.player;

import androidx.annotation.NonNull;

import app.render.core.Layer2;
import app.render.gl.context.RenderContext;
import app.render.gl.frame.FrameInfo;

public abstract class PlayerLayer extends Layer2
{
    public boolean strictWait;
    
    public PlayerLayer() {
        this.strictWait = true;
    }
    
    public abstract void drawFrame(@NonNull final RenderContext p0, @NonNull final FrameInfo p1, final boolean p2, final boolean p3, final float p4);
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        sb.append("{");
        sb.append("strictWaitTargetAreaDecoded");
        sb.append("=");
        sb.append(this.strictWait);
        sb.append("}");
        return sb.toString();
    }
}
