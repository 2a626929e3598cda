/*
 * Shows each department child entry as a single text cell whose background reflects its checked
 * flag. The adapter only draws that flag; the click registered on the cell lets the owning screen
 * change it and refresh.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.DepartmentInfo;

public class DepartmentAdapter extends BaseQuickAdapter<DepartmentInfo.DataBean.ChildrenBean, BaseViewHolder> {
    public DepartmentAdapter() {
        super(R.layout.item_recycler_department);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentInfo.DataBean.ChildrenBean data) {
        helper.setText(R.id.tv_department, data.getText());
        // Both branches set a background because holders are recycled; without the else branch, a
        // reused row could keep the selected look.
        if (data.isChecked()) {
            helper.setBackgroundRes(R.id.tv_department, R.drawable.shape_department_selected);
        } else {
            helper.setBackgroundRes(R.id.tv_department, R.drawable.shape_department_normal);
        }
        helper.addOnClickListener(R.id.tv_department);
    }
}
