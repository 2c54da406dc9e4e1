/*
 * Keeps a linear undo-style list of editor states with a cursor. saveState snapshots the image
 * path and a clone of the panel groups, and pushState drops every state after the cursor, appends
 * the new one and moves the cursor onto it.
 */
package d.m.a.o.j.renmetia;

import com.calvinia.cartoon.feature.renmetia.bean.FBEditPanelGroup;
import com.calvinia.cartoon.feature.renmetia.bean.FBState;

import java.util.ArrayList;
import java.util.List;

public class RenmeTiaHistory {

    public static RenmeTiaHistory instance;

    public final List<FBState> states = new ArrayList<>();
    public int index;// 指正在使用的索引

    public static RenmeTiaHistory getInstance() {
        if (instance == null) {
            synchronized(RenmeTiaHistory.class) {
                if (instance == null) {
                    instance = new RenmeTiaHistory();
                }
            }
        }
        return instance;
    }

    // 保存状态在 index的后面，因此 index后面的状态会被去除
    public final void pushState(FBState state) {
        // Example: with four states and index 1, states 2 and 3 are dropped, the new state lands
        // at position 2 and index becomes 2; subList needs index + 1 to be no greater than the
        // list size.
        states.removeAll(states.subList(index + 1, states.size()));
        states.add(state);
        index = states.size() - 1;
    }

    public void saveState(String cacheImagePath, List<FBEditPanelGroup> panelGroups) {
        FBState state = new FBState();
        state.cacheImagePath = cacheImagePath;
        state.params = RenmeTiaParamManager.getInstance().cloneGroups(panelGroups);
        pushState(state);
    }

}
