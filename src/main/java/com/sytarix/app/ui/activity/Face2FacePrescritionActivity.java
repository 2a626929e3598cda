/*
 * Shows the doctor's profile together with a QR code used for face-to-face prescribing. initParams
 * first fills the header from the cached "headImgUrl", "username", "job_title" and "hospital"
 * strings in SPUtil so it appears immediately, then asks the presenter for the QR code. When
 * result receives code 5, the fields from the returned Face2FaceQRCode overwrite that header and
 * the QR image is loaded into ivQrcode.
 */
package com.sytarix.app.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;
import com.sytarix.app.bean.Face2FaceQRCode;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.PatientManagePresenter;
import com.sytarix.app.utils.ImageLoader;
import com.sytarix.httpcore.utils.SPUtil;

public class Face2FacePrescritionActivity extends BaseActivity<PatientManagePresenter> {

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

    @Override
    protected PatientManagePresenter createPresenter() {
        return new PatientManagePresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("面对面开方");

        // Each missing key yields "", so a header with no cached data starts blank and shows the
        // default image.
        String headImgUrl = SPUtil.getString(this, "headImgUrl", "");
        String username = SPUtil.getString(this, "username", "");
        String job_title = SPUtil.getString(this, "job_title", "");
        String hospital = SPUtil.getString(this, "hospital", "");
        ImageLoader.display(this, rivHeadImg, headImgUrl,
                R.mipmap.ic_image_default, R.mipmap.ic_image_default);

        tvName.setText(username);
        tvJobtitle.setText(job_title);
        tvHospital.setText(hospital);

        mPresenter.loadAddPatientQRCode();
    }


    @Override
    public void result(int what, Object object) {
        super.result(what, object);
        if (what == 5) {
            Face2FaceQRCode face2FaceQRCode = (Face2FaceQRCode) object;
            // Unlike the cached header, the portrait here is loaded without the default
            // placeholder and error images.
            ImageLoader.display(this, rivHeadImg, face2FaceQRCode.getPortrait());
            tvName.setText(face2FaceQRCode.getUsername());
            tvJobtitle.setText(face2FaceQRCode.getProfessional());
            tvHospital.setText(face2FaceQRCode.getHospital());
            ImageLoader.display(this, ivQrcode, face2FaceQRCode.getQrCodeUrl(),
                    R.mipmap.ic_image_default, R.mipmap.ic_image_default);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face2_face_prescrition;
    }
}
