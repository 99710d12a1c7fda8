/*
 * Builds and draws a barcode sticker from a template info record. The constructor sets up the
 * caption paint from the tag's style flags, fills in missing sizes, and encodes the content with
 * ZXing into a bitmap drawable. At draw time the sticker's corners are mapped with the rotation
 * taken out, and the canvas is rotated back around the mapped center. Inside those bounds it
 * places a transparent background, the barcode and a StaticLayout caption, according to the
 * caption position (none, top or bottom). setText, setStyle and reset rebuild the bitmap from the
 * shared tag, whose height minus textHeight gives the barcode height.
 */
package com.welvelin.android.views.drawingsdk.stick;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

import com.welvelin.android.App;
import com.welvelin.android.bean.Template;
import com.welvelin.android.utils.StringUtil;
import com.welvelin.android.views.drawingsdk.utils.DrawableUtils;
import com.welvelin.android.views.drawingsdk.utils.StickerHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.socks.library.KLog;

import java.util.Map;

public class BarCodeSticker extends Sticker {
    /**
     * Transparent background shape; its intrinsic size is what getWidth and getHeight report, so
     * it must exist before any bounds or barcode height are computed.
     */
    private Drawable        drawable;
    /**
     * Cached barcode bitmap from the constructor, setText, setStyle or reset; draw uses it unless
     * incrementing or spreadsheet content makes it build a fresh one.
     */
    Drawable                barCodeDrawable;
    private TextPaint       textPaint;
    /**
     * Subtracted from the sticker height in getBarCodeHeight; forced to 0 when the caption
     * position is NO_GRAVITY so the barcode takes the full height.
     */
    private int             textHeight        = 18;                      // 文本高度
    private int             textPaddingHeight;
    private String          text;                                        // 条形码内容
    private Rect            drawableBounds;
    private Rect            barCodeBounds;
    private Layout.Alignment alignment;
    /**
     * Replaced on every draw at the current mapped width; its height shifts the barcode in the TOP
     * and BOTTOM layouts.
     */
    StaticLayout                       textLayout;

    private Context         context;

    public BarCodeSticker(Context context, Template.Info info) {
        setTag(info);
        // Falls back to a ten-digit sample when the template has no text model.
        this.text = null != info.textModel ? info.textModel.text : "0123456789";
        this.context = context;
        // NO_GRAVITY here means no caption is drawn; TOP and BOTTOM place it above or below the
        // barcode.
        tag.textPositionG = StickerHelper.getInstance().getTextPosition(info.textPosition);
        // 1、文本间距
        textPaddingHeight = dip2px(context, 2);
        // 2、文本高度
        textHeight = StickerHelper.getInstance().getDefaultHeight(info.textModel!=null && info.textModel.height!=-1000  ? info.textModel.height : (int) (StickerHelper.getInstance().getConversion() * 2));
        // 3、文本画笔属性
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        
        // A positive font size in the text model wins; otherwise the caption height is reused as
        // the text size.
        if(info.textModel!=null && info.textModel.fontSize > 0) {
        	textPaint.setTextSize(info.textModel.fontSize);
		} else {
			textPaint.setTextSize(textHeight);
		}
        
        // Runs after the text size is set, so the paint keeps its size while no height is reserved
        // for a caption.
        if(tag.textPositionG == Gravity.NO_GRAVITY) {
        	textHeight = 0;
        }
        
        
		if (tag.italic) {
			textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
		} else {
			textPaint.setTypeface(Typeface.DEFAULT);
		}
        // 设置字体样式
        if (!TextUtils.isEmpty(tag.font)) {
        	// tag.font is read as a font file path and replaces the italic or default typeface
        	// chosen above.
        	Typeface font = Typeface.createFromFile(tag.font);
        	textPaint.setTypeface(font);
		}
        // 设置删除线、下划线和粗体
        textPaint.setFlags(0);
        // setFlags replaces the whole flag set, so each branch sets the full combination and the
        // last matching branch wins; the pair and triple checks below exist to keep every chosen
        // style together. Anti-aliasing is turned back on after them.
        if(tag.strike) {
        	textPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(tag.underline) {
        	textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        if(tag.bold) {
        	textPaint.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        }
        if(tag.underline && tag.strike) {
            textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(tag.strike && tag.bold) {
            textPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.FAKE_BOLD_TEXT_FLAG);
        }
        if(tag.underline && tag.bold) {
            textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG|Paint.FAKE_BOLD_TEXT_FLAG);
        }
        if(tag.underline && tag.strike && tag.bold) {
            textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG|Paint.STRIKE_THRU_TEXT_FLAG|Paint.FAKE_BOLD_TEXT_FLAG);
        }
        textPaint.setAntiAlias(true);
        // Gravity values other than LEFT, RIGHT and CENTER leave the alignment as it was.
        if (tag.gravity == Gravity.LEFT) {
            setTextAlign(Layout.Alignment.ALIGN_NORMAL);
        }
        if (tag.gravity == Gravity.RIGHT) {
            setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
        }
        if (tag.gravity == Gravity.CENTER) {
            setTextAlign(Layout.Alignment.ALIGN_CENTER);
        }
        // Must come after the paint is fully set up, since the sample strings are measured with
        // this paint to fill width and height left at -1000.
        checkTemplateInfo(info);
        // Empty strings become "0" so Float.valueOf below can parse them; negative results are
        // then clamped to 0 and written back into info.
        if (TextUtils.isEmpty(info.spacing)) {
            info.spacing = "0";
        }
        if (TextUtils.isEmpty(info.lineSpacing)) {
            info.lineSpacing = "0";
        }

        float letterSpacing = Float.valueOf(info.spacing);
        float lineSpace = Float.valueOf(info.lineSpacing);
        if (letterSpacing < 0) {
            info.spacing = "0";
            letterSpacing = 0;
        }
        if (lineSpace < 0) {
            info.lineSpacing = "0";
            lineSpace = 0;
        }
        // Paint.setLetterSpacing exists only from Lollipop on; older versions ignore the spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textPaint.setLetterSpacing(letterSpacing);
        }
        PointF textPointF = new PointF();
        // The sticker is widened to fit its text: if tag.text measures about 120 px and tag.width
        // is 100, width becomes 120 after StickerHelper.round.
        DrawableUtils.calculateTextSize(tag.text,textPointF,textPaint);
        int minWidth = StickerHelper.round(textPointF.x);
        if (tag.width < minWidth) {
            tag.width = minWidth;
        }
        // A missing height defaults to half the width, e.g. width 120 gives height 60.
        if (tag.height <= 0) {
            tag.height = tag.width/2;
        }
        // Background sized from info's width and height; drawableBounds and the barcode height
        // below are derived from it.
        drawable = DrawableUtils.getDefaultTranShape(context, info.width, info.height);
        drawableBounds = new Rect(0, 0, getWidth(), getHeight());
        // Without a text model the sticker gets one holding its text, as draw and setText read it.
        if (null == info.textModel) {
            info.textModel = new Template.TextModel();
            info.textModel.text = text;
        }
        // Content is filtered for the format of tag.mode before encoding; the layout below still
        // shows the unfiltered text.
        String content = StringUtil.filterCodeString(info.textModel.text, StickerHelper.getBarcodeFormat(tag.mode));
        textLayout = new StaticLayout(info.textModel.text, textPaint, tag.width, alignment, 1, lineSpace, false);
        
        // Encoded at info.width by the barcode height, i.e. sticker height minus caption height.
        Bitmap barCodeBitmap = createBarCode(StickerHelper.getInstance().getDefaultText(content), StickerHelper.getBarcodeFormat(info.mode),
        									 info.width, getBarCodeHeight(), null);
        Resources res = context.getResources();
        barCodeDrawable = new BitmapDrawable(res,barCodeBitmap);
        barCodeBounds = new Rect(0, 0, getWidth(), getBarCodeHeight());
    }

    /**
     * Scales by the display's scaledDensity, e.g. 12 sp at a density of 2.0 gives 24 px.
     */
    private float convertSpToPx(float sp) {
        float screenDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return sp * screenDensity;
    }

    /**
     * Replaces -1000 placeholders. Width becomes the measured width of "0123456789**", capped to
     * canvas width minus x: measured 150 with canvas 400 and x 300 gives 100. Height becomes three
     * times the digits' height, capped to canvas height minus y.
     */
    private void checkTemplateInfo(Template.Info info) {
        if (info.width == -1000) {
            PointF textPointF = new PointF();
            DrawableUtils.calculateTextSize("0123456789**",textPointF,textPaint);
            int width = StickerHelper.round(textPointF.x);
            info.width = Math.min(width, StickerHelper.getInstance().getConvertCanvasWidth() - info.x);
        }
        if (info.height == -1000) {
            PointF textPointF = new PointF();
            DrawableUtils.calculateTextSize("0123456789",textPointF,textPaint);
            int height = StickerHelper.round(textPointF.y*3);
            info.height = Math.min(height , StickerHelper.getInstance().getConvertCanvasHeight() - info.y);
        }
    }


    @Override
    public void resetIncrementIndex(int increaseIndex) {
        this.increaseIndex = increaseIndex;
    }

    @Override public Drawable getDrawable() {
        return drawable;
    }

    @Override public BarCodeSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override public void draw(Canvas canvas) {
        // The copy has the rotation removed about the mapped center, so the mapped corners come
        // out axis-aligned; the canvas is then rotated by the same angle so everything drawn in
        // these unrotated coordinates appears rotated.
        BeeMatrix matrix = getMatrix();
        BeeMatrix unrotatedMatrix = new BeeMatrix(matrix);
        final float rotationDegress = unrotatedMatrix.getRotationDegress();
        PointF pointF = getMappedCenterPoint();
        unrotatedMatrix.postRotate(-rotationDegress, pointF.x, pointF.y);
        float[] pointM = new float[8];
        float[] pointO = new float[8];
        getBoundPoints(pointO);
        getMappedPoints(unrotatedMatrix, pointM, pointO);

        // pointM holds x,y pairs of the four corners; the first pair gives left and top, the third
        // value the right edge, and the last pair the opposite corner for right and bottom.
        int drawablePointX1 = Math.round(pointM[0]);
        int drawablePointY1 = Math.round(pointM[1]);
        int drawablePointX2 = Math.round(pointM[2]);
        int drawablePointX4 = Math.round(pointM[6]);
        int drawablePointY4 = Math.round(pointM[7]);
        canvas.save();
        canvas.rotate(rotationDegress, pointF.x, pointF.y);
        // The caption wraps at the mapped width, so it follows scaling of the sticker.
        int textWidth = drawablePointX2 - drawablePointX1;
        String contents = tag.textModel.text;

        contents = StringUtil.filterCodeString(contents, StickerHelper.getBarcodeFormat(tag.mode));
        Drawable barCodeDrawable = this.barCodeDrawable;
        // With incrementing on, the content is derived from the text, the print index and the
        // step, and a new bitmap is built on every draw; createBarCode filters this content
        // itself.
        if (tag.incrementing > 0) {
            contents = DrawableUtils.getTextByIncrease(tag.textModel.text, increaseIndex, tag.incrementing);
            Resources res = context.getResources();
            Bitmap barCodeBitmap = createBarCode(StickerHelper.getInstance().getDefaultText(contents), StickerHelper.getBarcodeFormat(tag.mode),
            									 tag.width, getBarCodeHeight(), null);
            barCodeDrawable = new BitmapDrawable(res,barCodeBitmap);
        }
        // Spreadsheet content is checked last, so it overrides both the stored and the incremented
        // content.
        if (isExcelAvaliable()) {
            String excelContent = getExcelDisplay();
            contents = StringUtil.filterCodeString(excelContent, StickerHelper.getBarcodeFormat(tag.mode));
            Resources res = context.getResources();
            Bitmap barCodeBitmap = createBarCode(StickerHelper.getInstance().getDefaultText(contents), StickerHelper.getBarcodeFormat(tag.mode),
            									 tag.width, getBarCodeHeight(), null);
            barCodeDrawable = new BitmapDrawable(res,barCodeBitmap);
        }
        String maxContents = contents;
        // Caption over 80 characters keeps the first 77 plus "...", giving exactly 80.
        int maxLen = 80;
        if (maxContents.length() > maxLen) {
            maxContents = maxContents.substring(0, maxLen - 3) + "...";
        }
        // Relies on lineSpacing having been normalised to a number by the constructor or reset.
        float lineSpace  = Float.valueOf(getTag().lineSpacing);
        textLayout = new StaticLayout(maxContents, textPaint, textWidth, alignment, 1, lineSpace, false);
        drawableBounds = new Rect(drawablePointX1, drawablePointY1, drawablePointX4, drawablePointY4);
        drawable.setBounds(drawableBounds);
        drawable.draw(canvas);
       
        // No caption: the barcode stretches over the whole bounds.
        if(tag.textPositionG == Gravity.NO_GRAVITY) {
        	// 绘制条码
            barCodeBounds = new Rect(drawablePointX1, drawablePointY1, drawablePointX4, drawablePointY4);
            barCodeDrawable.setBounds(barCodeBounds);
            barCodeDrawable.draw(canvas);
        } else if(tag.textPositionG == Gravity.TOP) {
        	// 首先绘制文字
            {
                // Caption first at the top-left, then the barcode starts below the layout's
                // height.
                canvas.save();
                canvas.translate(drawableBounds.left, drawableBounds.top);
                textLayout.draw(canvas);
                canvas.restore();
            }
            // 绘制条码
            barCodeBounds = new Rect(drawablePointX1, drawablePointY1 + textLayout.getHeight(), drawablePointX4, drawablePointY4);
            barCodeDrawable.setBounds(barCodeBounds);
            barCodeDrawable.draw(canvas);
        } else if(tag.textPositionG == Gravity.BOTTOM) {
        	// 绘制条码
        	barCodeBounds = new Rect(drawablePointX1, drawablePointY1, drawablePointX4, drawablePointY4 - textLayout.getHeight());
            barCodeDrawable.setBounds(barCodeBounds);
            barCodeDrawable.draw(canvas);
            
        	// 在条码下方绘制文字
            {
                canvas.save();
                canvas.translate(barCodeBounds.left, barCodeBounds.bottom);
                textLayout.draw(canvas);
                canvas.restore();
            }
        }
        
       
        // Pairs with the save before the rotation, undoing it for later drawing on this canvas.
        canvas.restore();
    }

    @Override
    public boolean hasIncrementPrint() {
        // Any positive step counts as incremented printing.
        return tag.incrementing > 0;
    }

    @Override public BarCodeSticker setAlpha(int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    /**
     * Both dimensions come from the background's intrinsic size, set from the template width and
     * height when it was created.
     */
    @Override public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override public void release() {
        super.release();
        if (drawable != null) {
            drawable = null;
        }
    }

    public BarCodeSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        return this;
    }

    public BarCodeSticker setTextColor(int textColor) {
        textPaint.setColor(textColor);
        return this;
    }

    public BarCodeSticker setTextAlign(Layout.Alignment textAlign) {
        alignment = textAlign;
        return this;
    }

    /**
     * Updates both tag.text and the text model that draw reads; if encoding throws
     * IllegalArgumentException the previous bitmap is kept.
     */
    public BarCodeSticker setText(String text) {
        tag.text = text;
        tag.textModel.text = text;
        try {
			String content = StringUtil.filterCodeString(text, StickerHelper.getBarcodeFormat(tag.mode));
			Bitmap barCodeBitmap = createBarCode(content, StickerHelper.getBarcodeFormat(tag.mode),
					 tag.width, getBarCodeHeight(), null);
            barCodeDrawable = new BitmapDrawable(context.getResources(),barCodeBitmap);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Rebuilds paint, alignment, spacing, background and barcode from the tag, e.g. after its
     * values were edited. The size chosen at the start is later overwritten by tag.fontSize.
     */
    public void reset() {
        Template.Info info = getTag();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        
        // Unlike the constructor, this reads the font size on the info itself rather than its text
        // model.
        if(info.fontSize > 0) {
        	textPaint.setTextSize(info.fontSize);
		} else {
			textPaint.setTextSize(textHeight);
		}
        
        
        if(tag.textPositionG == Gravity.NO_GRAVITY) {
        	textHeight = 0;
        }
        
		if (tag.italic) {
			textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
		} else {
			textPaint.setTypeface(Typeface.DEFAULT);
		}
        // 设置字体样式
        if (!TextUtils.isEmpty(tag.font)) {
            Typeface font = Typeface.createFromFile(tag.font);
            textPaint.setTypeface(font);
        }
        // 设置删除线、下划线和粗体
        textPaint.setFlags(0);
        if(tag.strike) {
            textPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(tag.underline) {
            textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        if(tag.bold) {
            textPaint.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        }
        if(tag.underline && tag.strike) {
            textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(tag.strike && tag.bold) {
            textPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.FAKE_BOLD_TEXT_FLAG);
        }
        if(tag.underline && tag.bold) {
            textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG|Paint.FAKE_BOLD_TEXT_FLAG);
        }
        if(tag.underline && tag.strike && tag.bold) {
            textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG|Paint.STRIKE_THRU_TEXT_FLAG|Paint.FAKE_BOLD_TEXT_FLAG);
        }
        textPaint.setAntiAlias(true);
        if (tag.gravity == Gravity.LEFT) {
            setTextAlign(Layout.Alignment.ALIGN_NORMAL);
        }
        if (tag.gravity == Gravity.RIGHT) {
            setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
        }
        if (tag.gravity == Gravity.CENTER) {
            setTextAlign(Layout.Alignment.ALIGN_CENTER);
        }
        // This final size is what the caption uses, whatever the branch above set.
        textPaint.setTextSize(tag.fontSize);
        if (TextUtils.isEmpty(info.spacing)) {
            info.spacing = "0";
        }
        if (TextUtils.isEmpty(info.lineSpacing)) {
            info.lineSpacing = "0";
        }

        float letterSpacing = Float.valueOf(info.spacing);
        float lineSpace = Float.valueOf(info.lineSpacing);
        if (letterSpacing < 0) {
            info.spacing = "0";
            letterSpacing = 0;
        }
        if (lineSpace < 0) {
            info.lineSpacing = "0";
            lineSpace = 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textPaint.setLetterSpacing(letterSpacing);
        }

        // Large fonts enlarge the sticker before the background is rebuilt: font size 30 with
        // height 50 gives height 90.
        if (info.fontSize > (info.height/2) ) {
            info.height = Math.round(info.fontSize * 3);
        }
        drawable = DrawableUtils.getDefaultTranShape(context, info.width, info.height);
        // Called after the new background exists so the barcode is built at the new barcode
        // height.
        setText(info.textModel.text);
        drawableBounds = new Rect(0, 0, getWidth(), getHeight());
        textLayout = new StaticLayout(info.textModel.text, textPaint, drawableBounds.width(), alignment, 1, lineSpace, false);
        
        barCodeBounds = new Rect(0, 0, getWidth(), getBarCodeHeight());
    }

    public void setStyle(int position, String mode) {
        // The position is always updated, but the bitmap is rebuilt only when the mode string
        // changes.
        tag.textPositionG = position;
        KLog.d("编码模式: " + tag.mode + " to  " + mode);
        if (!tag.mode.equals(mode)) {
            tag.mode = mode;
            try{
                BarcodeFormat format = StickerHelper.getBarcodeFormat(tag.mode);
				String content = StringUtil.filterCodeString(tag.textModel.text, StickerHelper.getBarcodeFormat(tag.mode));
                Bitmap barCodeBitmap = createBarCode(content, format
                        , tag.width, getBarCodeHeight(), null);
                barCodeDrawable = new BitmapDrawable(App.getAppResources(),barCodeBitmap);
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }
    }


    public int getBarCodeHeight() {
        // E.g. height 100 with textHeight 18 leaves 82 px of barcode; with no caption the full
        // 100.
        return getHeight() - textHeight;
    }

    public void updateTemplateInfoForSave(Template.Info info) {
    }

    public static Bitmap createBarCode(String content, BarcodeFormat format, int desiredWidth,
            int desiredHeight, Map<EncodeHintType, ?> hints) {
        content = StringUtil.filterCodeString(content,format);
        if(TextUtils.isEmpty(content)){
            return  getRectBlackBitmap(desiredWidth, desiredHeight);
        }
        BitMatrix bitMatrix = null;

        try {
            bitMatrix = removeWhiteEdge(content, format, desiredWidth, desiredHeight, hints);
        } catch (Exception e) {
            e.printStackTrace();
            return getRectBlackBitmap(desiredWidth, desiredHeight);
        }
        if (bitMatrix == null)
            return getRectBlackBitmap(desiredWidth, desiredHeight);

        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // Row-major pixel buffer: module (x, y) goes to index y*width + x.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set modules become opaque black, the rest fully transparent, so the background
                // shows through.
                pixels[offset + x] = bitMatrix.get(x, y) ? 0xff000000 : 0x00ffffff;
            }
        }
        Bitmap bitmap   = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Fallback image the size of the requested barcode, filled solid black.
     */
    private static Bitmap getRectBlackBitmap(int desiredWidth, int desiredHeight) {
        Bitmap bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 设置画布的抗锯齿和位图过滤
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // 创建一个画笔
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置画笔颜色
        p.setColor(Color.BLACK);
        // 设置画笔抗锯齿
        p.setAntiAlias(true);
        // 设置画笔风格
        p.setStyle(Paint.Style.FILL);
        // 绘制一个实心矩形
        canvas.drawRect(0.0f, 0.0f, desiredWidth, desiredHeight, p);
        return bitmap;
    }

    /**
     * Encodes at the desired size, then copies only the enclosing rectangle of set modules (left,
     * top, width, height) into a new matrix, dropping the white margin. Empty content is encoded
     * as "0"; a WriterException yields null.
     */
    private static BitMatrix removeWhiteEdge(String content, BarcodeFormat format, int desiredWidth,
            int desiredHeight, Map<EncodeHintType, ?> hints) {
        if (TextUtils.isEmpty(content)) {
            content = "0";
        }
        BitMatrix matrix = null;
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = writer.encode(content, format, desiredWidth, desiredHeight, hints);
            int[] rec = bitMatrix.getEnclosingRectangle();
            int width = rec[2];
            int height = rec[3];
            matrix = new BitMatrix(width, height);
            matrix.clear();
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    if (bitMatrix.get(rec[0] + x, rec[1] + y)) {
                        matrix.set(x, y);
                    }
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return matrix;
    }

    /**
     * super.clone copies fields shallowly, so the background, bounds, paint and barcode drawable
     * are rebuilt for the copy; its barcode is encoded from this sticker's tag text and mode.
     */
    @Override    protected BarCodeSticker clone() throws CloneNotSupportedException {
        BarCodeSticker copy = (BarCodeSticker) super.clone();
        copy.context = this.context;
        copy.drawable = DrawableUtils.getDefaultTranShape(context, tag.width, tag.height);
        copy.drawableBounds = new Rect(this.drawableBounds);
        copy.barCodeBounds = new Rect(this.barCodeBounds);
        if (this.text != null) {
            copy.text = new String(this.text);
        }
        copy.textPaint = new TextPaint(this.textPaint);
        copy.textHeight = this.textHeight;
        copy.textPaddingHeight = this.textPaddingHeight;
        String content = StringUtil.filterCodeString(tag.textModel.text, StickerHelper.getBarcodeFormat(tag.mode));
        Resources res = context.getResources();
        Bitmap barCodeBitmap = createBarCode(StickerHelper.getInstance().getDefaultText(content), StickerHelper.getBarcodeFormat(tag.mode),
        									 tag.width, getBarCodeHeight(), null);
        copy.barCodeDrawable = new BitmapDrawable(res,barCodeBitmap);
        copy.alignment = this.alignment;
        copy.increaseIndex = this.increaseIndex;
        return copy;
    }

    @Override
    public boolean isFreeZoomEnable(){
        return true;
    }
}
