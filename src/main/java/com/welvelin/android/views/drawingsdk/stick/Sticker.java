package com.welvelin.android.views.drawingsdk.stick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.welvelin.android.bean.Template;
import com.welvelin.android.views.drawingsdk.utils.DrawableUtils;
import com.welvelin.android.views.drawingsdk.utils.StickerHelper;

/** One element on a StickerView: its Template.Info (tag) and the matrix that places its box. */
public abstract class Sticker implements Cloneable {
    protected Template.Info tag;
    protected int increaseIndex;
    private BeeMatrix matrix = new BeeMatrix();
    private float baseFontSize;

    public Sticker setTag(Template.Info info) {
        tag = info;
        baseFontSize = info.fontSize;
        return this;
    }

    public Template.Info getTag() {
        return tag;
    }

    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(Drawable drawable);

    public abstract void draw(Canvas canvas);

    public abstract Sticker setAlpha(int alpha);

    public abstract int getWidth();

    public abstract int getHeight();

    public void resetIncrementIndex(int increaseIndex) {
        this.increaseIndex = increaseIndex;
    }

    public boolean hasIncrementPrint() {
        return tag.incrementing > 0;
    }

    public boolean isFreeZoomEnable() {
        return false;
    }

    public boolean isLocked() {
        return tag.locked;
    }

    public void release() {
    }

    @Override
    protected Sticker clone() throws CloneNotSupportedException {
        Sticker sticker = (Sticker) super.clone();
        sticker.matrix = new BeeMatrix(matrix);
        return sticker;
    }

    public BeeMatrix getMatrix() {
        return matrix;
    }

    public void getBoundPoints(float[] points) {
        points[0] = 0;
        points[1] = 0;
        points[2] = getWidth();
        points[3] = 0;
        points[4] = 0;
        points[5] = getHeight();
        points[6] = getWidth();
        points[7] = getHeight();
    }

    public void getMappedPoints(Matrix m, float[] dst, float[] src) {
        m.mapPoints(dst, src);
    }

    /** The four corners on the canvas: top-left, top-right, bottom-left, bottom-right. */
    public float[] getMappedBoundPoints() {
        float[] src = new float[8];
        float[] dst = new float[8];
        getBoundPoints(src);
        getMappedPoints(matrix, dst, src);
        return dst;
    }

    public PointF getMappedCenterPoint() {
        float[] p = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    public boolean contains(float x, float y, float tolerance) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= -tolerance && p[1] >= -tolerance && p[0] <= getWidth() + tolerance && p[1] <= getHeight() + tolerance;
    }

    /** Horizontal and vertical scale of the box in its own axes. */
    public float[] getScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        return new float[]{(float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]), (float) Math.hypot(v[Matrix.MSKEW_X], v[Matrix.MSCALE_Y])};
    }

    /** Writes the placement (and the font size when it zooms uniformly) into the tag. */
    public Template.Info updateTag() {
        float[] s = getScale();
        PointF c = getMappedCenterPoint();
        float w = getWidth() * s[0];
        float h = getHeight() * s[1];
        tag.x = Math.round(c.x - w / 2);
        tag.y = Math.round(c.y - h / 2);
        tag.width = Math.round(w);
        tag.height = Math.round(h);
        tag.angle = matrix.getRotationDegress();
        if (!isFreeZoomEnable()) {
            tag.fontSize = baseFontSize * s[0];
            if (tag.textModel != null) {
                tag.textModel.fontSize = tag.fontSize;
            }
        }
        return tag;
    }

    /** Puts the box at tag.x, tag.y, rotated by tag.angle around its centre. */
    public void place() {
        matrix.reset();
        matrix.postTranslate(tag.x, tag.y);
        matrix.postRotate(tag.angle, tag.x + getWidth() / 2f, tag.y + getHeight() / 2f);
    }

    /** Draws the content through drawIn into the unrotated box on a rotated canvas. */
    protected void drawRotated(Canvas canvas) {
        float degrees = matrix.getRotationDegress();
        PointF c = getMappedCenterPoint();
        BeeMatrix m = new BeeMatrix(matrix);
        m.postRotate(-degrees, c.x, c.y);
        float[] src = new float[8];
        float[] p = new float[8];
        getBoundPoints(src);
        getMappedPoints(m, p, src);
        canvas.save();
        canvas.rotate(degrees, c.x, c.y);
        drawIn(canvas, new RectF(Math.min(p[0], p[6]), Math.min(p[1], p[7]), Math.max(p[0], p[6]), Math.max(p[1], p[7])));
        canvas.restore();
    }

    protected void drawIn(Canvas canvas, RectF box) {
    }

    /** The text to show: the Excel value when there is one, else text increased by the index. */
    protected String getDisplayText(String text) {
        if (isExcelAvaliable()) {
            return getExcelDisplay();
        }
        if (text != null && tag.incrementing > 0) {
            return DrawableUtils.getTextByIncrease(text, increaseIndex, tag.incrementing);
        }
        return text == null ? "" : text;
    }

    public boolean isExcelAvaliable() {
        return tag.excelColumn >= 0 && getExcelDisplay() != null;
    }

    /** The value in the element's Excel column on the current row (moved on by the increment index). */
    public String getExcelDisplay() {
        return StickerHelper.getInstance().getExcelCell(tag.excelColumn, increaseIndex);
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
