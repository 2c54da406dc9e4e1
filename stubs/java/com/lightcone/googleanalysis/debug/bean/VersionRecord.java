/* Stand-in for the maker's analytics debug SDK (not served by any registry): an app version with its events; switching the version switches its events. */
package com.lightcone.googleanalysis.debug.bean;

import java.util.ArrayList;
import java.util.List;

public class VersionRecord {

    public final String version;
    public final List<VersionEvent> events;
    public boolean active;

    public VersionRecord(String version, List<VersionEvent> events, boolean active) {
        this.version = version;
        this.events = events;
        this.active = active;
    }

    public void activeEvents(boolean active) {
        this.active = active;
        for (VersionEvent event : events) {
            event.active = active;
        }
    }

    public List<VersionEvent> getActiveEvents() {
        List<VersionEvent> result = new ArrayList<>();
        for (VersionEvent event : events) {
            if (event.active) {
                result.add(event);
            }
        }
        return result;
    }
}
