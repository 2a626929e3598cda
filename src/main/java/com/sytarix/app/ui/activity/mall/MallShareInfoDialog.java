/*
 * Bottom sheet that shares a web link through Umeng's ShareAction, with a title, description and
 * thumbnail. The constructors set the default title and which buttons show. The setters fill in
 * the title, text, thumbnail URL and target URL, and must be called before a tap because
 * sharePlatform reads them at that moment. The two WeChat buttons dismiss the sheet and share
 * directly, the link and picture buttons dismiss it and only notify the OnShareListener, and
 * cancel only notifies. Share outcomes come back through umShareListener, which shows toasts and
 * calls onShareResult on success, except for favourites.
 */
package com.sytarix.app.ui.activity.mall;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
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

/**
 * 功能描述：选择分享方式
 */
public class MallShareInfoDialog extends Dialog implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    private Activity mContext;
    private LinearLayout mLlCencal;
    private OnShareListener mListener;
    /**
     * Used as both title and description when the caller sets nothing.
     */
    private String mShareTitle = "和药铺";
    private String mShareText = "和药铺";
    /**
     * Both stay null until set through the setters below, and sharePlatform uses them as they are.
     */
    private String mShareImageUrl = null;
    private String mTargetUrl = null;
    /**
     * When true, onCreate hides the friend-circle, link and picture buttons, leaving the WeChat
     * button and, if enabled, cancel.
     */
    private boolean mIsGoneRight = false;
    private boolean mIsShowCencal = false;
    //朋友圈
    private RelativeLayout rlShareFriendCircle;
    //分享连接
    private RelativeLayout rlShareLink;
    //分享图片 默认显示图片
    private RelativeLayout rlSharePic;
    /**
     * Hides only the picture button. It adds nothing when mIsGoneRight already hides that button.
     */
    private boolean mIsHidePic = false;

    public MallShareInfoDialog(Activity context) {
        super(context, R.style.common_share_dialog_style);
        this.mContext = context;
    }

    /**
     * Replaces the default share title, and all buttons except cancel stay visible.
     */
    public MallShareInfoDialog(Activity context, String shareTitle) {
        super(context, R.style.common_share_dialog_style);
        this.mContext = context;
        this.mShareTitle = shareTitle;
    }

    /**
     * @param isGotRight 只显示微信分享
     * @param isShowCencal 显示取消按钮
     */
    public MallShareInfoDialog(Activity context, boolean isGotRight, boolean isShowCencal) {
        super(context, R.style.common_share_dialog_style);
        this.mContext = context;
        this.mIsGoneRight = isGotRight;
        this.mIsShowCencal = isShowCencal;
    }

    public MallShareInfoDialog(Activity context, boolean isGotRight, boolean isShowCencal, boolean isHidePic) {
        super(context, R.style.common_share_dialog_style);
        this.mContext = context;
        this.mIsGoneRight = isGotRight;
        this.mIsShowCencal = isShowCencal;
        this.mIsHidePic = isHidePic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null parent drops the root's layout params, so setContentView supplies them.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_mall_share_layout, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.share_dialog_anim_style);//添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();   //获取对话框当前的参数值
        lp.x = 0;        //新位置X坐标
        lp.y = mContext.getWindowManager().getDefaultDisplay().getHeight(); //Y坐标设为屏幕高度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;                  //宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //高度
        // The full-width size takes effect only once lp is passed back here.
        onWindowAttributesChanged(lp);         //将属性设置给窗体

        RelativeLayout tvShareWechat = (RelativeLayout) contentView.findViewById(R.id.rl_share_wechat);
        tvShareWechat.setOnClickListener(this);
        rlShareFriendCircle = (RelativeLayout) contentView.findViewById(R.id.rl_share_friend_circle);
        // The WeChat button above is always visible, and the buttons below depend on the
        // constructor flags.
        rlShareFriendCircle.setVisibility(mIsGoneRight ? View.GONE : View.VISIBLE);
        rlShareFriendCircle.setOnClickListener(this);
        rlShareLink = (RelativeLayout) contentView.findViewById(R.id.rl_share_link);
        rlShareLink.setVisibility(mIsGoneRight ? View.GONE : View.VISIBLE);
        rlShareLink.setOnClickListener(this);
        rlSharePic = (RelativeLayout) contentView.findViewById(R.id.rl_share_pic);
        // The picture button shows only when both flags are false. For example, isGotRight=false
        // with isHidePic=true gives GONE.
        rlSharePic.setVisibility(!mIsGoneRight && !mIsHidePic ? View.VISIBLE : View.GONE);
        rlSharePic.setOnClickListener(this);
        mLlCencal = (LinearLayout) contentView.findViewById(R.id.ll_cencal);
        // Hidden by default, because only the three- and four-argument constructors can set
        // mIsShowCencal.
        mLlCencal.setVisibility(mIsShowCencal ? View.VISIBLE : View.GONE);
        mLlCencal.setOnClickListener(this);
    }

    /**
     * Overloads Dialog's setTitle for a String argument, so it sets the share title exactly like
     * setShareTitle and leaves the window title unchanged.
     */
    public void setTitle(String title) {
        this.mShareTitle = title;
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

    public void setShareTargetUrl(String shareTargetUrl) {
        this.mTargetUrl = shareTargetUrl;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_share_wechat) {
            // The sheet is dismissed before sharing starts. onShareFinished fires right after the
            // share is started, whatever outcome umShareListener reports later.
            dismiss();
            sharePlatform(SHARE_MEDIA.WEIXIN);
            if (mListener != null) {
                mListener.onShareWechat();
                mListener.onShareFinished();
            }
        } else if (viewId == R.id.rl_share_friend_circle) {
            dismiss();
            sharePlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            if (mListener != null) {
                mListener.onShareWechatCircle();
                mListener.onShareFinished();
            }
        } else if (viewId == R.id.rl_share_link) {
            // The link and picture taps start no share here and leave the work to the listener.
            dismiss();
            if (mListener != null) {
                mListener.onShareLink();
            }
        } else if (viewId == R.id.rl_share_pic) {
            dismiss();
            if (mListener != null) {
                mListener.onSharePic();
            }
        } else if (viewId == R.id.ll_cencal) {
            // Cancel only notifies the listener.
            if (mListener != null) {
                mListener.onCencal();
            }
        }
    }

    /**
     * Wraps mTargetUrl in a UMWeb with the title, a thumbnail loaded from mShareImageUrl, and the
     * description, then shares it to the given platform cn.
     */
    private void sharePlatform(SHARE_MEDIA cn) {
        UMWeb web = new UMWeb(mTargetUrl);
        web.setTitle(mShareTitle);//标题
        web.setThumb(new UMImage(mContext, mShareImageUrl));  //缩略图
        web.setDescription(mShareText);//描述
        new ShareAction(mContext)
                .setPlatform(cn)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.i(TAG, "platform " + platform);
            // Favourites get their own toast and skip onShareResult, so only real shares reach the
            // page callback.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.showToast(mContext, "收藏成功啦~");
            } else {
                ToastUtils.showToast(mContext, "分享成功啦~");
                //回调到页面
                if (mListener != null) {
                    mListener.onShareResult();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                LogUtils.e(TAG, "throw:" + t.getMessage());
                // As in the success case, only messages containing "2008" produce a
                // platform-specific toast. Other non-null errors are logged only, and a null
                // throwable gives the generic failure toast.
                if (t.getMessage().contains("2008")) {
                    if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        // Posting through runOnUiThread keeps the toast on the main thread
                        // whichever thread delivers the error.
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
    };

    public void setOnShareListener(OnShareListener listener) {
        this.mListener = listener;
    }

    /**
     * Shares a bitmap as an image with no platform set, reporting through the same
     * umShareListener.
     */
    private void sharePlatform(Bitmap bitmap) {
        UMImage image = new UMImage(mContext, bitmap);
        new ShareAction(mContext).withMedia(image).setCallback(umShareListener).share();
    }

    /**
     * Every callback has an empty default, so callers override only what they need.
     * onShareFinished follows only the two WeChat taps.
     */
    public static abstract class OnShareListener {

        public void onShareWechat() {

        }

        public void onShareWechatCircle() {

        }

        public void onShareLink() {

        }

        public void onShareResult() {

        }

        /**
         * 分享完成调用
         */
        public void onShareFinished() {

        }

        public void onCencal() {

        }

        public void onSharePic() {

        }
    }
}
