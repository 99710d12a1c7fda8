package com.welvelin.android.bean;

import com.welvelin.android.device.BTDevice;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the printer list: a group header (itemType 0) or a printer (itemType 1) of group type
 * 0 current, 1 discovered, 2 linked.
 */
public class PrintCategory extends AbstractExpandableItem<PrintCategory> implements MultiItemEntity {
    public String name;
    public boolean isLink;
    public int itemType;
    public int type;
    public boolean selected;
    public BTDevice device;

    public PrintCategory(String name, String address, boolean isLink, int itemType, int type) {
        this.name = name;
        this.isLink = isLink;
        this.itemType = itemType;
        this.type = type;
    }

    public void setDevice(BTDevice device) {
        this.device = device;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
