/*
 * Holds four GL object ids that every filter receives through attachHandles.
 */
package app.filter;

public class GlHandles {
    public int programId;
    public int textureId;
    public int framebufferId;
    public int vertexBufferId;
}
