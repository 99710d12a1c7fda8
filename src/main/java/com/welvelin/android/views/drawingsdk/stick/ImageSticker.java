/*
 * Decodes tag.image once into a bitmap and sizes the box from the tag or from the picture. Each
 * draw paints the bitmap into the box, greyed by a zero-saturation filter when the tag asks for
 * it.
 */
package com.welvelin.android.views.drawingsdk.stick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import com.welvelin.android.bean.Template;
import com.welvelin.android.views.drawingsdk.utils.DrawableUtils;
import com.welvelin.android.views.drawingsdk.utils.StickerHelper;

/** Picture from tag.image, stretched or fitted to the box, grey when tag.gray. */
public class ImageSticker extends BoxSticker {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Bitmap bitmap;

    public ImageSticker(Context context, Template.Info info) {
        super(context, info);
        bitmap = DrawableUtils.decode(info.image);
        int width = info.width;
        int height = info.height;
        // A missing width or height takes the picture's size, or a square five default heights
        // wide when decoding failed. The result then shrinks to fit the canvas but never grows: a
        // 2000×1000 picture on a 500×400 canvas gives scale 0.25 and a 500×250 box.
        if (width <= 0 || height <= 0) {
            StickerHelper helper = StickerHelper.getInstance();
            width = bitmap == null ? helper.getDefaultHeight(0) * 5 : bitmap.getWidth();
            height = bitmap == null ? width : bitmap.getHeight();
            float scale = Math.min(1, Math.min(helper.getConvertCanvasWidth() * 1f / width, helper.getConvertCanvasHeight() * 1f / height));
            // A zero canvas side gives scale 0, which would collapse the box, so the unscaled size
            // is kept instead.
            if (scale > 0) {
                width = Math.round(width * scale);
                height = Math.round(height * scale);
            }
        }
        setSize(width, height);
        if (info.gray) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
    }

    @Override
    protected void drawIn(Canvas canvas, RectF box) {
        if (bitmap == null) {
            return;
        }
        RectF dst = box;
        // Fitting keeps the aspect ratio and centres the picture: a 200×200 picture in a 300×100
        // box gets s 0.5, giving a 100×100 square in the middle.
        if (!tag.stretch) {
            float s = Math.min(box.width() / bitmap.getWidth(), box.height() / bitmap.getHeight());
            float w = bitmap.getWidth() * s / 2;
            float h = bitmap.getHeight() * s / 2;
            dst = new RectF(box.centerX() - w, box.centerY() - h, box.centerX() + w, box.centerY() + h);
        }
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, null, dst, paint);
    }
}
