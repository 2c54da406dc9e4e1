package app.evvito.callback;

import android.view.ViewGroup;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

/**
 * 布局完成后把相册列表放到顶部区域（标题、示例图、提示条）下面
 */
public final class TopLayoutRunnable implements Runnable {
    public final EvviToAlbumActivity activity;

    public TopLayoutRunnable(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.binding.albumContainer.getLayoutParams();
        params.topMargin = activity.binding.topLayout.getBottom();
        activity.binding.albumContainer.setLayoutParams(params);
    }
}
