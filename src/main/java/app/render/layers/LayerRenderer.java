/*
 * Composites a project's layers into one GL texture for a given surface size and time. render
 * lazily creates its framebuffers and texture program, clears the first ping-pong buffer as a
 * transparent base, and lays out the layers once. For each layer it draws that layer's texture
 * alone into compositeFbo, then blends the result with the running total into the other ping-pong
 * buffer. release frees the layers and GL objects, and both methods need a current GL context.
 */
package app.render.layers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.bean.AnimateImageLayer;
import com.calvinia.cartoon.bean.AnimateTextLayer;
import com.calvinia.cartoon.bean.FrameLayer;
import com.calvinia.cartoon.bean.VideoLayer;

import app.gl.filter2.BlendFilter;
import app.gl.filter2.FrameBuffer;
import app.gl.filter2.TextureProgram;
import common.helper.BitmapToRawWriter;

import app.gl.util.TextureUtils;

import java.nio.FloatBuffer;

public class LayerRenderer {
    public FrameBuffer tempFbo;
    public Project project;
    public FrameBuffer compositeFbo;
    public FrameBuffer[] pingPongFbos;
    public TextureProgram blender;
    public boolean needsLayout = true;

    /**
     * Destroys each project layer and releases the composite buffer, both ping-pong buffers and
     * the blender, skipping any that were never created.
     */
    public void release() {
        if (project != null && project.layers != null) {
            for (Layer layer : project.layers) {
                layer.destroy();
            }
        }
        if (compositeFbo != null) {
            compositeFbo.release();
        }
        if (pingPongFbos != null) {
            for (FrameBuffer pingPongFbo : pingPongFbos) {
                if (pingPongFbo != null) {
                    pingPongFbo.release();
                }
            }
        }
        if (blender != null) {
            blender.release();
        }
    }

    /**
     * @return 合成的图层的纹理对象
     */
    public int render(int surfaceWidth, int surfaceHeight, long timestamp) {
        // -1 means there is no texture when no project is set, so callers must check it before
        // drawing.
        if (project == null) {
            return -1;
        }
        // GL objects are created on the first render, which is why this must run on a thread with
        // a current GL context.
        if (tempFbo == null) {
            tempFbo = new FrameBuffer();
        }
        if (compositeFbo == null) {
            compositeFbo = new FrameBuffer();
        }
        if (pingPongFbos == null) {
            pingPongFbos = new FrameBuffer[2];
        }
        // Two ping-pong buffers are needed because each blend reads the previous result while
        // writing the next.
        if (pingPongFbos[0] == null) {
            pingPongFbos[0] = new FrameBuffer();
        }
        if (pingPongFbos[1] == null) {
            pingPongFbos[1] = new FrameBuffer();
        }
        if (blender == null) {
            blender = new TextureProgram();
        }

        // 绑定合成图层使用的 framebuffer
        pingPongFbos[0].bind(surfaceWidth, surfaceHeight, false);
        // 清空窗口
        BitmapToRawWriter.clearColorBuffer(0, 0, surfaceWidth, surfaceHeight, 0.0F, 0.0F, 0.0F, 0.0F, GLES20.GL_COLOR_BUFFER_BIT);
        // Buffer 0's cleared texture becomes the transparent base; if no layer draws, this texture
        // is what gets returned.
        pingPongFbos[0].unbind();
        // 底下已合成图层的纹理对象
        int baseTextureId = pingPongFbos[0].getTexture();

        // 更新图层的大小与位置
        if (needsLayout) {
            // Layout runs once until needsLayout is set again; if the surface size changes, the
            // flag must be reset or the layers keep their old sizes.
            for (Layer layer : project.layers) {
                layer.reset1(surfaceWidth, surfaceHeight, project.width, project.height);
            }
            needsLayout = false;
        }

        // writeFlag is incremented before each write, so the first blend writes buffer 1 while it
        // reads buffer 0's cleared texture, and after that the buffers alternate.
        int writeFlag = 0;
        for (int i = 0; i < project.layers.size(); i++) {
            Layer layer = project.layers.get(i);
            // returnBack chooses flipped texture coordinates; it is true for video layers and for
            // animate image layers marked as morph layers.
            boolean returnBack = false;
            if (layer instanceof FrameLayer) {
                FrameLayer frameLayer = (FrameLayer) layer;
                // Each special layer type loads its texture for this timestamp and is skipped on
                // -1, leaving the composite unchanged.
                if (frameLayer.loadTexture(timestamp) == -1) {
                    // 无可用纹理时跳过该图层
                    continue;
                }
                returnBack = false;
            } else if (layer instanceof VideoLayer) {
                VideoLayer videoLayer = (VideoLayer) layer;
                if (videoLayer.loadTexture(timestamp) == -1) {
                    // 无可用纹理时跳过该图层
                    continue;
                }
                returnBack = true;
            } else if (layer instanceof AnimateImageLayer) {
                AnimateImageLayer animateLayer = (AnimateImageLayer) layer;
                returnBack = animateLayer.isMorphLayer;

                if (animateLayer.loadTexture(timestamp, project) == -1) {
                    // 无可用纹理时跳过该图层
                    continue;
                }
            }  else if (layer instanceof AnimateTextLayer) {
                AnimateTextLayer animateLayer = (AnimateTextLayer) layer;
                if (animateLayer.loadTexture(timestamp) == -1) {
                    // 无可用纹理时跳过该图层
                    continue;
                }
            } else {
                // Plain layers decode their image file once and cache the texture id; a failed
                // decode skips the layer and leaves the id at -1, so the decode is tried again on
                // the next frame.
                if (layer.textureId == -1) {
                    Bitmap bitmap = BitmapFactory.decodeFile(layer.getImagePathAbs(project.id));
                    if (bitmap == null) {
                        continue;
                    }
                    layer.textureId = TextureUtils.createTexture(bitmap);
                }
            }
            int textureId = layer.textureId;

            // 图形混合处理
            if (layer.blendFilter == null) {
                // The blend filter is built from the layer's blend mode on first use and reused on
                // later frames.
                layer.blendFilter = new BlendFilter(layer.blend.blendMode);
            }
            // 绘制当前图层画面到合成图层
            {
                // The vertices are derived from the project size and aspect ratio, e.g. 1080 by
                // 1920 gives an aspect of 0.5625.
                FloatBuffer vertexBuffer = layer.getPos1(project.width, project.height, 1.0f * project.width / project.height);
                // The layer is drawn alone into compositeFbo first, so the blend filter can read
                // it as a texture separate from the base.
                compositeFbo.bind(surfaceWidth, surfaceHeight, false);
                GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
                blender.drawTexture(
                        vertexBuffer,
                        null,
                        returnBack ? TextureUtils.flippedTexCoords : TextureUtils.texCoords,
                        null,
                        textureId, true);
                // 获取合成图层的纹理对象
                int dstTextureId = compositeFbo.unbindAndGetTexture();

                // Toggling between 0 and 1 means the buffer read as the base is never the one
                // being written.
                writeFlag++;
                writeFlag %= 2;
                pingPongFbos[writeFlag].bind(surfaceWidth, surfaceHeight, false);
                // The target is cleared before blending so content left from two layers earlier
                // doesn't show through.
                BitmapToRawWriter.clearColorBuffer(0, 0, surfaceWidth, surfaceHeight, 0.0F, 0.0F, 0.0F, 0.0F, GLES20.GL_COLOR_BUFFER_BIT);
                layer.blendFilter.draw(baseTextureId, dstTextureId, layer.opacity);

                // The blended result becomes the base for the next layer, e.g. three drawn layers
                // write buffers 1, 0, 1 and buffer 1's texture is returned.
                baseTextureId = pingPongFbos[writeFlag].unbindAndGetTexture();
            }
        }

        return baseTextureId;
    }
}
