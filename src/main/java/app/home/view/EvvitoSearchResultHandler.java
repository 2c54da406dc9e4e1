/*
 * Receives a tapped hot search word as a String and logs it under the home or the facemix screen,
 * depending on searchView.mainHome. It then appends the word to the shared searchKeyword buffer
 * and copies the buffer into the input field with the caret at the end.
 */
package app.home.view;

import app.manager.StatsLogger;
import app.util.ResultCallback;

public class EvvitoSearchResultHandler implements ResultCallback {
    public final RenmeTiaSearchView searchView;

    public EvvitoSearchResultHandler(RenmeTiaSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onResult(Object object) {
        String result = (String) object;
        if (searchView.mainHome) {
            StatsLogger.logToonHubEvent("Evvito_捏脸_首页_搜索_热门搜索词点击", "2.4");
        } else {
            StatsLogger.logToonHubEvent("Evvito_捏脸_facemix_混合图选择页_搜索_热门搜索词点击", "2.4");
        }

        // Words are joined by one space: with "cat" in the buffer, a tap on "dog" gives "cat dog".
        // On an empty buffer the word is added alone.
        if (searchView.searchKeyword.length() > 0)
            searchView.searchKeyword.append(" ").append(result);
        else
            searchView.searchKeyword.append(result);
        searchView.binding.input.setText(searchView.searchKeyword);
        searchView.binding.input.setSelection(searchView.searchKeyword.length());
    }
}
