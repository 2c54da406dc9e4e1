package app.renmetia;

import android.content.Intent;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

public final class ResultFinishTask implements Runnable {
    public final FaceMorphProjectCallback holder;
    public final boolean resultOk;

    @Override
    public final void run() {
        FaceMorphProjectCallback faceMorphProjectCallback = holder;
        boolean z = resultOk;
        // Does nothing unless resultOk is true and the activity is neither finishing nor
        // destroyed.
        if (!faceMorphProjectCallback.activity.isFinishing() && !faceMorphProjectCallback.activity.isDestroyed() && z) {
            Intent intent = new Intent(faceMorphProjectCallback.activity, RenmeTiaResultActivity.class);
            intent.putExtra("faceMorphProject", faceMorphProjectCallback.activity.faceMorphProject);
            // -1 is Activity.RESULT_OK; the caller gets the project back under the key
            // "faceMorphProject".
            faceMorphProjectCallback.activity.setResult(-1, intent);
            faceMorphProjectCallback.activity.finish();
        }
    }

    public ResultFinishTask(FaceMorphProjectCallback holder, boolean resultOk) {
        this.holder = holder;
        this.resultOk = resultOk;
    }
}
