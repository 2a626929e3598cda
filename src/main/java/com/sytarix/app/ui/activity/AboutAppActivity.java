/*
 * Shows one of several web pages, chosen by the url_flag intent extra, in a WebView with a
 * progress bar. initParams picks the URL and title and configures the WebView with JavaScript, DOM
 * storage and no caching. It wires a chrome client that mirrors the page title and load progress,
 * and a client that cancels on SSL errors. Back navigates the web history before leaving, and
 * onDestroy blanks and destroys the WebView.
 */
package com.sytarix.app.ui.activity;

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
import com.sytarix.httpcore.utils.SPUtil;

/**
 * 关于和药铺
 */
public class AboutAppActivity extends BaseActivity<BasePresenter> {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.cps_progressBar)
    ProgressBar mProgressBar;
    private String mUrl;
    private static final String ABOUT_URL="https://api.appvendor.example/api/basic/usefulLinks/03";//和药铺简介
    private static final String USER_AGREEMENT_URL="https://api.appvendor.example/api/basic/usefulLinks/02";//用户协议
    private static final String PRIVACY_POLICY_URL="https://api.appvendor.example/api/basic/usefulLinks/04";//隐私政策
    private static final String CANCEL_EXPLAIN_URL="https://api.appvendor.example/api/basic/usefulLinks/08";//注销说明
    /**
     * For flag 3, the stored token is appended to this prefix.
     */
    private String active_url = "https://activity.appvendor.example/Module/activity/jifuing?pk_token=";





    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        // Flag 0 is also the default when the extra is absent. Values outside 0 to 4 leave mUrl
        // unset.
        int intExtra = getIntent().getIntExtra("url_flag", 0);
        if (intExtra == 0) {
            setTitle("关于和药铺");
            mUrl =ABOUT_URL;
        } else if (intExtra == 1) {
            setTitle("用户协议");
            mUrl = USER_AGREEMENT_URL;
        } else if (intExtra == 2) {
            setTitle("隐私政策");
            mUrl= PRIVACY_POLICY_URL;
        } else if (intExtra == 3) {
            // Flag 3 sets no title of its own; the page's title arrives later through
            // onReceivedTitle.
            String token = SPUtil.getString(this, "token", "");
            mUrl = active_url + token;
        }else if(intExtra == 4){
            setTitle("注销说明");
            mUrl= CANCEL_EXPLAIN_URL;
        }
        mWebView.setVerticalScrollbarOverlay(true);
        WebSettings webSettings=mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport combined with overview mode scales pages laid out for wider screens to
        // fit the view.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some HTTP sub-resources load inside HTTPS pages, which are
            // otherwise blocked by default from Lollipop on.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        mWebView.setWebChromeClient(new WebChromeClient() {

            /**接收web页面标题给Activity*/
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Once a page reports its title, it overwrites the title chosen in initParams.
                setTitle(title);
            }

            /**网页加载进度条*/
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar, and any lower value shows it and sets its level, so
                // the bar reappears for each later navigation.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() != View.VISIBLE)
                        mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hit = view.getHitTestResult();
                // The URL is loaded in this WebView and reported as handled only when the hit-test
                // result is null; otherwise the default handling decides.
                if (!TextUtils.isEmpty(url) && hit == null) {
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            /**证书校验失败时中止加载*/
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }


        });

        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first, so the activity closes only from the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
        if (mWebView!=null){
            // Caches, history and form data are cleared and a blank page is loaded before destroy.
            // The field is then nulled, so the guard skips this block on any later pass.
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.clearFormData();
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
