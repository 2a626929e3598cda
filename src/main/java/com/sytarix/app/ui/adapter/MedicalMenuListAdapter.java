/*
 * Renders the top level of the medical menu and is the single entry point for actions on the two
 * levels below it. Each row nests a MedicalMenuChildListAdapter. That adapter's item-child taps
 * become the second-level callbacks of OnChildClickListener, and its grandson relay becomes the
 * third-level callbacks. Top-level tv_edit, tv_add and tv_delete taps are not handled here; they
 * reach this adapter's own item-child click listener.
 */
package com.sytarix.app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.MedicalMenuBean;

public class MedicalMenuListAdapter extends BaseQuickAdapter<MedicalMenuBean, BaseViewHolder> {
    /**
     * Receives every second- and third-level action. The nested listeners call it without a null
     * check, so it must be set via addOnChildClickListener before any row is tapped.
     */
    public OnChildClickListener mOnChildClickListener;

    public interface OnChildClickListener {

        void editSecondMenu(MedicalMenuBean bean);

        void addThirdMenu(String second_mru_id);

        void deleteSecondMenu(String mru_id);

        void editThirdMenu(MedicalMenuBean bean);

        void deleteThirdMenu(String third_mru_id);
    }

    public void addOnChildClickListener(OnChildClickListener listener) {
        this.mOnChildClickListener = listener;
    }

    public MedicalMenuListAdapter() {
        super(R.layout.item_medical_menu_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicalMenuBean item) {
        helper.addOnClickListener(R.id.tv_edit, R.id.tv_add, R.id.tv_delete);

        helper.setText(R.id.tv_name, item.getName());
        LinearLayoutManager child_layoutManager = new LinearLayoutManager(mContext);
        child_layoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView rv_child_first = helper.getView(R.id.rv_child_first);

        rv_child_first.setLayoutManager(child_layoutManager);

        // A fresh child adapter on each bind stops recycled rows from carrying another node's
        // children or listeners.
        MedicalMenuChildListAdapter child_adapter = new MedicalMenuChildListAdapter();

        child_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MedicalMenuBean menuBean = (MedicalMenuBean) adapter.getItem(position);
                // Edit hands over the bean, while add and delete hand over only the second-level
                // node's id.
                if (view.getId() == R.id.tv_edit) {
                    mOnChildClickListener.editSecondMenu(menuBean);
                } else if (view.getId() == R.id.tv_add) {
                    mOnChildClickListener.addThirdMenu(menuBean.getId());
                } else if (view.getId() == R.id.tv_delete) {
                    mOnChildClickListener.deleteSecondMenu(menuBean.getId());
                }
            }
        });

        // Relays the nested level's edit and delete one level up as third-level actions.
        child_adapter.addOnGrandsonClickListener(new MedicalMenuChildListAdapter.OnGrandsonClickListener() {
            @Override
            public void editMenu(MedicalMenuBean bean) {
                mOnChildClickListener.editThirdMenu(bean);
            }

            @Override
            public void deleteMenu(String menuId) {
                mOnChildClickListener.deleteThirdMenu(menuId);
            }
        });

        child_adapter.setNewData(item.getChildren());
        rv_child_first.setAdapter(child_adapter);
    }
}
