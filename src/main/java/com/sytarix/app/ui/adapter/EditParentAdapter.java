/*
 * Renders question categories as a two-level list. Each category row shows its title and hosts a
 * nested vertical list built from EditChildAdapter over that category's questions. Data arrives
 * through setData, which swaps the list reference and redraws every row. A click on the row, or a
 * finger lifted anywhere on the nested list, reports the row position and the category bean to
 * ItemClick if one is set.
 */
package com.sytarix.app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytarix.app.R;
import com.sytarix.app.bean.InquiryQuestionCategoryVosBean;

import java.util.List;

public class EditParentAdapter extends RecyclerView.Adapter<EditParentAdapter.ParentViewHolder> {
    private List<InquiryQuestionCategoryVosBean> mDatas;
    private Context mContext;
    private ItemClick mItemClick;

    public void setItemClick(ItemClick itemClick) {
        mItemClick = itemClick;
    }

    public interface ItemClick {
        void click(int position, InquiryQuestionCategoryVosBean bean);
    }

    public EditParentAdapter(Context context) {
        mContext = context;
    }

    /**
     * Takes the list by reference and rebinds everything; passing null empties the view because
     * getItemCount then returns zero.
     */
    public void setData(List<InquiryQuestionCategoryVosBean> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ParentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_edit_parent, parent, false);
        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParentViewHolder holder, @SuppressLint("RecyclerView") int position) {
        InquiryQuestionCategoryVosBean inquiryQuestionCategoryBean = mDatas.get(position);
        holder.textView.setText(inquiryQuestionCategoryBean.title);
        // The listener captures the position at bind time; it stays correct because the only data
        // change, setData, rebinds all rows.
        holder.ll_edit_parent.setOnClickListener(view -> {
            if (mItemClick != null) {
                mItemClick.click(position, inquiryQuestionCategoryBean);
            }
        });

        // A new layout manager and a new child adapter are built on every bind, so a recycled row
        // never shows the previous category's questions.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setOnTouchListener((v, event) -> {
            // a tap on the child list counts as a click on the parent item
            if (event.getAction() == MotionEvent.ACTION_UP) {
                holder.ll_edit_parent.performClick();
            }
            // Returning false leaves the event unconsumed, so the nested list still receives and
            // handles the touch after the parent click fires.
            return false;
        });
        holder.recyclerView.setAdapter(new EditChildAdapter(inquiryQuestionCategoryBean.inquiryQuestionVos));
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }


    static class ParentViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        RecyclerView recyclerView;
        LinearLayout ll_edit_parent;

        public ParentViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
            recyclerView = itemView.findViewById(R.id.recycler_view_parent);
            ll_edit_parent = itemView.findViewById(R.id.ll_edit_parent);
        }
    }
}
