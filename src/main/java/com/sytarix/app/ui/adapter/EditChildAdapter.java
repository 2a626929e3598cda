/*
 * A plain RecyclerView adapter lists the questions of one category, and each row shows the
 * question title and its number of options. The list comes in through the constructor and is read
 * by reference on every bind. There is no setter and no notify call, so changes to the list appear
 * only when the owner rebuilds or refreshes this adapter.
 */
package com.sytarix.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytarix.app.R;
import com.sytarix.app.bean.QuestionBean;

import java.util.List;

public class EditChildAdapter extends RecyclerView.Adapter<EditChildAdapter.ChildViewHolder> {
    private List<QuestionBean> mDatas;

    public EditChildAdapter(List<QuestionBean> datas) {
        mDatas = datas;
    }


    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_consultation_edit, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, final int position) {
        QuestionBean questionBean = mDatas.get(position);
        holder.tvName.setText(questionBean.title);
        // A null option list counts as zero, so the row reads "0个选项" instead of failing; three
        // options give "3个选项".
        int size = questionBean.options != null ? questionBean.options.size() : 0;
        holder.tvTotal.setText(size + "个选项");
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be built before its data exists.
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }


    static class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTotal;
        LinearLayout ll_edit_child;

        public ChildViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTotal = itemView.findViewById(R.id.tv_total);
            ll_edit_child = itemView.findViewById(R.id.ll_edit_child);
        }
    }
}
