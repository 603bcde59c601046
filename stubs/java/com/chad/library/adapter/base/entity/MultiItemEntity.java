/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (com.chad.library): the library
 * is not served here; only the member this app's models implement.
 */
package com.chad.library.adapter.base.entity;

/**
 * An adapter item that names its own view type.
 */
public interface MultiItemEntity {

    int getItemType();
}
