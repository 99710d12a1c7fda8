/*
 * Immutable name and address pair for a printer; BTDevice.toBTDevice turns it into a device.
 */
package com.welvelin.android.bean;

/**
 * A printer row of the database.
 */
public class RecordBean {
    private String name;
    private String address;

    public RecordBean(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
