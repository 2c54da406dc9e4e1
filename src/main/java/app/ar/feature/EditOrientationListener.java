/*
 * Turns device orientation readings into two effects on ArEditActivity. In mode 2 it shows the
 * rotate tip that matches the tilt direction. In every mode it snaps the reading to a rotation of
 * 0, 90, 180 or 270. Readings between these windows leave rotation unchanged.
 */
package app.ar.feature;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.View;

import com.calvinia.cartoon.feature.ar.ArEditActivity;

public class EditOrientationListener extends OrientationEventListener {
    public final ArEditActivity activity;

    public EditOrientationListener(ArEditActivity activity, Context context, int rate) {
        super(context, rate);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // ORIENTATION_UNKNOWN is -1, reported when the device lies close to flat. Returning here
        // keeps it from falling into the branch that resets rotation to 0.
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return;
        //ori在0-360度

        if (activity.currentMode == 2) {
            // A reading of 181 to 299 shows only the 270 tip, and 61 to 179 shows only the 90 tip.
            // Exactly 180, exactly 60 and every other value hide both tips.
            if (orientation < 300 && orientation > 180) {
                activity.binding.rotateTip270.setVisibility(View.VISIBLE);
                activity.binding.rotateTip90.setVisibility(View.GONE);
            } else if (orientation < 180 && orientation > 60) {
                activity.binding.rotateTip90.setVisibility(View.VISIBLE);
                activity.binding.rotateTip270.setVisibility(View.GONE);
            } else {
                activity.binding.rotateTip90.setVisibility(View.GONE);
                activity.binding.rotateTip270.setVisibility(View.GONE);
            }
        }

        // Readings above 340 or below 20 snap to 0. Inside 20 to 340, only the open windows 70 to
        // 110, 160 to 200 and 250 to 290 change rotation. For example, 45 or 130 keep the previous
        // value rather than flipping to a neighbouring angle.
        if (orientation <= 340 && orientation >= 20) {
            if (orientation > 70 && orientation < 110) {
                activity.rotation = 90;
            } else if (orientation > 160 && orientation < 200) {
                activity.rotation = 180;
            } else if (orientation > 250 && orientation < 290) {
                activity.rotation = 270;
            }
        } else {
            activity.rotation = 0;
        }
    }
}
