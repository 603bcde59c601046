/*
 * Carries only an item type, fixed at construction and returned by getItemType so the adapter can
 * choose a row layout.
 */
package com.telvero.buding.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SignInListModel implements MultiItemEntity {

    private int itemType;

    public SignInListModel(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
