/*
 * Last step of the preview setup chain, run on the UI thread after PreviewRenderRunnable has
 * rendered. For a project opened from history, it pushes the saved background into the render
 * helper and shows the saved page. It then centers and selects the saved background in the panel
 * and copies that background to the activity. Otherwise it only shows the default page.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;
import com.calvinia.cartoon.feature.editserve.bg.EditServerBackgroundAdapter;

import app.editor.touch.v2.CartoonFilter;
import lightcone.com.pack.bean.bgres.BgResItem;

public final class PreviewApplyRunnable implements Runnable {
    public final PreviewRefreshRunnable refresher;

    @Override
    public final void run() {
        EditServerActivity activity = refresher.activity;
        if (activity.fromHistory) {
            // restore the saved background and selection of the project
            BgResItem bgResItem = activity.projectServer.bgResItem;
            if (bgResItem != null) {
                CartoonFilter renderHelper = activity.renderHelper;
                // The dirty flag is raised only when the background object differs by reference,
                // so setting the same item again leaves the flag as it was.
                if (renderHelper.bgItem != bgResItem) {
                    renderHelper.dirty = true;
                }
                renderHelper.bgItem = bgResItem;
                renderHelper.renderView.requestRenderFrame();
            }
            EditServerActivity imageActivity = refresher.activity;
            imageActivity.showPage(imageActivity.projectServer.imageIndex, true);
            EditServerActivity scrollActivity = refresher.activity;
            // Scrolls without animation (false) before selecting, so the saved position is
            // centered in the list.
            ImageUtils.scrollToCenter(scrollActivity.binding.backgroundPanel.binding.recyclerView, scrollActivity.projectServer.position, false);
            EditServerActivity panelActivity = refresher.activity;
            panelActivity.binding.backgroundPanel.selectPosition(panelActivity.projectServer.position);
            EditServerActivity selectActivity = refresher.activity;
            selectActivity.binding.backgroundPanel.adapter.setSelectData(selectActivity.projectServer.bgResItem);
            EditServerBackgroundAdapter adapter = refresher.activity.binding.backgroundPanel.adapter;
            // Selection is enabled and the whole list rebound, so the highlight set by
            // setSelectData appears.
            adapter.selectionEnabled = true;
            adapter.notifyDataSetChanged();
            EditServerActivity bgActivity = refresher.activity;
            bgActivity.bgItem = bgActivity.projectServer.bgResItem;
        } else {
            activity.showPage(EditServerActivity.defaultIndex, true);
        }
    }

    public PreviewApplyRunnable(PreviewRefreshRunnable previewRefreshRunnable) {
        this.refresher = previewRefreshRunnable;
    }
}
