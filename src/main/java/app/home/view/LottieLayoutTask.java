/*
 * Sizes the Lottie banner to a 1242:720 aspect ratio of its current width, attaches its animation
 * and click listeners, and jumps to frame 30.
 */
package app.home.view;

import android.view.ViewGroup;

public final class LottieLayoutTask implements Runnable {
    public final HomeProjectsView holder;

    public LottieLayoutTask(HomeProjectsView page) {
        this.holder = page;
    }

    @Override
    public final void run() {
        // 根据动画图片大小设置lottie动画控件尺寸
        ViewGroup.LayoutParams params = this.holder.binding.lottieAnimationView.getLayoutParams();
        // The width must already be laid out, since getWidth is 0 before layout; a width of 1080
        // gives a height of 1080 x 720 / 1242, which truncates to 626.
        params.height = (int) (this.holder.binding.lottieAnimationView.getWidth() * 720f / 1242f);
        this.holder.binding.lottieAnimationView.setLayoutParams(params);
        this.holder.binding.lottieAnimationView.addAnimatorListener(new BannerAnimListener(this.holder));
        this.holder.binding.lottieAnimationView.setOnClickListener(new BannerClickListener(this.holder));
        this.holder.binding.lottieAnimationView.setFrame(30);
    }
}
