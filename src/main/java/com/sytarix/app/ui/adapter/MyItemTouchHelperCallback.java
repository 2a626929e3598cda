/*
 * Limits drag-and-drop reordering in a RecyclerView to real data rows. ItemTouchHelper asks
 * getMovementFlags whether a row may move and canDropOver whether it may land, and isDataRow
 * answers both. Each accepted step is forwarded to the adapter through onMove.
 */
package com.sytarix.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 长按上下拖动调整顺序，拖动结果交给 IItemTouchHelperAdapter.onItemMove；不支持侧滑。
 * 适配器的页脚等非数据行既不能拖，也不能作为放下的位置。
 */
public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final IItemTouchHelperAdapter mAdapter;

    public MyItemTouchHelperCallback(IItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return isDataRow(viewHolder) ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) : 0;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current,
                               @NonNull RecyclerView.ViewHolder target) {
        return isDataRow(target);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move took effect. onItemMove must therefore
        // really reorder the adapter's rows, or the list shows a stale order.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    private boolean isDataRow(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        // Example: a BaseQuickAdapter holds 5 items and a footer. The footer sits at position 5,
        // fails 5 < 5, and is excluded. Any other adapter counts every positioned row.
        return !(mAdapter instanceof BaseQuickAdapter) || position < ((BaseQuickAdapter<?, ?>) mAdapter).getData().size();
    }
}
