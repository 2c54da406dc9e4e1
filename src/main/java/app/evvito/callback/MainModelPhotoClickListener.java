/*
 * Click listener for the model photo list. A click on a non-null item refreshes the model face,
 * passing whether a model face path is already set and false, then logs a stats event. The
 * position and which photo was clicked do not change the call.
 */
package app.evvito.callback;

import android.text.TextUtils;

import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.manager.StatsLogger;

public final class MainModelPhotoClickListener implements BaseAdapter.OnItemClickListener {

    public final EvviToMainActivity activity;

    public MainModelPhotoClickListener(EvviToMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, Object item) {
        EvviToPhoto photo = (EvviToPhoto) item;
        if (photo != null) {
            activity.updateModelFace(!TextUtils.isEmpty(activity.modelFacePath), false);
            StatsLogger.logEvent("Evvito_modelface_\u914d\u7f6e\u56fe\u7247\u70b9\u51fb", "1.4");
        }
    }
}
