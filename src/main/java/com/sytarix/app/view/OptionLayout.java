/*
 * Option row that inflates a layout holding a name label and a selection image into itself.
 * Callers can then set the label and toggle the image's selected state.
 */
package com.sytarix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytarix.app.R;

public class OptionLayout extends FrameLayout {
    private TextView mTvName;
    private ImageView mIvRecommend;

    public OptionLayout(@NonNull Context context) {
        super(context);
        // With attachToRoot set to true, the inflated views are added as children of this
        // FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.base_layout_item_recommend, this, true);
        initView();
    }

    /**
     * Every constructor inflates and binds views, and setText and setSelected
     * depend on that.
     */
    public OptionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.base_layout_item_recommend, this, true);
        initView();
    }

    public OptionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.base_layout_item_recommend, this, true);
        initView();
    }

    /**
     * Looks up the label and the image that setText and setSelected write to.
     */
    private void initView() {
        mTvName = findViewById(R.id.tv_item_name);
        mIvRecommend = findViewById(R.id.single_protection_selected);
    }

    /**
     * 设置名字
     */
    public void setText(String text) {
        mTvName.setText(text);
    }

    /**
     * Passes the state to the image only. Because super is not called, this method leaves the
     * layout's own selected state unchanged.
     */
    @Override
    public void setSelected(boolean selected) {
        mIvRecommend.setSelected(selected);
    }
}
