/*
 * Binds cart items to read-only order confirmation rows. Each row shows the product image through
 * Glide, the title, the SKU name, the sale price prefixed with ¥, and the quantity prefixed with
 * x, so skuNum 2 shows as x2. No click targets are registered.
 */
package com.sytarix.app.ui.activity.mall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.ui.activity.mall.bean.MallShoppingCartBean;

public class MallConfirmListAdapter extends BaseQuickAdapter<MallShoppingCartBean, BaseViewHolder> {


    public MallConfirmListAdapter() {
        super(R.layout.item_mall_shopping_confirm_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallShoppingCartBean bean) {
        Glide.with(mContext).load(bean.mainImage).into((ImageView) helper.getView(R.id.iv_product_pic));
        ((TextView)helper.getView(R.id.tv_product_title)).setText(bean.productTitle);
        ((TextView)helper.getView(R.id.tv_product_sku_name)).setText(bean.skuName);
        ((TextView)helper.getView(R.id.tv_product_sale_price)).setText("¥"+bean.salesPrice);
        ((TextView)helper.getView(R.id.tv_buy_number)).setText("x"+bean.skuNum);
    }

}
