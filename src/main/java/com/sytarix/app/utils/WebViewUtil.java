/*
 * Sets up a WebView to run JavaScript pages with DOM storage and file access, fitted to the screen
 * width and not zoomable. It also tears a WebView down: stop loading, drop history, detach from
 * its parent, then destroy.
 */
package com.sytarix.app.utils;

import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 初始化与释放（本地 asset 页面 + JS 图表）
 */
public class WebViewUtil {

    public static void initWeb(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Accepts null, so teardown code can call it whether or not a WebView was created.
     */
    public static void onDestory(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.clearHistory();
        // Detaching happens before destroy(), so the destroyed view is no longer in the layout.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
