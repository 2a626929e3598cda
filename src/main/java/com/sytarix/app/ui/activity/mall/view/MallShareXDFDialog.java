/*
 * Shows a product image in a dialog and hands its three buttons to a listener the caller supplies.
 * onCreate inflates the layout, sets the window's animation and size, loads mProductUrl into the
 * image view with Glide and routes the buttons to onClick. onClick passes the whole content view
 * to OnShareListener, so the caller acts on what is on screen. The dialog neither shares nor saves
 * anything itself. sharePlatform, when called, gives a bitmap to a Umeng ShareAction whose outcome
 * umShareListener reports as toasts.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sytarix.app.R;
import com.sytarix.httpcore.utils.LogUtils;
import com.sytarix.httpcore.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 商品图片分享弹窗
 */

public class MallShareXDFDialog extends Dialog implements View.OnClickListener {
    private View contentView;
    private OnShareListener mListener;
    private final String TAG = getClass().getSimpleName();
    /**
     * Kept as an Activity rather than a plain Context because onCreate reads its WindowManager and
     * the share callbacks need runOnUiThread.
     */
    private Activity mContext;
    private String mProductUrl;


    public MallShareXDFDialog(Activity context) {
        super(context, R.style.mall_share_dialog_style);
        this.mContext = context;
    }

    /**
     * Use this form when the image should appear. The one-argument constructor leaves mProductUrl
     * null, and onCreate then passes that null to Glide as the image source.
     */
    public MallShareXDFDialog(Activity context, String productUrl) {
        super(context, R.style.mall_share_dialog_style);
        this.mContext = context;
        this.mProductUrl = productUrl;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_xdf, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the content spans the full width and is
        // as tall as its children.
        setContentView(contentView, new ViewGroup.LayoutParams(-1, -2));
        Window window = this.getWindow();
        //设置弹出动画
        window.setWindowAnimations(R.style.share_dialog_anim_style);
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        // Writes the edited width, height, gravity and offsets back to the window; without this
        // call the changes to lp have no effect.
        this.onWindowAttributesChanged(lp);

        // Runs in onCreate, so the image loads when the dialog is first shown, not when it is
        // constructed.
        Glide.with(mContext).load(mProductUrl).into((ImageView) contentView.findViewById(R.id.tv_product_pic));

        contentView.findViewById(R.id.tv_share_pic).setOnClickListener(this);
        contentView.findViewById(R.id.tv_save_pic).setOnClickListener(this);
        contentView.findViewById(R.id.tv_close).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Each branch reads mListener at click time, so setOnShareListener may be called before or
        // after show(). With no listener every button does nothing, and close does not dismiss the
        // dialog on its own.
        if (R.id.tv_share_pic == i) {
            if (mListener != null) {
                mListener.onShareWechat(contentView);
            }
        } else if (R.id.tv_save_pic == i) {
            if (mListener != null) {
                mListener.onShareSavePic(contentView);
            }
        } else if (R.id.tv_close == i) {
            if (mListener != null) {
                mListener.onCencal();
            }
        }
    }


    public void setOnShareListener(OnShareListener listener) {
        this.mListener = listener;
    }

    /**
     * Abstract with empty bodies, so callers override only the callbacks they need.
     */
    public static abstract class OnShareListener {
        public void onShareWechat(View contentView) {

        }

        public void onShareSavePic(View contentView) {

        }

        public void onCencal() {

        }
    }

    /**
     * No platform is set on the ShareAction here. Success, failure or cancel arrives in
     * umShareListener.
     */
    private void sharePlatform(Bitmap bp) {
        UMImage image = new UMImage(mContext, bp);
        new ShareAction(mContext)
                .withMedia(image)
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.i(TAG, "platform" + " " + platform);
            // Compared by enum name, so only WEIXIN_FAVORITE gets the 收藏 toast and every other
            // platform gets the generic success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.showToast(mContext, "收藏成功啦~");
            } else {
                ToastUtils.showToast(mContext, "分享成功啦~");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only this callback posts its toasts through runOnUiThread; onResult and onCancel
            // show theirs directly. A null t shows the generic failure toast. A message without
            // "2008" is only logged, and no toast appears.
            if (t != null) {
                LogUtils.e(TAG, "throw:" + t.getMessage());
                if (t.getMessage().contains("2008")) {
                    // When the message contains "2008", WEIXIN and WEIXIN_CIRCLE show the
                    // install-WeChat toast, SINA shows the install-Weibo toast, and any other
                    // platform shows the generic failure toast.
                    if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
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
}
