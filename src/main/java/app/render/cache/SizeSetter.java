/*
 * Contract through which a renderer receives its drawing size.
 */
package app.render.cache;

public interface SizeSetter {
    void setSize(float width, float height);
}
