/*
 * Binds order line items to goods rows: an image chosen from the SKU or product picture, the
 * product title, SKU name, "¥" price and "X" quantity. It also has a timestamp reformatting
 * helper.
 */
package com.sytarix.app.ui.activity.mall.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.ui.activity.mall.bean.ProductOrderItemBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MallOrderGoodsListAdapter extends BaseQuickAdapter<ProductOrderItemBean, BaseViewHolder> {


    public MallOrderGoodsListAdapter() {
        super(R.layout.item_mall_order_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductOrderItemBean item) {


        // The SKU image is preferred. A null or empty skuImage falls back to the product's
        // mainImage before Glide loads it into the row.
        String image = item.skuImage;
        if (TextUtils.isEmpty(image)) {
            image = item.mainImage;
        }
        Glide.with(mContext).load(image).into((ImageView) helper.getView(R.id.iv_sku_img));
        ((TextView) helper.getView(R.id.tv_sku_title)).setText(item.productTitle);
        ((TextView) helper.getView(R.id.tv_sku_subtitle)).setText(item.skuName);
        ((TextView) helper.getView(R.id.tv_sku_price)).setText("¥" + item.skuPrice);
        ((TextView) helper.getView(R.id.tv_sku_number)).setText("X" + item.skuNum);

    }

    /**
     * Reformats a "yyyy/MM/dd HH:mm:ss" string into the 年/月/日 pattern. On a ParseException, the
     * trace is printed and the original string is returned.
     */
    private String formatTime(String oldTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        try {
            Date date = format.parse(oldTime);
            return format1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return oldTime;
    }
}
