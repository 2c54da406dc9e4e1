/* Stand-in for the maker's analytics debug SDK (not served by any registry): one event of an app version with its on/off flag. */
package com.lightcone.googleanalysis.debug.bean;

public class VersionEvent {

    public final String version;
    public boolean active;

    public VersionEvent(String version, boolean active) {
        this.version = version;
        this.active = active;
    }
}
