/*
 * Scales the question screen's background to the image's aspect ratio and places the overlaid
 * views at fixed points on a design that is 600 units high. It reads the background's current
 * width, so it must run after that view has been laid out.
 */
package app.personality;

import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.calvinia.cartoon.feature.personality.PersonalityQuestionActivity;

public final class ResizeResultLayoutTask implements Runnable {

    public final PersonalityQuestionActivity activity;
    public final BitmapFactory.Options options;

    public ResizeResultLayoutTask(PersonalityQuestionActivity activity, BitmapFactory.Options options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public final void run() {
        float width = activity.binding.ivBackground.getWidth();
        // Example: a 1200x1800 image in a view 1080 wide gives a height of 1800/1200*1080 = 1620,
        // so scale is 2.7. The top margins then become 594, 189, 372 and 1350 for the options,
        // top, question and bottom views.
        int height = (int) (options.outHeight * 1.0F / options.outWidth * width);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.binding.ivBackground.getLayoutParams();
        layoutParams.height = height;
        activity.binding.ivBackground.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) activity.binding.optionsView.getLayoutParams();
        float scale = height * 1.0F / 600.0F;
        layoutParams.topMargin = (int) (220.0F * scale);
        activity.binding.optionsView.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) activity.binding.topView.getLayoutParams();
        layoutParams.topMargin = (int) (70.0F * scale);
        activity.binding.topView.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) activity.binding.questionView.getLayoutParams();
        layoutParams.topMargin = (int) (138.0F * scale);
        activity.binding.questionView.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) activity.binding.bottomView.getLayoutParams();
        layoutParams.topMargin = (int) (scale * 500.0F);
        activity.binding.bottomView.setLayoutParams(layoutParams);
    }
}
