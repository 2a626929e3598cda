/*
 * Lets the user rate and comment on each item of an order, attach photos to each item, and submit
 * everything in one request. Items arrive as JSON in the "order_detail" extra and the order id
 * arrives in "order_id". The adapter is given the same ProductOrderItemBean objects that the
 * submit loop later reads for text, stars and photo lists. Picked photos are uploaded by the
 * presenter, which answers through result with code 1 for an uploaded image URL and code 2 for a
 * successful submission.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.FsUploadImageBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.mall.adapter.MallCommendProductAdapter;
import com.sytarix.app.ui.activity.mall.bean.ProductAddCommendBean;
import com.sytarix.app.ui.activity.mall.bean.ProductOrderItemBean;
import com.sytarix.app.ui.activity.mall.presenter.MallCommendProductPresenter;
import com.sytarix.app.utils.PickImageUtils;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MallCommendProductActivity extends BaseActivity<MallCommendProductPresenter> implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_commend_list)
    RecyclerView mRvCommendList;

    private MallCommendProductAdapter mMallCommendProductAdapter = new MallCommendProductAdapter();
    private List<ProductOrderItemBean> mProductOrderItemBeanList;
    private PickImageUtils mPickImageUtils;
    /**
     * Row of the item whose photo slot was last tapped; each upload result is added to whichever
     * row this names when the answer arrives.
     */
    private int mSelectPosition;
    private String mOrderId;

    @Override
    protected MallCommendProductPresenter createPresenter() {
        return new MallCommendProductPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("评价商品");
        // If parsing yields null, the code falls back to an empty list, so the adapter and the
        // submit loop never see null.
        mProductOrderItemBeanList = JsonUtil.fromJson(getIntent().getStringExtra("order_detail"), ProductOrderItemBean.class);
        mOrderId = getIntent().getStringExtra("order_id");
        if (mProductOrderItemBeanList == null) {
            mProductOrderItemBeanList = new ArrayList<>();
        }
        mPickImageUtils = new PickImageUtils(this);
        mPickImageUtils.setOnPickImageListener(new PickImageUtils.OnPickImageListener() {
            @Override
            public void onPickImage(String path) {
                mPresenter.uploadProductPic(path);
            }
        });
        mMallCommendProductAdapter.setImageClickListener(new MallCommendProductAdapter.ImageClickListener() {
            @Override
            public void clickImage(String imagePath, int selectPosition, int selectImagePosition) {
                mSelectPosition = selectPosition;
                // An empty path marks the slot for adding a new photo and opens the picker. A
                // filled slot is treated as a tap to remove that photo, by its index in the row's
                // list.
                if (TextUtils.isEmpty(imagePath)) {
                    mPickImageUtils.pickImage(false, false);
                } else {
                    mProductOrderItemBeanList.get(mSelectPosition).mTepUrlList.remove(selectImagePosition);
                    mMallCommendProductAdapter.notifyDataSetChanged();
                }

            }
        });

        mRvCommendList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommendList.setAdapter(mMallCommendProductAdapter);
        mMallCommendProductAdapter.setNewData(mProductOrderItemBeanList);
        mMallCommendProductAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void result(int requestCode, Object objectDate) {
        switch (requestCode) {
            case 1:
                FsUploadImageBean upResultBean = JsonUtil.toBean(objectDate.toString(), FsUploadImageBean.class);
                // The uploaded URL goes on the end of the selected row's list.
                mProductOrderItemBeanList.get(mSelectPosition).mTepUrlList.add(upResultBean.url);
                mMallCommendProductAdapter.notifyDataSetChanged();
                break;
            case 2:
                ToastUtils.showToast(this, "评价成功");
                finish();
                break;
        }

    }

    @OnClick(R.id.tv_submit)
    public void onTClick(View view) {
        // Builds one comment for each order item, in list order, even for items the user left
        // blank.
        if (view.getId() == R.id.tv_submit) {
            ProductAddCommendBean productAddCommendBean = new ProductAddCommendBean();
            productAddCommendBean.orderId = mOrderId;
            productAddCommendBean.comments = new ArrayList<>();
            for (int i = 0; i < mProductOrderItemBeanList.size(); i++) {
                ProductOrderItemBean productOrderItemBean = mProductOrderItemBeanList.get(i);
                ProductAddCommendBean.CommentsBean commentsBean = new ProductAddCommendBean.CommentsBean();
                commentsBean.content = productOrderItemBean.commendContent;


                String images = "";
                // A row counts as having photos only with at least two entries, because index 0 is
                // never sent. With [x], the images string stays empty and imageComment is false.
                if (mProductOrderItemBeanList.get(i).mTepUrlList != null && mProductOrderItemBeanList.get(i).mTepUrlList.size() > 1) {
                    for (int l = 1; l < mProductOrderItemBeanList.get(i).mTepUrlList.size(); l++) {
                        // Entries are joined in list order with a comma between them. For [x, a, b]
                        // the result is "a,b".
                        images = TextUtils.isEmpty(images) ? mProductOrderItemBeanList.get(i).mTepUrlList.get(l)
                                : images + "," + mProductOrderItemBeanList.get(i).mTepUrlList.get(l);
                    }
                    commentsBean.imageComment = true;
                } else {
                    commentsBean.imageComment = false;
                }


                commentsBean.images = images;
                // The cast narrows the star value to int. If the value is a floating-point number,
                // the fraction is dropped, so 4.5 is sent as 4.
                commentsBean.starCount = (int) productOrderItemBean.commendStars;
                commentsBean.productId = productOrderItemBean.productId;
                commentsBean.skuId = productOrderItemBean.skuId;

                productAddCommendBean.comments.add(commentsBean);
            }
            mPresenter.addCommend(productAddCommendBean);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the picker can continue after the user answers its permission prompt.
        mPickImageUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request and result code, leaving PickImageUtils to handle its own
        // requests; a picked image then reaches the listener set in initParams, which starts the
        // upload.
        mPickImageUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_add_commend;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
