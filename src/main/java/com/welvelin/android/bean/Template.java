/*
 * Two serializable models for the label editor: Canvas describes the label itself and Info one
 * element on it. DrawTemplateActivity builds a Canvas from a WebTemplate.DataBean field by field
 * through the long constructor. DefaultValueFactory reads Canvas and Info objects from Remember as
 * stored defaults. Info starts with sentinel sizes so that an element can be measured from its
 * content later.
 */
package com.welvelin.android.bean;

import java.io.Serializable;
import java.util.List;

/** Canvas is the label (mm), Info one element on the canvas (px; the stored defaults in mm). */
public class Template {

    /**
     * Label settings; width and height are whole millimetres, and the editor derives its
     * pixels-per-millimetre scale from width.
     */
    public static class Canvas implements Serializable {
        public String template_id;
        public String name;
        public float gap;
        public int flag;
        /**
         * The editor's buttons set 0, 90, 180 or 270.
         */
        public int angel;
        public int width;
        public int height;
        public int locked;
        public boolean mirror;
        public String background;
        public int printSpeed;
        public float tailLength;
        public int tailDirection;
        public String pageIntervalType;
        public int printConcentration;
        public float printVericalOffset;
        public float printHorizontalOffset;
        public String excelPath;
        public int excelSheet;

        public Canvas() {
        }

        /**
         * The parameters follow the field order; DrawTemplateActivity fills them from a
         * WebTemplate.DataBean, so a new field has to be added in both places.
         */
        public Canvas(String template_id, String name, float gap, int flag, int angel, int width, int height, int locked,
                      boolean mirror, String background, int printSpeed, float tailLength, int tailDirection,
                      String pageIntervalType, int printConcentration, float printVericalOffset,
                      float printHorizontalOffset, String excelPath, int excelSheet) {
            this.template_id = template_id;
            this.name = name;
            this.gap = gap;
            this.flag = flag;
            this.angel = angel;
            this.width = width;
            this.height = height;
            this.locked = locked;
            this.mirror = mirror;
            this.background = background;
            this.printSpeed = printSpeed;
            this.tailLength = tailLength;
            this.tailDirection = tailDirection;
            this.pageIntervalType = pageIntervalType;
            this.printConcentration = printConcentration;
            this.printVericalOffset = printVericalOffset;
            this.printHorizontalOffset = printHorizontalOffset;
            this.excelPath = excelPath;
            this.excelSheet = excelSheet;
        }

        @Override
        public String toString() {
            // Includes only the main fields, for logging; gap, mirror, offsets and the rest are
            // left out.
            return "Canvas{" + template_id + " " + name + " " + width + "x" + height + " angel=" + angel + " " + pageIntervalType
                    + " speed=" + printSpeed + " density=" + printConcentration + " excel=" + excelPath + "}";
        }
    }

    public static class TextModel implements Serializable {
        public String text;
        /** caption height, -1000 = unset */
        public int height = -1000;
        public float fontSize;
    }

    /** One element as in ItemsBean; size -1000 = unset, spacing = the QR margin for QR codes. */
    public static class Info implements Serializable {
        public String type;
        public int x;
        public int y;
        /**
         * -1000 means not set; DrawTemplateActivity.remeasure resets text and time elements to it
         * so their size is taken from the content again.
         */
        public int width = -1000;
        public int height = -1000;
        public float angle;
        public String text;
        public TextModel textModel = new TextModel();
        public float fontSize;
        public String font;
        public String fontName;
        public String fontNameEn;
        /**
         * The text dialog has buttons only for LEFT, CENTER and RIGHT; any other gravity shows as
         * left.
         */
        public int gravity = android.view.Gravity.LEFT;
        /**
         * Stored as strings and parsed by the editor with 0 as fallback, e.g. "1.5" reads as 1.5
         * and "x" as 0.
         */
        public String spacing = "0";
        public String lineSpacing = "0";
        public boolean italic;
        public boolean bold;
        public boolean underline;
        public boolean strike;
        public String mode;
        public String textPosition;
        public int textPositionG;
        public int incrementing;
        public String correctionLevel;
        public String image;
        public boolean stretch;
        public boolean gray;
        public String shape;
        public boolean fill;
        public float lineWidth;
        public boolean dotted;
        public int rows;
        public int columns;
        public List<String> cells;
        public int cell;
        public String timeFormat;
        /**
         * -1 means no Excel column; 0 and up is an index into the helper's Excel headers.
         */
        public int excelColumn = -1;
        public boolean locked;

        public String toPositionString() {
            return type + " x=" + x + " y=" + y + " width=" + width + " height=" + height + " angle=" + angle;
        }
    }
}
