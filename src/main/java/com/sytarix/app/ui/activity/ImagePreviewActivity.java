/*
 * Full-screen pager over the ImageInfo list from the intent, opening at CURRENT_ITEM. A label
 * keeps the one-based "page/total" text current as pages change. finishActivityAnim closes the
 * screen with no transition animation.
 */
package com.sytarix.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.sytarix.app.R;
import com.sytarix.app.bean.ImageInfo;
import com.sytarix.app.ui.adapter.ImagePreviewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览：左右滑动切换，点击图片关闭
 */
public class ImagePreviewActivity extends AppCompatActivity {

    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // A missing list becomes an empty one, so the adapter and the count never see null.
        List<ImageInfo> imageInfo = (List<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO);
        if (imageInfo == null) {
            imageInfo = new ArrayList<>();
        }
        final int count = imageInfo.size();
        final TextView tvPager = findViewById(R.id.tv_pager);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImagePreviewAdapter(this, imageInfo));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so for 5 images the third page reads "3/5".
                tvPager.setText((position + 1) + "/" + count);
            }
        });
        int current = getIntent().getIntExtra(CURRENT_ITEM, 0);
        viewPager.setCurrentItem(current);
        // The page listener fires only when the page changes, so page 0 would get no label without
        // this line. An empty list shows "0/0".
        tvPager.setText((count == 0 ? 0 : current + 1) + "/" + count);
    }

    public void finishActivityAnim() {
        finish();
        overridePendingTransition(0, 0);
    }
}
