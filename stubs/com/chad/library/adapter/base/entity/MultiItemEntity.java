package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity: an item that names the view type
 * (and so the layout) BaseMultiItemQuickAdapter shows it with.
 */
public interface MultiItemEntity {
    int getItemType();
}
