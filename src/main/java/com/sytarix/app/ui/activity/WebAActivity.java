/*
 * Shows a web page through AgentWeb and lets the page and a bottom bar drive listing, sharing and
 * selection of a museum-type item. Page scripts reach the activity through the "android" object
 * and its @JavascriptInterface methods. The bottom button either toggles the shelf state through
 * the presenter or, in confirm mode, returns the item id and name to the caller. The share icon
 * opens a bottom sheet whose choices go to the presenter. The presenter's replies come back
 * through result(flag, obj), which updates the bar, opens the share dialog or shows a message that
 * closes the screen.
 */
package com.sytarix.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.sytarix.app.R;
import com.sytarix.app.bean.EventFlag;
import com.sytarix.app.bean.Musenum;
import com.sytarix.app.bean.XieDingFangPic;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.mall.view.MallShareXDFDialog;
import com.sytarix.app.ui.presenter.WebAPresenter;
import com.sytarix.app.utils.ImageUtils;
import com.sytarix.app.view.BottomDialogView;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.AndroidUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class WebAActivity extends BaseActivity<WebAPresenter> {

    /**
     * Loaded once in initParams and compared against received page titles, so a title that only
     * echoes the URL is not shown.
     */
    public String mWebUrl;
    private AgentWeb mAgentWeb;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.tv_tobeShared)
    TextView tvTobeShared;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Key sent with every presenter call for shelving, sharing and lookup; in confirm mode it is
     * also returned as xie_ding_fang_id.
     */
    private String mPkMuseum;
    BottomDialogView mBottomDialogView;
    private int mTobeWeChat;
    /**
     * 0 makes the button offer "上架" and a tap send 1; any other value offers "下架" and sends 0.
     * Case 9 responses refresh it.
     */
    private int mShelvesflag;
    private String mUnixtimestamp;
    private String mMuseumName;
    /**
     * When true, the bottom button becomes a "确定" action that returns the id and name instead of
     * toggling the shelf state.
     */
    private boolean mFromEnterActivity;
    /**
     * 1 shows the title bar with "个人主页" and the "分享至微信" right text; any other value, including an
     * absent extra (0), hides the title bar.
     */
    private int mType;
    @BindView(R.id.ll_cz)
    LinearLayout llCz;

    /**
     * Of the extras set here, initTobeWeChat reads only TobeWeChat. No type is passed, so mType is
     * 0 and the title bar stays hidden.
     */
    public static void  start(Context context, String url, String pkMuseum,int flag,int mTobeShared,int mTobeGzhhao,int mTobeWeChat){
        Intent intent = new Intent(context,WebAActivity.class);
        intent.putExtra("web_url",url);
        intent.putExtra("pk_museum",pkMuseum);
        intent.putExtra("ToControl",flag);
        intent.putExtra("TobeShared",mTobeShared);
        intent.putExtra("TobeGzhhao",mTobeGzhhao);
        intent.putExtra("TobeWeChat",mTobeWeChat);
        context.startActivity(intent);
    }

    /**
     * The context is cast to Activity and request code 10000 is used, so callers must be
     * activities; in confirm mode they receive RESULT_OK with the id and name extras.
     */
    public static void  start(Context context, String url, String pkMuseum,int mTobeWeChat,int shelvesflag,String unixtimestamp,boolean fromEnterActivity,String museumName){
        Intent intent = new Intent(context,WebAActivity.class);
        intent.putExtra("web_url",url);
        intent.putExtra("pk_museum",pkMuseum);
        intent.putExtra("TobeWeChat",mTobeWeChat);
        intent.putExtra("shelvesflag",shelvesflag);
        intent.putExtra("unixtimestamp",unixtimestamp);
        intent.putExtra("fromEnterActivity",fromEnterActivity);
        intent.putExtra("museumName",museumName);
        ((Activity)context).startActivityForResult(intent,10000);
    }

    /**
     * jumpNewPage uses this overload to keep the current mode; type 1 opens the titled
     * personal-page mode.
     */
    public static void start(Context context, String url,int type) {
        Intent intent = new Intent(context, WebAActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * No type extra, so mType defaults to 0 and the title bar is hidden.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebAActivity.class);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        // Overridden without calling super, so the base page-start handling does not run.
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

        }
    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // In mode 1, only a title that looks like real text replaces "个人主页". A page that
            // reports its URL as its title fails the http checks and is ignored.
            if (mType != 1) {
                mTitleBar.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(title) && !title.contains("http") && !AndroidUtil.isHttpUrl(title) && !TextUtils.equals(title,mWebUrl)) {
                    setTitle(title);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_a;
    }

    @Override
    protected WebAPresenter createPresenter() {
        return new WebAPresenter(this);
    }

    @Override
    public void initParams() {
        // initTitle must run first because it sets mType, which both the chrome client and
        // initTobeWeChat read.
        initTitle();
        mWebUrl = getIntent().getStringExtra("web_url");
        // Fills llWeb with a full-size web view and starts loading mWebUrl at once; links with
        // unknown schemes are intercepted rather than handed off.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .interceptUnkownUrl()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(mWebUrl); //mWebUrl 为加载的url
        // Exposes this activity to page scripts as "android", making the @JavascriptInterface
        // methods below callable from JavaScript.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", this);
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        mPkMuseum = getIntent().getStringExtra("pk_museum");
        initTobeWeChat();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        mType = getIntent().getIntExtra("type", 0);
        if (mType != 1) {
            mTitleBar.setVisibility(View.GONE);
        } else {
            setTitle("个人主页");
            setRightText("分享至微信");
        }
    }

    @Override
    protected void onRightClick() {
        // The right text exists only in mode 1; this guard keeps clicks inert in any other mode.
        if (mType == 1) {
            mPresenter.subsarticle();
        }
    }

    /**
     * 处理若为上下架
     */
    private void initTobeWeChat() {
        if (mType == 1) {
            if (!mFromEnterActivity) {
                tvTobeShared.setVisibility(View.GONE);
            } else {
                tvTobeShared.setVisibility(View.VISIBLE);
            }
        } else {
            tvTobeShared.setVisibility(View.VISIBLE);
        }

        // These extras come from the eight-argument start; when absent, they read as 0, null or
        // false.
        mTobeWeChat = getIntent().getIntExtra("TobeWeChat", 0);
        mShelvesflag = getIntent().getIntExtra("shelvesflag", 0);
        mUnixtimestamp = getIntent().getStringExtra("unixtimestamp");
        mMuseumName = getIntent().getStringExtra("museumName");
        mFromEnterActivity = getIntent().getBooleanExtra("fromEnterActivity", false);
        // With TobeWeChat 1 the share icon appears and the label reflects the current state: flag
        // 0 gives "上架", anything else gives "下架".
        if (mTobeWeChat == 1) {
            ivShare.setVisibility(View.VISIBLE);
            ivShare.setOnClickListener(view -> selectToShare());
            tvTobeShared.setText(mShelvesflag == 0 ? "上架" : "下架");
        } else {
            ivShare.setVisibility(View.GONE);
            tvTobeShared.setText("上架");
        }
        // Sends the opposite flag along with the last known timestamp; for example, flag 0
        // requests 1.
        tvTobeShared.setOnClickListener(v -> mPresenter.updateShelves(mPkMuseum, mShelvesflag == 0 ? 1 : 0, mUnixtimestamp));
        // Confirm mode replaces both the label and the toggle listener set just above, so a tap
        // ends the screen with the selection as its result.
        if (mFromEnterActivity) {
            tvTobeShared.setText("确定");
            tvTobeShared.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.putExtra("xie_ding_fang_id", mPkMuseum);
                intent.putExtra("xie_ding_fang_name", mMuseumName);
                setResult(RESULT_OK, intent);
                finish();
            });
        }
    }

    private void selectToShare() {
        // Sheet choices: reuse the existing share (forward), create a new picture
        // (drugMuseumSharePicture, answered as result flag 7), or cancel. Each choice dismisses
        // the sheet first.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_share_bottom, null, false);
        view.findViewById(R.id.tv_used).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomDialogView != null) {
                    mBottomDialogView.dismiss();
                }
                mPresenter.forward(mPkMuseum);
            }
        });
        view.findViewById(R.id.tv_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomDialogView != null) {
                    mBottomDialogView.dismiss();
                }
                mPresenter.drugMuseumSharePicture(mPkMuseum);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomDialogView != null) {
                    mBottomDialogView.dismiss();
                }
            }
        });

        // The dialog is built on the first call and kept in mBottomDialogView, so later calls show
        // that same instance.
        if (mBottomDialogView == null) {
            mBottomDialogView = new BottomDialogView(this, R.style.BottomWhiteDialogStyle, view);
        }
        if (mBottomDialogView != null) {
            mBottomDialogView.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first so that back navigates the page history; the default
        // handling runs only when it declines.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web layer is paused before the activity; onResume resumes it after the activity,
        // mirroring the lifecycle order.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected synchronized void onDestroy() {
        // Tears down the web view before the activity's own destroy runs.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void result(int flag, Object obj) {
        // Flags come from WebAPresenter; each case handles one kind of reply.
        switch (flag) {
            // A new share picture is ready: obj is a JSON string whose image field feeds the share
            // dialog.
            case 7:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // 请求读写文件、位置和电话状态的权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                }
                XieDingFangPic xieDingFangPic = JsonUtil.toBean(((String) obj), XieDingFangPic.class);
                share(xieDingFangPic.image);
                break;
            // The shelf toggle succeeded. mShelvesflag still holds the old value, so an old 0 now
            // shows "下架". The item is then reloaded and EventFlag(5) is posted.
            case 8:
                if (mTobeWeChat == 0) {
                    tvTobeShared.setVisibility(View.GONE);
                } else {
                    tvTobeShared.setText(mShelvesflag == 0 ? "下架" : "上架");
                    mPresenter.drugMuseumPkey(mPkMuseum);
                }
                EventBus.getDefault().post(new EventFlag(5));
            // Reached for flag 9 and, since case 8 has no break, right after case 8. It parses obj
            // as a Musenum and refreshes the name, flag and timestamp used by the next toggle.
            case 9:
                Musenum musenum = JsonUtil.toBean(obj.toString(), Musenum.class);
                mMuseumName = musenum.subtitle;
                mShelvesflag = musenum.shelvesflag;
                mUnixtimestamp = musenum.unixtimestamp;
                break;
            // Hides the bottom button, then shows a message whose OK button closes the screen.
            case 4:
                tvTobeShared.setVisibility(View.GONE);
                showAlertDialog(obj.toString());
                break;
            // Hides the share icon, then falls through to case 1's message dialog.
            case 2:
                ivShare.setVisibility(View.GONE);
            case 1:
                showAlertDialog(obj.toString());
                break;
            case 5:
                showAlertDialog(obj.toString());
                break;
        }
    }

    /**
     * The only button posts EventFlag(4) and finishes the activity. Dismissing the dialog by back
     * or an outside touch skips both steps.
     */
    private void showAlertDialog(String tips) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(tips)
                .setPositiveButton("确定", (dialog, id) -> {
                    EventBus.getDefault()
                            .post(new EventFlag(4));
                    dialog.dismiss();
                    finish();
                });
        builder.show();
    }

    private void share(String img) {
        // Both share actions dismiss the dialog before rendering the view they receive.
        MallShareXDFDialog dialog = new MallShareXDFDialog(this, img);
        dialog.setOnShareListener(new MallShareXDFDialog.OnShareListener() {
            @Override
            public void onShareWechat(View view) {
                super.onShareWechat(view);
                dialog.dismiss();
                shareProduct(view);
            }

            @Override
            public void onShareSavePic(View view) {
                super.onShareSavePic(view);
                dialog.dismiss();
                saveProduct(view);
            }

            @Override
            public void onCencal() {
                super.onCencal();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 微信好友分享
     */
    private void shareProduct(View view) {
        // 指定要保存的图片的宽度和高度
        DisplayMetrics metrics = new DisplayMetrics();
        // Screen size is used as the layout size, so the view is measured and laid out off-screen
        // before capture.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int desiredWidth = metrics.widthPixels;
        int desiredHeight = metrics.heightPixels;
        //布局view
        ImageUtils.layoutView(view, desiredWidth, desiredHeight);
        // Only this ScrollView, id textView, is captured into the image.
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.textView);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    // The current time in milliseconds names the file, so saves made in different
                    // milliseconds get distinct files.
                    String filname = "" + System.currentTimeMillis();
                    ImageUtils.saveAndShare(WebAActivity.this, scrollView, filname);
                } catch (IOException e) {
                    ToastUtils.showToastCenterLong(WebAActivity.this, "保存失败");
                }
            }
        };
        // The capture is posted to a Handler on this thread's looper, so it runs after the current
        // click callback returns.
        new Handler().post(task);
    }

    /**
     * 本地保存
     */
    private void saveProduct(View view) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int desiredWidth = metrics.widthPixels;
        int desiredHeight = metrics.heightPixels;
        ImageUtils.layoutView(view, desiredWidth, desiredHeight);
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.textView);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                String filname = "" + System.currentTimeMillis();
                // Unlike shareProduct, no exception is caught here; the success toast follows as
                // soon as saveViewAsImage returns.
                ImageUtils.saveViewAsImage(scrollView, filname);
                ToastUtils.showToastCenterLong(WebAActivity.this, "保存成功");
            }
        };
        new Handler().post(task);
    }

    @JavascriptInterface
    public void onFinish() {
        // Lets the page close this screen.
        finish();
    }

    @JavascriptInterface
    public void onShare(String prodPk) {
        // Uses the pk supplied by the page, not mPkMuseum, so the script chooses which item is
        // shared.
        mPresenter.forward(prodPk);
    }

    @JavascriptInterface
    public void bottomVisibility(boolean visibility) {
        // JS 回调不在主线程，视图须在主线程修改
        runOnUiThread(() -> llCz.setVisibility(visibility ? View.VISIBLE : View.GONE));
    }

    @JavascriptInterface
    public void jumpNewPage(String url){
        // The new instance gets only url and type, so its bottom-bar extras default; for example,
        // TobeWeChat 0 hides the share icon.
        WebAActivity.start(this,url,mType);
    }

}
