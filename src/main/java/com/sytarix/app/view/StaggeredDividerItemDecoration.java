/*
 * Sets item offsets in a StaggeredGridLayoutManager list so that neighbouring items are one
 * spacing apart and the whole grid is framed by the same spacing. The spacing is converted from dp
 * to px once, in the constructor. Full-span items take spacing on the left, right and bottom;
 * other items split the horizontal gaps according to their column index.
 */
package com.sytarix.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流间距：列与列、行与行及四周的间距都是 spacing（dp）。
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;
    private final int mSpanCount;

    public StaggeredDividerItemDecoration(Context context, int spacingDp, int spanCount) {
        mSpacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density);
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            // Views laid out by any other layout manager get no offsets.
            return;
        }
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        if (params.isFullSpan()) {
            outRect.set(mSpacing, position == 0 ? mSpacing : 0, mSpacing, mSpacing);
            return;
        }
        // With 12px spacing and 3 columns, column 0 gets left 12 and right 4, column 1 gets 8 and
        // 8, and column 2 gets 4 and 12, so every gap is 12px.
        int column = params.getSpanIndex();
        // Each column gets an equal share of the (spanCount + 1) gaps across the row.
        outRect.left = mSpacing - column * mSpacing / mSpanCount;
        outRect.right = (column + 1) * mSpacing / mSpanCount;
        // Only the first spanCount adapter positions get top spacing; later items rely on the
        // bottom spacing of the item above them.
        outRect.top = position < mSpanCount ? mSpacing : 0;
        outRect.bottom = mSpacing;
    }
}
