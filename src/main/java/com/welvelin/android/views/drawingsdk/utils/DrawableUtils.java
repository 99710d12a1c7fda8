/*
 * Image and text utilities used by the stickers. decode turns a file path or a base64 string, with
 * an optional prefix up to a comma, into a Bitmap; encode goes the other way with a size cap.
 * getBgShape writes a scaled PNG on a background thread and reports its path. calculateTextSize
 * measures multi-line text, and getTextByIncrease produces serial text by bumping the last number.
 * None of the methods keeps state, so they can be called in any order.
 */
package com.welvelin.android.views.drawingsdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;

import com.welvelin.android.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;

/** Bitmap and text helpers; a picture is a local file path or base64. */
public class DrawableUtils {

    public interface BackgroundCallback {
        void onSuccess(String path);
    }

    /** Saves background scaled to w x h as a PNG and calls back on a worker thread with its path. */
    public static void getBgShape(Context context, final String background, final int w, final int h, final BackgroundCallback callback) {
        // Each call starts a new thread. On a decode failure, a non-positive size or a write
        // error, the callback is never invoked, so the caller gets no signal.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decode(background);
                if (bitmap == null || w <= 0 || h <= 0) {
                    return;
                }
                // The name comes from the hash of background and the target size, so the same
                // background at the same size writes to the same temp file each time.
                File file = new File(FileUtils.getFilePath("temp"), "bg_" + Integer.toHexString(background.hashCode()) + "_" + w + "x" + h + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    Bitmap.createScaledBitmap(bitmap, w, h, true).compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                callback.onSuccess(file.getAbsolutePath());
            }
        }).start();
    }

    public static Bitmap decode(String image) {
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        // An existing file path wins; any other string is treated as base64.
        if (new File(image).isFile()) {
            return BitmapFactory.decodeFile(image);
        }
        try {
            // Everything after the first comma is decoded; without a comma, indexOf gives -1 and
            // the whole string is used. Invalid base64 returns null through the catch, and bytes
            // that are not an image return null from BitmapFactory.
            byte[] data = Base64.decode(image.substring(image.indexOf(',') + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The bitmap as base64 PNG, shrunk to at most maxSize pixels a side. */
    public static String encode(Bitmap bitmap, int maxSize) {
        // Example: 800 x 400 with maxSize 200 gives scale 0.25 and a 200 x 100 result. Smaller
        // bitmaps keep scale 1 and are not resized, and each side stays at least 1 px.
        float scale = Math.min(1, maxSize * 1f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The result is sized to the rotated bounds, so 90 degrees swaps width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** A transparent rectangle whose intrinsic size is w x h. */
    public static Drawable getDefaultTranShape(Context context, int w, int h) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setSize(w, h);
        return drawable;
    }

    /** out.x = width of the widest line, out.y = height of all lines. */
    public static void calculateTextSize(String text, PointF out, TextPaint paint) {
        // Limit -1 keeps trailing empty strings, so "a\n" counts as two lines of height; null is
        // measured as one empty line.
        String[] lines = (text == null ? "" : text).split("\n", -1);
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Each line counts as ascent to descent, with no extra leading.
        out.set(width, lines.length * (metrics.descent - metrics.ascent));
    }

    /** The last number in text increased by index * step, keeping its zero padding ("A009", 2, 1 gives "A011"). */
    public static String getTextByIncrease(String text, int index, int step) {
        int end = text.length();
        // Steps back past trailing non-digits to the end of the last digit run, then the next loop
        // steps back over the run itself.
        while (end > 0 && !isDigit(text.charAt(end - 1))) {
            end--;
        }
        int start = end;
        while (start > 0 && isDigit(text.charAt(start - 1))) {
            start--;
        }
        // With no digits at all, the text is returned unchanged.
        if (start == end) {
            return text;
        }
        String digits = text.substring(start, end);
        // BigInteger keeps long digit runs from overflowing, and longer results are not truncated:
        // "B99" with index 1 and step 1 gives "B100".
        StringBuilder number = new StringBuilder(new BigInteger(digits).add(BigInteger.valueOf((long) index * step)).toString());
        while (number.length() < digits.length()) {
            number.insert(0, '0');
        }
        return text.substring(0, start) + number + text.substring(end);
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }
}
