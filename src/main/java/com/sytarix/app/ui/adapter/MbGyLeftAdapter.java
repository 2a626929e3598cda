/*
 * Drives a two-level expandable category list. Level-0 rows are MbGyParent groups and level-1 rows
 * are MbGyChild entries, each drawn with its own layout. A parent with no sub-items behaves like a
 * leaf and reports its pk_efficacy through OnMbGyClickListener, as every child row does. A parent
 * with sub-items instead toggles expansion, and before expanding a new group it collapses the
 * group whose position is recorded in mPos.
 */
package com.sytarix.app.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sytarix.app.R;
import com.sytarix.app.bean.MbGyChild;
import com.sytarix.app.bean.MbGyParent;

import java.util.List;

public class MbGyLeftAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type keys registered in the constructor. convert casts level-0 rows to MbGyParent and
     * level-1 rows to MbGyChild, so each item must report the matching type.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private OnMbGyClickListener onMbGyClickListener;
    /**
     * Adapter position of the last parent expanded by a click. It starts at 0 and is the row
     * collapsed before the next expansion.
     */
    private int mPos;

    public MbGyLeftAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_mbyg_left);
        addItemType(TYPE_LEVEL_1, R.layout.item_mbyg_left_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Any view type other than the two keys binds nothing.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                //一级节点
                initParent(helper, item);

                break;
            case TYPE_LEVEL_1:
                //二级节点
                initView(helper, item);
                break;
        }
    }

    private void initParent(BaseViewHolder helper, final MultiItemEntity item) {
        final MbGyParent parent = (MbGyParent) item;
        helper.setText(R.id.tv_name, parent.name);
        // Selected and expanded parents share the highlighted look with v_dd visible. Only a group
        // that is neither selected nor expanded gets the plain background, dark text and hidden
        // v_dd.
        if (parent.isSelect) {
            helper.setGone(R.id.v_dd, true);
            helper.setBackgroundRes(R.id.ll_bg, R.color.app_bg_color);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#ab8b73"));
        } else {
            if (parent.isExpanded()) {
                helper.setGone(R.id.v_dd, true);
                helper.setBackgroundRes(R.id.ll_bg, R.color.app_bg_color);
                helper.setTextColor(R.id.tv_name, Color.parseColor("#ab8b73"));
            } else {
                helper.setGone(R.id.v_dd, false);
                helper.setBackgroundRes(R.id.ll_bg, R.color.app_top_color);
                helper.setTextColor(R.id.tv_name, Color.parseColor("#262628"));
            }
        }

        helper.itemView.setOnClickListener(v -> {
            //没有二级节点时，一级节点直接回调点击
            if (parent.getSubItems() == null || parent.getSubItems().size() == 0) {
                if (onMbGyClickListener != null)
                    onMbGyClickListener.onMyGy(helper.getAdapterPosition(), parent.pk_efficacy);
            } else {
                int pos = helper.getAdapterPosition();
                if (parent.isExpanded()) {
                    collapse(pos);
                } else {
                    //折叠上一个一级节点
                    collapse(mPos);
                    // The position is read again after collapse(mPos) because removing an earlier
                    // group's children shifts this row. For example, with the group at 0 open over
                    // 3 children, a tap on the parent at 4 collapses that group, the tapped row
                    // becomes 1, and 1 is expanded and stored.
                    expand(mPos = helper.getAdapterPosition());
                }
            }
        });
    }

    private void initView(BaseViewHolder helper, MultiItemEntity item) {
        final MbGyChild child = (MbGyChild) item;
        helper.setText(R.id.tv_name, child.name);
        if (child.isSelect) {
            helper.setBackgroundRes(R.id.ll_bg, R.color.app_bg_color);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#ab8b73"));
        } else {
            helper.setBackgroundRes(R.id.ll_bg, R.color.white);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#262628"));
        }
        // Child rows never expand. Every tap is forwarded with the row's current adapter position
        // and the child's pk_efficacy.
        helper.itemView.setOnClickListener(v -> {
            //二级节点
            if (onMbGyClickListener != null)
                onMbGyClickListener.onMyGy(helper.getAdapterPosition(), child.pk_efficacy);
        });
    }

    public void setOnMbGyClickListener(OnMbGyClickListener onMbGyClickListener) {
        this.onMbGyClickListener = onMbGyClickListener;
    }

    public interface OnMbGyClickListener {
        void onMyGy(int pos, String pk_efficacy);
    }
}
