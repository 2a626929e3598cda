/*
 * Binds product records to selectable management rows showing an image, an HTML-parsed title, the
 * subtitle, a price or price range, and a checkbox drawn from item.checked.
 */
package com.sytarix.app.ui.activity.mall.adapter;

import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.ui.activity.mall.bean.ProductBean;

public class MallProductManageAdapter extends BaseQuickAdapter<ProductBean.RecordsBean, BaseViewHolder> {


    public MallProductManageAdapter() {
        super(R.layout.item_mall_product_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean.RecordsBean item) {

        // The white background and the visible checkbox are set on every bind, so each row in this
        // list is shown as active and selectable.
        Glide.with(mContext).load(item.mainImage).into((ImageView) helper.getView(R.id.tv_sku_image));

        ((LinearLayout) helper.getView(R.id.ll_cart_warp)).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_whit_bg));
        ((CheckBox) helper.getView(R.id.cb_select)).setVisibility(View.VISIBLE);

        ((TextView) (helper.getView(R.id.tv_product_title))).setText(Html.fromHtml(item.title));
        ((TextView) (helper.getView(R.id.tv_product_sku_name))).setText(item.subTitle);

        // When maxPrice is above minPrice, the row shows "¥min~¥max", e.g. 5 and 8 give "¥5~¥8".
        // Otherwise it shows "¥" and minPrice.
        if (item.maxPrice > item.minPrice) {
            ((TextView) (helper.getView(R.id.tv_product_sale_price))).setText("¥" + item.minPrice + "~¥" + item.maxPrice);
        } else {
            ((TextView) (helper.getView(R.id.tv_product_sale_price))).setText("¥" + item.minPrice);
        }

        ((CheckBox) helper.getView(R.id.cb_select)).setChecked(item.checked);

        // Checkbox taps go to the adapter's child-click listener. The drawn state comes only from
        // item.checked, so a toggle shows only after the item is updated and the row rebound.
        helper.addOnClickListener(R.id.cb_select);
    }
}
