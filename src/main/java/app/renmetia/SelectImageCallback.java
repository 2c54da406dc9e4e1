/*
 * Handles an image path picked for the face-mix album. Users with VIP access or remaining uses go
 * to FaceRecognitionActivity through the activity's launcher; all other users are sent to
 * PurchaseActivity.
 */
package app.renmetia;

import android.content.Intent;

import app.prefs.PrefsManager;
import app.manager.BillingManager;
import app.util.ResultCallback;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

public class SelectImageCallback implements ResultCallback {

    public final FaceMixAlbumActivity activity;

    public SelectImageCallback(FaceMixAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object value) {
        String imagePath = (String) value;
        // Use check: for example, canUseFaceMixAlbumTime 3 and faceMixAlbumTime 2 gives 3 > 2, so
        // the launch proceeds; when both keys are missing, 0 > 0 fails and the purchase screen
        // opens.
        if (BillingManager.hasVipAccess() || PrefsManager.getInstance().getSpUtil().preferences.getInt("canUseFaceMixAlbumTime", 0) > PrefsManager.getInstance().getSpUtil().preferences.getInt("faceMixAlbumTime", 0)) {
            // A null launcher means nothing happens at all: no recognition screen and no purchase
            // screen.
            if (activity.faceRecognitionLauncher != null) {
                Intent intent = new Intent(activity, FaceRecognitionActivity.class);
                intent.putExtra("imagePath", imagePath);
                // isUseTime true is sent along with the image path to the recognition screen.
                intent.putExtra("isUseTime", true);
                activity.faceRecognitionLauncher.launch(intent);
            }
        } else {
            PurchaseActivity.launch(activity, 39, null);
        }
    }
}
