/*
 * Closes the face-morph screen with a successful result. When the activity is alive and resultOk
 * is set, it packs the activity's faceMorphProject into an Intent and finishes with RESULT_OK.
 */
package app.renmetia;

import android.app.Activity;
import android.content.Intent;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

public final class ResultFinishTask implements Runnable {
    public final FaceMorphProjectCallback holder;
    public final boolean resultOk;

    @Override
    public final void run() {
        FaceMorphProjectCallback faceMorphProjectCallback = holder;
        // If resultOk is false, or the activity is finishing or destroyed, nothing happens and no
        // result is set.
        if (!faceMorphProjectCallback.activity.isFinishing() && !faceMorphProjectCallback.activity.isDestroyed() && resultOk) {
            // The Intent names RenmeTiaResultActivity, but here it only carries result data and is
            // never started.
            Intent intent = new Intent(faceMorphProjectCallback.activity, RenmeTiaResultActivity.class);
            intent.putExtra("faceMorphProject", faceMorphProjectCallback.activity.faceMorphProject);
            // The caller gets the project back under the key
            // "faceMorphProject".
            faceMorphProjectCallback.activity.setResult(Activity.RESULT_OK, intent);
            faceMorphProjectCallback.activity.finish();
        }
    }

    public ResultFinishTask(FaceMorphProjectCallback holder, boolean resultOk) {
        this.holder = holder;
        this.resultOk = resultOk;
    }
}
