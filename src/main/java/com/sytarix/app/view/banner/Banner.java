/*
 * A FrameLayout holding one ViewPager whose pages are built by an AdsImageLoader, one page per
 * item of the image list. The setters only store configuration. start() installs a new adapter,
 * jumps to page 0 and schedules mPlayTask, which advances one page every PLAY_DELAY ms, wraps from
 * the last page to the first and reschedules itself. A touch down cancels the task and lifting or
 * cancelling the touch reschedules it. Detaching cancels it, and reattaching restarts it once an
 * adapter exists.
 */
package com.sytarix.app.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sytarix.app.view.banner.loader.AdsImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：setImages/setImageLoader/... 配置后 start() 显示。自动轮播每 3 秒翻一页，到最后一页
 * 回到第一页；手指按住时暂停。没有给定高度时按宽度的一半显示。
 */
public class Banner extends FrameLayout {
    private static final long PLAY_DELAY = 3000;
    private final ViewPager mViewPager;
    /**
     * Never null, because setImages replaces null with an empty list.
     */
    private List<?> mImages = new ArrayList<>();
    private AdsImageLoader mImageLoader;
    private OnBannerListener mListener;
    /**
     * When false, neither start() nor a touch release schedules mPlayTask.
     */
    private boolean mAutoPlay = true;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            // With one page or none the loop stops without rescheduling itself.
            if (mImages.size() < 2) {
                return;
            }
            // Wraps with a modulo: with 4 images, page 3 moves on to page 0.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImages.size());
            postDelayed(this, PLAY_DELAY);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> images) {
        // Only stores the list; start() is what shows it.
        mImages = images == null ? new ArrayList<>() : images;
        return this;
    }

    public Banner setImageLoader(AdsImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    /**
     * Shows the configured images from the first one and starts auto play.
     */
    public Banner start() {
        mViewPager.setAdapter(new BannerAdapter());
        // Jumps without animation, so the banner opens directly on the first item.
        mViewPager.setCurrentItem(0, false);
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        // Removing the task first leaves at most one pending, however often this runs.
        removeCallbacks(mPlayTask);
        if (mAutoPlay && mImages.size() > 1) {
            postDelayed(mPlayTask, PLAY_DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Runs before the children see the event, so it also pauses for touches that the
            // ViewPager consumes.
            removeCallbacks(mPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Before start() there is no adapter, so attaching alone does not begin auto play.
        if (mViewPager.getAdapter() != null) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-rescheduling task once the view leaves the window.
        removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // The height becomes half the width: a banner 1080px wide is 540px tall.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 2, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // With no loader there are no pages, because instantiateItem needs the loader to build
            // each page.
            return mImageLoader == null ? 0 : mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a new view from the loader, and its tag must be the ImageHolder, which
            // createView sets.
            View page = mImageLoader.createView(getContext());
            mImageLoader.displayImage(getContext(), mImages.get(position), (AdsImageLoader.ImageHolder) page.getTag());
            page.setOnClickListener(v -> {
                if (mListener != null) {
                    // position is captured per page, so a click reports that page's index in the
                    // image list.
                    mListener.onBannerClick(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are not reused; a destroyed page is simply removed from the container.
            container.removeView((View) object);
        }
    }

    public interface OnBannerListener {
        void onBannerClick(int position);
    }
}
