/*
 * Stand-in for the printer maker's SDK (com.welvelin.sdk.PrinterPort): builds printer commands in our own format,
 * which the printer stand-in decodes.
 * Command = opcode (1 byte) + payload length (4 bytes, big-endian) + payload. Int arguments are 2 bytes big-endian each.
 * 0x01 start job ()            0x02 stop job ()
 * 0x10 density (a, b)          0x11 paper type (a, b)       0x12 speed (a, b)
 * 0x20 bitmap (raster)         0x21 bitmap for 258 (n, raster)
 * 0x30 auto feed off for 258 () 0x31 adjust position (a, b) 0x32 adjust position auto (a)  0x33 printer location (paperType, b)
 * Raster = bytes per row (2) + height (2) + rows, top row first; in each byte the most significant bit is the leftmost
 * pixel; a set bit is a black dot, for a pixel with alpha > 127 and luminance (0.299 R + 0.587 G + 0.114 B) < 128.
 */
package com.welvelin.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;

public class PrinterPort {

    public byte[] startPrintjob() {
        return command(0x01, new byte[0]);
    }

    public byte[] stopPrintjob() {
        return command(0x02, new byte[0]);
    }

    public byte[] setDensity(int a, int density) {
        return command(0x10, ints(a, density));
    }

    public byte[] setPaperType(int a, int paperType) {
        return command(0x11, ints(a, paperType));
    }

    public byte[] setSpeed(int a, int speed) {
        return command(0x12, ints(a, speed));
    }

    public byte[] printBitmap(Bitmap bitmap) {
        return command(0x20, raster(new byte[0], bitmap));
    }

    public byte[] printBitmapWith258(Bitmap bitmap, int n) {
        return command(0x21, raster(ints(n), bitmap));
    }

    public byte[] closeAutoFeedSwitchWith258() {
        return command(0x30, new byte[0]);
    }

    public byte[] adjustPosition(int a, int b) {
        return command(0x31, ints(a, b));
    }

    public byte[] adjustPositionAuto(int a) {
        return command(0x32, ints(a));
    }

    public byte[] printerLocation(int paperType, int b) {
        return command(0x33, ints(paperType, b));
    }

    private static byte[] ints(int... values) {
        byte[] bytes = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            bytes[2 * i] = (byte) (values[i] >> 8);
            bytes[2 * i + 1] = (byte) values[i];
        }
        return bytes;
    }

    private static byte[] raster(byte[] head, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] data = new byte[head.length + 4 + rowBytes * height];
        System.arraycopy(head, 0, data, 0, head.length);
        System.arraycopy(ints(rowBytes, height), 0, data, head.length, 4);
        int start = head.length + 4;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = pixels[y * width + x];
                int luminance = (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
                if (Color.alpha(c) > 127 && luminance < 128) {
                    data[start + y * rowBytes + x / 8] |= 0x80 >> (x % 8);
                }
            }
        }
        return data;
    }

    private static byte[] command(int opcode, byte[] payload) {
        byte[] data = new byte[payload.length + 5];
        data[0] = (byte) opcode;
        for (int i = 0; i < 4; i++) {
            data[1 + i] = (byte) (payload.length >> (24 - 8 * i));
        }
        System.arraycopy(payload, 0, data, 5, payload.length);
        return data;
    }
}
