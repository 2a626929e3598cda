// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): a row with a view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
