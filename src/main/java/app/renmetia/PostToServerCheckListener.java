/*
 * Mirrors a checkbox into the activity's postToServer flag and saves it under the "FBPostToServer"
 * preference through EvviToManager's storage. The flag is set first, so the saved value is the one
 * the activity uses.
 */
package app.renmetia;

import android.widget.CompoundButton;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

import app.evvito.EvviToManager;
import common.helper.BitmapToRawWriter;

public class PostToServerCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RenmeTiaResultActivity activity;

    public PostToServerCheckListener(RenmeTiaResultActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.postToServer = isChecked;
        EvviToManager manager = EvviToManager.getInstance();
        BitmapToRawWriter.putBoolean(manager.storage.preferences, "FBPostToServer", this.activity.postToServer);
    }
}
