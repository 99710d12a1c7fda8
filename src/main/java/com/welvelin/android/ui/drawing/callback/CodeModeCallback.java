/*
 * Single-method callback that hands a String, btype, to onCodeFormat.
 */
package com.welvelin.android.ui.drawing.callback;

public interface CodeModeCallback {
    void onCodeFormat(String btype);
}
