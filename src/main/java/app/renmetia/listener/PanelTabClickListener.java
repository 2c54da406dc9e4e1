/*
 * Handles a tap on one of the edit panel's seven tabs. It clears the selected state of every tab,
 * selects the tapped one and scrolls the tab strip to center it. It then finds the matching group
 * by tab id. The panel's selected index, current group, parameter scroll position and parameter
 * list are all updated before the parameters are refreshed.
 */
package app.renmetia.listener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calvinia.cartoon.feature.renmetia.bean.FBEditPanelGroup;
import com.calvinia.cartoon.feature.renmetia.view.RenmeTiaEditPanel;

import app.edit.util.ImageUtils;
import app.util.DisplayUtil;

public final class PanelTabClickListener implements View.OnClickListener {
    public final RenmeTiaEditPanel panelView;

    @Override
    public final void onClick(View v) {
        // Tapping the tab that is already selected does nothing.
        if (!v.isSelected()) {
            ImageUtils.setViewGroupSelected(panelView.binding.firstTab, false);
            ImageUtils.setViewGroupSelected(panelView.binding.thirdTab, false);
            ImageUtils.setViewGroupSelected(panelView.binding.sixthTab, false);
            ImageUtils.setViewGroupSelected(panelView.binding.fifthTab, false);
            ImageUtils.setViewGroupSelected(panelView.binding.secondTab, false);
            ImageUtils.setViewGroupSelected(panelView.binding.fourthTab, false);
            ImageUtils.setViewGroupSelected(panelView.binding.seventhTab, false);
            ImageUtils.setViewGroupSelected((ViewGroup) v, true);
            // Scroll so the tapped tab sits in the middle of the screen
            int left = v.getLeft();
            // Left edge plus half the width is the tab's center, and subtracting half the screen
            // width puts that center mid-screen. For example, left 600, width 200 and screen 1080
            // give 700 - 540 = 160.
            int scrollX = v.getWidth() / 2 + left - DisplayUtil.getScreenWidth() / 2;
            panelView.binding.tabScrollView.scrollTo(scrollX, 0);
            for (RelativeLayout tab : panelView.tabViews) {
                if (v.getId() == tab.getId()) {
                    // The index into tabViews also indexes groups and tabScrollOffsets, so the
                    // three lists must stay in the same order.
                    int index = panelView.selectedTabIndex = panelView.tabViews.indexOf(tab);
                    panelView.currentGroup = panelView.groups.get(index);
                    panelView.binding.paramScrollView.scrollTo(0, panelView.tabScrollOffsets.get(panelView.selectedTabIndex).intValue());
                }
            }
            // If no tab id matches, currentGroup keeps its previous value, and that group's params
            // are refreshed again.
            FBEditPanelGroup group = panelView.currentGroup;
            if (group != null) {
                panelView.paramList = group.paramList;
                panelView.refreshParams();
            }
        }
    }

    public PanelTabClickListener(RenmeTiaEditPanel panelView) {
        this.panelView = panelView;
    }
}
