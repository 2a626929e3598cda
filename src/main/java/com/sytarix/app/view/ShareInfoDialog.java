/*
 * Bottom share sheet with WeChat and WeChat Moments entries and an optional cancel row; it shares
 * a web link through the Umeng ShareAction API. Callers set the title, text, thumbnail URL and
 * target URL before the user taps, and the flags passed to the constructors are applied to the
 * views in onCreate. A tap dismisses the dialog, builds a UMWeb from those fields in
 * sharePlatform, starts the share and then notifies the OnShareListener. The outcome arrives later
 * in umShareListener, which shows toasts and reports success through onShareResult.
 */
package com.sytarix.app.view;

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
import com.sytarix.httpcore.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享的dialog
 */
public class ShareInfoDialog extends Dialog implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Host Activity: also used for the share action, the thumbnail UMImage, the display height and
     * runOnUiThread for error toasts.
     */
    private Activity mContext;
    private RelativeLayout rlShareFriendCircle;
    /**
     * Optional; each call on it is guarded by a null check.
     */
    private OnShareListener mListener;
    private LinearLayout mLlCencal;
    //分享标题
    private String mShareTitle = "和药铺";
    //分享内容
    private String mShareText = "和药铺";
    //分享图标 url 地址
    private String mShareImageUrl = null;

    //分享url 地址
    private String mTargetUrl = null;

    //是否隐藏朋友圈
    private boolean mIsGoneRight = false;

    //底部的取消是否显示 默认不显示
    private boolean mIsShowCencal = false;

    /**
     * 构造函数
     *
     * @param context 承载该窗口的父Activity
     */
    public ShareInfoDialog(Activity context) {
        super(context, R.style.common_share_dialog_style);
        mContext = context;
    }

    /**
     * title sets the share title, not the dialog window's title.
     */
    public ShareInfoDialog(Activity context, String title) {
        super(context, R.style.common_share_dialog_style);
        mContext = context;
        mShareTitle = title;
    }


    /**
     * isGone hides the Moments entry and isShowCencal shows the cancel row; both are read only in
     * onCreate and have no setter, so they must be passed here.
     */
    public ShareInfoDialog(Activity context, boolean isGone, boolean isShowCencal) {
        super(context, R.style.common_share_dialog_style);
        mContext = context;
        mIsGoneRight = isGone;
        mIsShowCencal = isShowCencal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so the layout params passed to setContentView apply: full
        // width, content height.
        View contentView = mLayoutInflater.inflate(R.layout.dialog_share_layout, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window wd = this.getWindow();
        wd.setWindowAnimations(R.style.share_dialog_anim_style);
        // The window's own attribute object is changed in place, with full width, content height
        // and a vertical offset equal to the display height, then applied through
        // onWindowAttributesChanged.
        WindowManager.LayoutParams lp = wd.getAttributes();
        lp.x = 0;
        lp.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(lp);

        RelativeLayout rlShareWechat =
                (RelativeLayout) contentView.findViewById(R.id.rl_share_wechat);
        rlShareWechat.setOnClickListener(this);
        rlShareFriendCircle = (RelativeLayout) contentView.findViewById(R.id.rl_share_friend_circle);
        rlShareFriendCircle.setVisibility(mIsGoneRight ? View.GONE : View.VISIBLE);
        rlShareFriendCircle.setOnClickListener(this);
        //底部的取消
        mLlCencal = (LinearLayout) contentView.findViewById(R.id.ll_cencal);
        mLlCencal.setVisibility(mIsShowCencal ? View.VISIBLE : View.GONE);
        mLlCencal.setOnClickListener(this);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence); a String argument selects this method, which
     * changes only the share title and leaves the window title as it is.
     */
    public void setTitle(String title) {
        mShareTitle = title;

    }

    public void setShareTitle(String title) {
        mShareTitle = title;
    }
    public void setShareText(String title) {
        mShareText = title;
    }

    /**
     * This URL string becomes the UMImage thumbnail; it stays null unless set.
     */
    public void setShareImageUrl(String title) {
        mShareImageUrl = title;
    }

    /**
     * Passed as is to UMWeb in sharePlatform; it is null unless set before a share entry is
     * tapped.
     */
    public void setShareTargetUrl(String title) {
        mTargetUrl = title;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The dialog is dismissed before the share starts, and onShareWechat and onShareFinished
        // fire right after share() is called, not when the share completes; success is reported
        // separately through onShareResult.
        if (id == R.id.rl_share_wechat) {
            dismiss();
            //wechat
            sharePlatform(SHARE_MEDIA.WEIXIN);
            if (mListener != null) {
                mListener.onShareWechat();
                //回调 分享结束
                mListener.onShareFinished();
            }

        } else if (id == R.id.rl_share_friend_circle) {  //朋友圈
            dismiss();
            sharePlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            if (mListener != null) {
                mListener.onShareWechatCircle();
                //回调 分享结束
                mListener.onShareFinished();
            }

        } else if (id == R.id.ll_cencal) {  //底部的取消
            // The cancel row only notifies the listener; the dialog is not dismissed here.
            if (mListener != null) {
                mListener.onCancel();
            }
        }
    }

    /**
     * Reads the title, text, thumbnail URL and target URL at tap time to build the link card;
     * umShareListener receives the outcome.
     */
    private void sharePlatform(SHARE_MEDIA media) {
        UMWeb web = new UMWeb(mTargetUrl);
        web.setTitle(mShareTitle);//标题
        web.setThumb(new UMImage(mContext, mShareImageUrl));  //缩略图
        web.setDescription(mShareText);//描述
        new ShareAction(mContext).setPlatform(media).withMedia(web).setCallback(umShareListener).share();
    }

    public void setOnShareListener(OnShareListener listener) {
        mListener = listener;
    }

    private void sharePlatform(Bitmap shareBitmap) {
        UMImage image = new UMImage(mContext, shareBitmap);
        new ShareAction(mContext).withMedia(image).setCallback(umShareListener)
                .share();
    }

    /**
     * 自定义分享回调事件
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // A WeChat favorite gets its own toast and does not call onShareResult; a success on
            // any other platform calls it.
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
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
            // A Throwable whose message contains 2008 gives a toast chosen by platform, one
            // without that code shows nothing, and a null Throwable shows the generic failure
            // toast.
            if (t != null) {
                // 2008 表示对应客户端未安装
                if (t.getMessage().contains("2008")) {
                    if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA
                            .WEIXIN_CIRCLE) {
                        // Error toasts are posted through runOnUiThread, while onResult and
                        // onCancel show theirs directly.
                        mContext.runOnUiThread(new Runnable() {
                            public void run() {
                                ToastUtils.showToast(mContext, "您还没有安装微信，请先安装微信");
                            }
                        });
                    } else if (platform == SHARE_MEDIA.SINA) {
                        mContext.runOnUiThread(new Runnable() {
                            public void run() {
                                ToastUtils.showToast(mContext, "您还没有安装微博，请先安装微博");
                            }
                        });
                    } else {
                        mContext.runOnUiThread(new Runnable() {
                            public void run() {
                                ToastUtils.showToast(mContext, "分享失败了~");
                            }
                        });
                    }
                }
            } else {
                mContext.runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils.showToast(mContext, "分享失败了~");
                    }
                });
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // This is the share SDK's cancel, separate from OnShareListener.onCancel, which only
            // the cancel row triggers.
            ToastUtils.showToast(mContext, "取消");
        }
    };

    /**
     * Each callback has an empty body, so a subclass overrides only the ones it needs: the entry
     * callbacks and onShareFinished on a tap, onShareResult on reported success, onCancel from the
     * cancel row.
     */
    public static abstract class OnShareListener {

        /**
         * 分享完成
         */
        public void onShareFinished() {
        }

        /**
         * 分享结果回调
         */
        public void onShareResult() {
        }

        /**
         * 微信
         */
        public void onShareWechat() {
        }

        /**
         * wechat circle
         */
        public void onShareWechatCircle() {
        }

        public void onCancel() {
        }
    }
}
