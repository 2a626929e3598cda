/*
 * Shows the user's profile card (photo, name, job title, hospital) with a QR code and lets the
 * user share it. initParams first fills the card from values cached in SPUtil, then asks the
 * presenter for the QR data. result handles the answer under type 5: it overwrites the card with
 * the returned values and keeps the data. onShare uses that stored data, so sharing works only
 * after it has arrived.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;
import com.sytarix.app.bean.Face2FaceQRCode;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.PatientManagePresenter;
import com.sytarix.app.utils.ImageLoader;
import com.sytarix.app.view.ShareInfoDialog;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;

public class AddPatientActivity extends BaseActivity<PatientManagePresenter> {

    @BindView(R.id.riv_headImg)
    RoundedImageView rivHeadImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_jobtitle)
    TextView tvJobtitle;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.bt_send)
    Button btSend;

    /**
     * Null until result receives type 5; onShare refuses to share while it is null.
     */
    private Face2FaceQRCode mFace2FaceQRCode;

    @Override
    protected PatientManagePresenter createPresenter() {
        return new PatientManagePresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_patient;
    }

    @Override
    public void initParams() {
        setTitle("添加患者");
        // Each key falls back to an empty string, so an unset value shows as blank text.
        String headImgUrl = SPUtil.getString(this, "headImgUrl", "");
        String username = SPUtil.getString(this, "username", "");
        String professional = SPUtil.getString(this, "job_title", "");
        String hospital = SPUtil.getString(this, "hospital", "");

        ImageLoader.display(this, rivHeadImg, headImgUrl, R.mipmap.ic_image_default, R.mipmap.ic_image_default);
        tvName.setText(username);
        tvJobtitle.setText(professional);
        tvHospital.setText(hospital);

        // result treats type 5 as this QR data; other types are left to the base class.
        mPresenter.loadAddPatientQRCode();
    }

    @OnClick(R.id.bt_send)
    void onShare(View view) {
        // Covers a tap on send before result has stored the QR data.
        if (mFace2FaceQRCode == null) {
            ToastUtils.showToast(this, "分享数据获取失败");
            return;
        }

        ShareInfoDialog shareInfoDialog = new ShareInfoDialog(this);
        shareInfoDialog.setShareTitle(mFace2FaceQRCode.getShare_title());
        shareInfoDialog.setShareText(mFace2FaceQRCode.getShare_desc());
        // The QR code image is shared as the picture, and share_links is the link target.
        shareInfoDialog.setShareImageUrl(mFace2FaceQRCode.getQrCodeUrl());
        shareInfoDialog.setShareTargetUrl(mFace2FaceQRCode.getShare_links());
        shareInfoDialog.show();
    }

    @Override
    public void result(int type, Object result) {
        super.result(type, result);
        // Only type 5 is cast to Face2FaceQRCode; any other type is handled by super.result alone.
        if (type == 5) {
            mFace2FaceQRCode = (Face2FaceQRCode) result;
            // These values replace the cached ones that initParams showed.
            ImageLoader.display(this, rivHeadImg, mFace2FaceQRCode.getPortrait());
            tvName.setText(mFace2FaceQRCode.getUsername());
            tvJobtitle.setText(mFace2FaceQRCode.getProfessional());
            tvHospital.setText(mFace2FaceQRCode.getHospital());
            ImageLoader.display(this, ivQrcode,
                    mFace2FaceQRCode.getQrCodeUrl(), R.mipmap.ic_image_default, R.mipmap.ic_image_default);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI resources held for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

}
