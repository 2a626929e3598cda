/*
 * Bottom dialog showing a QR code built from a product URL, with buttons to share the picture,
 * save it or close. onCreate inflates the layout, makes the window full width with a slide
 * animation, and renders the code. Each button tap goes to an OnShareListener set through
 * setOnShareListener, along with the whole content view, and onClick itself does not dismiss the
 * dialog. sharePlatform and umShareListener form a separate path that sends a bitmap through
 * Umeng's ShareAction and reports the outcome with toasts.
 */
package com.sytarix.app.ui.activity.mall;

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

import com.sytarix.app.R;
import com.sytarix.app.utils.QRCodeUtil;
import com.sytarix.httpcore.utils.LogUtils;
import com.sytarix.httpcore.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 功能描述：选择分享方式
 */
public class MallShareDialog extends Dialog implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    private Activity mContext;
    private View contentView;
    /**
     * Passed directly to QRCodeUtil in onCreate.
     */
    private String mProductUrl; //产品链接，该值会在二维码中生成链接

    /**
     * Leaves mProductUrl null, and onCreate still passes it to QRCodeUtil.
     */
    public MallShareDialog(Activity context) {
        super(context, R.style.mall_share_dialog_style);
        this.mContext = context;
    }

    public MallShareDialog(Activity context, String productUrl) {
        super(context, R.style.mall_share_dialog_style);
        this.mContext = context;
        this.mProductUrl = productUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent drops the root's layout params, so setContentView supplies
        // full width and wrap-content height explicitly.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_product_share, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.share_dialog_anim_style);//添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();   //获取对话框当前的参数值
        lp.x = 0;        //新位置X坐标
        lp.y = mContext.getWindowManager().getDefaultDisplay().getHeight(); //Y坐标设为屏幕高度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;                  //宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //高度
        lp.gravity = Gravity.CENTER;
        // Changes to lp take effect only once they are passed back here.
        onWindowAttributesChanged(lp);         //将属性设置给窗体
        contentView.findViewById(R.id.tv_share_pic).setOnClickListener(this);
        contentView.findViewById(R.id.tv_save_pic).setOnClickListener(this);
        contentView.findViewById(R.id.tv_close).setOnClickListener(this);
        ImageView ivQrCode = contentView.findViewById(R.id.iv_qrcode);
        // The code is requested at 100 by 100 and then shown in iv_qrcode.
        Bitmap qrBitmap = QRCodeUtil.createQRCodeBitmap(mProductUrl, 100, 100);
        ivQrCode.setImageBitmap(qrBitmap);
    }

    @Override
    public void onClick(View v) {
        // Every branch passes contentView rather than the tapped view v, so the listener receives
        // the whole dialog layout.
        int viewId = v.getId();
        if (R.id.tv_share_pic == viewId) {
            // With no listener set, each tap does nothing.
            if (mListener != null) {
                mListener.onShareWechat(contentView);
            }
        } else if (R.id.tv_save_pic == viewId) {
            if (mListener != null) {
                mListener.onShareSavePic(contentView);
            }
        } else if (R.id.tv_close == viewId) {
            if (mListener != null) {
                mListener.onCencal();
            }
        }
    }

    /**
     * Shares the bitmap as a UMImage with no platform set on the action, and the outcome comes
     * back through umShareListener.
     */
    private void sharePlatform(Bitmap bitmap) {
        UMImage image = new UMImage(mContext, bitmap);
        new ShareAction(mContext).withMedia(image).setCallback(umShareListener).share();
    }

    private OnShareListener mListener;
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.i(TAG, "platform " + platform);
            // Matching is by enum constant name, so only WEIXIN_FAVORITE gets the favourites toast
            // and every other platform gets the share-success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.showToast(mContext, "收藏成功啦~");
            } else {
                ToastUtils.showToast(mContext, "分享成功啦~");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                LogUtils.e(TAG, "throw:" + t.getMessage());
                // Only messages containing "2008" produce a toast, chosen by platform: WEIXIN and
                // WEIXIN_CIRCLE give one not-installed message, SINA another, and any other
                // platform a generic failure. A non-null throwable without "2008" only gets
                // logged.
                if (t.getMessage().contains("2008")) {
                    if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        // Error toasts go through runOnUiThread so they show on the main thread
                        // whichever thread delivers the callback.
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
                // A null throwable still gives the generic failure toast.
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
     * Every method has an empty default, so callers override only the taps they care about.
     */
    public static abstract class OnShareListener {

        public void onShareWechat(View contentView) {
        }

        public void onShareSavePic(View contentView) {
        }

        public void onCencal() {
        }
    }
}
