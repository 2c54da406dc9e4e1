/*
 * Eraser tool of the local edit screen. onInflated wires the buttons and the size bar.
 * setVisible(true) locks the renderer, installs the touch handlers, creates an undo/redo
 * controller and records the undo stack size; setVisible(false) reverses each of these. close
 * hides the menu and saves the result, and cancel first undoes the strokes added since opening.
 * getLayerViewCorners and toImagePoint map view pixels to the layer's texture coordinates for the
 * render-thread runnables, and finishStroke syncs a background thread with the render thread's
 * erase session through two latches.
 */
package app.cartoon.base.feature.editlocal.menu;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityEditLocalBinding;
import com.calvinia.cartoon.databinding.LayoutEditLocalMenuEraserBinding;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;
import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;
import com.calvinia.cartoon.feature.editlocal.menu.BaseEditLocalMenu;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;

import java.util.concurrent.TimeUnit;

import app.edit.util.ImageUtils;
import app.feature.edit.render.EraserRenderer;
import app.main.core.feature.editlocal.controller.EraserController;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.util.CanvasRect;
import app.util.DisplayUtil;
import eraser.helper.EraserHelper;

/**
 * 橡皮擦菜单。打开时锁定画面（FeatureRenderView 把单指触摸交给这里的 touch handler 去擦除 / 恢复），
 * 显示撤销 / 重做；关闭时解锁并把擦除结果和蒙版存到工程里。
 * 画笔位置以用户图片图层的纹理坐标（0..1，v 向下）交给擦除程序。
 */
public class EraserMenu extends BaseEditLocalMenu {
    /**
     * Tag shared by the eraser runnables' error logs.
     */
    public static final String TAG = "EraserEditLocalMenu";

    public ActivityEditLocalBinding binding;
    public LayoutEditLocalMenuEraserBinding toolBinding;
    public EraserController controller;
    /**
     * Both handlers are created once; they are installed on the render view on each show and
     * removed on each hide.
     */
    public final EraserSingleTouchHandler singleTouchHandler = new EraserSingleTouchHandler(this);
    public final EraserMultiTouchHandler multiTouchHandler = new EraserMultiTouchHandler(this);

    /** 可擦除图层在画布上的尺寸（像素） */
    public final ImageSize imageSize = new ImageSize();
    /** 按下后还没移动：第一次移动时才开始一笔 */
    public boolean isFirstMove;
    /**
     * Reset to 0 together with isFirstMove each time the menu is shown.
     */
    public int moveCount;
    public boolean eraseMode = true;
    /**
     * Brush radius range in pixels. The size bar maps its 0..100 progress linearly onto this
     * range.
     */
    public final float minRadius = DisplayUtil.dpToPx(6.0F);
    public final float maxRadius = DisplayUtil.dpToPx(50.0F);
    /** 屏幕上的笔刷半径（像素） */
    public float brushRadius = DisplayUtil.dpToPx(20.0F);
    /** 打开菜单时撤销栈的大小，取消时撤销到这里 */
    public int undoCountAtOpen;

    public EraserMenu(EditLocalActivity activity, int stubId) {
        super(activity, stubId);
        this.binding = activity.binding;
    }

    @Override
    public void onInflated() {
        toolBinding = LayoutEditLocalMenuEraserBinding.bind(inflatedView);
        toolBinding.eraserButton.setOnClickListener(v -> setEraseMode(true));
        toolBinding.restoreButton.setOnClickListener(v -> setEraseMode(false));
        toolBinding.cancel.setOnClickListener(v -> onClickCancel());
        toolBinding.done.setOnClickListener(v -> onClickDone());
        toolBinding.sizeSeekBar.setMax(100);
        // This is the inverse of the mapping in onProgressChanged. With 6 dp, 50 dp and 20 dp,
        // progress is round(14 * 100 / 44) = 32. The listener is set only afterwards, so this call
        // does not change brushRadius.
        toolBinding.sizeSeekBar.setProgress(Math.round((brushRadius - minRadius) * 100f / (maxRadius - minRadius)));
        toolBinding.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 50 gives 6 + 44 * 0.5 = 28 dp, in pixels.
                brushRadius = minRadius + (maxRadius - minRadius) * progress / 100f;
                if (fromUser) {
                    // 拖动时在画面中间预览笔刷大小
                    View view = binding.renderView;
                    updateCursor(view.getWidth() / 2f, view.getHeight() / 2f);
                    binding.primaryColorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                binding.primaryColorView.setVisibility(View.INVISIBLE);
            }
        });
        // The undo and redo images belong to the activity binding. controller is null until the
        // menu has been shown once.
        binding.undoImage.setOnClickListener(v -> {
            if (controller != null) {
                controller.undo();
            }
        });
        binding.redoImage.setOnClickListener(v -> {
            if (controller != null) {
                controller.redo();
            }
        });
        // Each inflate starts in erase mode with the eraser button selected.
        setEraseMode(true);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // 第一次显示之前的隐藏什么都不做
        if (!initialized) {
            return;
        }
        FeatureRenderView renderView = binding.renderView;
        EraserRenderer render = renderView.getFeatureRender();
        if (visible) {
            render.locked = true;
            renderView.singleTouchHandler = singleTouchHandler;
            renderView.multiTouchHandler = multiTouchHandler;
            binding.magnifierView.setOtherSurfaceView(renderView);
            binding.toolbarLayout.setVisibility(View.VISIBLE);
            binding.titleText.setText(R.string.edit_local_eraser);
            // A new controller is made on each show, bound to the undo and redo images; the
            // previous one was detached on hide.
            controller = new EraserController(renderView, binding.undoImage, binding.redoImage);
            // Recorded when opening, so that cancel can undo exactly the entries pushed since
            // then.
            undoCountAtOpen = EraserHelper.instance.undoStack.size();
            updateImageSize();
            // Clears stroke state, so a stroke from an earlier session is not continued.
            isFirstMove = false;
            moveCount = 0;
            renderView.requestRedraw();
        } else {
            render.locked = false;
            renderView.singleTouchHandler = null;
            renderView.multiTouchHandler = null;
            binding.magnifierView.setVisibility(View.INVISIBLE);
            binding.primaryColorView.setVisibility(View.INVISIBLE);
            binding.toolbarLayout.setVisibility(View.INVISIBLE);
            binding.titleText.setText(R.string.edit_local_title);
            if (controller != null) {
                controller.detach();
            }
            renderView.requestRedraw();
        }
    }

    public void setEraseMode(boolean erase) {
        eraseMode = erase;
        if (toolBinding != null) {
            toolBinding.eraserButton.setSelected(erase);
            toolBinding.restoreButton.setSelected(!erase);
        }
    }

    public boolean isEraseMode() {
        return eraseMode;
    }

    public float getBrushRadius() {
        return brushRadius;
    }

    public void onClickCancel() {
        // 撤销这次打开后画的每一笔（超出撤销上限的无法撤回）
        if (controller != null) {
            // extra can be zero or negative, for example after undoing past the opening point, and
            // then the loop undoes nothing.
            int extra = EraserHelper.instance.undoStack.size() - undoCountAtOpen;
            for (int i = 0; i < extra; i++) {
                controller.undo();
            }
        }
        // Undoing before close means the result saved by close no longer holds the cancelled
        // strokes.
        close();
        logEvent("取消");
    }

    public void onClickDone() {
        close();
        logEvent("确认");
    }

    /**
     * Hiding first unlocks the renderer and removes the touch handlers; only then does the
     * activity save the result.
     */
    public void close() {
        setVisible(false);
        activity.saveEraserResult();
    }

    public void logEvent(String action) {
        // Type 2 templates log under the combined-template event name and all others under the
        // local-template one. The action is appended to the name.
        if (SelectedTemplate.instance.getType() == 2) {
            StatsLogger.logTemplateEvent("组合型模板编辑页_橡皮擦_" + action, "1.2");
        } else {
            StatsLogger.logTemplateEvent("本地模板编辑页_橡皮擦_" + action, "1.2");
        }
    }

    /**
     * 画笔按下和抬起时禁用 / 恢复菜单上的按钮，免得一笔没画完就切换
     */
    public void setControlsEnabled(boolean enabled) {
        if (toolBinding != null) {
            toolBinding.eraserButton.setEnabled(enabled);
            toolBinding.restoreButton.setEnabled(enabled);
            toolBinding.sizeSeekBar.setEnabled(enabled);
            toolBinding.cancel.setEnabled(enabled);
            toolBinding.done.setEnabled(enabled);
        }
        // While drawing, undo and redo are forced off. On release they are not simply enabled;
        // refreshState on the controller sets them instead.
        if (!enabled) {
            binding.undoImage.setEnabled(false);
            binding.redoImage.setEnabled(false);
        } else {
            // 手指抬起：收起笔刷圈
            binding.primaryColorView.setVisibility(View.INVISIBLE);
            if (controller != null) {
                controller.refreshState();
            }
        }
    }

    /**
     * 笔刷圈跟着手指（x, y 是 render view 里的坐标）
     */
    public void updateCursor(float x, float y) {
        View cursor = binding.primaryColorView;
        View renderView = binding.renderView;
        // The cursor is a square of the brush diameter; for example, radius 20.4 px gives size 41.
        // Layout is requested again only when that size changes.
        int size = Math.round(brushRadius * 2);
        ViewGroup.LayoutParams params = cursor.getLayoutParams();
        if (params != null && (params.width != size || params.height != size)) {
            params.width = size;
            params.height = size;
            cursor.setLayoutParams(params);
        }
        binding.primaryColorView.setSize(size);
        // The render view's left minus the cursor's laid-out left turns a render-view x into the
        // cursor's own translation, and subtracting brushRadius centres the circle on the finger.
        // The same applies to y.
        cursor.setTranslationX(renderView.getLeft() + x - brushRadius - cursor.getLeft());
        cursor.setTranslationY(renderView.getTop() + y - brushRadius - cursor.getTop());
        cursor.setVisibility(View.VISIBLE);
    }

    /**
     * 放大镜放在左上角，手指在左上方时挪到右上角，不挡住手指
     */
    public static void refreshMagnifier(EraserMenu menu, PointF point) {
        View magnifier = menu.binding.magnifierView;
        View renderView = menu.binding.renderView;
        int margin = DisplayUtil.dpToPx(10.0F);
        // For example, with a 300 px wide magnifier and a 30 px margin, the magnifier moves right
        // only when x < 360 and y is above its height plus 60.
        boolean rightSide = point.x < magnifier.getWidth() + margin * 2 && point.y < magnifier.getHeight() + margin * 2;
        // On the right side its right edge sits one margin inside the render view's right edge.
        float x = rightSide ? renderView.getWidth() - magnifier.getWidth() - margin : margin;
        magnifier.setTranslationX(renderView.getLeft() + x - magnifier.getLeft());
        magnifier.setTranslationY(renderView.getTop() + margin - magnifier.getTop());
    }

    /**
     * render view 上的点换成可擦除图层的纹理坐标（u 向右、v 向下，0..1）。
     * 画布按 offsetX（0 表示工程宽高比）居中放在 view 里，与 FeatureRenderer 的显示一致。
     */
    public static PointF toImagePoint(EraserMenu menu, PointF point) {
        float[] corners = menu.getLayerViewCorners();
        if (corners == null) {
            // (-100, -100) lies far outside 0..1, so with no layer the brush lands off the image.
            return new PointF(-100, -100);
        }
        // Unit square corners in the order of getLayerViewCorners: (0,0) top-left, (1,0)
        // top-right, (0,1) bottom-left, (1,1) bottom-right.
        float[] src = {0, 0, 1, 0, 0, 1, 1, 1};
        Matrix matrix = new Matrix();
        Matrix inverse = new Matrix();
        // The matrix maps the unit square onto the layer's on-screen quad, and its inverse maps a
        // view point back; for example, a touch at the quad's centre gives (0.5, 0.5). A quad of
        // zero size fails here.
        if (!matrix.setPolyToPoly(src, 0, corners, 0, 4) || !matrix.invert(inverse)) {
            return new PointF(-100, -100);
        }
        float[] pts = {point.x, point.y};
        inverse.mapPoints(pts);
        return new PointF(pts[0], pts[1]);
    }

    /**
     * 可擦除图层四角在 render view 上的位置：左上、右上、左下、右下；没有时为 null
     */
    public float[] getLayerViewCorners() {
        EraserRenderer render = binding.renderView.getFeatureRender();
        Project project = render.project;
        Layer layer = getEraseLayer();
        View view = binding.renderView;
        if (project == null || layer == null || project.width <= 0 || project.height <= 0
                || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // A positive offsetX overrides the project's aspect ratio; for example, a 1080x1920
        // project gives 0.5625.
        float aspect = render.offsetX > 0 ? render.offsetX : project.width / (float) project.height;
        CanvasRect shown = ImageUtils.getCanvasRect(view.getWidth(), view.getHeight(), aspect);
        // Scale from project pixels to the shown rectangle; for example, a 540 px shown width for
        // a 1080 px wide project gives 0.5.
        float sx = shown.width / project.width;
        float sy = shown.height / project.height;
        float[] p = layer.getDrawPos();
        // Picks getDrawPos's x,y pairs at 4, 6, 0 and 2 as the top-left, top-right, bottom-left
        // and bottom-right corners, matching src in toImagePoint.
        int[] order = {4, 6, 0, 2};
        float[] corners = new float[8];
        for (int i = 0; i < 4; i++) {
            corners[i * 2] = shown.x + p[order[i]] * sx;
            corners[i * 2 + 1] = shown.y + p[order[i] + 1] * sy;
        }
        return corners;
    }

    /**
     * 可擦除图层在屏幕上的宽度（像素），用来把笔刷半径换成纹理坐标
     */
    public float getLayerViewWidth() {
        float[] c = getLayerViewCorners();
        if (c == null) {
            // With no layer this returns 1, the same floor EraseStartRunnable applies.
            return 1f;
        }
        // Length of the top edge from top-left to top-right, so a rotated layer still gives its
        // true width; for example, corners (0,0) and (300,400) give 500.
        return (float) Math.hypot(c[2] - c[0], c[3] - c[1]);
    }

    /**
     * 擦除的用户图片图层：用户图片中第 eraserInfo.layer 个（没有设置时第一个）
     */
    public Layer getEraseLayer() {
        EraserRenderer render = binding.renderView.getFeatureRender();
        if (render.project == null) {
            return null;
        }
        // target counts down over user-picture layers only; for example, 1 returns the second user
        // picture. An index past the last one falls back to the first, and with no user picture
        // the result is null.
        int target = render.eraserInfo != null ? render.eraserInfo.layer : 0;
        Layer first = null;
        for (Layer layer : render.project.layers) {
            if (!layer.isUserPicture) {
                continue;
            }
            if (first == null) {
                first = layer;
            }
            if (target-- == 0) {
                return layer;
            }
        }
        return first;
    }

    public void updateImageSize() {
        Layer layer = getEraseLayer();
        // Without a layer the previous size is kept.
        if (layer != null) {
            imageSize.width = layer.width;
            imageSize.height = layer.height;
        }
    }

    /**
     * 结束正在画的一笔（在后台线程调用）：等渲染线程开始这一笔，再请求把它记为一步并等它记完。
     * 渲染不可用时到时放弃，让下一笔可以开始。
     */
    public void finishStroke() {
        final FeatureRenderView renderView = binding.renderView;
        final EraserRenderer render = renderView.getFeatureRender();
        EraserRenderer.EraseSession session = render.eraseSession;
        // With no session, or one whose end latch is already released, there is no stroke to
        // finish.
        if (session == null || session.endLatch.getCount() == 0) {
            return;
        }
        try {
            // The render thread releases startLatch when it starts the stroke. On a one-second
            // timeout the pending swap is cleared and both latches are released, so later waits on
            // this session return at once.
            if (!session.startLatch.await(1, TimeUnit.SECONDS)) {
                render.needsSwap = false;
                session.startLatch.countDown();
                session.endLatch.countDown();
                return;
            }
            // If there is no render handler, nothing is posted and the end wait below runs to its
            // timeout.
            Handler handler = renderView.renderHandler;
            if (handler != null) {
                handler.post(() -> {
                    // eraseRequested asks the next frame to record the stroke. resetPoint moves
                    // the brush off the image, so that frame paints nothing further.
                    render.eraseRequested = true;
                    try {
                        if (render.eraseProgram != null) {
                            render.eraseProgram.resetPoint();
                        }
                    } catch (Throwable e) {
                        Log.e(TAG, "finishStroke: ", e);
                    }
                    renderView.requestRedraw();
                });
            }
            // If no frame records the stroke within a second, the request is withdrawn and the
            // latch released, so this thread waits about two seconds at most in total.
            if (!session.endLatch.await(1, TimeUnit.SECONDS)) {
                render.eraseRequested = false;
                session.endLatch.countDown();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared, so the caller's thread can still see
            // it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 宽高为整数像素的尺寸
     */
    public static class ImageSize {
        public int width;
        public int height;
    }
}
