/*
 * Holds a texture id and its size; getTextureId and getId both return textureId, which
 * RenderTarget sets in place when it creates or deletes its texture.
 */
package app.render.gl.frame;

/**
 * 一张可以采样的渲染结果：2D 纹理 id 和它的像素尺寸。
 */
public class RenderOutput {

    public int textureId;
    public int width;
    public int height;

    public RenderOutput(int textureId, int width, int height) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }

    public int getTextureId() {
        return textureId;
    }

    public int getId() {
        return textureId;
    }
}
