/*
 * Offers three ways to start a prescription: face to face, contacting a patient, or by phone. Each
 * opens the matching screen and forwards the prescibe_to_type extra this screen was started with.
 * The title extra sets the screen title and, for face to face, the default prescibe_to_type. A
 * presenter reply with code 5 carries a QR code URL. That image is fetched with Glide, cut down to
 * a thumbnail and shown in a share dialog while a wait dialog covers the download.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sytarix.app.R;
import com.sytarix.app.bean.Face2FaceQRCode;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.PatientManagePresenter;
import com.sytarix.app.view.ShareInfoImgDialog;
import com.umeng.socialize.UMShareAPI;

public class PrescriptionTypeActivity extends BaseActivity<PatientManagePresenter> {

    /**
     * Title extra from the launching intent. Only the value Online is treated specially; any other
     * value, including null, counts as photo prescribing.
     */
    String title;

    @Override
    protected PatientManagePresenter createPresenter() {
        return new PatientManagePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online;
    }

    @Override
    public void initParams() {
        super.initParams();
        title = getIntent().getStringExtra("title");
        // Putting the constant first means a missing title extra (null) takes the else branch
        // without throwing.
        if ("Online".equals(title)) {
            setTitle("在线开方");
        } else {
            setTitle("拍照开方");
        }
    }

    @OnClick({R.id.ll_face_to_face, R.id.ll_patien, R.id.ll_phone})
    public void onTClick(View view) {
        switch (view.getId()) {
            case R.id.ll_face_to_face://面对面开方
                // Both branches open PrescribeTypeActivity with sendType 3. They differ only in
                // the default used when the launching intent has no prescibe_to_type: 4 for Online
                // and 0 otherwise. For example, an Online launch without the extra forwards 4.
                if ("Online".equals(title)) {
                    Intent intent = new Intent();
                    intent.setClass(this, PrescribeTypeActivity.class);
                    intent.putExtra("prescibe_to_type", getIntent().getIntExtra("prescibe_to_type", 4));
                    intent.putExtra("sendType", 3);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, PrescribeTypeActivity.class);
                    intent.putExtra("prescibe_to_type", getIntent().getIntExtra("prescibe_to_type", 0));
                    intent.putExtra("sendType", 3);
                    startActivity(intent);
                }
                break;
            // Passes to_info_or_entering as 1 to ContactActivity. The prescibe_to_type default
            // here is 0 whatever the title is.
            case R.id.ll_patien://联系患者
                Intent intent = new Intent();
                intent.setClass(this, ContactActivity.class);
                intent.putExtra("to_info_or_entering", 1);
                intent.putExtra("prescibe_to_type", getIntent().getIntExtra("prescibe_to_type", 0));
                startActivity(intent);
                break;
            case R.id.ll_phone://电话开方
                Intent intent1 = new Intent();
                intent1.setClass(this, PhonePrescritionActivity.class);
                intent1.putExtra("prescibe_to_type", getIntent().getIntExtra("prescibe_to_type", 0));
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void result(int requestCode, Object data) {
        switch (requestCode) {
            case 5:
                Face2FaceQRCode face2FaceQRCode = (Face2FaceQRCode) data;
                getNetBitmap(face2FaceQRCode.getQrCodeUrl());
                break;
        }
    }

    public void getNetBitmap(String shareImgUrl) {
        // Clearing Glide's memory cache keeps this load from being answered with a bitmap already
        // held in memory.
        Glide.get(this).clearMemory();
        Log.e("分享图片地址链接分享", "分享图片地址：" + shareImgUrl);
        // The wait dialog is dismissed in onResourceReady or onLoadFailed.
        mPresenter.showWaitDialog("压缩图片···", false, "ys");
        // Glide.with(this) ties the load to this activity's lifecycle, and the anonymous target
        // receives the decoded bitmap.
        Glide.with(this).asBitmap().load(shareImgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mPresenter.dismissDialog();
                ShareInfoImgDialog shareInfoImgDialog = new ShareInfoImgDialog(PrescriptionTypeActivity.this);
                // extractThumbnail scales and centre-crops to 100 by 100 pixels. For example, a
                // 400x300 image is scaled to about 133x100 and its middle 100x100 is kept.
                shareInfoImgDialog.setBitmap(ThumbnailUtils.extractThumbnail(resource, 100, 100));
                shareInfoImgDialog.show();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                mPresenter.dismissDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance obtained for this activity when the screen is
        // destroyed.
        UMShareAPI.get(this).release();
    }
}
