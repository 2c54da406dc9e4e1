/*
 * Reopens a saved history project. It selects the template whose id matches the project's
 * templateId, picks an editing screen from the project type, and starts it with three extras. Type
 * 4 opens PriviViaActivity, and types 0, 2 and 7 open EditLocalActivity. Type 1 opens
 * EditLocalActivity only when BitmapProcessor has an item for the template marked isNewType, and
 * EditServerActivity otherwise.
 */
package app.home.view;

import android.content.Intent;

import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;
import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import java.util.Objects;

import app.manager.SelectedTemplate;
import app.manager.ToonCategoryManager;
import core.data.BitmapProcessor;

public final class HistoryOpenTask implements Runnable {
    public final HomeProjectsCallback owner;
    public final HistoryProject project;
    public final BaseProject baseProject;

    public HistoryOpenTask(HomeProjectsCallback owner, HistoryProject project, BaseProject baseProject) {
        this.owner = owner;
        this.project = project;
        this.baseProject = baseProject;
    }

    @Override
    public final void run() {
        Intent intent;
        Objects.requireNonNull(owner);
        // templateId is cast to int here and in both BitmapProcessor lookups below, and whatever
        // getItemById returns is selected as it is.
        HomeToonItem item = ToonCategoryManager.getInstance().getItemById((int) project.templateId);
        SelectedTemplate.instance.select(item);
        if (project.type == 4) {
            intent = new Intent(owner.host.context, PriviViaActivity.class);
        } else {
            if (project.type == 0 || project.type == 2 || project.type == 7) {
                intent = new Intent(owner.host.context, EditLocalActivity.class);
            } else if (project.type == 1) {
                BitmapProcessor server = BitmapProcessor.instance;
                // getItem is called twice, once for the null check and once for isNewType; a null
                // result sends a type 1 project to EditServerActivity.
                if ((server.getItem((int) project.templateId)) != null &&
                        (server.getItem((int) project.templateId)).isNewType) {
                    intent = new Intent(owner.host.context, EditLocalActivity.class);
                } else {
                    intent = new Intent(owner.host.context, EditServerActivity.class);
                }
            } else {
                // Every other type opens the EvviTo adjust screen.
                intent = new Intent(owner.host.context, EvviToAdjustActivity.class);
            }
        }
        // Both projects are attached whatever screen was chosen, and isFromHistory is always true
        // on this path.
        intent.putExtra("historyProject", project);
        intent.putExtra("baseProject", baseProject);
        intent.putExtra("isFromHistory", true);
        owner.host.context.startActivity(intent);
    }
}
