/*
 * Shows each search result string in a single text view per row.
 */
package com.sytarix.app.ui.adapter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;

public class CommonContentSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommonContentSearchAdapter() {
        super(R.layout.item_common_content_search);
    }

    /**
     * Marked as requiring API level 23 (Android M); the binding itself only sets the row's text.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
