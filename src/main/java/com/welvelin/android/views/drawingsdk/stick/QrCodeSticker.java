/*
 * Sizes a square box by default. On each draw it encodes the display text as a QR bitmap with
 * ZXing at the drawable's size, caches that bitmap until the text changes, and stretches it into
 * the drawn box.
 */
package com.welvelin.android.views.drawingsdk.stick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.welvelin.android.bean.Template;
import com.welvelin.android.views.drawingsdk.utils.StickerHelper;

import java.util.EnumMap;
import java.util.Map;

/** QR code with its correction level and its margin (tag.spacing, in modules). */
public class QrCodeSticker extends BoxSticker {
    private final Paint paint = new Paint();
    private Bitmap bitmap;
    private String encoded;

    public QrCodeSticker(Context context, Template.Info info) {
        super(context, info);
        StickerHelper helper = StickerHelper.getInstance();
        // The default side is the larger of five default heights and half the smaller canvas side.
        // A given width with no height stays square.
        int size = info.width > 0 ? info.width : Math.max(helper.getDefaultHeight(0) * 5,
                Math.min(helper.getConvertCanvasWidth(), helper.getConvertCanvasHeight()) / 2);
        setSize(size, info.height > 0 ? info.height : size);
    }

    @Override
    protected void drawIn(Canvas canvas, RectF box) {
        String content = StickerHelper.getInstance().getDefaultText(getDisplayText(tag.text));
        // Re-encoding only when the text differs keeps ZXing out of most redraws; encoded
        // remembers which text the cached bitmap shows.
        if (bitmap == null || !content.equals(encoded)) {
            bitmap = encode(content, getWidth(), getHeight());
            encoded = content;
        }
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, null, box, paint);
    }

    private Bitmap encode(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A level name other than L, M, Q or H makes valueOf throw, and a null level falls back to
        // M.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(tag.correctionLevel == null ? "M" : tag.correctionLevel));
        hints.put(EncodeHintType.MARGIN, Math.round(TextSticker.parse(tag.spacing)));
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Dark modules are opaque black and the rest fully transparent, so whatever
                    // lies beneath shows through.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0x00ffffff;
                }
            }
            result.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return result;
    }
}
