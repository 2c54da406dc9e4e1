/*
 * Drives a before/after comparison view. A draggable handle (ivAdjust) and its two labels are
 * moved on the UI thread, the handle's centre is turned into a split ratio in 0..1, and that ratio
 * is posted as a runnable to the GL thread owned by CompareTextureView. dragBy moves the handle
 * directly, stepSlide advances a decaying slide timed from lastDragTime, and startPulseAnimation
 * plays an automatic sweep there and back. The animating flag gates stepSlide and
 * startPulseAnimation, and stopAnimation clears it while also posting a release runnable to the GL
 * thread. CompareTextureView casts its renderer to this layout to reach compareRenderer and the
 * two texture ids.
 */
package com.calvinia.cartoon.view.compare;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calvinia.cartoon.R;

import app.util.DisplayUtil;
import app.ui.callbacks.compare.CompareDrawRunnable;
import app.ui.callbacks.compare.CompareInitRunnable;
import app.ui.callbacks.compare.CompareReleaseRunnable;
import app.ui.callbacks.compare.EaseInterpolator;
import app.ui.callbacks.compare.CompareSlideUpdateListener;
import app.ui.callbacks.compare.CompareSnapAnimatorListener;
import app.ui.callbacks.compare.CompareSnapUpdateListener;
import app.ui.callbacks.compare.ReverseAnimationListener;
import app.ui.callbacks.compare.ImageFilterProgram;

import java.util.List;

public class CompareLayout extends RelativeLayout implements CompareTextureView.Renderer {
    public static final int INITIAL_STATE = 0;
    @BindView(R.id.tv_before)
    public TextView tvBefore;
    @BindView(R.id.tv_after)
    public TextView tvAfter;
    @BindView(R.id.texture_view)
    public CompareTextureView textureView;
    @BindView(R.id.iv_adjust)
    public View ivAdjust;

    public boolean animating = false;
    public AnimatorSet animatorSet;
    // 速度跟踪相关变量
    public List<PositionSample> samples;
    /**
     * Scales stepSlide's per-call displacement. Each call moves by the drop of (1 - elapsed/600)²
     * over the last 16 ms, so calls spaced 16 ms apart add up to about velocityScale pixels over
     * the whole slide, with its sign giving the direction.
     */
    public float velocityScale;
    /**
     * Texture names passed, together with secondTextureId, to compareRenderer.drawFrame on the GL
     * thread.
     */
    public int textureId;
    public int secondTextureId;
    public int pendingState;


    public SurfaceTexture surfaceTexture;
    /**
     * Created on the GL thread by CompareTextureView's initGl; it is null until then, and
     * drawFrame skips rendering while it is null.
     */
    public ImageFilterProgram compareRenderer;
    public float splitRatio = 0.5f;    //初始分割线位置在中间

    /**
     * Time of the last accepted drag. dragBy uses it for its 80 ms throttle, and stepSlide
     * measures its 600 ms slide from it, so a new drag restarts the slide curve.
     */
    public long lastDragTime = 0L;

    // 位置采样
    public class PositionSample {
        public float position;
        public long timestamp;

        /**
         * Stamps the sample with the wall-clock time at which it is constructed.
         */
        public PositionSample(float pos) {
            this.position = pos;
            this.timestamp = System.currentTimeMillis();
        }
    }

    public CompareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Advances the post-drag slide by one step and must be called repeatedly by its caller. It
     * clears animating itself once 600 ms have passed since lastDragTime, or when the translation
     * would reach half the width either way.
     */
    public final void stepSlide() {
        // 检查动画状态，如果已经停止则不再执行
        if (!animating) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        long elapsed = currentTime - lastDragTime;

        // 动画持续时间600ms
        float duration = 600f;
        if (elapsed > duration) {
            animating = false;
            return;
        }

        // Before layout getWidth() returns 0, so the screen width is used instead to keep the
        // ratio division below from dividing by zero.
        int parentWidth = getWidth();
        if (parentWidth == 0) {
            parentWidth = DisplayUtil.getScreenWidth();
        }

        // 按减速曲线计算本帧位移
        float startT = 1f - Math.max(0f, (float)(elapsed-16) / duration);
        float endT = 1f - ((float)elapsed / duration);

        float t1 = startT * startT;
        float t2 = endT * endT;
        float deltaX = (t1 - t2) * velocityScale;

        float x = ivAdjust.getTranslationX() + deltaX;
        // Uses integer halves of the width; reaching or passing either bound ends the slide
        // without moving the handle.
        if (x <= -parentWidth / 2 || x >= parentWidth / 2) {
            animating = false;
            return;
        }
        ivAdjust.setTranslationX(x);
        // tvBefore sits just left of the handle position and tvAfter starts at it, so both labels
        // travel with the handle.
        tvBefore.setTranslationX(x - tvBefore.getWidth());
        tvAfter.setTranslationX(x);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) ivAdjust.getLayoutParams();
        // The split ratio is the handle centre over the width. With width 1000, leftMargin 450,
        // handle width 100 and translation 200, the centre is 650 + 50 = 700, giving a ratio of
        // 0.7. Results outside 0..1 are clamped.
        float left = layoutParams.leftMargin + ivAdjust.getTranslationX();
        float centerDragX = left + ivAdjust.getWidth() / 2f;
        float newSplitRatio = centerDragX / (float) parentWidth;
        if (newSplitRatio < 0f) {
            newSplitRatio = 0f;
        } else if (newSplitRatio > 1f) {
            newSplitRatio = 1f;
        }

        CompareDrawRunnable drawRunnable = new CompareDrawRunnable(this, newSplitRatio);
        Handler glHandler = textureView.glHandler;
        // When glHandler is null the ratio update is dropped rather than queued.
        if (glHandler != null) {
            glHandler.post(drawRunnable);
        }
    }

    /**
     * Moves the handle by deltaX pixels and sends the resulting split ratio to the GL thread. It
     * does nothing until the surface texture, texture view and handle are all set.
     */
    public final void dragBy(float deltaX) {
        if (surfaceTexture != null && textureView != null && ivAdjust != null) {
            // 80ms 内的重复拖动忽略
            if (lastDragTime != 0 && System.currentTimeMillis() - lastDragTime < 80) {
                return;
            }
            lastDragTime = System.currentTimeMillis();

            RelativeLayout.LayoutParams layoutParams = (LayoutParams) ivAdjust.getLayoutParams();
            float x = ivAdjust.getTranslationX() + deltaX;
            int parentWidth = getWidth();
            if (parentWidth == 0) {
                parentWidth = DisplayUtil.getScreenWidth();
            }
            // Unlike stepSlide, the bounds here are exclusive float halves, so a translation of
            // exactly half the width is accepted; anything beyond it is ignored.
            if (x < -parentWidth / 2f || x > parentWidth / 2f) {
                return;
            }
            ivAdjust.setTranslationX(x);
            tvBefore.setTranslationX(x - tvBefore.getWidth());
            tvAfter.setTranslationX(x);
            float left = layoutParams.leftMargin + ivAdjust.getTranslationX();
            float centerDragX = left + ivAdjust.getWidth() / 2f;
            float newSplitRatio = centerDragX / (float) parentWidth;
            if (newSplitRatio < 0f) {
                newSplitRatio = 0f;
            } else if (newSplitRatio > 1f) {
                newSplitRatio = 1f;
            }

            CompareInitRunnable initRunnable = new CompareInitRunnable(this, newSplitRatio);
            Handler glHandler = textureView.glHandler;
            if (glHandler != null) {
                glHandler.post(initRunnable);
            }
        }
    }

    /**
     * Sweeps the split ratio from 0.05 to 0.95 and back. Each leg lasts 2000 ms after its own 500
     * ms delay, and before() chains them, so the whole run takes about 5 s. It starts only if
     * animating is already true, so callers must set the flag first; stopAnimation cancels the
     * sweep through animatorSet.
     */
    public static void startPulseAnimation(CompareLayout layout) {
        if (layout.animating) {
            // 1. 从左到右的动画
            EaseInterpolator easeInterpolator = new EaseInterpolator();
            ValueAnimator leftToRightAnimator = ValueAnimator.ofFloat(0.05f, 0.95f);
            leftToRightAnimator.setInterpolator(easeInterpolator);
            leftToRightAnimator.setDuration(2000);
            leftToRightAnimator.setStartDelay(500);
            leftToRightAnimator.addUpdateListener(new CompareSlideUpdateListener(layout));
            leftToRightAnimator.addListener(new CompareSnapAnimatorListener(layout));

            // 2. 从右到左的动画
            ValueAnimator rightToLeftAnimator = ValueAnimator.ofFloat(0.95f, 0.05f);
            rightToLeftAnimator.setInterpolator(easeInterpolator);
            rightToLeftAnimator.setDuration(2000);
            rightToLeftAnimator.setStartDelay(500);
            rightToLeftAnimator.addUpdateListener(new CompareSnapUpdateListener(layout));
            rightToLeftAnimator.addListener(new ReverseAnimationListener(layout));

            // 3. 组合动画
            layout.animatorSet = new AnimatorSet();
            layout.animatorSet.play(leftToRightAnimator).before(rightToLeftAnimator);
            layout.animatorSet.start();
        }
    }

    /**
     * Cancels the sweep and clears animating, so stepSlide and later startPulseAnimation calls do
     * nothing. It also posts a release runnable to the GL thread when a handler exists.
     */
    public void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animating = false;

        // 在GL线程中执行
        if (textureView != null) {
            CompareReleaseRunnable releaseRunnable = new CompareReleaseRunnable(this);
            Handler glHandler = textureView.glHandler;
            if (glHandler != null) {
                glHandler.post(releaseRunnable);
            }
        }
    }

    // 尺寸变化时无需额外处理
    public void onSurfaceChanged(int width, int height) {}

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Hiding the window stops the sweep and posts the GL release.
        if (visibility != VISIBLE) {
            stopAnimation();
        }
    }
    public interface OnTextureCreatedListener {
        void onTextureCreated();
    }

    /**
     * Called on the GL thread by initGl right after compareRenderer is created; it may stay null.
     */
    public OnTextureCreatedListener listener;

}
