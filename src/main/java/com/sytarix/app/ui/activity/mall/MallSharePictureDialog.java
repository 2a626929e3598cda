/*
 * Builds a full-width share card dialog for a product. The card shows the product image, title and
 * price, the signed-in user's name and avatar read from shared preferences, and a QR code made
 * from the product URL. onCreate reads the product bean and URL without null checks, so the
 * three-argument constructor has to supply them before the dialog is shown. Clicks on the share,
 * save and close buttons are passed, together with the inflated card view, to the optional
 * OnShareListener; with no listener set, the clicks do nothing. A separate Umeng share path
 * reports its results through umShareListener as toasts.
 */
package com.sytarix.app.ui.activity.mall;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytarix.app.R;
import com.sytarix.app.ui.activity.mall.bean.ProductDetailBean;
import com.sytarix.app.utils.QRCodeUtil;
import com.sytarix.httpcore.utils.LogUtils;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class MallSharePictureDialog extends Dialog implements View.OnClickListener {

    /**
     * Log tag used by the share result callback.
     */
    private final String TAG =  this.getClass().getSimpleName();;
    /**
     * Set only by the three-argument constructor; onCreate reads its image, title and prices
     * directly.
     */
    private ProductDetailBean mProductDetail;
    private Activity mContext;
    /**
     * Text encoded into the QR code on the card.
     */
    private String mProductUrl;
    /**
     * Kept after inflation so onClick can hand the whole card view to the listener.
     */
    private View contentView;
    /**
     * Optional receiver of button clicks; stays null until setOnShareListener is called.
     */
    private OnShareListener mListener;

    /**
     * Leaves the product bean and URL unset, so the card data has to come from somewhere else
     * before onCreate runs.
     */
    public MallSharePictureDialog(Activity context) {
        super(context, R.style.mall_share_dialog_style);
        this.mContext = context;
    }

    public MallSharePictureDialog(Activity context, ProductDetailBean mProductDetail,String url) {
        super(context, R.style.mall_share_dialog_style);
        this.mContext = context;
        this.mProductDetail = mProductDetail;
        this.mProductUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent, so the size comes from the LayoutParams passed to
        // setContentView below.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_picture, null);

        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.share_dialog_anim_style);  //添加动画
        // The window is set to the screen width and wrap-content height, with x zero and y taken
        // from the display height.
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        layoutParams.x = 0;

        layoutParams.y = mContext.getWindowManager().getDefaultDisplay().getHeight();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.gravity = Gravity.CENTER;

        // Applies the edited attributes to the window so the size, offset and gravity take effect.
        onWindowAttributesChanged(layoutParams);

        ImageView imageCard = contentView.findViewById(R.id.tv_product_pic);

        Glide.with(mContext).load(mProductDetail.mainImage).into(imageCard);

        // Both values default to empty; when either is empty, its view keeps whatever the layout
        // defines.
        String username = SPUtil.getString(mContext,"username",""); //需要填充医生名字
        String headImgUrl = SPUtil.getString(mContext,"headImgUrl",""); //需要填充头像
        if (!TextUtils.isEmpty(username)){
            TextView tvDoctorName = contentView.findViewById(R.id.tv_doctor_name);
            tvDoctorName.setText(username);
        }

        if (!TextUtils.isEmpty(headImgUrl)){
            ImageView imgDoctorPic = contentView.findViewById(R.id.iv_doctor_pic);
            Glide.with(mContext).load(headImgUrl).into(imgDoctorPic);
        }




        TextView tvProductName = contentView.findViewById(R.id.tv_product_name);
        tvProductName.setText(mProductDetail.title);

        // When maxPrice is above minPrice the text follows the pattern ¥min~¥max, for example
        // ¥10~¥25 for 10 and 25; when they are equal, or max is lower, only ¥min is shown.
        if(mProductDetail.maxPrice > mProductDetail.minPrice)
        {
            TextView tvOrignalPrice = contentView.findViewById(R.id.tv_price);
            tvOrignalPrice.setText("¥"+mProductDetail.minPrice+"~"+"¥"+mProductDetail.maxPrice);
        }else {
            TextView tvOrignalPrice = contentView.findViewById(R.id.tv_price);
            tvOrignalPrice.setText("¥"+mProductDetail.minPrice);
        }


        //几个UI点击操作
        contentView.findViewById(R.id.tv_share_pic).setOnClickListener(this);
        contentView.findViewById(R.id.tv_save_pic).setOnClickListener(this);
        contentView.findViewById(R.id.tv_close).setOnClickListener(this);

        // The QR bitmap is 150 by 150 pixels, built from mProductUrl by QRCodeUtil.
        ImageView imgCode = contentView.findViewById(R.id.iv_qrcode);
        int qrCodeWKidth = 150;int qrCodeHeight = 150;
        Bitmap bp = QRCodeUtil.createQRCodeBitmap(mProductUrl, qrCodeWKidth,qrCodeHeight);
        imgCode.setImageBitmap(bp);

    }

    @Override
    public void onClick(View v) {
        // Each button id maps to exactly one listener callback; any other id is ignored.
        int id = v.getId();

        if (R.id.tv_share_pic == id) {
            if(mListener != null)
            {
                mListener.onShareWechat(contentView);
            }

        } else if (R.id.tv_save_pic == id) {
            if(mListener != null)
            {
                mListener.onShareSavePic(contentView);
            }
        } else if (R.id.tv_close == id) {
            if(mListener != null)
            {
                mListener.onCencal();
            }
        }

    }

    public void setOnShareListener(OnShareListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Every callback has an empty default body, so callers override only the ones they need.
     */
    public abstract static class OnShareListener {



        public void onShareWechat(View contentView) {
        }
        public void onShareSavePic(View contentView) {
        }

        public void onCencal() {
        }
    }

    /**
     * Wraps the bitmap in a UMImage and starts a Umeng share action whose result goes to
     * umShareListener.
     */
    private void sharePlatform(Bitmap bitmap) {
        //多种图片分享 均使用 UMImage
        UMImage image = new UMImage(mContext, bitmap);
        //分享
        new ShareAction(mContext)
                .withMedia(image)
                .setCallback(umShareListener)
                .share();

    }

    /**
     * Turns Umeng share results into toasts and log lines.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.i(TAG,"platform "+platform);
            // Compares against the enum constant name, so a favorite on WEIXIN_FAVORITE gets the
            // saved message and every other platform gets the shared message.
            if (platform.name().equals("WEIXIN_FAVORITE")){
                ToastUtils.showToast(mContext, "收藏成功啦~");
            }else {
                ToastUtils.showToast(mContext, "分享成功啦~");
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(final SHARE_MEDIA platform, Throwable t) {
            // A message containing 2008 selects a platform-specific install prompt for WEIXIN or
            // WEIXIN_CIRCLE, or for SINA, and a generic failure toast for other platforms. A
            // non-null throwable without 2008 is only logged. A null throwable shows the generic
            // failure. The toasts are posted with runOnUiThread, so they do not depend on which
            // thread delivers the callback.
            if (t !=null){
                LogUtils.e(TAG,"throw:" + t.getMessage());
                if (t.getMessage().contains("2008")){
                    if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE){
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(mContext, "您还没有安装微信，请先安装微信");
                            }
                        });
                    }else if (platform == SHARE_MEDIA.SINA){
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(mContext, "您还没有安装微博，请先安装微博");
                            }
                        });
                    }else {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(mContext, "分享失败了~");
                            }

                        });
                    }
                }
            }else {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(mContext, "分享失败了~");
                    }
                });

            }

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(mContext, "取消");
        }
    };

}
