package app.home.view;

import android.content.Context;
import android.view.OrientationEventListener;

public class RotationListener extends OrientationEventListener {
    public final ArFilterView host;

    public RotationListener(ArFilterView host, Context context, int rate) {
        super(context, rate);
        this.host = host;
    }

    // Snaps the angle to a right angle; angles between the bands keep the previous value.
    @Override
    public void onOrientationChanged(int orientation) {
        // Unknown, for example when the device lies flat, so the previous mode stays.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        if (orientation <= 340 && orientation >= 20) {
            if (orientation > 70 && orientation < 110) {
                host.formatMode = 90;
                return;
            } else if (orientation > 160 && orientation < 200) {
                host.formatMode = 180;
                return;
            } else if (orientation > 250 && orientation < 290) {
                host.formatMode = 270;
                return;
            } else {
                return;
            }
        }
        // Reached only below 20 or above 340 degrees, so 350 becomes 0 across the wraparound.
        host.formatMode = 0;
    }
}
