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
import com.sytarix.app.ui.activity.mall.bean.MallShoppingCartBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Binds shopping cart entries: image, a title with a red sold-out suffix, SKU name, sale price,
 * quantity and a selection checkbox. Entries whose product or SKU is deleted get a gray
 * background, a hidden checkbox and disabled add and reduce views. Other entries get a white
 * background and active controls. Each branch sets all four properties, so a recycled row carries
 * nothing over.
 */
public class MallShoppingCartAdapter extends BaseQuickAdapter<MallShoppingCartBean, BaseViewHolder> {


    public MallShoppingCartAdapter() {
        super(R.layout.item_mall_shopping_cart_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallShoppingCartBean item) {


        Glide.with(mContext).load(item.mainImage).into((ImageView) helper.getView(R.id.tv_sku_image));


        // productDeleted is tested before skuDeleted, so an entry flagged both ways gets the
        // product sold-out suffix in the title below. That suffix sits in a font tag colored
        // #e34e4e, is parsed by Html.fromHtml, and is empty for available entries.
        if (item.productDeleted) {
            ((LinearLayout) helper.getView(R.id.ll_cart_warp)).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gray_bg));
            ((CheckBox) helper.getView(R.id.cb_select)).setVisibility(View.INVISIBLE);

            ((TextView) helper.getView(R.id.tv_add)).setEnabled(false);
            ((TextView) helper.getView(R.id.tv_reduce)).setEnabled(false);
        } else if (item.skuDeleted) {
            ((LinearLayout) helper.getView(R.id.ll_cart_warp)).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gray_bg));
            ((CheckBox) helper.getView(R.id.cb_select)).setVisibility(View.INVISIBLE);

            ((TextView) helper.getView(R.id.tv_add)).setEnabled(false);
            ((TextView) helper.getView(R.id.tv_reduce)).setEnabled(false);
        } else {
            ((LinearLayout) helper.getView(R.id.ll_cart_warp)).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_whit_bg));
            ((CheckBox) helper.getView(R.id.cb_select)).setVisibility(View.VISIBLE);

            ((TextView) helper.getView(R.id.tv_add)).setEnabled(true);
            ((TextView) helper.getView(R.id.tv_reduce)).setEnabled(true);
        }

        ((TextView) (helper.getView(R.id.tv_product_title))).setText(Html.fromHtml(item.productTitle + "<font color='#e34e4e'>" +
                (item.productDeleted ? "(该商品已售罄)" : item.skuDeleted ? "(该商品选择的规格已售罄)" : "") + "</font>"));


        ((TextView) (helper.getView(R.id.tv_product_sku_name))).setText(item.skuName);

        ((TextView) (helper.getView(R.id.tv_product_sale_price))).setText("¥" + item.salesPrice);
        ((TextView) (helper.getView(R.id.et_buy_number))).setText(item.skuNum + "");

        ((CheckBox) helper.getView(R.id.cb_select)).setChecked(item.checked);

        // The checkbox, reduce, add and delete views all report through the one child-click
        // listener, which must tell them apart by view id. Disabled add and reduce views on
        // deleted entries fire no click.
        helper.addOnClickListener(R.id.cb_select);
        helper.addOnClickListener(R.id.tv_reduce);
        helper.addOnClickListener(R.id.tv_add);
        helper.addOnClickListener(R.id.iv_delete);
    }

    /**
     * Parses the slash timestamp pattern and rewrites it with 年, 月 and 日. A ParseException is
     * printed and oldTime is returned as given.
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
