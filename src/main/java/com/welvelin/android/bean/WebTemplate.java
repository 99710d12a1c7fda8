package com.welvelin.android.bean;

import java.io.Serializable;
import java.util.List;

/** A full template as the server stores it; sizes and positions in millimetres. */
public class WebTemplate implements Serializable {
    public String template_id;
    public String name;
    public DataBean data;

    public static class DataBean implements Serializable {
        public int angel;
        public int width;
        public int height;
        public float gap;
        public int flag;
        public int locked;
        public boolean mirror;
        /** local image path or base64 PNG */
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
        /** seconds since 978278400 */
        public long createdAt;
        public List<ItemsBean> items;

        /** One element: text, barcode, qrcode, time, image, shape, line or table. */
        public static class ItemsBean implements Serializable {
            public String type;
            public float x;
            public float y;
            public float width;
            public float height;
            public float angle;
            public String text;
            /** file name of a downloaded font (its hash) */
            public String font;
            public String fontName;
            public String fontNameEn;
            public float fontSize;
            public boolean bold;
            public boolean italic;
            public boolean underline;
            public boolean strike;
            /** left, center or right */
            public String alignment;
            /** letter spacing in em */
            public float spacing;
            public float lineSpacing;
            /** barcode: CODE128, CODE39, ITF, EAN13, EAN8, UPCA, UPCE, CODE93 */
            public String mode;
            /** barcode: noText, top or below */
            public String textPosition;
            /** qrcode: L, M, Q or H */
            public String correctionLevel;
            public int margin;
            /** image: base64 PNG */
            public String image;
            public boolean stretch;
            public boolean gray;
            /** shape: rect, roundRect, oval or circle */
            public String shape;
            public boolean fill;
            public float lineWidth;
            public boolean dotted;
            public int rows;
            public int columns;
            /** table: row-major cell texts */
            public List<String> cells;
            /** table: the cell that incrementing and excelColumn apply to */
            public int cell;
            /** time: SimpleDateFormat pattern */
            public String timeFormat;
            public int incrementing;
            public int excelColumn = -1;
            public boolean locked;

            @Override
            public String toString() {
                return "ItemsBean{" + type + " x=" + x + " y=" + y + " w=" + width + " h=" + height + " angle=" + angle + " text=" + text + "}";
            }
        }
    }
}
