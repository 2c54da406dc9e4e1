/*
 * WebView client that logs each navigation URL and loads it in the same view. Returning true marks
 * the URL as handled here.
 */
package app.setting;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvinia.cartoon.feature.setting.WebDetailActivity;

public class DetailWebClient extends WebViewClient {
    public DetailWebClient(WebDetailActivity webDetailActivity) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("webview", "url: " + url);
        view.loadUrl(url);
        return true;
    }
}
