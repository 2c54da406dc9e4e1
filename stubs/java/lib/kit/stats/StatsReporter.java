/* Stand-in for the maker's analytics SDK reporter (not served by any registry): events are written to the log, nothing is sent. */
package lib.kit.stats;

import android.util.Log;

public class StatsReporter {

    public static void report(String channel, String category, String event, String version) {
        Log.d("StatsReporter", channel + " / " + category + " / " + event + " / " + version);
    }
}
