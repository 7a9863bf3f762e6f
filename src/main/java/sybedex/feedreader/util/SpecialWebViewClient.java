/*
 * Keeps clicked links inside the WebView by loading each requested URL in that same view.
 */
package sybedex.feedreader.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

//handles links in web view
public class SpecialWebViewClient extends WebViewClient {
   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true marks the URL as handled here, so WebView does not load it itself.
        return true;
   }
}
