/*
 * Callback for the version filter list that only holds the filter state it was given.
 */
package app.lib.analytics.debug.ui;

import com.lightcone.googleanalysis.debug.adapter.VersionFilterAdapter;

/** 版本筛选列表的回调，持有筛选状态。 */
public class VersionFilterHandler implements VersionFilterAdapter.Callback {

    public final VersionFilterState state;

    public VersionFilterHandler(VersionFilterState state) {
        this.state = state;
    }
}
