/*
 * Base for list items that carry an integer type code, with plain accessors.
 */
package com.live.common.widget.customrecyclerview;

public abstract class MultiItemEntity {
    public int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
