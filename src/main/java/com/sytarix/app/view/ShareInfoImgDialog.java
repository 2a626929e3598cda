/*
 * A dialog that offers two share targets for a single bitmap. The caller supplies the bitmap with
 * setBitmap. onCreate inflates the layout, makes the window full width and wires the two share
 * rows and the cancel row to onClick. onClick closes the dialog and, for a share row, starts a
 * ShareAction whose outcome umShareListener reports as a toast.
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

import com.sytarix.app.R;
import com.sytarix.httpcore.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享图片的dialog：把 setBitmap 给的图片分享到微信好友或朋友圈。
 */
public class ShareInfoImgDialog extends Dialog implements View.OnClickListener {
    /**
     * The host activity, used for inflating, for the share action and for running a toast on the
     * UI thread.
     */
    private Activity mContext;
    private Bitmap mBitmap;

    public ShareInfoImgDialog(Activity context) {
        super(context, R.style.common_share_dialog_style);
        mContext = context;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_layout, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window wd = getWindow();
        wd.setWindowAnimations(R.style.share_dialog_anim_style);
        WindowManager.LayoutParams lp = wd.getAttributes();
        lp.x = 0;
        // The y offset is the display height in pixels; where the window ends up also depends on
        // the gravity that comes from the dialog style.
        lp.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushes the edited attributes back to the window.
        onWindowAttributesChanged(lp);
        contentView.findViewById(R.id.rl_share_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.rl_share_friend_circle).setOnClickListener(this);
        contentView.findViewById(R.id.ll_cencal).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every row closes the dialog first; the cancel row does nothing further.
        dismiss();
        int id = view.getId();
        if (id == R.id.rl_share_wechat) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.rl_share_friend_circle) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    private void share(SHARE_MEDIA media) {
        // The image is built from mBitmap at tap time, so setBitmap must be called before a share
        // row is tapped.
        new ShareAction(mContext).setPlatform(media).withMedia(new UMImage(mContext, mBitmap))
                .setCallback(umShareListener).share();
    }

    /**
     * onStart is ignored; each of the other outcomes shows one toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showToast(mContext, "分享成功啦~");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // 2008 表示对应客户端未安装
            String msg = t != null && t.getMessage() != null && t.getMessage().contains("2008")
                    ? "您还没有安装微信，请先安装微信" : "分享失败了~";
            // This toast is posted through runOnUiThread, while the other callbacks call
            // ToastUtils directly.
            mContext.runOnUiThread(() -> ToastUtils.showToast(mContext, msg));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast(mContext, "取消");
        }
    };
}
