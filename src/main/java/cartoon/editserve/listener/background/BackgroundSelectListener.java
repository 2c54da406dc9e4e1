/*
 * Applies a picked background item to the edit screen. It records the item on the activity, hands
 * it to the render helper and asks for a new frame, then stores the item and its list position in
 * the project. It saves the project and its history entry, and finally scrolls the background list
 * so the adapter's selected item is centred. The scroll step runs even when the panel has no
 * listener.
 */
package cartoon.editserve.listener.background;

import com.calvinia.cartoon.bean.ProjectServer;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;
import com.calvinia.cartoon.feature.editserve.bg.EditServerBackgroundAdapter;
import com.calvinia.cartoon.feature.editserve.bg.EditServerBackgroundPanel;

import app.editor.touch.v2.CartoonFilter;
import app.edit.util.BackgroundPanelListener;
import app.edit.util.ImageUtils;
import app.manager.ProjectManager;

import lightcone.com.pack.bean.bgres.BgResItem;

public class BackgroundSelectListener implements BaseAdapter.OnItemClickListener {
    public final EditServerBackgroundPanel panel;

    public BackgroundSelectListener(EditServerBackgroundPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(int position, Object o) {
        BgResItem item = (BgResItem) o;
        EditServerBackgroundPanel.PanelListener listener = panel.listener;
        if (listener != null) {
            BackgroundPanelListener panelListener = (BackgroundPanelListener) listener;
            EditServerActivity activity = panelListener.activity;
            activity.bgItem = item;
            CartoonFilter renderHelper = activity.renderHelper;
            // The previous item is read before it is replaced, so the render helper is marked
            // dirty only when a different object is chosen. Picking the same instance again leaves
            // its dirty flag as it was.
            BgResItem bgItem = renderHelper.bgItem;
            boolean isPro = true;
            if (bgItem != item) {
                renderHelper.dirty = true;
            }
            renderHelper.bgItem = item;
            renderHelper.renderView.requestRenderFrame();
            EditServerActivity editActivity = panelListener.activity;
            ProjectServer projectServer = editActivity.projectServer;
            projectServer.bgResItem = item;
            // The history entry is flagged as holding pro content exactly when the item's pro
            // field equals 1.
            editActivity.historyProject.hasProRes = item.pro != 1 ? false : isPro;
            projectServer.position = position;
            ProjectManager.getInstance().saveProject(panelListener.activity.projectServer);
            ProjectManager.getInstance().saveHistoryProject(panelListener.activity.historyProject, false);
            EditServerBackgroundAdapter adapter = panelListener.activity.binding.backgroundPanel.adapter;
            if (adapter.pendingReset) {
                adapter.pendingReset = false;
                adapter.notifyDataSetChanged();
            }
        }
        EditServerBackgroundPanel currentPanel = panel;
        ImageUtils.scrollToCenter(currentPanel.binding.rvBackground, currentPanel.adapter.selectedPosition, false);
    }
}
