package com.welvelin.android.bean;

/**
 * A printer row of the database.
 */
public class RecordBean {
    private String name;
    private String address;
    private String flag;

    public RecordBean(String name, String address, String flag) {
        this.name = name;
        this.address = address;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getFlag() {
        return flag;
    }
}
