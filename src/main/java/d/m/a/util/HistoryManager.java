/*
 * Lazily created shared holder of a public, mutable history project list that starts empty.
 */
package d.m.a.util;

import com.calvinia.cartoon.bean.HistoryProject;

import java.util.ArrayList;
import java.util.List;

public class HistoryManager {
    public List<HistoryProject> projects = new ArrayList<>();
    public static HistoryManager instance;

    public static HistoryManager getInstance() {
        if (null == instance) {
            instance = new HistoryManager();
        }
        return instance;
    }
}
