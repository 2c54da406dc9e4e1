/*
 * Robolectric tests of the debug analytics screens. Rows of the version and event adapters are
 * created and bound against a plain FrameLayout parent, then clicked. The results are checked in
 * the beans' flags and in the shared DebugEventManager. The manager is a singleton, so after each
 * test it is left disabled with no enabled events.
 */
package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.lightcone.googleanalysis.debug.adapter.EventOptionAdapter;
import com.lightcone.googleanalysis.debug.adapter.VersionFilterAdapter;
import com.lightcone.googleanalysis.debug.adapter.VersionOptionAdapter;
import com.lightcone.googleanalysis.debug.bean.VersionEvent;
import com.lightcone.googleanalysis.debug.bean.VersionRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import app.debug.listeners.VersionCheckListener;
import app.lib.analytics.debug.DebugEventManager;
import app.lib.analytics.debug.ui.VersionFilterHandler;
import app.lib.analytics.debug.ui.VersionFilterState;

@RunWith(RobolectricTestRunner.class)
public class DebugListenersTest {

    /**
     * Shared by all tests; resetManager restores it after each one.
     */
    final DebugEventManager manager = DebugEventManager.Holder.INSTANCE;
    final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    @After
    public void resetManager() throws Exception {
        manager.enabled = false;
        // Waits for an empty task, so work the test queued on the executor finishes before
        // enabledEvents is cleared.
        manager.executor.submit(() -> { }).get();
        manager.enabledEvents.clear();
    }

    @Test
    public void eventIsEnabledOnlyWhileItsVersionIsActive() throws Exception {
        manager.enabled = true;
        VersionEvent event = new VersionEvent("1.0", false);
        VersionRecord record = new VersionRecord("1.0", new ArrayList<>(Collections.singletonList(event)), true);
        // A callback with nothing overridden, since only the rows' own click handling is under
        // test.
        VersionOptionAdapter versions = new VersionOptionAdapter(Collections.singletonList(record), new VersionOptionAdapter.Callback() { });
        VersionOptionAdapter.ViewHolder versionRow = versions.onCreateViewHolder(parent, 0);
        versions.onBindViewHolder(versionRow, 0);
        // The event row is created from the version row's nested event adapter, after the version
        // row has been bound.
        EventOptionAdapter.ViewHolder eventRow = versionRow.eventAdapter.onCreateViewHolder(parent, 0);
        versionRow.eventAdapter.onBindViewHolder(eventRow, 0);

        eventRow.itemView.performClick();
        // Clicks hand work to the executor; waiting for an empty task lets their effect on
        // enabledEvents show before the asserts.
        manager.executor.submit(() -> { }).get();
        assertTrue(event.active);
        assertTrue(manager.enabledEvents.contains(event));

        // a click on the version row switches the version and its events off
        versionRow.itemView.performClick();
        manager.executor.submit(() -> { }).get();
        assertFalse(record.active);
        assertTrue(manager.enabledEvents.isEmpty());

        // the event flips on, but its version is off: it stays disabled
        eventRow.itemView.performClick();
        manager.executor.submit(() -> { }).get();
        assertTrue(event.active);
        assertFalse(manager.enabledEvents.contains(event));
    }

    @Test
    public void checkedVersionIsSelectedOnceAndUncheckedRemoved() {
        VersionRecord record = new VersionRecord("2.1", new ArrayList<>(), true);
        VersionFilterState state = new VersionFilterState();
        VersionFilterAdapter filter = new VersionFilterAdapter(Collections.singletonList(record), new VersionFilterHandler(state));
        VersionFilterAdapter.ViewHolder row = filter.onCreateViewHolder(parent, 0);
        filter.onBindViewHolder(row, 0);

        // Checking through the view reports once, and the direct listener call below repeats it;
        // the version must still be listed only once.
        row.checkView.setChecked(true);
        // the box reports checked a second time
        new VersionCheckListener(row, record).onCheckedChanged(row.checkView, true);
        assertEquals(Collections.singletonList("2.1"), state.selectedVersions);

        row.checkView.setChecked(false);
        // Unchecking removes the version, leaving the list empty.
        assertTrue(state.selectedVersions.isEmpty());
    }
}
