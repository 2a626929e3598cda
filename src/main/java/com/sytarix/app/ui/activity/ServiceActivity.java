/*
 * Shows customer service contact details. initParams asks the presenter to load them, and the
 * presenter replies through result with code 1 and a ServiceInfo. Its telephone, working hours,
 * WeChat id and QR image fill the views. Tapping the phone number opens the dialer only after that
 * reply has arrived and only if the number is non-empty.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;
import com.sytarix.app.bean.ServiceInfo;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.ServicePresenter;
import com.sytarix.app.utils.ImageLoader;

public class ServiceActivity extends BaseActivity<ServicePresenter> {

    @BindView(R.id.riv_service_icon)
    RoundedImageView rivServiceIcon;
    @BindView(R.id.tv_service_telphone)
    TextView tvServiceTelphone;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_wechat_id)
    TextView tvWechatId;
    @BindView(R.id.iv_wechat_qrcode)
    ImageView ivWechatQrcode;


    /**
     * Null until the code 1 reply arrives. onCallPhone checks it, so taps before loading do
     * nothing.
     */
    ServiceInfo serviceInfo;

    @Override
    protected ServicePresenter createPresenter() {
        return new ServicePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    public void initParams() {
        setTitle("联系客服");
        mPresenter.loadServiceMsg();
    }

    @Override
    public void result(int requestCode, Object data) {
        // Passes the reply to the base class first and then handles code 1 here. Other codes are
        // left to the base class.
        super.result(requestCode, data);
       if(requestCode==1){//客服信息
            serviceInfo =(ServiceInfo) data;
            tvServiceTelphone.setText(serviceInfo.getTelephone());
            tvServiceTime.setText(serviceInfo.getWorkingtime());
            tvWechatId.setText(serviceInfo.getWechatid());
            // Loads the QR image given by ServiceInfo into the image view through ImageLoader.
            ImageLoader.display(this,ivWechatQrcode,serviceInfo.getWechatqrcoder());
       }
    }

    @OnClick(R.id.tv_service_telphone)
    void onCallPhone(View view){
        if(serviceInfo != null && !TextUtils.isEmpty(serviceInfo.getTelephone())){
            callPhone(serviceInfo.getTelephone());
        }
    }

    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in instead of placing the call. For
        // example, 4001234567 becomes the URI tel:4001234567.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}
