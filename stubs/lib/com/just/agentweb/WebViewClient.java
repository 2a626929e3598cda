// Stand-in for AgentWeb (com.just.agentweb, not served here): the view client; with interceptUnkownUrl()
// links to other schemes (other apps) are swallowed instead of loaded.
package com.just.agentweb;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    boolean interceptUnknownUrl;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        return interceptUnknownUrl && !"http".equals(scheme) && !"https".equals(scheme) && !"file".equals(scheme);
    }
}
