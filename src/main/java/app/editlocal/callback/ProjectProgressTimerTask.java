/*
 * Timer task that advances the activity's progress bar by STEP on each run. On the first run that
 * finds the bar full, it cancels itself and passes the project to onProgressFull.
 */
package app.editlocal.callback;

import android.widget.ProgressBar;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;
import com.garviria.picsfeature.bean.Project;

import java.util.TimerTask;

/**
 * 工程建好后每 50ms 把进度条推进一格，到头后停下并开始检查是否需要购买
 */
public class ProjectProgressTimerTask extends TimerTask {
    public static final int STEP = 20;

    public final EditLocalUploadActivity activity;
    public final Project project;

    public ProjectProgressTimerTask(EditLocalUploadActivity activity, Project project) {
        this.activity = activity;
        this.project = project;
    }

    @Override
    public void run() {
        ProgressBar bar = activity.binding.progressBar;
        int progress = bar.getProgress();
        // With max 100 and progress 0, five runs reach 100 and the sixth calls onProgressFull;
        // Math.min clamps the last step, so max 50 goes 20, 40, 50.
        if (progress < bar.getMax()) {
            bar.setProgress(Math.min(bar.getMax(), progress + STEP));
            return;
        }
        cancel();
        activity.onProgressFull(project);
    }
}
