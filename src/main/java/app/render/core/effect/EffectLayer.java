/*
 * Layer that applies an effect: isReady reports whether it can run, and render draws the effect
 * for one frame into an output. toString prints the subclass name with a fixed ignore=false.
 */
package app.render.core.effect;

import androidx.annotation.NonNull;

import app.render.core.Layer2;
import app.render.gl.context.RenderContext;
import app.render.gl.frame.FrameInfo;
import app.render.gl.frame.RenderOutput;

public abstract class EffectLayer extends Layer2
{
    public abstract boolean isReady();
    
    public abstract void render(@NonNull final RenderContext context, @NonNull final FrameInfo frameInfo, @NonNull final RenderOutput output);
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        sb.append("{");
        sb.append("ignore");
        sb.append("=");
        sb.append(false);
        sb.append("}");
        return sb.toString();
    }
}
