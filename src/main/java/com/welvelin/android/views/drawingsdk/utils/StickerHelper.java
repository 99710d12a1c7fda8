/*
 * Process-wide singleton that ties a label's StickerView to its canvas size and its px-per-mm
 * conversion; setStickerView sets these before stickers are built or elements converted. toInfo
 * turns server elements (ItemsBean, in mm) into Template.Info (in px), and toItem converts back,
 * rounding mm to two decimals. create picks a sticker class by type, and add puts the sticker on
 * the view. The helper also opens the Excel data source lazily with jxl, reopening the workbook
 * only when the path is reset, and maps barcode modes to ZXing formats.
 */
package com.welvelin.android.views.drawingsdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.google.zxing.BarcodeFormat;
import com.welvelin.android.App;
import com.welvelin.android.R;
import com.welvelin.android.bean.Template;
import com.welvelin.android.bean.WebTemplate.DataBean.ItemsBean;
import com.welvelin.android.utils.FileUtils;
import com.welvelin.android.views.drawingsdk.stick.BarCodeSticker;
import com.welvelin.android.views.drawingsdk.stick.ImageSticker;
import com.welvelin.android.views.drawingsdk.stick.QrCodeSticker;
import com.welvelin.android.views.drawingsdk.stick.ShapeSticker;
import com.welvelin.android.views.drawingsdk.stick.Sticker;
import com.welvelin.android.views.drawingsdk.stick.StickerView;
import com.welvelin.android.views.drawingsdk.stick.TableSticker;
import com.welvelin.android.views.drawingsdk.stick.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

/** Builds a label's stickers, converts elements between mm and px, holds the Excel data source. */
public class StickerHelper {
    private static StickerHelper instance;
    private Context context;
    private StickerView stickerView;
    private Template.Canvas canvas;
    /**
     * Pixels per mm; it stays 8 until setStickerView supplies the label's value.
     */
    private float conversion = 8;
    /**
     * extraExcelPath persists across labels, while excelPath is the source of the label currently
     * bound.
     */
    private String extraExcelPath;
    private String excelPath;
    private int excelSheet;
    /**
     * Path the open workbook came from; setting it to null makes the next getSheet reopen the
     * file.
     */
    private String workbookPath;
    private Workbook workbook;

    /**
     * Created lazily under the class lock, so every caller shares one helper and its bound label.
     */
    public static synchronized StickerHelper getInstance() {
        if (instance == null) {
            instance = new StickerHelper();
        }
        return instance;
    }

    /** Binds the label being drawn; one without an Excel file takes the one opened from another app. */
    public void setStickerView(Context context, StickerView stickerView, Template.Canvas canvas, float conversion) {
        this.context = context;
        this.stickerView = stickerView;
        this.canvas = canvas;
        this.conversion = conversion;
        // Writes the outside path into the canvas object itself, so anyone holding that canvas
        // sees the change.
        if (TextUtils.isEmpty(canvas.excelPath) && extraExcelPath != null) {
            canvas.excelPath = extraExcelPath;
        }
        setExcel(canvas.excelPath, canvas.excelSheet);
    }

    public float getConversion() {
        return conversion;
    }

    public int getConvertCanvasWidth() {
        // The canvas size is in mm, so 50 mm at 8 px/mm gives 400 px; before any label is bound
        // the result is 0.
        return canvas == null ? 0 : round(canvas.width * conversion);
    }

    public int getConvertCanvasHeight() {
        return canvas == null ? 0 : round(canvas.height * conversion);
    }

    public static int round(float value) {
        return Math.round(value);
    }

    /** Server element (mm) to sticker info (px). */
    public Template.Info covert(ItemsBean item) {
        return toInfo(item, conversion);
    }

    /** Sticker info (px) to server element (mm). */
    public ItemsBean covertBack(Template.Info info) {
        // A factor of 1 / conversion makes toItem divide: 400 px at 8 px/mm becomes 50.0 mm.
        return toItem(info, 1 / conversion);
    }

    /** A default of DefaultValueFactory (mm) to sticker info (px). */
    public Template.Info covertDefault(Template.Info info) {
        // The value goes through toItem with factor 1 first, which applies the mm rules
        // (two-decimal rounding, 0 for unset sizes), and is then scaled to px.
        return toInfo(toItem(info, 1), conversion);
    }

    /** The elements of the label in layer order, with the stickers' current placement. */
    public List<ItemsBean> getItems() {
        List<ItemsBean> items = new ArrayList<>();
        // The order follows stickerView.getStickers(), and each sticker's updateTag supplies its
        // current placement.
        for (Sticker sticker : stickerView.getStickers()) {
            items.add(covertBack(sticker.updateTag()));
        }
        return items;
    }

    private Template.Info toInfo(ItemsBean b, float f) {
        Template.Info i = new Template.Info();
        i.type = b.type;
        i.x = round(b.x * f);
        i.y = round(b.y * f);
        // Non-positive sizes become -1000, which the stickers' size checks read as unset; toItem
        // turns them back into 0.
        i.width = b.width > 0 ? round(b.width * f) : -1000;
        i.height = b.height > 0 ? round(b.height * f) : -1000;
        i.angle = b.angle;
        i.text = b.text;
        i.fontSize = b.fontSize * f;
        // Only the font file name travels with the element. It is joined to the fonts directory
        // here and cut back to the name in toItem.
        i.font = TextUtils.isEmpty(b.font) ? null : FileUtils.getFilePath("fonts") + b.font;
        i.fontName = b.fontName;
        i.fontNameEn = b.fontNameEn;
        i.bold = b.bold;
        i.italic = b.italic;
        i.underline = b.underline;
        i.strike = b.strike;
        // A missing or unknown alignment falls back to LEFT.
        i.gravity = "center".equals(b.alignment) ? Gravity.CENTER : "right".equals(b.alignment) ? Gravity.RIGHT : Gravity.LEFT;
        // The spacing field is shared: a QR code keeps its margin there and every other type its
        // letter spacing, and toItem splits them again by type.
        i.spacing = "qrcode".equals(b.type) ? String.valueOf(b.margin) : String.valueOf(b.spacing);
        // Line spacing is a length and is scaled; the letter spacing above is not, since Paint
        // letter spacing is measured in ems.
        i.lineSpacing = String.valueOf(b.lineSpacing * f);
        // Defaults are mode CODE128, text below, and correction level M.
        i.mode = b.mode == null ? "CODE128" : b.mode;
        i.textPosition = b.textPosition == null ? "below" : b.textPosition;
        i.textPositionG = getTextPosition(i.textPosition);
        i.correctionLevel = b.correctionLevel == null ? "M" : b.correctionLevel;
        i.image = b.image;
        i.stretch = b.stretch;
        i.gray = b.gray;
        i.shape = b.shape;
        i.fill = b.fill;
        i.lineWidth = b.lineWidth * f;
        i.dotted = b.dotted;
        i.rows = b.rows;
        i.columns = b.columns;
        i.cells = b.cells == null ? null : new ArrayList<>(b.cells);
        i.cell = b.cell;
        i.timeFormat = b.timeFormat;
        i.incrementing = b.incrementing;
        i.excelColumn = b.excelColumn;
        i.locked = b.locked;
        i.textModel.text = b.text;
        i.textModel.fontSize = i.fontSize;
        // The text model height is 1.2 times the font size, so 24 px gives round(28.8) = 29; it is
        // -1000 when there is no font size.
        i.textModel.height = i.fontSize > 0 ? round(i.fontSize * 1.2f) : -1000;
        return i;
    }

    private ItemsBean toItem(Template.Info i, float f) {
        ItemsBean b = new ItemsBean();
        b.type = i.type;
        b.x = mm(i.x * f);
        b.y = mm(i.y * f);
        b.width = i.width > 0 ? mm(i.width * f) : 0;
        b.height = i.height > 0 ? mm(i.height * f) : 0;
        b.angle = i.angle;
        // Uses info.text, falling back to textModel.text only when text is null and a text model
        // exists.
        b.text = i.text != null || i.textModel == null ? i.text : i.textModel.text;
        b.fontSize = mm(i.fontSize * f);
        b.font = TextUtils.isEmpty(i.font) ? null : new File(i.font).getName();
        b.fontName = i.fontName;
        b.fontNameEn = i.fontNameEn;
        b.bold = i.bold;
        b.italic = i.italic;
        b.underline = i.underline;
        b.strike = i.strike;
        b.alignment = i.gravity == Gravity.CENTER ? "center" : i.gravity == Gravity.RIGHT ? "right" : "left";
        // Spacing that is not a number throws NumberFormatException; a QR margin is rounded to a
        // whole number.
        float spacing = TextUtils.isEmpty(i.spacing) ? 0 : Float.parseFloat(i.spacing);
        if ("qrcode".equals(i.type)) {
            b.margin = Math.round(spacing);
        } else {
            b.spacing = spacing;
        }
        b.lineSpacing = mm((TextUtils.isEmpty(i.lineSpacing) ? 0 : Float.parseFloat(i.lineSpacing)) * f);
        b.mode = i.mode;
        b.textPosition = i.textPosition;
        b.correctionLevel = i.correctionLevel;
        b.image = i.image;
        b.stretch = i.stretch;
        b.gray = i.gray;
        b.shape = i.shape;
        b.fill = i.fill;
        b.lineWidth = mm(i.lineWidth * f);
        b.dotted = i.dotted;
        b.rows = i.rows;
        b.columns = i.columns;
        b.cells = i.cells == null ? null : new ArrayList<>(i.cells);
        b.cell = i.cell;
        b.timeFormat = i.timeFormat;
        b.incrementing = i.incrementing;
        b.excelColumn = i.excelColumn;
        b.locked = i.locked;
        return b;
    }

    private static float mm(float value) {
        // Rounds to two decimals: 12.3456 becomes 1234.56, rounds to 1235, and gives 12.35.
        return Math.round(value * 100) / 100f;
    }

    /** Adds the sticker of info.type; text and time are text stickers. */
    public Sticker addSticker(Template.Info info) {
        return add(create(info));
    }

    /** A sticker of the element's kind, drawn from its tag. */
    public Sticker create(Template.Info info) {
        // A null type builds a text sticker, as does any type not listed, such as time.
        switch (info.type == null ? "text" : info.type) {
            case "barcode":
                return new BarCodeSticker(context, info);
            case "qrcode":
                return new QrCodeSticker(context, info);
            case "image":
                return new ImageSticker(context, info);
            case "shape":
            case "line":
                return new ShapeSticker(context, info);
            case "table":
                return new TableSticker(context, info);
            default:
                return new TextSticker(context, info);
        }
    }

    private Sticker add(Sticker sticker) {
        stickerView.addSticker(sticker);
        return sticker;
    }

    public Sticker addTextSticker(Template.Info info) {
        return add(new TextSticker(context, info));
    }

    public Sticker addBarCodeSticker(Template.Info info) {
        return add(new BarCodeSticker(context, info));
    }

    public Sticker addQrCodeSticker(Template.Info info) {
        return add(new QrCodeSticker(context, info));
    }

    public Sticker addImageSticker(Template.Info info) {
        return add(new ImageSticker(context, info));
    }

    public Sticker addShapeSticker(Template.Info info) {
        return add(new ShapeSticker(context, info));
    }

    public Sticker addLineSticker(Template.Info info) {
        return add(new ShapeSticker(context, info));
    }

    public Sticker addTableSticker(Template.Info info) {
        return add(new TableSticker(context, info));
    }

    /** A one-pixel outline of the whole label. */
    public Sticker addTestRectSticker() {
        // Sizes come from the bound canvas, so the rectangle is 0 x 0 before setStickerView runs.
        Template.Info info = new Template.Info();
        info.type = "shape";
        info.shape = "rect";
        info.lineWidth = 1;
        info.width = getConvertCanvasWidth();
        info.height = getConvertCanvasHeight();
        return addShapeSticker(info);
    }

    /** The localized name of a page interval type. */
    public String getType(String pageIntervalType) {
        if ("continuous".equals(pageIntervalType)) {
            return App.getAppResources().getString(R.string.continuous);
        } else if ("hole".equals(pageIntervalType)) {
            return App.getAppResources().getString(R.string.hole);
        } else if ("gap".equals(pageIntervalType)) {
            return App.getAppResources().getString(R.string.gap);
        } else if ("black_marker".equals(pageIntervalType)) {
            return App.getAppResources().getString(R.string.black_marker);
        }
        // Unknown types are returned as given, and null stays null.
        return pageIntervalType;
    }

    /** noText, top, below to Gravity NO_GRAVITY, TOP, BOTTOM. */
    public int getTextPosition(String textPosition) {
        if ("noText".equals(textPosition)) {
            return Gravity.NO_GRAVITY;
        }
        // Anything other than noText or top, including null, places the text below.
        return "top".equals(textPosition) ? Gravity.TOP : Gravity.BOTTOM;
    }

    /** The format of a mode such as CODE128 or CODE_128; CODE_128 when unknown. */
    public static BarcodeFormat getBarcodeFormat(String mode) {
        if (mode != null) {
            // Underscores and spaces are ignored and so is case, so code_128, CODE128 and Code 128
            // all match CODE_128.
            String key = mode.replace("_", "").replace(" ", "");
            for (BarcodeFormat format : BarcodeFormat.values()) {
                if (format.name().replace("_", "").equalsIgnoreCase(key)) {
                    return format;
                }
            }
        }
        return BarcodeFormat.CODE_128;
    }

    public String getBarcodeFormatToMode(BarcodeFormat format) {
        // Drops the underscores, so CODE_128 becomes CODE128, which getBarcodeFormat maps back.
        return format.name().replace("_", "");
    }

    public String getBarcodeFormatMode(String text) {
        // Normalises a mode string; an unknown mode comes back as CODE128.
        return getBarcodeFormatToMode(getBarcodeFormat(text));
    }

    /** The content itself, or a sample when it is empty. */
    public String getDefaultText(String content) {
        return TextUtils.isEmpty(content) ? "0123456789" : content;
    }

    /** height, or 2 mm when it is not positive. */
    public int getDefaultHeight(int height) {
        // Example: at 8 px/mm, 0 gives round(16) = 16 px.
        return height > 0 ? height : round(conversion * 2);
    }

    /** The Excel file opened from another app; it becomes the data source. */
    public void setExtraExcelPath(String path) {
        extraExcelPath = path;
        // An Excel file from another app always starts at sheet 0.
        setExcel(path, 0);
    }

    public String getExtraExcelPath() {
        return extraExcelPath;
    }

    /** Sets the data source (null for none); row 0 holds the headers, the data starts at row 1. */
    public synchronized void setExcel(String path, int sheet) {
        excelPath = path;
        excelSheet = sheet;
        // Clearing workbookPath makes the next read reopen the file even when the path is the
        // same; nothing is opened until a cell, header or count is requested.
        workbookPath = null;
    }

    public String getExcelPath() {
        return excelPath;
    }

    /** The cell of column on data row offset; null when there is none. */
    public synchronized String getExcelCell(int column, int offset) {
        Sheet sheet = getSheet();
        // Offset 0 is row 1, the first data row, since row 0 holds the headers; a column or row
        // out of range returns null rather than throwing.
        int row = 1 + offset;
        if (sheet == null || column < 0 || column >= sheet.getColumns() || row < 0 || row >= sheet.getRows()) {
            return null;
        }
        return sheet.getCell(column, row).getContents();
    }

    /** The texts of row 0, one per column. */
    public synchronized List<String> getExcelHeaders() {
        List<String> headers = new ArrayList<>();
        Sheet sheet = getSheet();
        // With no source or a file that cannot be read, the list is empty.
        for (int column = 0; sheet != null && column < sheet.getColumns(); column++) {
            headers.add(sheet.getCell(column, 0).getContents());
        }
        return headers;
    }

    public synchronized int getExcelRowCount() {
        Sheet sheet = getSheet();
        // The count includes the header row, so the number of data rows is one less.
        return sheet == null ? 0 : sheet.getRows();
    }

    /**
     * Every caller is synchronized, so this runs under the helper's lock together with setExcel.
     */
    private Sheet getSheet() {
        if (TextUtils.isEmpty(excelPath)) {
            return null;
        }
        if (!excelPath.equals(workbookPath)) {
            if (workbook != null) {
                // The previous workbook is closed before another is opened.
                workbook.close();
            }
            workbook = null;
            workbookPath = excelPath;
            try {
                workbook = Workbook.getWorkbook(new File(excelPath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A sheet index past the last sheet returns null.
        return workbook == null || excelSheet >= workbook.getNumberOfSheets() ? null : workbook.getSheet(excelSheet);
    }
}
