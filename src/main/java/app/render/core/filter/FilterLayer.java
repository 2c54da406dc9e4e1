/*
 * Base for filter layers; toString always prints FilterLayer's own name, not the subclass's,
 * followed by ignore=false.
 */
package app.render.core.filter;

import app.render.core.Layer2;

public abstract class FilterLayer extends Layer2
{
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(FilterLayer.class.getSimpleName());
        sb.append("{");
        sb.append("ignore");
        sb.append("=");
        sb.append(false);
        sb.append("}");
        return sb.toString();
    }
}
