/*
 * Binds each visit record to a row with its creation time, three labelled text blocks (complaint,
 * effect, prescription), and an open button shown only when showUse is true. Each label is made
 * bold through a span over its first four characters, and clicks on the open button go to the
 * child-click listener.
 */
package com.sytarix.app.ui.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.JiuZhenRecordBean;

public class JiuZhenRecordListAdapter extends BaseQuickAdapter<JiuZhenRecordBean, BaseViewHolder> {

    public JiuZhenRecordListAdapter() {
        super(R.layout.item_jiu_zhen_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiuZhenRecordBean item) {

        SpannableString zhuSu = new SpannableString("患者主诉：" + item.mainsuit);
        // The span runs from index 0 to 4, exclusive, so in "患者主诉：" only the four label characters
        // are bold, while the colon at index 4 and the value after it keep normal weight.
        zhuSu.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString zhiLiao = new SpannableString("治疗效果：" + item.effect);
        zhiLiao.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString fangji = new SpannableString("方剂明细：" + item.prescription);
        fangji.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_time, item.createTime);
        // setGone shows the button when showUse is true and hides it when false.
        helper.setGone(R.id.tv_open_fang, item.showUse);
        helper.setText(R.id.tv_mainsuit, zhuSu);
        helper.setText(R.id.tv_chinese, zhiLiao);
        helper.setText(R.id.tv_west, fangji);

        helper.addOnClickListener(R.id.tv_open_fang);
    }
}
