/*
 * Single-method callback that hands a FontInfo to its onChange method.
 */
package com.welvelin.android.ui.drawing.callback;

import com.welvelin.android.bean.FontInfo;

public interface TypefaceCallback {
    void onChange(FontInfo fontInfo);
}
