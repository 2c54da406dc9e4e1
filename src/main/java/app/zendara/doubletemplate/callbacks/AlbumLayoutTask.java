/*
 * Moves the photo list below the top bar and then starts loading photos. It must run after the top
 * bar has been laid out, because getHeight and getTop read zero before layout.
 */
package app.zendara.doubletemplate.callbacks;

import android.view.ViewGroup;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

public final class AlbumLayoutTask implements Runnable {
    public final DoubleAlbumActivity activity;

    public AlbumLayoutTask(DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 让图片列表避开顶部栏
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) activity.binding.photoList.getLayoutParams();
        layoutParams.topMargin = activity.binding.topBar.getHeight();
        // Setting the params again makes the view request a new layout with the changed margin.
        activity.binding.photoList.setLayoutParams(layoutParams);
        ViewGroup photoList = activity.binding.photoList;
        photoList.setPadding(photoList.getPaddingLeft(), activity.binding.topBar.getTop(),
                activity.binding.photoList.getPaddingRight(), activity.binding.photoList.getPaddingBottom());
        activity.loadPhotos(null);
    }
}
