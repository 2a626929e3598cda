/*
 * Binds product cards for Musenum items. Each card shows the first image or a fallback icon, plus
 * the subtitle, subscriber, guide price and efficacy text. The image height depends on the adapter
 * position, which gives the second card a shorter picture.
 */
package com.sytarix.app.ui.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;
import com.sytarix.app.bean.Musenum;
import com.sytarix.app.utils.ImageLoader;

public class MusenumAllAdapter extends BaseQuickAdapter<Musenum, BaseViewHolder> {
    public MusenumAllAdapter() {
        super(R.layout.item_musenum_all);
    }

    @Override
    protected void convert(BaseViewHolder helper, Musenum item) {
        RoundedImageView ivICon = helper.getView(R.id.iv);
        // Only the first entry of images is shown. With no images, the bundled icon is set
        // directly; otherwise the same icon serves as the placeholder and error image while
        // loading.
        if(item.images != null && item.images.size() > 0){
            String img = item.images.get(0).filepath;
            ImageLoader.display(mContext,ivICon,img,R.mipmap.icon,R.mipmap.icon);
        }else {
            ivICon.setImageResource(R.mipmap.icon);
        }
        //第二项图片高度较小
        if(helper.getAdapterPosition() == 1){
            ivICon.setLayoutParams(new LinearLayout.LayoutParams(-1, 250));
        }else {
            ivICon.setLayoutParams(new LinearLayout.LayoutParams(-1, 350));
        }
        helper.setText(R.id.tv_subtitle,item.subtitle);
        helper.setText(R.id.tv_categories,item.subscriber);

        helper.setText(R.id.tv_guideprice,item.guideprice);//价格

        helper.setText(R.id.tv_drugefficacy,item.drugefficacy);
    }
}
