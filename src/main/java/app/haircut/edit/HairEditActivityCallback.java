/*
 * Holds the HairEditActivity for the ActivityListener role; HairEditRectRunnable reaches the face
 * rect view through this activity field.
 */
package app.haircut.edit;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;

public class HairEditActivityCallback implements HairEditCallbacks.ActivityListener {
    public final HairEditActivity activity;

    public HairEditActivityCallback(HairEditActivity hairEditActivity) {
        this.activity = hairEditActivity;
    }
}
