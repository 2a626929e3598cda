/*
 * Shows a read-only list of answered questions. Each row numbers the question and appends its type
 * label. It then either lays out the options as OptionLayout chips with their selected state or,
 * when there are no options, shows the written answer. The list is fixed at construction and has
 * no setter.
 */
package com.sytarix.app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytarix.app.R;
import com.sytarix.app.application.LocalApplication;
import com.sytarix.app.bean.QuestionBean;
import com.sytarix.app.view.FlowLayout;
import com.sytarix.app.view.OptionLayout;

import java.util.List;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ChildViewHolder> {
    /**
     * Held by reference; a null list shows as empty.
     */
    private List<QuestionBean> mDatas;

    public ChildAdapter(List<QuestionBean> datas) {
        mDatas = datas;
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consultation_detail, parent, false);
        return new ChildViewHolder(itemView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        QuestionBean questionBean = mDatas.get(position);
        // Numbering starts at 1; for example, the third question, titled Sleep with type 1, reads
        // "3.Sleep(单选)".
        holder.textView.setText(position + 1 + "." + questionBean.title + getType(questionBean.type));
        // Cleared on every bind so a recycled row never keeps the previous question's chips.
        holder.flowLayout.removeAllViews();
        if (questionBean != null && questionBean.options != null && questionBean.options.size() > 0) {
            holder.flowLayout.setVisibility(View.VISIBLE);
            holder.tvAnswer.setVisibility(View.GONE);
            for (int i = 0; i < questionBean.options.size(); i++) {
                // Chips are built with the application context from LocalApplication rather than
                // the parent view's context.
                OptionLayout optionLayout = new OptionLayout(LocalApplication.getInstance());
                optionLayout.setText(questionBean.options.get(i).title);
                optionLayout.setSelected(questionBean.options.get(i).selected);
                holder.flowLayout.addView(optionLayout);
            }
        } else {
            holder.flowLayout.setVisibility(View.GONE);
            holder.tvAnswer.setVisibility(View.VISIBLE);
            holder.tvAnswer.setText(questionBean.answer);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView textView, tvAnswer;
        FlowLayout flowLayout;

        public ChildViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_book);
            flowLayout = itemView.findViewById(R.id.fl_consultation);
            tvAnswer = itemView.findViewById(R.id.text_answer);
        }
    }

    /**
     * The same mapping as the category list: 3, 2 and 1 get short-answer, multiple-choice and
     * single-choice labels, and any other value gets none.
     */
    private String getType(int type) {
        String str = "";
        if (type == 3) {//简答
            str = "(简答)";
        } else if (type == 2) {//多选
            str = "(多选)";
        } else if (type == 1) {//单选
            str = "(单选)";
        }
        return str;
    }
}
