/*
 * Fills the cover area of the purchase guide screen once the area has a measured width. It makes
 * the area square, then loads either the image path passed in the launching Intent or a
 * placeholder. With no path, a project extra and a selected animate item, it also adds a live
 * animation view over the cover, driven by a Timer.
 */
package app.purchase.listeners;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.R;
import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.feature.purchase.PurchaseGuideActivity;

import animate.render.AnimationTimerTask;
import animate.render.DispersionSurfaceView;
import animate.template.AnimateRenderEngine;
import app.manager.SelectedTemplate;

import java.util.Objects;
import java.util.Timer;

public final class LoadCoverRunnable implements Runnable {
    public final PurchaseGuideActivity activity;

    public LoadCoverRunnable(PurchaseGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // All work is skipped once the activity is finishing or destroyed, because a posted
        // runnable can run after that point.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // 封面区域宽高一致
            ViewGroup.LayoutParams layoutParams = activity.binding.coverContainer.getLayoutParams();
            // The height is set to the measured width, so the width must already be laid out; a
            // width of 0 would collapse the area.
            layoutParams.height = activity.binding.coverContainer.getWidth();
            activity.binding.coverContainer.setLayoutParams(layoutParams);
            String imagePath = activity.getIntent().getStringExtra("imagePath");
            Project project = (Project) activity.getIntent().getSerializableExtra("project");
            if (imagePath == null) {
                Glide.with(activity).load(R.drawable.purchase_cover_placeholder).into(activity.binding.ivCover);
                // The animation is only built when both the project extra and the globally
                // selected animate item exist; otherwise only the placeholder shows.
                if (project != null && SelectedTemplate.instance.animateItem != null) {
                    DispersionSurfaceView animateView = new DispersionSurfaceView(activity);
                    // The view and its renderer share one clone rather than the project object
                    // taken from the Intent.
                    Project projectCopy = project.clone();
                    animateView.project = projectCopy;
                    AnimateRenderEngine engine = animateView.effectRenderer;
                    engine.project = projectCopy;
                    // The scale is width over height with a float cast first so it isn't
                    // truncated, e.g. 1080 by 1920 gives 0.5625.
                    engine.setScale((float) projectCopy.width / projectCopy.height);
                    AnimateItem animateItem = animateView.animateItem;
                    if (animateItem != null && animateItem.dispersionBean != null) {
                        Objects.requireNonNull(animateView.effectRenderer);
                    }
                    (animateView.timer = new Timer()).schedule(new AnimationTimerTask(animateView), 0L, 1000L / animateView.animateItem.fps);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    // The view is inserted at child index 1, so it sits above the container's
                    // first child and below any later ones.
                    activity.binding.coverContainer.addView(animateView, 1, params);
                }
            } else {
                // With an image path, only that image is loaded and no animation view is built.
                Glide.with(activity).load(activity.getIntent().getStringExtra("imagePath")).into(activity.binding.ivCover);
            }
        }
    }
}
