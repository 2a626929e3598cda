/*
 * Renders a list of QuestionBean questions as editable cards. Each row numbers the question,
 * appends a type label, lays out its options as OptionLayout chips in a FlowLayout, and offers
 * delete, top, up, down and bottom controls. The whole list is replaced through setData, which
 * refreshes every row. Taps are forwarded with the bound position to a single OnItemClickListener,
 * whose owner does any reordering or deletion and then notifies the adapter. The listener must be
 * set before rows bind, because handlers are attached only when it is non-null at bind time.
 */
package com.sytarix.app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytarix.app.R;
import com.sytarix.app.bean.QuestionBean;
import com.sytarix.app.view.FlowLayout;
import com.sytarix.app.view.OptionLayout;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<QuestionBean> mData;

    public CategoryListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's list by reference, not as a copy, so later edits to that list show only
     * after another notify call; a null list shows as empty.
     */
    public void setData(List<QuestionBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        // The holder receives mContext but does not use it.
        return new MyViewHolder(view, mContext);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        QuestionBean questionBean = mData.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Numbering is one-based from the adapter position: position + 1 is added as an int before
        // the string is joined. For example, position 0 with title Pain and type 2 reads
        // "1.Pain(多选)".
        myViewHolder.tvCategoryName.setText(position + 1 + "." + mData.get(position).title + getType(questionBean.type));
        // The first row hides its top and up controls, and the last row hides down and bottom.
        // INVISIBLE keeps their space in the layout. A single-row list hides all four.
        myViewHolder.tvTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        myViewHolder.tvBottom.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        myViewHolder.tvUp.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        myViewHolder.tvDown.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        // Type 3 rows hide the option flow and show tvNull instead; every other type does the
        // reverse.
        myViewHolder.flCategory.setVisibility(questionBean.type == 3 ? View.GONE : View.VISIBLE);
        // Recycled holders still carry the chips of the row they last showed, so they are cleared
        // first; without this, options would pile up across binds.
        myViewHolder.flCategory.removeAllViews();
        myViewHolder.tvNull.setVisibility(questionBean.type == 3 ? View.VISIBLE : View.GONE);

        // Chips are added only for a non-empty options list, and each one takes its option's
        // selected flag and title.
        if (questionBean != null && questionBean.options != null && questionBean.options.size() > 0) {
            for (int i = 0; i < questionBean.options.size(); i++) {
                OptionLayout optionLayout = new OptionLayout(mContext);
                optionLayout.setSelected(questionBean.options.get(i).selected);
                optionLayout.setText(questionBean.options.get(i).title);
                myViewHolder.flCategory.addView(optionLayout);
            }
        }

        // Each handler captures the position at bind time, so after items move the adapter must be
        // notified to rebind before taps report the current positions.
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            });

            myViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemDelete(v, position);
                }
            });

            myViewHolder.tvTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemTop(v, position);
                }
            });

            myViewHolder.tvUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemUp(v, position);
                }
            });
            myViewHolder.tvDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemDown(v, position);
                }
            });
            myViewHolder.tvBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemBottom(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null data list counts as empty, so the adapter can be attached before setData is
        // called.
        return mData == null ? 0 : mData.size();
    }


    /**
     * The single receiver for every row's tap and control events; when it is null, rows bind
     * without handlers.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Callbacks for a row tap and its five controls; each receives the tapped view and the row
     * position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemDelete(View view, int position);

        void onItemTop(View view, int position);

        void onItemUp(View view, int position);

        void onItemDown(View view, int position);

        void onItemBottom(View view, int position);
    }


    /**
     * Looks up the row's views once, when the holder is created, so binding does not repeat
     * findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCategoryName;
        private FlowLayout flCategory;
        private TextView tvDelete, tvTop, tvUp, tvDown, tvBottom, tvNull;

        public MyViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);
            flCategory = itemView.findViewById(R.id.fl_category);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvTop = itemView.findViewById(R.id.tv_top);
            tvUp = itemView.findViewById(R.id.tv_up);
            tvDown = itemView.findViewById(R.id.tv_down);
            tvBottom = itemView.findViewById(R.id.tv_bottom);
            tvNull = itemView.findViewById(R.id.tv_null);
        }
    }

    /**
     * Maps a question type code to a bracketed label: 3 short answer, 2 multiple choice, 1 single
     * choice. Any other value yields an empty string, so the title shows with no label.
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
