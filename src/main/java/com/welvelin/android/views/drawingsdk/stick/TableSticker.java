/*
 * Draws a table sticker as a grid of equal cells. The constructor clamps rows and columns to at
 * least one and sets up a black outline paint plus a text paint built by TextSticker. It then
 * sizes the box from the element, or from a default cell size when no size is set. drawIn draws
 * the outer rectangle and the inner lines, then lays out each cell's text centred vertically and
 * clipped to its cell. Cells are numbered row by row, so index k sits in row k / columns and
 * column k % columns.
 */
package com.welvelin.android.views.drawingsdk.stick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.welvelin.android.bean.Template;
import com.welvelin.android.views.drawingsdk.utils.StickerHelper;

/** Table of equal cells; incrementing and the Excel column apply to cell tag.cell. */
public class TableSticker extends BoxSticker {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint;

    public TableSticker(Context context, Template.Info info) {
        super(context, info);
        // Clamped in place on info, so the element always keeps at least a 1 x 1 grid.
        info.rows = Math.max(1, info.rows);
        info.columns = Math.max(1, info.columns);
        linePaint.setColor(Color.BLACK);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(Math.max(1, info.lineWidth));
        textPaint = TextSticker.createPaint(info);
        // The default cell is five times getDefaultHeight(0). At 8 px/mm that is 16 * 5 = 80 px,
        // so a 3 x 2 table with no size becomes 240 x 80 px (80 * 3 wide, 80 * 2 / 2 high).
        int size = StickerHelper.getInstance().getDefaultHeight(0) * 5;
        setSize(info.width > 0 ? info.width : size * info.columns, info.height > 0 ? info.height : size * info.rows / 2);
    }

    @Override
    public boolean isFreeZoomEnable() {
        return true;
    }

    @Override
    protected void drawIn(Canvas canvas, RectF box) {
        linePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        float line = linePaint.getStrokeWidth();
        RectF r = new RectF(box);
        // Insetting by half the stroke keeps the whole outer border inside box; without it half
        // the line width would fall outside.
        r.inset(line / 2, line / 2);
        float cellWidth = r.width() / tag.columns;
        float cellHeight = r.height() / tag.rows;
        canvas.drawRect(r, linePaint);
        for (int i = 1; i < tag.rows; i++) {
            canvas.drawLine(r.left, r.top + i * cellHeight, r.right, r.top + i * cellHeight, linePaint);
        }
        for (int j = 1; j < tag.columns; j++) {
            canvas.drawLine(r.left + j * cellWidth, r.top, r.left + j * cellWidth, r.bottom, linePaint);
        }
        for (int k = 0; k < tag.rows * tag.columns; k++) {
            // A missing or short cells list just leaves the trailing cells blank, and only the
            // cell at tag.cell goes through getDisplayText.
            String text = tag.cells != null && k < tag.cells.size() ? tag.cells.get(k) : null;
            if (k == tag.cell) {
                text = getDisplayText(text);
            }
            if (text == null || text.isEmpty()) {
                continue;
            }
            float left = r.left + (k % tag.columns) * cellWidth;
            float top = r.top + (k / tag.columns) * cellHeight;
            // The text wraps to the cell width less one stroke on each side; layout raises the
            // width to at least 1 for very small cells.
            StaticLayout layout = TextSticker.layout(text, textPaint, tag, Math.round(cellWidth - 2 * line));
            canvas.save();
            // The clip keeps long or tall text out of neighbouring cells, and save/restore undo
            // both the clip and the translate for each cell.
            canvas.clipRect(left, top, left + cellWidth, top + cellHeight);
            canvas.translate(left + line, top + (cellHeight - layout.getHeight()) / 2);
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
