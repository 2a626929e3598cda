/*
 * Shows inquiry question categories as a vertical list in which each row has a title and its own
 * nested RecyclerView of that category's questions. setData swaps in a new list and refreshes all
 * rows. Until it is called, getItemCount reports zero. Each bind builds a new vertical
 * LinearLayoutManager and a ChildAdapter over the category's questions for the nested list.
 */
package com.sytarix.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytarix.app.R;
import com.sytarix.app.bean.InquiryQuestionCategoryVosBean;

import java.util.List;

public class ParentAdapter  extends RecyclerView.Adapter<ParentAdapter.ParentViewHolder> {

    /**
     * Held as the reference passed to setData; null means no rows.
     */
    private List<InquiryQuestionCategoryVosBean> mDatas;
    private Context mContext;

    public ParentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<InquiryQuestionCategoryVosBean> datas){
        mDatas = datas;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ParentAdapter.ParentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_parent, parent, false);
        return new ParentAdapter.ParentViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ParentAdapter.ParentViewHolder holder, int position) {
        final InquiryQuestionCategoryVosBean parentBean = mDatas.get(position);
        holder.textView.setText(parentBean.title);

        // Because a new layout manager and child adapter are attached on every bind, a recycled
        // row drops its previous nested adapter and shows the questions of the category now at
        // this position.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        ChildAdapter childAdapter = new ChildAdapter(parentBean.inquiryQuestionVos);
        holder.recyclerView.setAdapter(childAdapter);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Finds the title view and the nested RecyclerView once when the holder is created, so binds
     * do not repeat the lookups.
     */
    static class ParentViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        RecyclerView recyclerView ;

        public ParentViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
            recyclerView = (RecyclerView)itemView.findViewById(R.id.recycler_view_parent);
        }
    }
}
