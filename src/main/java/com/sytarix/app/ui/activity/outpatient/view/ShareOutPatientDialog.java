/*
 * A share dialog that sends a web link through the Umeng share SDK. Callers set the title, text,
 * thumbnail URL, target URL and an optional OnShareListener before showing it. onCreate inflates
 * the layout, sizes the window to full width and offsets it by the display height, and routes
 * three clickable areas to onClick. A click on a share area dismisses the dialog, starts a
 * ShareAction built by sharePlatform, and then calls the listener hooks straight away. The SDK
 * later reports the outcome to umShareListener, which shows toasts and calls onShareResult on a
 * success that is not a favorite.
 */
package com.sytarix.app.ui.activity.outpatient.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sytarix.app.R;
import com.sytarix.httpcore.utils.LogUtils;
import com.sytarix.httpcore.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareOutPatientDialog extends Dialog implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();
    private RelativeLayout rlShareFriendCircle;
    /**
     * Kept as an Activity rather than a Context because getWindowManager, runOnUiThread and
     * ShareAction are all called on it.
     */
    private Activity mContext;
    private OnShareListener mListener;
    private String mShareTitle = "示例应用";
    private String mShareText = "示例应用";
    /**
     * Both URLs stay null unless their setters are called before a share is clicked.
     */
    private String mShareImageUrl = null;
    private String mTargetUrl = null;
    /**
     * 是否隐藏朋友圈
     */
    private boolean mIsGoneRight = false;

    /**
     * Looked up in onCreate; its visibility depends on mIsShowCencal, which has no setter, so only
     * the three-argument constructor can show it.
     */
    private LinearLayout mLlCencal;
    /**
     * 是否显示取消布局
     */
    private boolean mIsShowCencal = false;

    public ShareOutPatientDialog(Activity context) {
        super(context, R.style.common_share_dialog_style);
        mContext = context;
    }

    public ShareOutPatientDialog(Activity context, String mShareTitle) {
        super(context, R.style.common_share_dialog_style);
        mContext = context;
        this.mShareTitle = mShareTitle;
    }

    /**
     * isGone hides the second share area and isCencal shows the cancel area. Both are read only in
     * onCreate, so they must be fixed here, before the first show.
     */
    public ShareOutPatientDialog(Activity context, boolean isGone, boolean isCencal) {
        super(context, R.style.common_share_dialog_style);
        mContext = context;
        this.mIsGoneRight = isGone;
        this.mIsShowCencal = isCencal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent drops the root's layout params, so setContentView receives
        // explicit ones: match-parent width and wrap-content height.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_out_patient_share_layout, null);
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.share_dialog_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//设置x坐标
        // The y offset equals the full display height in pixels; x stays 0.
        lp.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        //设置窗口高度为包裹内容
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Pushes the edited attributes (offset, width and height) back to the window.
        onWindowAttributesChanged(lp);
        RelativeLayout rlShareWechat = (RelativeLayout) view.findViewById(R.id.rl_share_wechat);
        rlShareWechat.setOnClickListener(this);
        rlShareFriendCircle = (RelativeLayout) view.findViewById(R.id.rl_share_friend_circle);
        // true gives GONE and false gives VISIBLE, so the second share area is shown by default.
        rlShareFriendCircle.setVisibility(mIsGoneRight ? View.GONE : View.VISIBLE);
        rlShareFriendCircle.setOnClickListener(this);
        mLlCencal = (LinearLayout) view.findViewById(R.id.ll_cencal);
        mLlCencal.setVisibility(mIsShowCencal ? View.VISIBLE : View.GONE);
        mLlCencal.setOnClickListener(this);
    }

    public void setTitle(String shareTitle) {
        this.mShareTitle = shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.mShareTitle = shareTitle;
    }

    public void setShareText(String shareText) {
        this.mShareText = shareText;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.mShareImageUrl = shareImageUrl;
    }

    public void setShareTargetUrl(String targetUrl) {
        this.mTargetUrl = targetUrl;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_share_wechat) {
            // The dialog closes before the share starts, so it is gone when the SDK takes over.
            dismiss();
            sharePlatform(SHARE_MEDIA.WEIXIN);
            // These hooks fire as soon as share() returns, whatever the SDK later reports, so
            // onShareFinished does not mean the share succeeded.
            if (mListener != null) {
                mListener.onShareWechat();
                mListener.onShareFinished();
            }
        } else if (id == R.id.rl_share_friend_circle) {
            dismiss();
            sharePlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            if (mListener != null) {
                mListener.onShareWechatCircle();
                mListener.onShareFinished();
            }
        } else if (id == R.id.ll_cencal) {
            // The cancel area does not dismiss the dialog; only the listener, if set, can react to
            // it.
            if (mListener != null) {
                mListener.onCencal();
            }
        }
    }

    /**
     * 分享链接
     *
     * @param platform
     */
    private void sharePlatform(SHARE_MEDIA platform) {
        UMWeb umWeb = new UMWeb(mTargetUrl);
        umWeb.setTitle(mShareTitle);
        // The thumbnail is built from mShareImageUrl, which may still be null here.
        umWeb.setThumb(new UMImage(mContext, mShareImageUrl));
        umWeb.setDescription(mShareText);
        // umShareListener receives the SDK result, error or cancel for this share.
        new ShareAction(mContext).setPlatform(platform).withMedia(umWeb).setCallback(umShareListener).share();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.i(TAG, "platform " + platform);
            // Matches on the enum name string: a WEIXIN_FAVORITE result shows the favorite toast
            // and skips onShareResult, while every other platform shows the share toast and
            // notifies the listener.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.showToast(mContext, "收藏成功啦~");
            } else {
                ToastUtils.showToast(mContext, "分享成功啦~");
                if (mListener != null) {
                    mListener.onShareResult();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // With a throwable, only a message containing "2008" produces a toast; any other
            // message is only logged.
            if (t != null) {
                LogUtils.e(TAG, "throw:" + t.getMessage());
                if (t.getMessage().contains("2008")) {
                    // WEIXIN and WEIXIN_CIRCLE get one install prompt and SINA another; every
                    // other platform gets the generic failure toast.
                    if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        // Toasts in onError are posted through runOnUiThread, unlike those in
                        // onResult and onCancel.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(mContext, "您还没有安装微信，请先安装微信");
                            }
                        });
                    } else if (platform == SHARE_MEDIA.SINA) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(mContext, "您还没有安装微博，请先安装微博");
                            }
                        });
                    } else {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(mContext, "分享失败了~");
                            }
                        });
                    }
                }
            } else {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(mContext, "分享失败了~");
                    }
                });
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(mContext, "取消");
        }

        // Intentionally empty; the start of a share produces no feedback.
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    /**
     * An abstract class with empty default bodies, so callers override only the hooks they need.
     */
    public static abstract class OnShareListener {
        public void onShareWechat() {
        }

        public void onShareWechatCircle() {
        }

        public void onShareResult() {
        }

        public void onShareFinished() {
        }

        public void onCencal() {
        }
    }

    /**
     * Replaces any earlier listener; null is allowed, because every call site checks for it.
     */
    public void setOnShareListener(OnShareListener listener) {
        this.mListener = listener;
    }
}
