/*
 * Composes a layered project into offscreen GL frame buffers each frame and draws the result onto
 * the view, acting as the render listener of a texture view. When the surface is ready it loads
 * the eraser's source and mask bitmaps into the shared EraserHelper and allocates the eraser's
 * programs and cache buffers. onDraw then turns each layer into a texture, picks its transform,
 * writes layer positions back into the base project and saves it, and blends the layers through
 * two ping-pong buffers. For template type 7 with more than one source, it also reports each user
 * picture's on-screen corners to a listener. All state lives on the view's featureRender, and
 * onRelease frees the GL objects onDraw created.
 */
package app.feature.edit.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.util.Log;

import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.bean.EraserInfo;
import com.calvinia.cartoon.bean.ProjectDoubleMix;
import com.calvinia.cartoon.bean.ProjectLocal;
import com.calvinia.cartoon.bean.ProjectMix;
import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

import app.zendara.doubletemplate.callbacks.ZendaRaHelper;
import app.edit.util.ImageUtils;
import app.manager.EraserInfoCache;
import app.manager.ProjectManager;
import app.manager.SelectedTemplate;
import app.util.CanvasRect;
import app.home.view.RenderTextureView;
import app.editlocal.filter.JyiEraserFilter;
import app.editlocal.filter.JyiMaskCompositeFilter;
import eraser.helper.EraserHelper;

import app.gl.filter2.BlendFilter;
import app.gl.filter2.EglCore;
import app.gl.filter2.EglSurface;
import app.gl.filter2.FrameBuffer;
import app.gl.filter2.TextureProgram;
import app.gl.util.TextureUtils;

import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps no state of its own between frames; every buffer, flag and matrix it reads or writes
 * belongs to the view's featureRender.
 */
public class FeatureRenderer implements RenderTextureView.RenderListener {
    /**
     * The view whose featureRender carries the renderer state; while that is null, every callback
     * below does nothing.
     */
    private final FeatureRenderView renderView;

    public FeatureRenderer(FeatureRenderView renderView) {
        this.renderView = renderView;
    }

    /**
     * Left empty: GL objects are created in onSurfaceReady and, lazily, in onDraw.
     */
    @Override
    public void onEngineReady(EglCore mainEglCore) {

    }

    /**
     * Makes the result surface current first, so the textures and frame buffers created below
     * belong to its context.
     */
    @Override
    public void onSurfaceReady(EglCore brushTool, EglSurface resultSurface) {
        if (renderView.featureRender != null) {
            resultSurface.makeCurrent();
            EraserRenderer eraserRenderer = renderView.featureRender;
            EraserHelper helper = EraserHelper.instance;
            // active marks first-time setup: choose the eraser info, source and mask, build the
            // mask texture, then clear the flag so later surface callbacks skip this block.
            if (eraserRenderer.active) {
                List<EraserInfo> eraserInfos = EraserInfoCache.getInstance().getEraserInfos();
                // A null list skips the loop; otherwise the last cached info whose id equals the
                // selected item's id wins, and with no match the earlier eraserInfo stays.
                for (int i = 0; eraserInfos != null && i < eraserInfos.size(); i++) {
                    EraserInfo eraserInfo = eraserInfos.get(i);
                    if (eraserInfo.id == SelectedTemplate.instance.homeToonItem.id) {
                        eraserRenderer.eraserInfo = eraserInfos.get(i);
                    }
                }
                // index among the user pictures of the layer the eraser works on
                int indexUserPicture = 0;
                if (eraserRenderer.eraserInfo != null) {
                    indexUserPicture = eraserRenderer.eraserInfo.layer;
                }
                // Counts down only on user-picture layers, so the one decoded sits at position
                // indexUserPicture among them; e.g. with value 1 and user pictures at layers 0, 2
                // and 3, the counter reads 1, 0, -1 there and layer 2 is decoded.
                for (Layer layer : eraserRenderer.project.layers) {
                    if (layer.isUserPicture) {
                        if (indexUserPicture == 0) {
                            helper.setSourceBitmap(BitmapFactory.decodeFile(layer.getImagePath(eraserRenderer.project.id)));
                        }
                        indexUserPicture--;
                    }
                }
                eraserRenderer.resultBuffer = new FrameBuffer();
                // With erasing on, the mask comes from the base project's markPath; only local and
                // mix projects are handled, and a failed decode keeps the helper's previous mask.
                if (eraserRenderer.eraseEnabled) {
                    if (eraserRenderer.baseProject instanceof ProjectLocal) {
                        Bitmap maskBmp = BitmapFactory.decodeFile(((ProjectLocal) eraserRenderer.baseProject).markPath);
                        if (maskBmp != null) {
                            helper.maskBitmap = maskBmp;
                        }
                    } else if (eraserRenderer.baseProject instanceof ProjectMix) {
                        Bitmap maskBmp = BitmapFactory.decodeFile(((ProjectMix) eraserRenderer.baseProject).markPath);
                        if (maskBmp != null) {
                            helper.maskBitmap = maskBmp;
                        }
                    }
                }
                // The mask texture id is stored as stepIndex, maskTexture and
                // originalMaskTextureId, so the first mask texture id is kept apart from later
                // changes to maskTexture.
                helper.stepIndex = ImageUtils.loadTexture(helper.maskBitmap, -1, false);
                helper.originalMaskTextureId = helper.maskTexture = helper.stepIndex;
                eraserRenderer.active = false;
            }
            // These steps run on every surface callback, not only the first. The cache holds
            // maxCacheSize + 1 buffers, e.g. 6 buffers indexed 0 to 5 for a size of 5, and drawing
            // starts from buffer 0.
            eraserRenderer.eraseProgram = new JyiEraserFilter();
            eraserRenderer.restoreProgram = new JyiMaskCompositeFilter();
            eraserRenderer.buffers = new FrameBuffer[helper.maxCacheSize + 1];
            for (int i = 0; i <= helper.maxCacheSize; i++) {
                eraserRenderer.buffers[i] = new FrameBuffer();
            }
            eraserRenderer.frameIndex = 0;
            eraserRenderer.currentBuffer = eraserRenderer.buffers[eraserRenderer.frameIndex];
            // Fallback for when no mask was set, for example on a later callback where the
            // first-time block was skipped; the mask is decoded from markPath in the same way.
            if (helper.maskBitmap == null) {
                if (eraserRenderer.baseProject != null) {
                    if (eraserRenderer.baseProject instanceof ProjectLocal) {
                        Bitmap maskBmp = BitmapFactory.decodeFile(((ProjectLocal) eraserRenderer.baseProject).markPath);
                        if (maskBmp != null) {
                            helper.maskBitmap = maskBmp;
                        }
                    } else if (eraserRenderer.baseProject instanceof ProjectMix) {
                        Bitmap maskBmp = BitmapFactory.decodeFile(((ProjectMix) eraserRenderer.baseProject).markPath);
                        if (maskBmp != null) {
                            helper.maskBitmap = maskBmp;
                        }
                    }
                }
            }
            // Decodes a source only if none is set. The counter starts at 0 here, so the first
            // user-picture layer is used rather than the one eraserInfo chooses.
            if (helper.sourceBitmap == null) {
                int indexUserPicture = 0;
                for (Layer layer : eraserRenderer.project.layers) {
                    if (layer.isUserPicture) {
                        if (indexUserPicture == 0) {
                            helper.sourceBitmap = BitmapFactory.decodeFile(layer.getImagePath(eraserRenderer.project.id));
                        }
                        indexUserPicture--;
                    }
                }
            }
            // -1 means there is no mask texture yet; this one is made without changing
            // originalMaskTextureId.
            if (helper.stepIndex == -1) {
                helper.stepIndex = ImageUtils.loadTexture(helper.maskBitmap, -1, false);
                helper.maskTexture = helper.stepIndex;
            }
            // The source texture is uploaded again on every call, and the EGL core passed in is
            // stored on the eraser.
            helper.currentTexture = ImageUtils.loadTexture(helper.sourceBitmap, -1, false);
            eraserRenderer.brushTool = brushTool;
        }
    }

    /**
     * Returns -1 when there is no renderer or project; otherwise it returns the index, 0 or 1, of
     * the ping-pong buffer that holds the composed frame.
     */
    @Override
    public int onDraw(final int width, final int height) {
        EraserRenderer fr = renderView.featureRender;
        if (fr == null) {
            return -1;
        }
        if (fr.project == null) {
            return -1;
        }
        // Buffers and the texture program are created on the first frame, in the current GL
        // context, and kept until onRelease.
        if (fr.layerBuffer == null) {
            fr.layerBuffer = new FrameBuffer();
        }
        if (fr.frameBuffers == null) {
            fr.frameBuffers = new FrameBuffer[2];
        }
        if (fr.frameBuffers[0] == null) {
            fr.frameBuffers[0] = new FrameBuffer();
        }
        if (fr.frameBuffers[1] == null) {
            fr.frameBuffers[1] = new FrameBuffer();
        }
        if (fr.layerTexture == null) {
            fr.layerTexture = new TextureProgram();
        }
        fr.canvasWidth = width;
        fr.canvasHeight = height;
        int wProject = fr.project.width;
        int hProject = fr.project.height;
        // Upscales the project only when it is smaller than the view on both sides, keeping its
        // aspect; e.g. a 500x400 project in a 1000x1000 view gets scale min(2, 2.5) = 2 and
        // becomes 1000x800. A project larger on either side keeps its own size.
        if (wProject < width && hProject < height) {
            float scale = Math.min(width / (float) wProject, height / (float) hProject);
            wProject *= scale;
            hProject *= scale;
        }
        // offsetX is passed where fitRect elsewhere takes a width-to-height ratio; when it is
        // nonzero, the frame size becomes the rect fitRect returns.
        if (fr.offsetX != 0f) {
            CanvasRect bound = ImageUtils.fitRect(wProject, hProject, fr.offsetX);
            wProject = bound.wInt();
            hProject = bound.hInt();
        }
        int[] tempRect = new int[]{wProject, hProject};
        int frameWidth = tempRect[0];
        int frameHeight = tempRect[1];
        int lastFrameBufferIndex = 0;
        // drawable requests a one-time reset of the layers to the new frame size; clearing it
        // makes later frames skip this.
        if (fr.drawable) {
            for (Layer layer : fr.project.layers) {
                layer.reset1(frameWidth, frameHeight, fr.project.width, fr.project.height);
            }
            fr.drawable = false;
        }
        // Buffer 0 is cleared to transparent and serves as the blend base for the first layer.
        fr.frameBuffers[lastFrameBufferIndex].bind(tempRect[0], tempRect[1]);
        GLES20.glViewport(0, 0, frameWidth, frameHeight);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        fr.frameBuffers[lastFrameBufferIndex].unbind();
        int textureIds = fr.frameBuffers[lastFrameBufferIndex].getTextureId();
        int targetIndex = 0;
        // Counts down over user-picture layers, as in onSurfaceReady, to pick the one that gets
        // the erased texture.
        if (fr.eraserInfo != null) {
            targetIndex = fr.eraserInfo.layer;
        }
        for (int i = 0; i < fr.project.layers.size(); i++) {
            Layer layer = fr.project.layers.get(i);
            // -1 means no texture yet; the image is decoded once and the id is cached on the
            // layer. A failed decode skips the layer for this frame, and it is tried again on the
            // next.
            if (layer.textureId == -1) {
                Bitmap bitmap = BitmapFactory.decodeFile(layer.getImagePath(fr.project.id));
                if (bitmap == null) {
                    continue;
                }
                // With erasing on, a user picture prefers the erased image at eraserPath and falls
                // back to the original if that decode fails. If eraserPath is null the id stays
                // -1, so the next frame, with erasing off by then, uses the original image.
                if (fr.eraseEnabled && layer.isUserPicture) {
                    if (fr.baseProject instanceof ProjectLocal) {
                        String eraserPath = ((ProjectLocal) fr.baseProject).eraserPath;
                        if (eraserPath != null) {
                            Bitmap erased = BitmapFactory.decodeFile(eraserPath);
                            if (erased != null) {
                                layer.textureId = TextureUtils.createTexture(erased);
                            } else {
                                layer.textureId = TextureUtils.createTexture(bitmap);
                            }
                        }
                    } else if (fr.baseProject instanceof ProjectMix) {
                        String eraserPath = ((ProjectMix) fr.baseProject).eraserPath;
                        if (eraserPath != null) {
                            Bitmap erased = BitmapFactory.decodeFile(eraserPath);
                            if (erased != null) {
                                layer.textureId = TextureUtils.createTexture(erased);
                            } else {
                                layer.textureId = TextureUtils.createTexture(bitmap);
                            }
                        }
                    } else if (fr.baseProject instanceof ProjectDoubleMix) {
                        layer.textureId = TextureUtils.createTexture(bitmap);
                    }
                } else {
                    layer.textureId = TextureUtils.createTexture(bitmap);
                }
            }
            int drawTextureId = 0;
            // Unlocked, each layer draws its cached texture. Locked, the user picture chosen by
            // targetIndex is rendered through the eraser, and a result other than -1 replaces the
            // layer's texture id, so the erased image stays after unlocking.
            if (!fr.locked) {
                drawTextureId = layer.textureId;
            } else {
                if (layer.isUserPicture) {
                    if (targetIndex == 0) {
                        drawTextureId = fr.renderErase();
                        if (drawTextureId != -1) {
                            layer.textureId = drawTextureId;
                        } else {
                            drawTextureId = layer.textureId;
                        }
                        targetIndex--;
                    } else {
                        drawTextureId = layer.textureId;
                        targetIndex--;
                    }
                } else {
                    drawTextureId = layer.textureId;
                }
            }
            // Made once per layer from its blend mode and reused on later frames.
            if (layer.blendFilter == null) {
                layer.blendFilter = new BlendFilter(layer.blend.blendMode);
            }
            // One-element holder for the layer's matrix: identity, unless a branch below puts in
            // the transform helper's own matrix object.
            Matrix[] dst_mat = new Matrix[]{new Matrix()};
            if (fr.transformHelper != null) {
                // Template type 7 with one source: only movable layers follow the transform. With
                // more sources: layers flagged in eraseFlags do, or every layer in dual mode.
                // Other templates: any layer does while locked or in dual mode, as do movable
                // ones. Locking disables the helper.
                if (SelectedTemplate.instance.getType() == 7) {
                    if (ZendaRaHelper.getInstance().sourceCount == 1) {
                        if (layer.canMove) {
                            dst_mat[0] = fr.transformHelper.matrix;
                        }
                    } else if (fr.eraseFlags[i] || fr.dualMode) {
                        if (fr.locked) {
                            fr.transformHelper.enabled = false;
                        } else {
                            fr.transformHelper.enabled = true;
                        }
                        dst_mat[0] = fr.transformHelper.matrix;
                    }
                } else {
                    if (fr.locked || fr.dualMode || layer.canMove) {
                        if (fr.locked) {
                            fr.transformHelper.enabled = false;
                        } else {
                            fr.transformHelper.enabled = true;
                        }
                        dst_mat[0] = fr.transformHelper.matrix;
                    }
                }
                // On unlocked frames, the matrices are stored in the base project: a movable layer
                // writes the gesture matrix's nine values to portraitValues, and any other layer
                // writes the undo helper's values to canvasValues.
                if (!fr.locked && layer.canMove) {
                    if (fr.baseProject instanceof ProjectLocal) {
                        fr.gestureHelper.matrix.getValues(((ProjectLocal) fr.baseProject).portraitValues);
                    } else if (fr.baseProject instanceof ProjectMix) {
                        fr.gestureHelper.matrix.getValues(((ProjectMix) fr.baseProject).portraitValues);
                    } else if (fr.baseProject instanceof ProjectDoubleMix) {
                        fr.gestureHelper.matrix.getValues(((ProjectDoubleMix) fr.baseProject).portraitValues);
                    }
                } else if (!fr.locked) {
                    if (fr.baseProject instanceof ProjectLocal) {
                        fr.undoHelper.matrix.getValues(((ProjectLocal) fr.baseProject).canvasValues);
                    } else if (fr.baseProject instanceof ProjectMix) {
                        fr.undoHelper.matrix.getValues(((ProjectMix) fr.baseProject).canvasValues);
                    } else if (fr.baseProject instanceof ProjectDoubleMix) {
                        fr.undoHelper.matrix.getValues(((ProjectDoubleMix) fr.baseProject).canvasValues);
                    }
                }
            }
            // With erasing on, positions saved in the base project replace each layer's own.
            // Otherwise the position is computed from the matrix and stored back under the layer
            // id.
            if (fr.eraseEnabled) {
                if (fr.baseProject instanceof ProjectLocal) {
                    if (((ProjectLocal) fr.baseProject).pos.get(layer.id) != null) {
                        layer.pos = ((ProjectLocal) fr.baseProject).pos.get(layer.id);
                    }
                } else if (fr.baseProject instanceof ProjectMix) {
                    if (((ProjectMix) fr.baseProject).pos.get(layer.id) != null) {
                        layer.pos = ((ProjectMix) fr.baseProject).pos.get(layer.id);
                    }
                } else if (fr.baseProject instanceof ProjectDoubleMix) {
                    if (((ProjectDoubleMix) fr.baseProject).pos.get(layer.id) != null) {
                        layer.pos = ((ProjectDoubleMix) fr.baseProject).pos.get(layer.id);
                    }
                }
            } else {
                layer.transform1(dst_mat[0], fr.project.width, fr.project.height, width, height, fr.offsetX);
                if (fr.baseProject != null) {
                    if (fr.baseProject instanceof ProjectLocal) {
                        ((ProjectLocal) fr.baseProject).pos.put(layer.id, layer.pos);
                    } else if (fr.baseProject instanceof ProjectMix) {
                        ((ProjectMix) fr.baseProject).pos.put(layer.id, layer.pos);
                        Log.e(EraserRenderer.TAG, "render:layerId " + layer.id);
                    } else if (fr.baseProject instanceof ProjectDoubleMix) {
                        ((ProjectDoubleMix) fr.baseProject).pos.put(layer.id, layer.pos);
                    }
                }
            }
            // Runs for every layer on every frame, so the saved project follows each position
            // change above.
            ProjectManager.getInstance().saveProject(fr.baseProject);
            // Draws the layer alone into layerBuffer at its vertex positions, so the blend step
            // receives it as a full-frame texture.
            FloatBuffer pos = layer.getPos1(fr.project.width, fr.project.height, fr.offsetX);
            fr.layerBuffer.bind(tempRect[0], tempRect[1]);
            GLES20.glViewport(0, 0, frameWidth, frameHeight);
            fr.layerTexture.drawTexture(pos, TextureUtils.textureBuffer, null, null, drawTextureId, true);
            fr.layerBuffer.unbind();
            int layerTextureId = fr.layerBuffer.getTextureId();
            // ping-pong between the two frame buffers while blending layer by layer
            lastFrameBufferIndex++;
            // The index alternates 1, 0, 1, and so on. Each layer reads the previous result from
            // textureIds and writes into the other buffer, because one GL texture can't be sampled
            // while it is being rendered into.
            lastFrameBufferIndex = (lastFrameBufferIndex % 2);
            fr.frameBuffers[lastFrameBufferIndex].bind(tempRect[0], tempRect[1]);
            GLES20.glViewport(0, 0, frameWidth, frameHeight);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // Blends the result so far with this layer at its opacity; after three layers the
            // result is in buffer 1.
            layer.blendFilter.draw(textureIds, layerTextureId, layer.opacity);
            fr.frameBuffers[lastFrameBufferIndex].unbind();
            textureIds = fr.frameBuffers[lastFrameBufferIndex].getTextureId();
        }
        // Erasing is one-shot, so later frames take the compute-and-store branch. Resetting the
        // matrix makes a transform apply to one frame unless it is set again.
        fr.eraseEnabled = false;
        if (fr.transformHelper != null) {
            fr.transformHelper.matrix.reset();
        }
        // The canvas rect is the area of the view where the finished frame is drawn.
        CanvasRect canvas_rect = ImageUtils.getCanvasRect(width, height, fr.offsetX);
        int projectWidth = fr.project.width;
        int projectHeight = fr.project.height;
        float scale = Math.min(width / (float) projectWidth, height / (float) projectHeight);
        int w = (int) (projectWidth * scale);
        int h = (int) (projectHeight * scale);
        if (fr.offsetX != 0) {
            ImageUtils.fitRect(w, h, fr.offsetX);
        }
        // Only for template type 7 with more than one source: finds the user picture under the
        // last touch and reports the view corners of user pictures to the listener.
        if (SelectedTemplate.instance.getType() == 7 && ZendaRaHelper.getInstance().sourceCount != 1) {
            for (int i = 0; i < fr.project.layers.size(); i++) {
                Layer layer = fr.project.layers.get(i);
                // The bgType 2 branch differs from the one below by also flagging the layer before
                // each user picture, at i - 1.
                if (SelectedTemplate.instance.feature.bgType == 2) {
                    if (layer.isUserPicture) {
                        // imageBound is the project's aspect fitted inside the canvas rect, then
                        // shifted into view coordinates.
                        CanvasRect bound = ImageUtils.getCanvasRect(width, height, fr.offsetX);
                        CanvasRect imageBound = ImageUtils.fitRect(bound.width, bound.height, 1.0f * fr.project.width
                                / fr.project.height);
                        imageBound.x += bound.x;
                        imageBound.y += bound.y;
                        float innerPicWidth = fr.project.width;
                        float innerPicHeight = fr.project.height;
                        float innerPicRatio = innerPicWidth * 1.0f / innerPicHeight;
                        // Turns the touch into project pixels with mapRange. When offsetX is at
                        // most 1, the displayed span comes from the canvas height times the ratio;
                        // otherwise it comes from the canvas width divided by the ratio.
                        if (fr.lastPoint != null) {
                            int y = (int) (fr.lastPoint.y - imageBound.y);
                            int x = (int) (fr.lastPoint.x - imageBound.x);
                            float picX;
                            float picY;
                            if (fr.offsetX <= 1) {
                                picX = ImageUtils.mapRange(x, 0, bound.height * innerPicRatio, 0, innerPicWidth);
                                picY = ImageUtils.mapRange(y, 0, bound.height, 0, fr.project.height);
                            } else {
                                picX = ImageUtils.mapRange(x, 0, bound.width, 0, innerPicWidth);
                                picY = ImageUtils.mapRange(y, 0, bound.width / innerPicRatio, 0, fr.project.height);
                            }
                            // visible keeps containsPoint's answer for the touch against the
                            // layer's corner positions.
                            fr.visible = fr.containsPoint(picX, picY, layer.pos);
                        }
                        // layer corners mapped to view coordinates
                        float[] eraserRenderPos = new float[8];
                        // layer.pos holds x,y pairs in project pixels; each pair is mapped the
                        // other way, into view pixels, using the same offsetX choice, and the
                        // result is four corners.
                        for (int ii = 0; ii < layer.pos.length / 2; ii++) {
                            if (fr.offsetX <= 1) {
                                eraserRenderPos[ii * 2] = imageBound.x + ImageUtils.mapRange(layer.pos[ii * 2], 0, fr.project.width, 0,
                                        bound.height * innerPicRatio);
                                eraserRenderPos[ii * 2 + 1] = imageBound.y + ImageUtils.mapRange(layer.pos[ii * 2 + 1], 0,
                                        fr.project.height, 0, bound.height);
                            } else {
                                eraserRenderPos[ii * 2] = imageBound.x + ImageUtils.mapRange(layer.pos[ii * 2], 0, fr.project.width, 0, bound
                                        .width);
                                eraserRenderPos[ii * 2 + 1] = imageBound.y + ImageUtils.mapRange(layer.pos[ii * 2 + 1], 0,
                                        fr.project.height, 0, bound.width / innerPicRatio);
                            }
                        }
                        // ready flags this layer and the one before it once, then clears itself.
                        if (fr.ready) {
                            fr.eraseFlags[i] = true;
                            fr.eraseFlags[i - 1] = true;
                            fr.ready = false;
                        }
                        // A touch inside the layer outside dual mode selects only it and the layer
                        // before it, reports the rect as shown and ends the scan. A miss unflags
                        // both and reports hidden. After that, flagged layers report shown, and
                        // dual mode reports hidden.
                        if (fr.listener != null) {
                            if (fr.lastPoint != null) {
                                if (fr.visible && !fr.dualMode) {
                                    Arrays.fill(fr.eraseFlags, false);
                                    fr.eraseFlags[i] = true;
                                    fr.eraseFlags[i - 1] = true;
                                    fr.listener.onRectUpdated(true, eraserRenderPos);
                                    break;
                                } else {
                                    fr.eraseFlags[i] = false;
                                    fr.eraseFlags[i - 1] = false;
                                    fr.listener.onRectUpdated(false, eraserRenderPos);
                                }
                            }
                            if (fr.eraseFlags[i] && !fr.dualMode) {
                                fr.listener.onRectUpdated(true, eraserRenderPos);
                            }
                            if (fr.dualMode) {
                                fr.listener.onRectUpdated(false, eraserRenderPos);
                            }
                        }
                    }
                } else if (layer.isUserPicture) {
                    CanvasRect bound = ImageUtils.getCanvasRect(width, height, fr.offsetX);
                    CanvasRect imageBound = ImageUtils.fitRect(bound.width, bound.height, 1.0f * fr.project.width / fr.project
                            .height);
                    imageBound.x += bound.x;
                    imageBound.y += bound.y;
                    int innerPicWidth = fr.project.width;
                    int innerPicHeight = fr.project.height;
                    float innerPicRatio = innerPicWidth * 1.0f / innerPicHeight;
                    if (fr.lastPoint != null) {
                        int y = (int) (fr.lastPoint.y - imageBound.y);
                        int x = (int) (fr.lastPoint.x - imageBound.x);
                        float picX;
                        float picY;
                        if (fr.offsetX <= 1) {
                            picX = ImageUtils.mapRange(x, 0, bound.height * innerPicRatio, 0, innerPicWidth);
                            picY = ImageUtils.mapRange(y, 0, bound.height, 0, fr.project.height);
                        } else {
                            picX = ImageUtils.mapRange(x, 0, bound.width, 0, innerPicWidth);
                            picY = ImageUtils.mapRange(y, 0, bound.width / innerPicRatio, 0, fr.project.height);
                        }
                        fr.visible = fr.containsPoint(picX, picY, layer.pos);
                    }
                    float[] eraserRenderPos = new float[8];
                    for (int ii = 0; ii < layer.pos.length / 2; ii++) {
                        if (fr.offsetX <= 1) {
                            eraserRenderPos[ii * 2] = imageBound.x + ImageUtils.mapRange(layer.pos[ii * 2], 0, fr.project.width, 0,
                                    bound.height * innerPicRatio);
                            eraserRenderPos[ii * 2 + 1] = imageBound.y + ImageUtils.mapRange(layer.pos[ii * 2 + 1], 0, fr
                                    .project.height, 0, bound.height);
                        } else {
                            eraserRenderPos[ii * 2] = imageBound.x + ImageUtils.mapRange(layer.pos[ii * 2], 0, fr.project.width, 0,
                                    bound.width);
                            eraserRenderPos[ii * 2 + 1] = imageBound.y + ImageUtils.mapRange(layer.pos[ii * 2 + 1], 0, fr
                                    .project.height, 0, bound.width / innerPicRatio);
                        }
                    }
                    if (fr.ready) {
                        fr.eraseFlags[i] = true;
                        fr.ready = false;
                    }
                    if (fr.listener != null) {
                        if (fr.lastPoint != null) {
                            if (fr.visible && !fr.dualMode) {
                                Arrays.fill(fr.eraseFlags, false);
                                fr.eraseFlags[i] = true;
                                fr.listener.onRectUpdated(true, eraserRenderPos);
                                break;
                            } else {
                                fr.eraseFlags[i] = false;
                                fr.listener.onRectUpdated(false, eraserRenderPos);
                            }
                        }
                        if (fr.eraseFlags[i] && !fr.dualMode) {
                            fr.listener.onRectUpdated(true, eraserRenderPos);
                        }
                        if (fr.dualMode) {
                            fr.listener.onRectUpdated(false, eraserRenderPos);
                        }
                    }
                }
            }
            // The touch is cleared so it is tested only on this frame.
            fr.lastPoint = null;
        }
        // Draws the last-written ping-pong buffer onto the screen in the canvas rect, one pixel
        // wider and taller than its integer size.
        GLES20.glViewport(canvas_rect.xInt(), canvas_rect.yInt(), canvas_rect.wInt() + 1, canvas_rect.hInt() + 1);
        fr.layerTexture.drawTexture(null, TextureUtils.textureBuffer, null, null, fr.frameBuffers[lastFrameBufferIndex]
                .getTextureId(), true);

        // A pending bitmap request is served once: the composed frame is read back at frame size,
        // passed to the callback, and the request is cleared.
        if (fr.bitmapCache != null) {
            Bitmap bitmap = TextureUtils.textureToBitmap(fr.frameBuffers[lastFrameBufferIndex].getTextureId(), frameWidth, frameHeight, false);
            fr.bitmapCache.onCallback(bitmap);
            fr.bitmapCache = null;
        }
        // Records which buffer holds the frame and its aspect ratio; e.g. a 1000x800 frame gives
        // 1.25.
        fr.currentIndex = lastFrameBufferIndex;
        fr.canvasSize = frameWidth / (float) frameHeight;
        return lastFrameBufferIndex;
    }

    /**
     * Destroys layer textures, the layer buffer, both ping-pong buffers and the layer program;
     * each null check allows release before the first frame.
     */
    @Override
    public void onRelease() {

        EraserRenderer fr = renderView.featureRender;
        if (fr != null) {
            if (fr.project != null && fr.project.layers != null) {
                for (Layer layer : fr.project.layers) {
                    layer.destroy();
                }
            }
            if (fr.layerBuffer != null) {
                fr.layerBuffer.destroy();
            }
            if (fr.frameBuffers != null) {
                for (FrameBuffer frameBuffer : fr.frameBuffers) {
                    if (frameBuffer != null) {
                        frameBuffer.destroy();
                    }
                }
            }
            if (fr.layerTexture != null) {
                fr.layerTexture.release();
            }
        }
    }
}
