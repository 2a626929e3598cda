/*
 * A base class that builds Banner pages in code and leaves image loading to subclasses. createView
 * assembles a FrameLayout holding a FIT_CENTER ImageView inset by the constructor margins, plus a
 * label with white text on a translucent dark background pinned to the bottom. It stores both
 * views in an ImageHolder set as the page's tag, and Banner then passes that holder to
 * displayImage together with the list item.
 */
package com.sytarix.app.view.banner.loader;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Banner 的页面工厂：每页是一张图片加底部的文字标签（默认隐藏），
 * 图片四周留出构造时给的边距；子类在 displayImage 里加载图片、填写标签。
 */
public abstract class AdsImageLoader {
    /**
     * The margins stay in dp and are converted for each page using the density of the context
     * passed to createView.
     */
    private final int mMarginHorizontalDp;
    private final int mMarginVerticalDp;

    /**
     * @param marginHorizontalDp 图片左右边距（dp）
     * @param marginVerticalDp   图片上下边距（dp）
     */
    public AdsImageLoader(int marginHorizontalDp, int marginVerticalDp) {
        mMarginHorizontalDp = marginHorizontalDp;
        mMarginVerticalDp = marginVerticalDp;
    }

    public abstract void displayImage(Context context, Object item, ImageHolder holder);

    /**
     * Builds one page; its ImageHolder is kept as the page's tag.
     */
    public View createView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Truncated to whole pixels: 10dp at density 2.75 is 27px.
        int h = (int) (mMarginHorizontalDp * density);
        int v = (int) (mMarginVerticalDp * density);
        FrameLayout page = new FrameLayout(context);
        ImageHolder holder = new ImageHolder();
        holder.imageView = new ImageView(context);
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageParams.setMargins(h, v, h, v);
        page.addView(holder.imageView, imageParams);
        holder.label = new TextView(context);
        holder.label.setTextColor(Color.WHITE);
        holder.label.setBackgroundColor(0x66000000);
        // The label's vertical padding is half the vertical margin, and the label sits within the
        // same horizontal margins as the image.
        holder.label.setPadding(h, v / 2, h, v / 2);
        holder.label.setVisibility(View.GONE);
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        labelParams.setMargins(h, 0, h, v);
        page.addView(holder.label, labelParams);
        page.setTag(holder);
        return page;
    }

    public static class ImageHolder {
        public ImageView imageView;
        public TextView label;
    }
}
