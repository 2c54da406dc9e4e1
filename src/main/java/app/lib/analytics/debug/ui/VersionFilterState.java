/*
 * Holds the version names picked in a debug filter; null until set.
 */
package app.lib.analytics.debug.ui;

import java.util.List;

/** 版本筛选：选中的版本名，第一次勾选时才建表。 */
public class VersionFilterState {

    public List<String> selectedVersions;
}
