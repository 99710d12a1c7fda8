/*
 * Removes, per 1D barcode format, the characters that format cannot hold; a null content or format
 * is returned unchanged.
 */
package com.welvelin.android.utils;

import com.google.zxing.BarcodeFormat;

import java.util.Locale;

public class StringUtil {

    /**
     * Keeps only the characters the barcode format can encode; other formats keep the content.
     */
    public static String filterCodeString(String content, BarcodeFormat format) {
        if (content == null || format == null) {
            return content;
        }
        switch (format) {
            case EAN_8:
            case EAN_13:
            case UPC_A:
            case UPC_E:
            case ITF:
                return content.replaceAll("[^0-9]", "");
            case CODE_39:
            case CODE_93:
                // Upper-casing comes first so letters survive: "ab-1" gives "AB-1", while "a_b"
                // gives "AB".
                return content.toUpperCase(Locale.ENGLISH).replaceAll("[^0-9A-Z. $/+%-]", "");
            case CODABAR:
                return content.replaceAll("[^0-9$:/.+-]", "");
            case CODE_128:
                // Keeps printable ASCII from space to tilde, so tabs and accented letters are
                // dropped.
                return content.replaceAll("[^\\x20-\\x7E]", "");
            default:
                return content;
        }
    }
}
