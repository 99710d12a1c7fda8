/*
 * Renders a text element with a StaticLayout. createPaint builds the TextPaint from the element's
 * font settings, and getContent picks the string: the current time for type time, otherwise the
 * display text. layout wraps that string using the element's alignment and line spacing. The
 * constructor measures an unset width and caps it at the room left on the canvas to the right of
 * x, and the height is at least the laid-out text height. drawIn lays out the current content
 * again at the sticker width and scales it into box; the static helpers are also used by
 * TableSticker.
 */
package com.welvelin.android.views.drawingsdk.stick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

import com.welvelin.android.bean.Template;
import com.welvelin.android.views.drawingsdk.utils.DrawableUtils;
import com.welvelin.android.views.drawingsdk.utils.StickerHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Text element, also "time" (the current time in timeFormat); an unset width is measured. */
public class TextSticker extends BoxSticker {
    private TextPaint paint;

    public TextSticker(Context context, Template.Info info) {
        super(context, info);
        paint = createPaint(info);
        String text = getContent();
        int width = info.width;
        if (width <= 0) {
            PointF size = new PointF();
            DrawableUtils.calculateTextSize(text, size, paint);
            // Example: text whose widest line measures 97.4 px gives 97 + 2 = 99. With a canvas of
            // 400 px and x at 350, max is 50, so the width becomes 50. When x lies at or past the
            // right edge, max is not positive and no cap applies.
            width = StickerHelper.round(size.x) + 2;
            int max = StickerHelper.getInstance().getConvertCanvasWidth() - info.x;
            if (max > 0) {
                width = Math.min(width, max);
            }
        }
        setSize(width, Math.max(info.height, layout(text, paint, info, width).getHeight()));
    }

    public String getContent() {
        if ("time".equals(tag.type)) {
            // A new formatter runs on every call, so each draw shows the current time; an empty
            // timeFormat falls back to yyyy-MM-dd HH:mm.
            return new SimpleDateFormat(TextUtils.isEmpty(tag.timeFormat) ? "yyyy-MM-dd HH:mm" : tag.timeFormat, Locale.getDefault()).format(new Date());
        }
        return getDisplayText(tag.text);
    }

    @Override
    protected void drawIn(Canvas canvas, RectF box) {
        paint.setAlpha(alpha);
        StaticLayout layout = layout(getContent(), paint, tag, getWidth());
        canvas.translate(box.left, box.top);
        // Layout happens at the unscaled sticker size and is then scaled to box. A box twice as
        // wide therefore draws wider glyphs rather than fitting more words per line.
        canvas.scale(box.width() / getWidth(), box.height() / getHeight());
        // Centres the text block vertically; when the layout is taller than the sticker, the
        // offset is negative and the text overflows equally at top and bottom.
        canvas.translate(0, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
    }

    static StaticLayout layout(String text, TextPaint paint, Template.Info info, int width) {
        // The line spacing multiplier is fixed at 1, and lineSpacing is added as extra pixels to
        // each line.
        return new StaticLayout(text, paint, Math.max(1, width), getAlignment(info.gravity), 1, parse(info.lineSpacing), false);
    }

    static Layout.Alignment getAlignment(int gravity) {
        int g = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        // Only the horizontal bits count. CENTER masks to CENTER_HORIZONTAL and gives centre,
        // RIGHT gives opposite, and anything else, including LEFT or 0, gives normal.
        return g == Gravity.CENTER_HORIZONTAL ? Layout.Alignment.ALIGN_CENTER : g == Gravity.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
    }

    static float parse(String value) {
        // Negative values become 0, and a non-numeric string throws NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Math.max(0, Float.parseFloat(value));
    }

    /** Black text in the element's font file (if any), size, style and letter spacing. */
    static TextPaint createPaint(Template.Info info) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // An unset font size defaults to 3 mm, converted to pixels with the current conversion.
        paint.setTextSize(info.fontSize > 0 ? info.fontSize : StickerHelper.getInstance().getConversion() * 3);
        Typeface base = !TextUtils.isEmpty(info.font) && new File(info.font).isFile() ? Typeface.createFromFile(info.font) : Typeface.DEFAULT;
        Typeface typeface = Typeface.create(base, (info.bold ? Typeface.BOLD : 0) | (info.italic ? Typeface.ITALIC : 0));
        paint.setTypeface(typeface);
        // Fake bold and the -0.25 skew apply only when the resolved typeface lacks real bold or
        // italic, so a font with its own styles is not styled twice.
        paint.setFakeBoldText(info.bold && !typeface.isBold());
        paint.setTextSkewX(info.italic && !typeface.isItalic() ? -0.25f : 0);
        paint.setUnderlineText(info.underline);
        paint.setStrikeThruText(info.strike);
        paint.setLetterSpacing(parse(info.spacing));
        return paint;
    }
}
