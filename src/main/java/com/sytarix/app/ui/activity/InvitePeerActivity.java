/*
 * Screen for inviting fellow doctors, showing the user's profile card and QR code and sharing them
 * through a dialog. initParams first fills the header from locally saved values and then asks the
 * presenter for share data. result under code 6 stores that data in mFace2FaceQRCode, replaces the
 * header with its values and shows the QR image. The send button reads the stored object, so
 * sharing works only after code 6 has arrived. UMShareAPI is released when the activity is
 * destroyed.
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

/**
 * 邀请同行
 */
public class InvitePeerActivity extends BaseActivity<PatientManagePresenter> {
    private final String TAG = getClass().getSimpleName();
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
     * Stays null until result receives code 6. onShare relies on this to tell whether share data
     * is available.
     */
    private Face2FaceQRCode mFace2FaceQRCode;

    @Override
    protected PatientManagePresenter createPresenter() {
        return new PatientManagePresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("邀请同行");

        // Missing keys fall back to empty strings. These values are shown right away as
        // placeholders until the share info replaces them.
        String headImgUrl = SPUtil.getString(this, "headImgUrl", "");
        String username = SPUtil.getString(this, "username", "");
        String jobTitle = SPUtil.getString(this, "job_title", "");
        String hospital = SPUtil.getString(this, "hospital", "");
        ImageLoader.display(this, rivHeadImg, headImgUrl, R.mipmap.ic_image_default, R.mipmap.ic_image_default);
        tvName.setText(username);
        tvJobtitle.setText(jobTitle);
        tvHospital.setText(hospital);

        // The reply arrives in result under code 6.
        mPresenter.loadShareInfo();
    }

    @OnClick(R.id.bt_send)
    void onShare(View view) {
        // A tap before the share data loads, or after loading failed, shows a toast and opens no
        // dialog.
        if (mFace2FaceQRCode == null) {
            ToastUtils.showToast(this, "分享数据获取失败");
            return;
        }
        ShareInfoDialog dialog = new ShareInfoDialog(this);
        dialog.setShareTitle(mFace2FaceQRCode.getShare_title());
        dialog.setShareText(mFace2FaceQRCode.getShare_desc());
        // The QR code URL serves as the share image, while share_links is the target the share
        // points to.
        dialog.setShareImageUrl(mFace2FaceQRCode.getQrCodeUrl());
        dialog.setShareTargetUrl(mFace2FaceQRCode.getShare_links());
        dialog.show();
    }

    @Override
    public void result(int what, Object data) {
        super.result(what, data);
        // 6: share info with QR code loaded
        if (what == 6) {
            // The cast assumes the presenter always delivers a Face2FaceQRCode under code 6. The
            // profile image here falls back to icon_default rather than the ic_image_default used
            // in initParams.
            mFace2FaceQRCode = (Face2FaceQRCode) data;
            ImageLoader.display(this, rivHeadImg, mFace2FaceQRCode.getPortrait(), R.mipmap.icon_default, R.mipmap.icon_default);
            tvName.setText(mFace2FaceQRCode.getUsername());
            tvJobtitle.setText(mFace2FaceQRCode.getProfessional());
            tvHospital.setText(mFace2FaceQRCode.getHospital());
            ImageLoader.display(this, ivQrcode, mFace2FaceQRCode.getQrCodeUrl(), R.mipmap.ic_image_default, R.mipmap.ic_image_default);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources held for this activity once it is gone.
        UMShareAPI.get(this).release();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_peer;
    }
}
