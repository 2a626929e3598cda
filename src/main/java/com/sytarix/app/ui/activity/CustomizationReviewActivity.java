/*
 * Shows the details of a submitted custom prescription while it awaits review. initParams sends
 * the "pk_prescribe" code from the intent to the presenter. A result with request code 2 carries
 * the OrderDetails that fill the text fields and the photo. Tapping the photo opens
 * ImagePreviewActivity with that one image, and the confirm button closes the screen.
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
import com.sytarix.app.ui.presenter.CustomizationPresenter;
import com.sytarix.app.utils.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 定制开方 审核
 */
public class CustomizationReviewActivity extends BaseActivity<CustomizationPresenter> {
    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.tv_drug_count)
    TextView tvDrugCount;
    @BindView(R.id.tv_packdescription)
    TextView tvPackdescription;
    @BindView(R.id.tv_additionalremarks)
    TextView tvAdditionalremarks;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    private final String TAG = getClass().getSimpleName();
    /**
     * Set only when the details result arrives; the photo tap reads it.
     */
    OrderDetails orderDetails;

    /**
     * Builds the intent with the code that initParams reads back under the same key.
     */
    public static Intent newIntent(Context context, String pk_prescribe) {
        Intent intent = new Intent(context, CustomizationReviewActivity.class);
        intent.putExtra("pk_prescribe", pk_prescribe);
        return intent;
    }

    @Override
    protected CustomizationPresenter createPresenter() {
        return new CustomizationPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customization_review;
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("审核中");
        String orderCode = getIntent().getStringExtra("pk_prescribe");
        mPresenter.loadOrderDetail(orderCode);
    }


    @Override
    public void result(int requestCode, Object data) {
        super.result(requestCode, data);
        if (requestCode == 2) {
            orderDetails = (OrderDetails) data;
                tvSubmitTime.setText("提交时间：" + orderDetails.getCreationtime());
                // Appending "" turns the count into text, so the CharSequence form of setText is
                // used rather than the resource-id form.
                tvDrugCount.setText(orderDetails.getDrug_count() + "");
                tvPackdescription.setText(orderDetails.getPackdescription());
                tvAdditionalremarks.setText(orderDetails.getAdditionalremarks());
                ImageLoader.display(CustomizationReviewActivity.this, ivPhoto, orderDetails.getRecipeimage());
        }
    }



    @OnClick(R.id.bt_confirm)
    void onSubmit(View view) {
        finish();
    }
    @OnClick(R.id.iv_photo)
    void onGotoPhoto(View view) {
        // The preview gets a one-item list that uses the same image URL for both the large image
        // and the thumbnail.
        List<ImageInfo> list = new ArrayList<>();

            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setBigImageUrl(orderDetails.getRecipeimage());
            imageInfo.setThumbnailUrl(orderDetails.getRecipeimage());
            list.add(imageInfo);

        Intent intent = new Intent(this, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", (Serializable) list);
        // Opens the preview on the first and only image.
        bundle.putInt("CURRENT_ITEM", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        // Passing 0 for both animations opens the preview with no transition.
        overridePendingTransition(0,0);
    }
}
