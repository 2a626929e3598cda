/*
 * Keeps at most one overlay view for each StateCodes value; each is created on first request and
 * added to the root at match-parent size. show() makes the requested overlay visible, hides the
 * others and raises it above the root's other children, while showContent() hides every overlay
 * that exists. setRootView must be called before any show or get call, because creating an overlay
 * adds it to mRootView.
 */
package com.sytarix.app.view.stateviewzb;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.sytarix.app.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * 状态页：在根布局（宜为 FrameLayout）上盖一层空数据 / 网络异常 / 加载中页面，showContent 时全部隐藏。
 * 空数据页文字 id 为 R.id.tv_view_no_data，加载页文字 id 为 R.id.loading_text。
 */
public class DefaultStateView {
    private final Context mContext;
    /**
     * Keyed by state, so each state has exactly one view however often it is shown.
     */
    private final Map<StateCodes, View> mStateViews = new EnumMap<>(StateCodes.class);
    private ViewGroup mRootView;

    public DefaultStateView(Context context) {
        mContext = context;
    }

    public void setRootView(ViewGroup rootView) {
        mRootView = rootView;
    }

    public void showContent() {
        // Only overlays already created are hidden; nothing is built here, so calling this before
        // any show creates no views.
        for (View view : mStateViews.values()) {
            view.setVisibility(View.GONE);
        }
    }

    public void showDataEmpty() {
        show(StateCodes.DATA_EMPTY);
    }

    public void shownNetError() {
        show(StateCodes.NET_ERROR);
    }

    public void showLoading() {
        show(StateCodes.LOADING);
    }

    public void showLoading(@StringRes int stringId) {
        ((TextView) getStateViewByCode(StateCodes.LOADING).findViewById(R.id.loading_text)).setText(stringId);
        show(StateCodes.LOADING);
    }

    /**
     * 取某个状态页（第一次取时创建并加入根布局，初始隐藏）
     */
    public View getStateViewByCode(StateCodes code) {
        View view = mStateViews.get(code);
        if (view == null) {
            view = createStateView(code);
            view.setVisibility(View.GONE);
            // Added as the root's last child; in a FrameLayout it then covers the content at full
            // size.
            mRootView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mStateViews.put(code, view);
        }
        return view;
    }

    private void show(StateCodes code) {
        View target = getStateViewByCode(code);
        for (View view : mStateViews.values()) {
            view.setVisibility(view == target ? View.VISIBLE : View.GONE);
        }
        // Moves it to the end of the root's child order, so it also draws over children added
        // after it.
        target.bringToFront();
    }

    private View createStateView(StateCodes code) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_bg_color));
        // Swallows touches so the content underneath can't be used.
        layout.setClickable(true);
        TextView text = new TextView(mContext);
        text.setTextColor(ContextCompat.getColor(mContext, R.color.gray_99));
        // DATA_EMPTY falls to the default branch. Only LOADING gets a spinner above its text, and
        // the NET_ERROR text has no id.
        switch (code) {
            case LOADING:
                layout.addView(new ProgressBar(mContext));
                text.setId(R.id.loading_text);
                text.setText("加载中...");
                break;
            case NET_ERROR:
                text.setText(R.string.network_unavailable);
                break;
            default:
                text.setId(R.id.tv_view_no_data);
                text.setText("暂无数据");
                break;
        }
        layout.addView(text);
        return layout;
    }
}
