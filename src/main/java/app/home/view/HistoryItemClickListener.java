/*
 * Opens a history project when its list item is clicked, by passing it to the owner's
 * onTemplateClick.
 */
package app.home.view;

import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.feature.base.BaseAdapter;

public class HistoryItemClickListener implements BaseAdapter.OnItemClickListener {
    public final HomeProjectsView owner;

    public HistoryItemClickListener(HomeProjectsView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int location, Object data) {
        HistoryProject item = (HistoryProject) data;
        // The flag is reset before the call, so onTemplateClick never sees a true value left over
        // from an earlier action.
        owner.isFromEditOption = false;
        owner.onTemplateClick(item);
    }
}
