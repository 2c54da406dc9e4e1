/*
 * Turns touches into edits on an EraserRenderer drawn through the RenderTextureView base. While
 * the renderer is locked, one finger moves the cursor and magnifier and drives a stroke, and two
 * fingers hide the magnifier and run the multi-touch down and up tasks; while unlocked, events go
 * to the renderer and, in dual mode, to a TouchHandler. Stroke work is posted to the render view's
 * renderHandler or run on ThreadUtil.executor, and the renderer's eraseSession latch counts tell
 * the UI thread whether a stroke has started or ended. setCanvasAspect and setFreeCanvasRect remap
 * every layer to a new canvas shape, store the aspect and save both projects.
 */
package com.calvinia.cartoon.feature.editlocal.featurerender;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.bean.ProjectDoubleMix;
import com.calvinia.cartoon.bean.ProjectLocal;
import com.calvinia.cartoon.bean.ProjectMix;

import app.cartoon.base.feature.editlocal.menu.EraseCountRunnable;
import app.cartoon.base.feature.editlocal.menu.EraseMoveRunnable;
import app.cartoon.base.feature.editlocal.menu.EraseStartRunnable;
import app.cartoon.base.feature.editlocal.menu.EraserMenu;
import app.cartoon.base.feature.editlocal.menu.EraserMultiTouchHandler;
import app.cartoon.base.feature.editlocal.menu.EraserSingleTouchHandler;
import app.cartoon.base.feature.editlocal.menu.MultiTouchDownTask;
import app.cartoon.base.feature.editlocal.menu.MultiTouchUpRunnable;
import app.cartoon.base.feature.editlocal.menu.SingleTouchUpTask;
import app.feature.edit.render.EraserRenderer;
import app.feature.edit.render.FeatureRenderer;
import app.edit.util.ImageUtils;
import app.manager.ProjectManager;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.cartoon.base.touch.TouchHandler;
import app.util.CanvasRect;
import app.util.DisplayUtil;
import app.util.ThreadUtil;
import app.home.view.RenderTextureView;
import common.helper.BitmapToRawWriter;

public class FeatureRenderView extends RenderTextureView {

    public static final String TAG2 = FeatureRenderView.class.getSimpleName();

    /**
     * Time of the last unlocked single-finger down; an up less than 100 ms later counts as a tap.
     */
    public long lastDownTime = System.currentTimeMillis();

    /**
     * Receives the same events as the renderer, but only in dual mode.
     */
    public TouchHandler overlayView;

    /**
     * onTouchEvent casts these to the Eraser handler types, so any other implementation throws
     * ClassCastException there.
     */
    public MultiTouchHandler multiTouchHandler;
    public SingleTouchHandler singleTouchHandler;

    public EraserRenderer featureRender;

    public FeatureRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        overlayView = new TouchHandler(context);
        featureRender = new EraserRenderer(context);
        // Render callbacks go to a FeatureRenderer holding this view, while featureRender receives
        // the touches.
        setRenderListener(new FeatureRenderer(this));
    }

    public EraserRenderer getFeatureRender() {
        return featureRender;
    }

    /**
     * Returns -1 when the array is missing, the index is out of range or the slot is empty; e.g.
     * currentIndex 2 with a two-element array gives -1.
     */
    public int getResultTextureId() {
        int index = featureRender.currentIndex;
        if (featureRender.frameBuffers == null || index < 0 || index >= featureRender.frameBuffers.length || featureRender.frameBuffers[index] == null) {
            return -1;
        }
        return featureRender.frameBuffers[index].getTextureId();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only the first pointer's position, in view pixels, is used as the cursor and stroke
        // point.
        PointF point = new PointF(motionEvent.getX(), motionEvent.getY());
        if (getFeatureRender().locked) {
            // Exactly two pointers; with three or more, neither branch runs and the event is still
            // consumed.
            if (motionEvent.getPointerCount() == 2) {
                if (multiTouchHandler != null) {
                    switch (motionEvent.getActionMasked()) {
                        // A second finger hides the magnifier and brings the controls back, and
                        // the down task runs off the UI thread.
                        case MotionEvent.ACTION_POINTER_DOWN:
                            EraserMultiTouchHandler multiTouchHandler = ((EraserMultiTouchHandler) this.multiTouchHandler);
                            if (multiTouchHandler.menu.binding.magnifierView.getVisibility() == View.VISIBLE) {
                                multiTouchHandler.menu.binding.magnifierView.setVisibility(View.INVISIBLE);
                            }
                            MultiTouchDownTask downTask = new MultiTouchDownTask(multiTouchHandler);
                            ThreadUtil.executor.execute(downTask);
                            multiTouchHandler.menu.setControlsEnabled(true);
                            break;
                        // The up work is posted to the render thread and is dropped if its handler
                        // does not exist yet.
                        case MotionEvent.ACTION_POINTER_UP:
                            EraserMultiTouchHandler multiTouchHandler3 = ((EraserMultiTouchHandler) this.multiTouchHandler);
                            RenderTextureView upRenderView = multiTouchHandler3.menu.binding.renderView;
                            MultiTouchUpRunnable upRunnable = new MultiTouchUpRunnable(multiTouchHandler3);
                            Handler upHandler = upRenderView.renderHandler;
                            if (upHandler != null) {
                                upHandler.post(upRunnable);
                            }
                            multiTouchHandler3.menu.binding.magnifierView.setVisibility(View.INVISIBLE);
                            multiTouchHandler3.menu.setControlsEnabled(true);
                            break;
                    }
                }

                // Two-finger events also reach the renderer directly, so moves, which no case
                // above handles, still get to it.
                if (featureRender != null) {
                    featureRender.onTouchEvent(motionEvent);
                }

                requestRedraw();
            } else if (motionEvent.getPointerCount() == 1) {
                if (singleTouchHandler != null) {
                    switch (motionEvent.getActionMasked()) {
                        // A down only arms isFirstMove and places the cursor; the stroke begins on
                        // the first move, so a tap without movement never creates an eraseSession.
                        case MotionEvent.ACTION_DOWN:
                            EraserSingleTouchHandler singleTouchHandler1 = ((EraserSingleTouchHandler) this.singleTouchHandler);
                            singleTouchHandler1.menu.isFirstMove = true;
                            singleTouchHandler1.menu.setControlsEnabled(false);
                            singleTouchHandler1.menu.updateCursor(point.x, point.y);
                            EraserMenu.refreshMagnifier(singleTouchHandler1.menu, point);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            EraserSingleTouchHandler singleTouchHandler2 = ((EraserSingleTouchHandler) this.singleTouchHandler);
                            int width = singleTouchHandler2.menu.imageSize.width;
                            // A fixed 100 dp value passed to the start and count runnables as the
                            // radius, independent of the ring size.
                            float radius = DisplayUtil.dpToPx(100.0F);
                            EraserMenu menu = singleTouchHandler2.menu;
                            if (menu.isFirstMove) {
                                menu.isFirstMove = false;
                                // The image-space point is computed only for the stroke start;
                                // later runnables get view coordinates.
                                PointF imagePoint = EraserMenu.toImagePoint(menu, point);
                                menu.binding.magnifierView.setVisibility(View.VISIBLE);
                                menu.setControlsEnabled(false);
                                menu.updateCursor(point.x, point.y);
                                EraserMenu.refreshMagnifier(menu, point);
                                EraserRenderer startRender = menu.binding.renderView.getFeatureRender();
                                // a new stroke starts only when there is none or the previous one has ended
                                if (startRender.eraseSession == null || startRender.eraseSession.endLatch.getCount() == 0L) {
                                    // Replaced here on the UI thread; the move branch below
                                    // forwards points only once this session's startLatch has
                                    // reached zero.
                                    startRender.eraseSession = new EraserRenderer.EraseSession();
                                    // Type 2 templates log under one event pair and all others
                                    // under another, each chosen by whether the eraser button is
                                    // selected.
                                    if (SelectedTemplate.instance.getType() == 2) {
                                        if (menu.toolBinding.eraserButton.isSelected()) {
                                            StatsLogger.logEvent("\u7ec4\u5408\u578b\u6a21\u677f\u7f16\u8f91\u9875_\u6a61\u76ae\u64e6_eraser",
                                                    "1.2");
                                        } else {
                                            StatsLogger.logEvent("\u7ec4\u5408\u578b\u6a21\u677f\u7f16\u8f91\u9875_\u6a61\u76ae\u64e6_restore",
                                                    "1.2");
                                        }
                                    } else if (menu.toolBinding.eraserButton.isSelected()) {
                                        StatsLogger.logEvent("\u672c\u5730\u6a21\u677f\u7f16\u8f91\u9875_\u6a61\u76ae\u64e6_eraser",
                                                "1.2");
                                    } else {
                                        StatsLogger.logEvent("\u672c\u5730\u6a21\u677f\u7f16\u8f91\u9875_\u6a61\u76ae\u64e6_restore",
                                                "1.2");
                                    }
                                    RenderTextureView startRenderView = menu.binding.renderView;
                                    // Starts the stroke on the render thread with the image point,
                                    // the radius and the raw view point.
                                    EraseStartRunnable startRunnable = new EraseStartRunnable(singleTouchHandler2, imagePoint, radius, point);
                                    Handler startHandler = startRenderView.renderHandler;
                                    if (startHandler != null) {
                                        startHandler.post(startRunnable);
                                    }
                                }
                            }
                            // The cursor and magnifier follow every move, even when no stroke is
                            // live.
                            menu.updateCursor(point.x, point.y);
                            EraserMenu.refreshMagnifier(menu, point);
                            EraserRenderer moveRender = menu.binding.renderView.getFeatureRender();
                            // the stroke continues once it has started and until it has ended
                            if (moveRender.eraseSession != null
                                    && moveRender.eraseSession.startLatch.getCount() == 0L
                                    && moveRender.eraseSession.endLatch.getCount() != 0L) {
                                RenderTextureView moveRenderView = menu.binding.renderView;
                                EraseMoveRunnable moveRunnable = new EraseMoveRunnable(singleTouchHandler2, point);
                                Handler moveHandler = moveRenderView.renderHandler;
                                if (moveHandler != null) {
                                    moveHandler.post(moveRunnable);
                                }
                                // Every third forwarded move (counts 0, 3, 6, ...) also posts a
                                // count runnable and logs the count; moveCount grows only while a
                                // stroke is live.
                                if (menu.moveCount % 3 == 0) {
                                    RenderTextureView countRenderView = menu.binding.renderView;
                                    EraseCountRunnable countRunnable = new EraseCountRunnable(singleTouchHandler2, radius, point);
                                    Handler countHandler = countRenderView.renderHandler;
                                    if (countHandler != null) {
                                        countHandler.post(countRunnable);
                                    }
                                    BitmapToRawWriter.appendAndLog(BitmapToRawWriter.newBuilder("onTouchMove: count "), menu.moveCount, "EraserEditLocalMenu");
                                }
                                menu.moveCount++;
                            }
                            break;
                        // The controls and magnifier are restored at once, while the up task runs
                        // off the UI thread.
                        case MotionEvent.ACTION_UP:
                            EraserSingleTouchHandler singleTouchHandler3 = ((EraserSingleTouchHandler) this.singleTouchHandler);
                            singleTouchHandler3.menu.setControlsEnabled(true);
                            singleTouchHandler3.menu.binding.magnifierView.setVisibility(View.INVISIBLE);
                            SingleTouchUpTask upTask = new SingleTouchUpTask(singleTouchHandler3);
                            ThreadUtil.executor.execute(upTask);
                            break;
                    }
                }
            }
        } else {
            // A down-to-up time under 100 ms stores the point as the renderer's lastPoint: down at
            // t and up at t+80 ms counts, t+120 ms does not.
            if (motionEvent.getPointerCount() == 1) {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastDownTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis() - lastDownTime < 100) {
                            featureRender.lastPoint = point;
                        }
                        break;
                }
            }
            // Every pointer count reaches the renderer here, after lastPoint is set, so a tap's
            // point is already stored when the renderer sees the up.
            if (featureRender != null) {
                featureRender.onTouchEvent(motionEvent);
            }
            if (featureRender.dualMode) {
                overlayView.onTouchEvent(motionEvent);
            }

            requestRedraw();
        }

        // Every event is consumed, so the view keeps receiving the whole gesture whether or not a
        // branch used it.
        return true;
    }

    /**
     * Layers are transformed with lastAspect: for a nonzero aspect that is the previous offsetX,
     * and for aspect 0 it is 0. E.g. switching to 1.5 from 0.75 remaps with 0.75 and then stores
     * 1.5 in offsetX.
     */
    public void setCanvasAspect(float aspect) {
        Matrix tempMatrix = new Matrix();
        // The inverse is taken before the reset; in the other order it would be the inverse of an
        // identity.
        overlayView.matrix.invert(tempMatrix);
        overlayView.matrix.reset();
        if (aspect == 0.0F) {
            featureRender.lastAspect = aspect;
        } else {
            featureRender.lastAspect = featureRender.offsetX;
        }
        // offsetX holds the current canvas aspect for this method and setFreeCanvasRect.
        featureRender.offsetX = aspect;
        for (Layer layer : featureRender.project.layers) {
            layer.transform1(tempMatrix, featureRender.project.width,
                    featureRender.project.height, featureRender.canvasWidth,
                    featureRender.canvasHeight, featureRender.lastAspect);
        }

        Matrix originMatrix = new Matrix();
        // Has to come before the undo matrix is reset below, or only an identity would be folded
        // into the gesture matrix.
        featureRender.undoHelper.matrix.invert(originMatrix);
        featureRender.gestureHelper.matrix.postConcat(originMatrix);
        // In dual mode the zoom matrix is synced to the renderer matrix and any touch in progress
        // is marked as over.
        if (featureRender.dualMode) {
            featureRender.zoomHelper.matrix.set(featureRender.matrix);
            featureRender.touching = false;
        }
        featureRender.cropHelper.matrix.reset();
        featureRender.undoHelper.matrix.reset();

        featureRender.historyProject.aspect = aspect;
        // Each project type has its own isFreeAspect flag; a fixed aspect clears it, and other
        // types are saved unchanged.
        if (featureRender.baseProject instanceof ProjectLocal) {
            ((ProjectLocal) featureRender.baseProject).isFreeAspect = false;
        } else if (featureRender.baseProject instanceof ProjectMix) {
            ((ProjectMix) featureRender.baseProject).isFreeAspect = false;
        } else if (featureRender.baseProject instanceof ProjectDoubleMix) {
            ((ProjectDoubleMix) featureRender.baseProject).isFreeAspect = false;
        }
        ProjectManager.getInstance().saveHistoryProject(featureRender.historyProject,false);
        ProjectManager.getInstance().saveProject(featureRender.baseProject);
        requestRedraw();
    }

    /**
     * The matrix moves the rect center to the fit-rect center, then scales around the view center
     * so the rect fills the fit size. E.g. fitRect 1000x500 and a 500x500 rect centered at
     * (300,250): translate by (200,0) and scale min(2,1) = 1.
     */
    public void setFreeCanvasRect(RectF rectNorm) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        // Width over height; a zero-height rect gives infinity or NaN.
        float rectAspect = rectNorm.width() / rectNorm.height();
        // The fit size and the layer transforms below use the old aspect in offsetX, which is
        // replaced only after the layers are remapped.
        CanvasRect fitRect = ImageUtils.fitSize(viewWidth, viewHeight, featureRender.offsetX);
        float scale = Math.min(fitRect.width / rectNorm.width(), fitRect.height / rectNorm.height());
        Matrix matrix = new Matrix();
        matrix.postTranslate(fitRect.width / 2.0F - rectNorm.centerX(), fitRect.height / 2.0F - rectNorm.centerY());
        matrix.postScale(scale, scale, viewWidth / 2.0F, viewHeight / 2.0F);
        for (Layer layer : featureRender.project.layers) {
            layer.transform1(matrix, featureRender.project.width,
                    featureRender.project.height, viewWidth, viewHeight, featureRender.offsetX);
        }
        featureRender.offsetX = rectAspect;

        // Only these three types record the rect and aspect; for any other type
        // historyProject.aspect is left as it was, though offsetX has already changed.
        if (featureRender.baseProject instanceof ProjectLocal) {
            featureRender.historyProject.aspect = rectAspect;
            ProjectLocal model = ((ProjectLocal) featureRender.baseProject);
            model.isFreeAspect = true;
            // Stored as left, top, right, bottom in the same space as rectNorm.
            model.rectValues = new float[]{
                    rectNorm.left, rectNorm.top, rectNorm.right, rectNorm.bottom
            };
        } else if (featureRender.baseProject instanceof ProjectMix) {
            featureRender.historyProject.aspect = rectAspect;
            ProjectMix model = ((ProjectMix) featureRender.baseProject);
            model.isFreeAspect = true;
            model.rectValues = new float[]{
                    rectNorm.left, rectNorm.top, rectNorm.right, rectNorm.bottom
            };
        } else if (featureRender.baseProject instanceof ProjectDoubleMix) {
            featureRender.historyProject.aspect = rectAspect;
            ProjectDoubleMix model = ((ProjectDoubleMix) featureRender.baseProject);
            model.isFreeAspect = true;
            model.rectValues = new float[]{
                    rectNorm.left, rectNorm.top, rectNorm.right, rectNorm.bottom
            };
        }

        ProjectManager.getInstance().saveHistoryProject(featureRender.historyProject, false);
        ProjectManager.getInstance().saveProject(featureRender.baseProject);

        requestRedraw();
    }

    /**
     * Marker interfaces with no methods; onTouchEvent casts to the Eraser handlers to reach their
     * menu.
     */
    public interface SingleTouchHandler {
    }

    public interface MultiTouchHandler {
    }
}
