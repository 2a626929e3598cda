/*
 * Renders the second level of a three-level medical menu. Each row shows a node's name and nests a
 * MedicalMenuGrandsonListAdapter for its children. Taps on this row's tv_edit, tv_add and
 * tv_delete go to the item-child click listener of whoever owns this adapter. Taps inside the
 * nested list are translated here into OnGrandsonClickListener calls.
 */
package com.sytarix.app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.MedicalMenuBean;

public class MedicalMenuChildListAdapter extends BaseQuickAdapter<MedicalMenuBean, BaseViewHolder> {
    /**
     * Receives third-level edit and delete actions. It is called without a null check, so it has
     * to be set before any nested row is tapped.
     */
    public OnGrandsonClickListener mOnGrandsonClickListener;

    public interface OnGrandsonClickListener {
        void editMenu(MedicalMenuBean bean);

        void deleteMenu(String menuId);
    }

    public void addOnGrandsonClickListener(OnGrandsonClickListener listener) {
        this.mOnGrandsonClickListener = listener;
    }

    public MedicalMenuChildListAdapter() {
        super(R.layout.item_medical_menu_child_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicalMenuBean item) {
        helper.addOnClickListener(R.id.tv_edit, R.id.tv_add, R.id.tv_delete);
        helper.setText(R.id.tv_name, item.getName());
        LinearLayoutManager child_layoutManager = new LinearLayoutManager(mContext);
        child_layoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView rv_child_first = helper.getView(R.id.rv_child_first);

        rv_child_first.setLayoutManager(child_layoutManager);
        // A new nested adapter is built on each bind, so the grandson list always matches the
        // current item's getChildren().
        MedicalMenuGrandsonListAdapter child_adapter = new MedicalMenuGrandsonListAdapter();
        child_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MedicalMenuBean menuBean = (MedicalMenuBean) adapter.getItem(position);
                // Edit passes the whole bean and delete passes only its id; any other child view
                // id is ignored.
                if (view.getId() == R.id.tv_edit) {
                    mOnGrandsonClickListener.editMenu(menuBean);
                } else if (view.getId() == R.id.tv_delete) {
                    mOnGrandsonClickListener.deleteMenu(menuBean.getId());
                }
            }
        });
        child_adapter.setNewData(item.getChildren());
        rv_child_first.setAdapter(child_adapter);
    }
}
