/*
 * Commits the dispersion settings edited in the panel. It logs the change when it differs from the
 * last applied values, snapshots the values, switches the screen back to the menu, and saves them
 * into the project.
 */
package app.privivia;

import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.DispersionInfo;

import app.manager.ProjectManager;
import app.manager.StatsLogger;

public final class DispersionApplyClickListener implements View.OnClickListener {
    public final PriviViaActivity activity;

    public DispersionApplyClickListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Dispersion applied = activity.appliedDispersion;
        Dispersion current;
        // Only log when the panel's parameters differ from the last applied ones
        boolean changed = applied != null && (current = activity.dispersion) != null
                && (applied.density != current.density || applied.pointFactor != current.pointFactor
                || applied.speed != current.speed || applied.mode != current.mode);
        // When either applied or current is null, changed is false, so the first apply is never
        // logged.
        if (changed) {
            StatsLogger.logEvent("动态模板_分散_调参面板完成", "2.1");
        }
        // Stores a copy instead of the live object, so further panel edits to dispersion don't
        // change appliedDispersion until the next click.
        activity.appliedDispersion = new Dispersion(activity.dispersion);
        // Hides the panel, empty layer and touch layer and brings back the menu. The panel is set
        // to INVISIBLE rather than GONE.
        activity.binding.emptyLayout.setVisibility(View.GONE);
        activity.binding.panelLayout.setVisibility(View.INVISIBLE);
        activity.binding.touchView.setVisibility(View.GONE);
        activity.binding.menuLayout.setVisibility(View.VISIBLE);
        // The project receives a DispersionInfo built from the snapshot and is then saved through
        // ProjectManager, so the stored project matches what was applied.
        activity.animateProject.dispersionInfo = new DispersionInfo(activity.appliedDispersion);
        ProjectManager.getInstance().updateProject(activity.animateProject);
    }
}
