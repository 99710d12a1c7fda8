/*
 * Single-method callback that hands a changed String value to onChange.
 */
package com.welvelin.android.ui.drawing.callback;

public interface TextChangeCallback {
    void onChange(String value);
}
