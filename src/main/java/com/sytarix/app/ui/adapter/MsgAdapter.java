/*
 * Binds one row per message category: a title parsed with Html.fromHtml so markup in the type name
 * is rendered, an unread badge, the latest time, a content preview and an icon loaded through
 * ImageLoader.
 */
package com.sytarix.app.ui.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.MsgBean;
import com.sytarix.app.utils.ImageLoader;

public class MsgAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    public MsgAdapter() {
        super(R.layout.item_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {
        bindData(helper, item);
    }

    /**
     * 绑定数据
     *
     * @param helper
     * @param item
     */
    private void bindData(BaseViewHolder helper, MsgBean item) {
        // A null item leaves the recycled row showing whatever it last held.
        if (item == null) {
            return;
        }

        ImageView iv_Right = helper.getView(R.id.iv_msg_right);

        //消息类型
        helper.setText(R.id.tv_msg_title, Html.fromHtml(item.getNtypename()));

        //未读数量 如果为0,则不显示
        if (item.getNoticecount() != 0) {
            // A zero count hides the badge; any other value, including a negative one, shows it
            // with the number.
            helper.setGone(R.id.tv_msg_not_read, true);
            // The count is turned into a String because an int argument to setText would be read
            // as a string resource id.
            helper.setText(R.id.tv_msg_not_read, item.getNoticecount() + "");
        } else {
            helper.setGone(R.id.tv_msg_not_read, false);
        }

        //时间
        helper.setText(R.id.tv_msg_time, item.getNoticetime());

        //消息内容
        helper.setText(R.id.tv_msg_content, item.getNoticecontent());

        //图标
        ImageLoader.display(mContext, iv_Right, item.getNtypeimage());

    }
}
