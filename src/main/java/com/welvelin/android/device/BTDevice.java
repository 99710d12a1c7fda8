/*
 * Lightweight printer handle that holds only a name and an address. It is built directly, from an
 * Android BluetoothDevice, or from a stored RecordBean; the no-argument form leaves both fields
 * null. DrawTemplateActivity treats a stored device with an empty address as no printer.
 */
package com.welvelin.android.device;

import android.bluetooth.BluetoothDevice;

import com.welvelin.android.bean.RecordBean;

/**
 * A Bluetooth printer by name and address; a new instance (null address) means "none".
 */
public class BTDevice {
    private String name;
    private String address;

    public BTDevice() {
    }

    public BTDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public static BTDevice toBTDevice(BluetoothDevice device) {
        return new BTDevice(device.getName(), device.getAddress());
    }

    public static BTDevice toBTDevice(RecordBean record) {
        return new BTDevice(record.getName(), record.getAddress());
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
