/*
 * Produces the starting values for a new label and for new text, barcode and QR elements. Each
 * getter first asks Remember for the object saved under its own settings key and uses the built-in
 * values only when nothing is stored. The element defaults share create, which sets the type, the
 * gravity, the 3 mm font size and the text on both the Info and its TextModel.
 */
package com.welvelin.android.base;

import android.view.Gravity;

import com.welvelin.android.bean.Template;
import com.welvelin.android.views.drawingsdk.utils.Remember;

/** The defaults for new labels and elements (mm): what was saved in the settings, else built in. */
public class DefaultValueFactory {

    public static Template.Canvas getDefaultLabelInfo() {
        // A stored setting is returned as it is, so none of the built-in values below apply to it.
        Template.Canvas canvas = Remember.getObject("lable_setting", Template.Canvas.class);
        if (canvas == null) {
            canvas = new Template.Canvas();
            canvas.width = 50;
            canvas.height = 30;
            canvas.gap = 2;
            canvas.pageIntervalType = "gap";
            canvas.printSpeed = 1;
            canvas.printConcentration = 8;
        }
        return canvas;
    }

    public static Template.Info getDefaultTextStickerInfo() {
        Template.Info info = Remember.getObject("text_setting", Template.Info.class);
        return info != null ? info : create("text", Gravity.LEFT, null);
    }

    public static Template.Info getDefaultBarCodeStickerInfo() {
        Template.Info info = Remember.getObject("barcode_setting", Template.Info.class);
        if (info == null) {
            info = create("barcode", Gravity.CENTER, "0123456789");
            info.mode = "CODE128";
            info.textPosition = "below";
            info.textPositionG = Gravity.BOTTOM;
        }
        return info;
    }

    public static Template.Info getDefaultQrCodeStickerInfo() {
        Template.Info info = Remember.getObject("qrcode_setting", Template.Info.class);
        if (info == null) {
            info = create("qrcode", Gravity.CENTER, "0123456789");
            info.correctionLevel = "M";
        }
        return info;
    }

    private static Template.Info create(String type, int gravity, String text) {
        Template.Info info = new Template.Info();
        info.type = type;
        // Font size and text go to both Info and textModel, so the two copies start equal.
        info.fontSize = info.textModel.fontSize = 3;
        info.gravity = gravity;
        info.text = info.textModel.text = text;
        return info;
    }
}
