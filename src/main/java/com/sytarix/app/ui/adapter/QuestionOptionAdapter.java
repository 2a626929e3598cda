/*
 * Keeps a list of editable option strings in sync with a RecyclerView whose rows each show a
 * 1-based number, an input box and a delete control. Text typed into a row is written straight
 * back into the list passed to the constructor, so the caller reads the final options from that
 * same list. addData and removeData change the list and then rebind every row, which renumbers the
 * rows and gives each watcher and delete handler its new position.
 */
package com.sytarix.app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytarix.app.R;

import java.util.List;

/**
 * 问卷选项
 */
public class QuestionOptionAdapter extends RecyclerView.Adapter<QuestionOptionAdapter.MyViewHolder> {
    /**
     * Shared with the caller and changed in place by typing, addData and removeData.
     */
    private List<String> list;
    private Context context;

    public QuestionOptionAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_question, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A recycled row still holds the watcher from its previous binding in its tag. Removing it
        // first stops the setText below from writing this item's text into the old position.
        if (holder.et_option.getTag() != null && holder.et_option.getTag() instanceof TextWatcher) {
            holder.et_option.removeTextChangedListener((TextWatcher) holder.et_option.getTag());
        }
        holder.et_option.setText(list.get(position));
        holder.tv_index.setText((position + 1) + ".");
        // The last row takes focus with the cursor at its end, so after addData(list.size()) the
        // new empty option is ready for typing.
        if (position == list.size() - 1) {
            holder.et_option.requestFocus();
            holder.et_option.setSelection(holder.et_option.getText().length());
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                list.set(position, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.et_option.addTextChangedListener(watcher);
        holder.et_option.setTag(watcher);
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeData(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        EditText et_option;
        TextView tv_delete, tv_index;

        public MyViewHolder(View itemView) {
            super(itemView);
            et_option = itemView.findViewById(R.id.et_option);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            tv_index = itemView.findViewById(R.id.tv_index);
        }
    }

    public void addData(int index) {
        list.add(index, "");
        notifyDataSetChanged();
    }

    public void removeData(int index) {
        list.remove(index);
        notifyDataSetChanged();
    }
}
