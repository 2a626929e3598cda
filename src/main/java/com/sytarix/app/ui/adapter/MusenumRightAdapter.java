/*
 * Binds Musenum product rows with the first image, subtitle, subscriber, guide price and efficacy
 * text, like MusenumAllAdapter but without heights that depend on position.
 */
package com.sytarix.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Musenum;
import com.sytarix.app.utils.ImageLoader;

public class MusenumRightAdapter extends BaseQuickAdapter<Musenum, BaseViewHolder> {
    public MusenumRightAdapter() {
        super(R.layout.item_musenum_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, Musenum item) {
        ImageView ivICon = helper.getView(R.id.iv);
        // A missing or empty image list sets the icon directly. Otherwise the icon is used as the
        // placeholder and error image during loading, so the view is never left without a picture.
        if(item.images != null && item.images.size() > 0){
            String img = item.images.get(0).filepath;
            ImageLoader.display(mContext,ivICon,img,R.mipmap.icon,R.mipmap.icon);
        }else {
            ivICon.setImageResource(R.mipmap.icon);
        }
        helper.setText(R.id.tv_subtitle,item.subtitle);
        helper.setText(R.id.tv_categories,item.subscriber);
        helper.setText(R.id.tv_guideprice,item.guideprice);//价格

        helper.setText(R.id.tv_drugefficacy,item.drugefficacy);
    }
}
