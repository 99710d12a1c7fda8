/*
 * Holds a list of BTDevice printers as one object.
 */
package com.welvelin.android.bean;

import com.welvelin.android.device.BTDevice;

import java.util.List;

public class DeviceModel {
    public List<BTDevice> devices;

    public DeviceModel(List<BTDevice> devices) {
        this.devices = devices;
    }
}
