package com.sytarix.app.ui.adapter;

/**
 * Callbacks for adapters whose rows can be dragged to reorder or swiped to delete.
 */
public interface IItemTouchHelperAdapter {

    /**
     * item拖拽进行交换的回调
     *
     * @param fromPosition          拖拽原位置
     * @param toPosition            拖拽目标位置
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * item侧滑删除的回调
     *
     * @param position              删除的位置
     */
    void onItemDismiss(int position);
}
