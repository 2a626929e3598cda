/*
 * Binds one notification per row, formatting its time with DateUtils.getTime. The read flag
 * decides the colours: 0 means read and greys both the title and the content, while any other
 * value gives them darker text.
 */
package com.sytarix.app.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.MsgDetail;
import com.sytarix.app.utils.DateUtils;

public class MsgDetailAdapter extends BaseQuickAdapter<MsgDetail, BaseViewHolder> {

    public MsgDetailAdapter() {
        super(R.layout.item_msg_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgDetail item) {
        // A null item returns before any view is touched, so the recycled row keeps its previous
        // text.
        if (item == null) {
            return;
        }
        TextView tv_send_time = helper.getView(R.id.tv_msg_send_time);//发送时间
        TextView tv_detail_name = helper.getView(R.id.tv_msg_detail_name);//标题
        TextView tv_detail_content = helper.getView(R.id.tv_msg_detail_content);//消息内容

        //发送时间
        tv_send_time.setText(DateUtils.getTime(item.getNoticetime()));

        // 标题
        tv_detail_name.setText(item.getNoticetime());

        //消息内容
        tv_detail_content.setText(item.getNoticecontent());

        //0表示已读
        if (item.getIsUnread() == 0) {
            // Colours are set in both branches because rows are recycled; a row reused from a read
            // message would otherwise stay grey when it shows an unread one.
            tv_detail_name.setTextColor(Color.parseColor("#999999"));
            tv_detail_content.setTextColor(Color.parseColor("#999999"));
        } else {
            tv_detail_name.setTextColor(Color.parseColor("#262628"));
            tv_detail_content.setTextColor(Color.parseColor("#333333"));
        }
    }
}
