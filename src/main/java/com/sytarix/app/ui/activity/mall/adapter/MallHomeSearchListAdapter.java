/*
 * Binds product records to home search result rows with image, title, subtitle, share count,
 * optional tag and a price or price range, but no sales count. A private helper rewrites
 * slash-separated timestamps into a pattern with 年, 月 and 日 markers.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MallHomeSearchListAdapter extends BaseQuickAdapter<ProductBean.RecordsBean, BaseViewHolder> {


    public MallHomeSearchListAdapter() {
        super(R.layout.item_mall_home_search_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean.RecordsBean item) {
        Glide.with(mContext).load(item.mainImage).into((ImageView) helper.getView(R.id.iv_product_pic));
        ((TextView) helper.getView(R.id.tv_goods_name)).setText(item.title);
        ((TextView) helper.getView(R.id.tv_goods_detail)).setText(item.subTitle);
        ((TextView) helper.getView(R.id.tv_share_time)).setText("已分享" + item.shareCount + "次");

        ((TextView) helper.getView(R.id.tv_product_tag)).setVisibility(TextUtils.isEmpty(item.tags) ? View.INVISIBLE : View.VISIBLE);
        // The tag view is hidden with INVISIBLE so it keeps its space. Text is written only for a
        // non-empty tag, so a hidden tag may still hold a previous row's text.
        if (!TextUtils.isEmpty(item.tags)) {
            ((TextView) helper.getView(R.id.tv_product_tag)).setText(item.tags);
        }

        // Two prices show as "¥min~¥max" only when maxPrice is strictly greater. Otherwise only
        // "¥" plus minPrice is shown.
        if (item.maxPrice > item.minPrice) {
            ((TextView) helper.getView(R.id.tv_goods_price)).setText("¥" + item.minPrice + "~¥" + item.maxPrice);
        } else {
            ((TextView) helper.getView(R.id.tv_goods_price)).setText("¥" + item.minPrice);
        }
    }

    /**
     * Parses oldTime with the slash pattern and prints the result with the 年/月/日 pattern. Both
     * formatters are built on every call. If parsing fails, the stack trace is printed and the
     * input string is returned unchanged.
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
