/*
 * Fills a goods list row from a product record: main image, title, subtitle, share and sales
 * counts, an optional tag, and either a single price or a price range.
 */
package com.sytarix.app.ui.activity.mall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.ui.activity.mall.bean.ProductBean;

public class MallGoodsListAdapter extends BaseQuickAdapter<ProductBean.RecordsBean, BaseViewHolder> {

    public MallGoodsListAdapter() {
        super(R.layout.item_mall_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean.RecordsBean item) {
        Glide.with(mContext).load(item.mainImage).into((ImageView) helper.getView(R.id.iv_product_pic));
        ((TextView) helper.getView(R.id.tv_goods_name)).setText(item.title);
        ((TextView) helper.getView(R.id.tv_goods_detail)).setText(item.subTitle);
        ((TextView) helper.getView(R.id.tv_share_time)).setText("已分享" + item.shareCount + "次");
        ((TextView) helper.getView(R.id.tv_buy_number)).setText("已售" + item.totalSales + "件");

        ((TextView) helper.getView(R.id.tv_product_tag)).setVisibility(TextUtils.isEmpty(item.tags) ? View.INVISIBLE : View.VISIBLE);
        // Setting the tag to INVISIBLE rather than GONE keeps its space, so rows line up. Its text
        // is replaced only when a tag exists, so for an empty tag the old text stays in place but
        // hidden.
        if (!TextUtils.isEmpty(item.tags)) {
            ((TextView) helper.getView(R.id.tv_product_tag)).setText(item.tags);
        }

        // A range appears only when maxPrice exceeds minPrice, e.g. 9.9 and 19.9 give
        // "¥9.9~¥19.9". Equal values, or a max below the min, show "¥" followed by minPrice alone.
        if (item.maxPrice > item.minPrice) {
            ((TextView) helper.getView(R.id.tv_goods_price)).setText("¥" + item.minPrice + "~¥" + item.maxPrice);
        } else {
            ((TextView) helper.getView(R.id.tv_goods_price)).setText("¥" + item.minPrice);
        }
    }
}
