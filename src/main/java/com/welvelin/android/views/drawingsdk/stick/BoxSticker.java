/*
 * Holds the drawable whose intrinsic size gives the box width and height, plus the alpha that
 * subclasses apply when painting. draw hands off to Sticker.drawRotated, which calls the
 * subclass's drawIn with the unrotated box.
 */
package com.welvelin.android.views.drawingsdk.stick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.welvelin.android.bean.Template;
import com.welvelin.android.views.drawingsdk.utils.DrawableUtils;

/** Base of the stickers drawn in code: a transparent box of the tag's size. */
abstract class BoxSticker extends Sticker {
    protected Context context;
    protected Drawable drawable;
    protected int alpha = 255;

    BoxSticker(Context context, Template.Info info) {
        this.context = context;
        setTag(info);
    }

    /**
     * Clamps each side to at least 1 pixel, writes the size into the tag and rebuilds the drawable
     * with DrawableUtils.getDefaultTranShape. Subclasses call this in their constructor, because
     * getWidth and getHeight read that drawable.
     */
    protected void setSize(int width, int height) {
        tag.width = Math.max(1, width);
        tag.height = Math.max(1, height);
        drawable = DrawableUtils.getDefaultTranShape(context, tag.width, tag.height);
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public BoxSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        drawRotated(canvas);
    }

    @Override
    public BoxSticker setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
