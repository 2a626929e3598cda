/*
 * Shows a single URL in a plain WebView, with a progress bar and a title from the intent or, when
 * that is empty, from the page. initParams sets up the web settings, installs the chrome and view
 * clients and loads the URL. Back navigates the page history before closing the activity.
 * onDestroy clears the view's cache, history and form data, then destroys it.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.mvp.base.BasePresenter;

public class WebActivity  extends BaseActivity<BasePresenter> {


    @BindView(R.id.cps_progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    WebView mWebView;

    private String mUrl;
    private final String TAG = getClass().getSimpleName();
    private String mTitle;


    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }


    @Override
    public void initParams() {
        super.initParams();
        // A non-empty title from the intent takes precedence: onReceivedTitle replaces it only
        // when it is empty or null.
        mTitle = getIntent().getStringExtra("title");
        setTitle(mTitle);
        mUrl = getIntent().getStringExtra("web_url");
        mWebView.setVerticalScrollbarOverlay(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Caching is turned off and DOM storage enabled, so each open fetches fresh content while
        // the page can still use local storage.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The mixed-content setter exists only from Lollipop (API 21) on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(mTitle)) {
                    setTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // At 100 the bar is hidden; any lower value makes it visible again and sets its
                // progress, so a new navigation brings it back.
                if (progress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (mProgressBar.getVisibility() != View.VISIBLE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(progress);//设置进度值
                }
                super.onProgressChanged(webView, progress);
            }
        });
        //在当前webView打开连接
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();

                // Loads the URL in this same view only when it is non-empty and the hit test
                // result is null; otherwise the default decision applies.
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    webView.loadUrl(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); //证书无效时不继续加载
            }
        });


        mWebView.loadUrl(mUrl);

    }


    @Override
    public void onBackPressed() {
        // Steps back through the page history first, and only closes the activity when no back
        // entry remains.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.clearFormData();
            // Loads a blank page before destroy, and the null assignment means the null check
            // skips cleanup on any repeated call.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.destroy();
            mWebView = null;
        }
    }

}
