package com.welvelin.android.base;

import android.view.Gravity;

import com.welvelin.android.bean.Template;
import com.welvelin.android.views.drawingsdk.utils.Remember;

/**
 * The defaults for new labels and elements: what DefaultValueSettingActivity saved, else built-in
 * values. Sizes are in millimetres (StickerHelper.covertDefault turns an element into pixels).
 */
public class DefaultValueFactory {

    public static Template.Canvas getDefaultLabelInfo() {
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
        return info != null ? info : create("text", 3, Gravity.LEFT, "0");
    }

    public static Template.Info getDefaultBarCodeStickerInfo() {
        Template.Info info = Remember.getObject("barcode_setting", Template.Info.class);
        if (info == null) {
            info = create("barcode", 3, Gravity.CENTER, "0");
            info.text = info.textModel.text = "0123456789";
            info.mode = "CODE128";
            info.textPosition = "below";
            info.textPositionG = Gravity.BOTTOM;
        }
        return info;
    }

    public static Template.Info getDefaultQrCodeStickerInfo() {
        Template.Info info = Remember.getObject("qrcode_setting", Template.Info.class);
        if (info == null) {
            info = create("qrcode", 3, Gravity.CENTER, "0");
            info.text = info.textModel.text = "0123456789";
            info.correctionLevel = "M";
        }
        return info;
    }

    private static Template.Info create(String type, float fontSize, int gravity, String spacing) {
        Template.Info info = new Template.Info();
        info.type = type;
        info.fontSize = fontSize;
        info.textModel.fontSize = fontSize;
        info.gravity = gravity;
        info.spacing = spacing;
        return info;
    }
}
