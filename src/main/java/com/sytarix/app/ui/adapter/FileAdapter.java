/*
 * A multi-type grid of case files: type 1 items show an add button, and type 0 items show a
 * thumbnail with a delete button. A type 0 video gets a play marker and a thumbnail built in the
 * background by BitmapTask, and an image is loaded through ImageLoader. Any other file shows
 * neither. getDataRemove0 returns a copy of the data without the entries whose file path is empty.
 */
package com.sytarix.app.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Cases;
import com.sytarix.app.utils.BitmapUtils;
import com.sytarix.app.utils.ImageLoader;
import com.sytarix.app.utils.MediaFileUtil;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends BaseMultiItemQuickAdapter<Cases, BaseViewHolder> {
    public FileAdapter(List<Cases> data) {
        super(data);
        addItemType(1, R.layout.item_add_file);
        addItemType(0, R.layout.item_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, Cases item) {
        switch (item.getItemType()) {
            case 1:
                helper.addOnClickListener(R.id.iv_add_file);
                break;

            case 0:
                helper.addOnClickListener(R.id.iv_file_del);
                ImageView imageView = helper.getView(R.id.iv_file);
                if (MediaFileUtil.isVideoFileType(item.getCase_filepath())) {
                    helper.setVisible(R.id.iv_play, true);
                    //加载本地视频
                    new BitmapUtils.BitmapTask(imageView).execute(item.getCase_filepath());
                } else if (MediaFileUtil.isImageFileType(item.getCase_filepath())) {
                    helper.setVisible(R.id.iv_play, false);
                    ImageLoader.display(mContext, imageView, item.getCase_filepath());
                } else {
                    // The play marker is cleared here too, because a recycled holder may have
                    // shown it.
                    helper.setVisible(R.id.iv_play, false);
                }
                break;

            default:
                break;
        }
    }

    public List<Cases> getDataRemove0() {
        List<Cases> list = new ArrayList<>();
        // Working on a copy leaves the adapter's own list untouched by the removals below.
        list.addAll(getData());
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.isEmpty(list.get(i).getCase_filepath())) {
                    list.remove(i);
                    // Stepping back after a removal rechecks the element that shifted into slot i.
                    // With paths "", "", "a", both empty entries are dropped, not just the first.
                    i--;
                }
            }
        }
        return list;
    }
}
