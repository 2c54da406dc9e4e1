/*
 * Appends a keyword chosen from search history to the panel's shared search buffer, logs one of
 * two events depending on whether the panel is on the main home screen, then shows the buffer in
 * the search input.
 */
package app.home.view;

import app.manager.StatsLogger;
import app.util.ResultCallback;

public class KeywordInserter implements ResultCallback {
    public final RenmeTiaSearchView panel;

    public KeywordInserter(RenmeTiaSearchView panel) {
        this.panel = panel;
    }

    @Override
    public void onResult(Object result) {
        // The callback result must be a String, or this cast throws.
        String keyword = (String) result;
        if (panel.mainHome) {
            StatsLogger.logToonHubEvent(
                "Evvito_\u634f\u8138_\u9996\u9875_\u641c\u7d22_\u5386\u53f2\u641c\u7d22\u8bcd\u70b9\u51fb",
                "2.4");
        } else {
            StatsLogger.logToonHubEvent(
                "Evvito_\u634f\u8138_facemix_\u6df7\u5408\u56fe\u9009\u62e9\u9875_\u641c\u7d22_\u5386\u53f2\u641c\u7d22\u8bcd\u70b9\u51fb",
                "2.4");
        }
        // A space is added only between words, so "cat" plus "dog" gives "cat dog", while an empty
        // buffer gives just "dog".
        if (panel.searchKeyword.length() > 0) {
            panel.searchKeyword.append(" ").append(keyword);
        } else {
            panel.searchKeyword.append(keyword);
        }
        panel.binding.searchInput.setText(panel.searchKeyword);
        // Puts the cursor after the last character so typing continues after the inserted keyword.
        panel.binding.searchInput.setSelection(panel.searchKeyword.length());
    }
}
