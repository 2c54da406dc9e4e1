package app.renmetia.listener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calvinia.cartoon.feature.renmetia.bean.FBEditPanelGroup;
import com.calvinia.cartoon.feature.renmetia.view.RenmeTiaEditPanel;

import app.edit.util.ImageUtils;
import app.util.DisplayUtil;

/**
 * Tab bar click handler. It selects the tapped tab, centres it, and shows that tab's parameter
 * group.
 */
public final class PanelTabClickListener implements View.OnClickListener {
    public final RenmeTiaEditPanel panelView;

    @Override
    public final void onClick(View v) {
        RenmeTiaEditPanel panel = this.panelView;
        // Tapping the tab that is already selected does nothing.
        if (!v.isSelected()) {
            // Clears all seven tabs before selecting the tapped one, so exactly one tab stays
            // selected.
            ImageUtils.setViewGroupSelected(panel.binding.firstTab, false);
            ImageUtils.setViewGroupSelected(panel.binding.thirdTab, false);
            ImageUtils.setViewGroupSelected(panel.binding.sixthTab, false);
            ImageUtils.setViewGroupSelected(panel.binding.fifthTab, false);
            ImageUtils.setViewGroupSelected(panel.binding.secondTab, false);
            ImageUtils.setViewGroupSelected(panel.binding.fourthTab, false);
            ImageUtils.setViewGroupSelected(panel.binding.seventhTab, false);
            ImageUtils.setViewGroupSelected((ViewGroup) v, true);
            // Scroll so the tapped tab sits in the middle of the screen
            int left = v.getLeft();
            // Puts the tab's centre at the screen centre. Example: left 600, width 200, screen
            // 1080 gives 100 + 600 - 540 = 160.
            int scrollX = v.getWidth() / 2 + left - DisplayUtil.getScreenWidth() / 2;
            panel.binding.tabScrollView.scrollTo(scrollX, 0);
            // Tabs are matched by view id. tabViews, groups and tabScrollOffsets must share the
            // same order and size. If no tab matches, the previous group stays current.
            for (RelativeLayout tab : panel.tabViews) {
                if (v.getId() == tab.getId()) {
                    int index = panel.selectedTabIndex = panel.tabViews.indexOf(tab);
                    panel.currentGroup = panel.groups.get(index);
                    // Restores the parameter list scroll position saved for this tab.
                    panel.binding.paramScrollView.scrollTo(0, panel.tabScrollOffsets.get(panel.selectedTabIndex).intValue());
                }
            }
            FBEditPanelGroup group = panel.currentGroup;
            if (group != null) {
                panel.paramList = group.paramList;
                panel.refreshParams();
            }
        }
    }

    public PanelTabClickListener(RenmeTiaEditPanel panelView) {
        this.panelView = panelView;
    }
}
