/*
 * Shows a submitted photo prescription while it waits for review. initParams reads the
 * pk_prescribe id put there by newIntent and asks TakePhotoPresenter for the order detail. The
 * detail comes back through result with code 2 and fills the time, patient and image views. The
 * confirm button moves on to the order list and closes this page, and the other click handler
 * opens the stored image in ImagePreviewActivity.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.bean.ImageInfo;
import com.sytarix.app.bean.OrderDetails;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.TakePhotoPresenter;
import com.sytarix.app.utils.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 拍照开方 待审核页面
 */

public class TakePhotoReviewActivity extends BaseActivity<TakePhotoPresenter> {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Null until result receives code 2; onGotoPhoto reads it.
     */
    OrderDetails orderDetails;

    public static Intent newIntent(Context context, String pketCode) {
        Intent intent = new Intent(context, TakePhotoReviewActivity.class);
        intent.putExtra("pk_prescribe", pketCode);
        return intent;
    }

    @Override
    protected TakePhotoPresenter createPresenter() {
        return new TakePhotoPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();

        setTitle("审核中");

        String pkPrescribe = getIntent().getStringExtra("pk_prescribe");

        mPresenter.loadOrderDetail(pkPrescribe);
    }


    @Override
    public void result(int code, Object data) {
        super.result(code, data);
        switch (code) {
            case 2://订单详情
                orderDetails = (OrderDetails) data;
                tvSubmitTime.setText("提交时间：" + orderDetails.getCreationtime());
                tvName.setText(orderDetails.getPatient());
                tvGender.setText(orderDetails.getSex());
                // String.valueOf is needed because passing an int to setText would be taken as a
                // string resource id.
                tvAge.setText(String.valueOf(orderDetails.getAge()));

                ImageLoader.display(this, ivPhoto, orderDetails.getRecipeimage());
                break;
        }
    }

    @OnClick(R.id.bt_confirm)
    void onSubmit(View view) {
        Intent intent = new Intent(this, OrderListActivity.class);
        startActivity(intent);
        // finish keeps Back on the order list from returning here.
        finish();
    }

    @OnClick(2131297033)
    void onGotoPhoto(View view) {

        // Builds a one-item list that uses the recipe image URL for both the big image and the
        // thumbnail, opened at index 0 with no transition animation.
        List<ImageInfo> imageList = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setBigImageUrl(orderDetails.getRecipeimage());
        imageInfo.setThumbnailUrl(orderDetails.getRecipeimage());
        imageList.add(imageInfo);

        Intent intent = new Intent(this, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", (Serializable) imageList);
        bundle.putInt("CURRENT_ITEM", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(0,0);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_photo_review;
    }
}
