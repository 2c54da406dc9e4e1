/*
 * Click listener that finishes the face-mix album activity, whichever view was clicked.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final FaceMixAlbumActivity activity;

    public FinishClickListener(FaceMixAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
