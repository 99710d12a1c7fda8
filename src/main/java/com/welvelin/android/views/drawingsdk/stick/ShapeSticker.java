/*
 * Sets up one black paint from the tag: stroke width at least 1, fill only for closed shapes, and
 * dashes when dotted. It then sizes the box and draws either a line across the box's middle or a
 * closed shape inside it.
 */
package com.welvelin.android.views.drawingsdk.stick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.welvelin.android.bean.Template;
import com.welvelin.android.views.drawingsdk.utils.StickerHelper;

/** Shape element (rect, roundRect, oval or circle) and line element, solid or dotted. */
public class ShapeSticker extends BoxSticker {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeSticker(Context context, Template.Info info) {
        super(context, info);
        float lineWidth = Math.max(1, info.lineWidth);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(info.fill && !isLine() ? Paint.Style.FILL : Paint.Style.STROKE);
        if (info.dotted) {
            // Dashes are three line widths on and two off, so a width of 2 gives a 6 px dash and a
            // 4 px gap.
            paint.setPathEffect(new DashPathEffect(new float[]{lineWidth * 3, lineWidth * 2}, 0));
        }
        int size = StickerHelper.getInstance().getDefaultHeight(0) * 5;
        int width = info.width > 0 ? info.width : size * 2;
        // Default width is twice five default heights. Default height is the stroke width for a
        // line, otherwise five default heights.
        setSize(width, info.height > 0 ? info.height : isLine() ? Math.round(lineWidth) : size);
    }

    private boolean isLine() {
        return "line".equals(tag.type);
    }

    @Override
    public boolean isFreeZoomEnable() {
        // Lets StickerView zoom width and height separately, and stops updateTag from rescaling
        // the font size.
        return true;
    }

    @Override
    protected void drawIn(Canvas canvas, RectF box) {
        paint.setAlpha(alpha);
        if (isLine()) {
            canvas.drawLine(box.left, box.centerY(), box.right, box.centerY(), paint);
            return;
        }
        // Strokes are centred on their path, so insetting by half the width keeps them inside the
        // box. roundRect corners are a quarter of the shorter side, for example 20 for a filled
        // 200×80 box.
        float inset = paint.getStyle() == Paint.Style.FILL ? 0 : paint.getStrokeWidth() / 2;
        RectF r = new RectF(box);
        r.inset(inset, inset);
        if ("oval".equals(tag.shape)) {
            canvas.drawOval(r, paint);
        } else if ("circle".equals(tag.shape)) {
            canvas.drawCircle(r.centerX(), r.centerY(), Math.min(r.width(), r.height()) / 2, paint);
        } else if ("roundRect".equals(tag.shape)) {
            float radius = Math.min(r.width(), r.height()) / 4;
            canvas.drawRoundRect(r, radius, radius, paint);
        } else {
            canvas.drawRect(r, paint);
        }
    }
}
