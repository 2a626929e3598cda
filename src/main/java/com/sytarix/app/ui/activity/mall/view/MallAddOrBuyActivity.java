/*
 * Lets the user pick one SKU of the product passed in the launching Intent, set a quantity, and
 * then either open the order confirmation screen or add the item to the shopping cart. initParams
 * reads the "detail" and "from" extras, marks the first SKU checked, fills the header, and builds
 * one tappable label per SKU in the flow layout. The quantity lives in mBuyNumber. A TextWatcher
 * keeps it in step with the EditText, and the watcher is detached while the plus and minus buttons
 * write the field. A cart add goes through the presenter, and its success comes back through
 * result with type 1.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.mall.bean.MallShoppingCartBean;
import com.sytarix.app.ui.activity.mall.bean.MessageEvent;
import com.sytarix.app.ui.activity.mall.bean.ProductDetailBean;
import com.sytarix.app.ui.activity.mall.presenter.MallAddOrBuyPresenter;
import com.sytarix.app.utils.DisplayUtils;
import com.sytarix.app.utils.NumberUtil;
import com.sytarix.app.view.FlowLayout;
import com.sytarix.httpcore.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class MallAddOrBuyActivity extends BaseActivity<MallAddOrBuyPresenter> {

    /**
     * sku图片
     */
    @BindView(R.id.iv_sku)
    ImageView mIvSku;
    /**
     * sku价格
     */
    @BindView(R.id.tv_sku_price)
    TextView mTvSkuPrice;
    /**
     * sku 名称
     */
    @BindView(R.id.tv_sku_name)
    TextView mTvSkuName;
    /**
     * 商品规格 标题
     */
    @BindView(R.id.tv_sku_title)
    TextView mTvSkuTitle;
    /**
     * Holds one TextView per SKU; it is hidden together with the spec title when the product has
     * no SKUs.
     */
    @BindView(R.id.fl_season)
    FlowLayout mFlSeason;
    /**
     * 商品详情
     */
    private ProductDetailBean mProductDetailBean;
    /**
     * 选中的sku
     */
    private ProductDetailBean.SkusBean mSelectedSkusBean;
    /**
     * 减
     */
    @BindView(R.id.tv_reduce)
    TextView mTvReduce;
    /**
     * 加
     */
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    /**
     * 购买数量
     */
    @BindView(R.id.et_buy_number)
    EditText mEtBuyNumber;

    /**
     * 购买数量
     */
    private int mBuyNumber = 1;
    /**
     * sku下标
     */
    private int mSkuIndex = 0;

    /**
     * 页面来源：buy 购买，add 加入购物车
     */
    private String mPageFrom;
    /**
     * Parses the quantity field into mBuyNumber; the plus and minus handlers detach it around
     * their own setText calls because they have already updated mBuyNumber.
     */
    private TextWatcher mTextWatcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_add_or_buy;
    }

    @Override
    protected MallAddOrBuyPresenter createPresenter() {
        return new MallAddOrBuyPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        initData();
    }

    /**
     * Reads the extras, preselects the first SKU, shows it, builds the SKU labels, seeds the
     * quantity field and only then attaches the watcher; without a "detail" extra it returns
     * first, so the header stays empty and typed quantities are never read.
     */
    private void initData() {
        mProductDetailBean = (ProductDetailBean) getIntent().getSerializableExtra("detail");
        mPageFrom = getIntent().getStringExtra("from");

        if (mProductDetailBean == null) {
            return;
        }
        if (mProductDetailBean != null) {
            if (mProductDetailBean.skus != null) {
                if (mProductDetailBean.skus.size() > 0) {
                    // The checked flag on the bean itself drives each label's selected state in
                    // addView, so it has to be set before the labels are built.
                    mProductDetailBean.skus.get(0).checked = true;
                    this.mSelectedSkusBean = mProductDetailBean.skus.get(0);
                }
            }
        }
        initSelectedSku();
        // With a null or empty SKU list, mSelectedSkusBean stays null, so the header is not filled
        // and the "add" branch of the confirm button does nothing.
        if (mProductDetailBean.skus == null || mProductDetailBean.skus.size() == 0) {
            mTvSkuTitle.setVisibility(View.GONE);
            mFlSeason.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < mProductDetailBean.skus.size(); i++) {
                addView(mProductDetailBean.skus.get(i), mFlSeason);
            }
        }
        // Written before the watcher is attached, so this initial "1" does not pass through it.
        mEtBuyNumber.setText("" + mBuyNumber);


        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamps to at least 1, so a parsed 0 or -3 becomes 1; the field text is not
                // rewritten, so it can show a different number than mBuyNumber.
                mBuyNumber = Math.max(1, NumberUtil.parseInt(s.toString()));
            }
        };
        mEtBuyNumber.addTextChangedListener(mTextWatcher);
    }

    private void initSelectedSku() {
        if (mSelectedSkusBean != null) {
            // The picture is the product's mainImage, not the SKU's skuImage, so it does not
            // change when another SKU is picked; the price is salesPrice followed by "元".
            Glide.with(this).load(mProductDetailBean.mainImage).into(mIvSku);
            mTvSkuPrice.setText(mSelectedSkusBean.salesPrice + "元");
            mTvSkuName.setText(mSelectedSkusBean.name);
        }
    }


    /**
     * Builds one label for a SKU; its selected state, and with it the background, come from
     * bean.checked at the moment of building.
     */
    private void addView(final ProductDetailBean.SkusBean bean, FlowLayout parent) {
        TextView tv = new TextView(this);
        tv.setSelected(bean.checked);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the SKU that is already checked does nothing; otherwise each SKU's flag
                // is recomputed, so only SKUs whose id matches the tapped one stay checked.
                if (!bean.checked) {
                    for (int i=0;i<mProductDetailBean.skus.size();i++){
                        mProductDetailBean.skus.get(i).checked =  mProductDetailBean.skus.get(i).id == bean.id;
                    }
                    mSelectedSkusBean = bean;
                    // This index is what the confirm screen receives as "sku_index"; indexOf finds
                    // it because bean is the very object taken from this list.
                    mSkuIndex = mProductDetailBean.skus.indexOf(bean);
                    initSelectedSku();
                    // All labels are rebuilt rather than updated in place, so their backgrounds
                    // follow the new checked flags.
                    mFlSeason.removeAllViews();
                    for (int i = 0; i < mProductDetailBean.skus.size(); i++) {
                        addView(mProductDetailBean.skus.get(i), mFlSeason);
                    }
                }
            }
        });

        tv.setText(bean.name);
        tv.setTextSize(16);
        if (tv.isSelected()) {
            tv.setBackground(getResources().getDrawable(R.drawable.shape_from_btn_bg));
        } else {
            tv.setBackground(getResources().getDrawable(R.drawable.shape_new_btn_bg));
        }
        tv.setTextColor(getResources().getColor(R.color.colorPrimary));

        tv.setPadding(DisplayUtils.dp2px(this, 6), DisplayUtils.dp2px(this, 4),
                DisplayUtils.dp2px(this, 6), DisplayUtils.dp2px(this, 4));
        parent.addView(tv);
    }

    @Override
    public void result(int type, Object obj) {
        // Type 1 is the presenter's success for addShoppingCart; a plain "cart" string and two
        // MessageEvents are posted so subscribers of either form can refresh, then RESULT_OK is
        // returned and the sheet closes.
        if (type == 1) {
            ToastUtils.showToast(MallAddOrBuyActivity.this, "添加成功！");
            EventBus.getDefault().post("cart");
            EventBus.getDefault().post(new MessageEvent("cart"));
            EventBus.getDefault().post(new MessageEvent("cart_fragment"));
            setResult(RESULT_OK,new Intent());
            finish();
        }
    }

    @OnClick({R.id.iv_finish, R.id.tv_bottom_confirm, R.id.tv_add, R.id.tv_reduce, R.id.view_blank})
    public void onTClick(View view) {
        switch (view.getId()) {

            case R.id.tv_bottom_confirm:
                // The "buy" path needs no selected SKU: with no SKUs the confirm screen still gets
                // index 0 together with the product and quantity.
                if ("buy".equals(mPageFrom)) {
                    Intent intent = new Intent(this, MallConfirmActivity.class);
                    intent.putExtra("page_from", "AddOrBuy");
                    intent.putExtra("detail", mProductDetailBean);
                    intent.putExtra("sku_index", mSkuIndex);
                    intent.putExtra("buy_number", mBuyNumber);
                    startActivity(intent);
                    finish();
                }

                // The "add" path sends the SKU's id, name, price and image plus the product's
                // title, subtitle, images and id; any "from" value other than "buy" or "add" makes
                // this button do nothing.
                if ("add".equals(mPageFrom) && mSelectedSkusBean != null) {
                    MallShoppingCartBean requestBean = new MallShoppingCartBean();
                    requestBean.salesPrice = mSelectedSkusBean.salesPrice;
                    requestBean.skuNum = mBuyNumber;
                    requestBean.productImageUrls = mProductDetailBean.imageUrls;
                    requestBean.productSubTitle = mProductDetailBean.subTitle;
                    requestBean.productTitle = mProductDetailBean.title;
                    requestBean.skuId = mSelectedSkusBean.id;
                    requestBean.skuName = mSelectedSkusBean.name;
                    requestBean.image = mSelectedSkusBean.skuImage;
                    requestBean.productId = mProductDetailBean.id;
                    mPresenter.addShoppingCart(requestBean);
                }
                break;
            case R.id.iv_finish:
            case R.id.view_blank:
                finish();
                break;
            case R.id.tv_reduce:
                // The minus button never lowers the quantity below 1; at 1 it is ignored.
                if (mBuyNumber > 1) {
                    mEtBuyNumber.removeTextChangedListener(mTextWatcher);
                    mBuyNumber--;
                    mEtBuyNumber.setText("" + mBuyNumber);
                    mEtBuyNumber.addTextChangedListener(mTextWatcher);
                }

                break;
            case R.id.tv_add:
                mEtBuyNumber.removeTextChangedListener(mTextWatcher);
                // The plus button has no upper limit.
                mBuyNumber++;
                mEtBuyNumber.setText("" + mBuyNumber);
                mEtBuyNumber.addTextChangedListener(mTextWatcher);
                break;
        }
    }
}
