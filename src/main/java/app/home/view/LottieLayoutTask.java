package app.home.view;

import android.view.ViewGroup;

public final class LottieLayoutTask implements Runnable {
    public final BannerView holder;

    public LottieLayoutTask(BannerView page) {
        this.holder = page;
    }

    @Override
    public final void run() {
        // 根据动画图片大小设置lottie动画控件尺寸
        ViewGroup.LayoutParams params = this.holder.binding.lottieView.getLayoutParams();
        // Keeps the 1242:720 shape: width 1242 gives height 720, and width 621 gives 360.
        params.height = (int) (this.holder.binding.lottieView.getWidth() * 720f / 1242f);
        this.holder.binding.lottieView.setLayoutParams(params);
        this.holder.binding.lottieView.addAnimatorListener(new BannerAnimListener(this.holder));
        this.holder.binding.lottieView.setOnClickListener(new BannerClickListener(this.holder));
        this.holder.binding.lottieView.setFrame(30);
    }
}
