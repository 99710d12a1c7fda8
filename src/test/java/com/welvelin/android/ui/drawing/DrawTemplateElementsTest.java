/*
 * Drives the label editor under Robolectric with native graphics: it inserts one element of each
 * kind from the insert toolbar, changes its properties through the editor's panels, dialogs and
 * activity results, and checks the current sticker's tag after each step. The tests share one
 * activity field that insert opens lazily on a 50 by 30 label, so elements inserted later in a
 * test land on the same canvas. Dialogs come from DrawTemplateLabelTest.dialog, which returns the
 * newest dialog shown. Results for started activities are fed back through result. The last tests
 * cover multi-selection alignment and the pages made by increments and spreadsheet rows, read back
 * through the print event.
 */
package com.welvelin.android.ui.drawing;

import static com.welvelin.android.ui.drawing.DrawTemplateLabelTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.welvelin.android.Driver;
import com.welvelin.android.R;
import com.welvelin.android.base.BaseEvent;
import com.welvelin.android.base.DefaultValueFactory;
import com.welvelin.android.bean.FontInfo;
import com.welvelin.android.bean.Template;
import com.welvelin.android.device.BTDevice;
import com.welvelin.android.ui.other.ScanActivity;
import com.welvelin.android.ui.template.FileListActivity;
import com.welvelin.android.utils.FileUtils;
import com.welvelin.android.views.drawingsdk.stick.Sticker;
import com.welvelin.android.views.drawingsdk.stick.TextSticker;
import com.welvelin.android.views.drawingsdk.utils.Remember;
import com.welvelin.android.views.drawingsdk.utils.StickerHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/** Editor: every element kind inserted and edited, multi-selection, pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTemplateElementsTest {
    @Rule
    public final Driver d = new Driver();
    /**
     * The editor under test; it stays null until insert or logoAndImage opens it. JUnit builds a
     * new instance for each test, so the field never carries over between tests.
     */
    private DrawTemplateActivity a;

    /**
     * On first use it opens a 50 by 30 label, then clicks the toolbar button with the given id and
     * returns the tag of whichever sticker became current, so callers rely on insertion selecting
     * the new element.
     */
    private Template.Info insert(int type) {
        if (a == null) {
            a = DrawTemplateLabelTest.openNew(d, 50, 30);
        }
        d.click(a, type);
        return a.stickerView.getCurrentSticker().getTag();
    }

    /**
     * Reads the tag again after each edit rather than keeping an old reference; it throws a
     * NullPointerException if no sticker is selected.
     */
    private Template.Info tag() {
        return a.stickerView.getCurrentSticker().getTag();
    }

    /**
     * Clicks the row at position in the dialog's recyclerView and then its confirm button, the
     * same order a user would take.
     */
    private void pick(Dialog list, int position) {
        d.click(d.row(list.findViewById(R.id.recyclerView), position));
        d.click(list.findViewById(R.id.tvConfirm));
    }

    /**
     * Answers the latest startActivityForResult with RESULT_OK and data, then idles so the
     * activity handles the result before any assertion; getNextStartedActivityForResult also
     * removes that request, so each request can be answered only once.
     */
    private void result(Intent data) {
        ShadowActivity shadow = shadowOf(a);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        d.idle();
    }

    @Test
    public void text() {
        insert(R.id.typeText);
        assertEquals(View.VISIBLE, a.llTextValueLayout.getVisibility());
        d.click(a, R.id.llTextValue);
        d.enter("Box 9");
        assertEquals("Box 9", tag().text);
        d.click(a, R.id.llTextSetting);
        // The style dialog is kept in a variable because the size, bold, centre and confirm clicks
        // must all reach this same dialog.
        Dialog style = dialog();
        ((EditText) style.findViewById(R.id.edtDrawSize)).setText("4");
        d.click(style.findViewById(R.id.tvDrawBold));
        d.click(style.findViewById(R.id.tvDrawCenter));
        d.click(style.findViewById(R.id.tvConfirm));
        assertTrue(tag().bold);
        assertEquals(Gravity.CENTER, tag().gravity);
        // Pixels per label unit: the sticker view's laid-out width divided by the 50-unit label
        // width, e.g. a 1000 px view gives 20, so size 4 is expected near 80 and x 2 as 40.
        float conversion = a.stickerView.getLayoutParams().width / 50f;
        assertEquals(4 * conversion, tag().fontSize, 0.5f);
        d.click(a, R.id.llTextAngle);
        // Row 1 of the angle list is expected to give 90 degrees.
        pick(dialog(), 1);
        assertEquals(90f, tag().angle, 0.1f);
        d.click(a, R.id.llTextPosition);
        ((EditText) dialog().findViewById(R.id.edtDrawX)).setText("2");
        d.click(dialog().findViewById(R.id.tvConfirm));
        // x is stored as a whole pixel count, so the expected value is rounded as well.
        assertEquals(Math.round(2 * conversion), tag().x);
        d.click(a, R.id.llTextFont);
        FontInfo font = new FontInfo();
        font.hash = "abc";
        font.name = "Sans";
        // The font picker's result carries a FontInfo under extra_mdoel; the tag's font is
        // expected to be the fonts directory path with the hash appended.
        result(new Intent().putExtra("extra_mdoel", font));
        assertEquals(FileUtils.getFilePath("fonts") + "abc", tag().font);
        d.click(a, R.id.llTextOtherSetting);
        d.click(dialog().findViewById(R.id.ivDrawLock));
        assertTrue(tag().locked);
    }

    @Test
    public void barcodeAndQrCode() {
        insert(R.id.typeBarCode);
        d.click(a, R.id.llBarCodeValue);
        d.enter("12345678");
        assertEquals("12345678", tag().textModel.text);
        d.click(a, R.id.llBarCodeStyle);
        Dialog style = dialog();
        // The format list opens as a second dialog on top of the style dialog, which is why style
        // was saved before dialog() moved on to the list.
        d.click(style.findViewById(R.id.llDrawFormat));
        pick(dialog(), 1);
        d.click(style.findViewById(R.id.tvDrawAbove));
        d.click(style.findViewById(R.id.tvConfirm));
        assertEquals("CODE39", tag().mode);
        assertEquals("top", tag().textPosition);
        assertEquals(Gravity.TOP, tag().textPositionG);
        // Builds a barcode sticker directly from default info with its text model removed, outside
        // the editor's insert path.
        Template.Info bare = StickerHelper.getInstance().covertDefault(DefaultValueFactory.getDefaultBarCodeStickerInfo());
        bare.textModel = null;
        Sticker sticker = StickerHelper.getInstance().addBarCodeSticker(bare);
        // The assertion comes after a draw onto a 400 by 200 bitmap, so it checks the text the
        // sticker holds once it has rendered.
        sticker.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        assertEquals("0123456789", sticker.getTag().textModel.text);
        // This second insert reuses the activity already open, so the QR code joins the barcode on
        // the same label.
        insert(R.id.typeQRCode);
        assertEquals(View.VISIBLE, a.llQrCodeValueLayout.getVisibility());
        d.click(a, R.id.llQrCodeValue);
        d.enter("https://x.example/1");
        d.click(a, R.id.llQrCodeStyle);
        d.click(dialog().findViewById(R.id.tvDrawH));
        d.click(dialog().findViewById(R.id.tvDrawMargin4));
        d.click(dialog().findViewById(R.id.tvConfirm));
        assertEquals("H", tag().correctionLevel);
        assertEquals("4", tag().spacing);
        assertEquals("https://x.example/1", tag().text);
    }

    @Test
    public void timeLineAndShape() {
        insert(R.id.typeTime);
        assertEquals(View.VISIBLE, a.llTimeValueLayout.getVisibility());
        d.click(a, R.id.llTimeFormat);
        // Row 2 of the time format list is expected to be HH:mm:ss.
        pick(dialog(), 2);
        assertEquals("HH:mm:ss", tag().timeFormat);
        // Only the shape of the rendered clock is checked, not its value, since the current time
        // changes.
        assertTrue(((TextSticker) a.stickerView.getCurrentSticker()).getContent().matches("\\d\\d:\\d\\d:\\d\\d"));
        insert(R.id.typeLine);
        d.click(a, R.id.llDottedLine);
        assertTrue(tag().dotted);
        d.click(a, R.id.llLineWidth);
        d.enter("5");
        // The typed 5 is expected as 0.5 label units scaled to pixels, e.g. 20 px per unit gives
        // 10 px.
        assertEquals(0.5f * a.stickerView.getLayoutParams().width / 50f, tag().lineWidth, 0.01f);
        insert(R.id.typeRect);
        assertEquals(View.VISIBLE, a.llRectValueLayout.getVisibility());
        d.click(a, R.id.llRectOval);
        assertEquals("oval", tag().shape);
        d.click(a, R.id.llRectFill);
        assertTrue(tag().fill);
    }

    @Test
    public void table() {
        insert(R.id.typeTable);
        assertEquals(View.VISIBLE, a.llTableTextValueLayout.getVisibility());
        d.click(a, R.id.llTableColumn);
        d.enter("3");
        assertEquals(3, tag().columns);
        // Six cells with three columns means the table is expected to have two rows.
        assertEquals(6, tag().cells.size());
        d.click(a, R.id.llTableTextValue);
        // Row 4 of the cell list selects the fifth cell (index 4); the typed text lands there and
        // the tag records that cell index.
        pick(dialog(), 4);
        d.enter("Qty");
        assertEquals("Qty", tag().cells.get(4));
        assertEquals(4, tag().cell);
    }

    @Test
    public void logoAndImage() throws Exception {
        // The activity is opened directly instead of through insert, whose getCurrentSticker call
        // needs a sticker to exist, while the logo only appears after a choice in its dialog.
        a = DrawTemplateLabelTest.openNew(d, 50, 30);
        d.click(a, R.id.typeLogo);
        d.click(dialog().findViewById(R.id.ivDrawLogo2));
        assertEquals("logo_2", tag().text);
        assertEquals(View.VISIBLE, a.llLogoValueLayout.getVisibility());
        d.click(a, R.id.llLogoColor);
        assertTrue(tag().gray);
        d.click(a, R.id.typeImage);
        // Writes a real 40 by 20 PNG into temp so the picker result can point to a file that
        // decodes.
        File png = new File(FileUtils.getFilePath("temp"), "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        result(new Intent().setData(Uri.fromFile(png)));
        assertNotNull(tag().image);
        assertEquals(View.VISIBLE, a.llImageValueLayout.getVisibility());
        d.click(a, R.id.llImagePingPu);
        assertTrue(tag().stretch);
        // Stretch mode is expected to widen the image to the full width of the sticker view.
        assertEquals(a.stickerView.getLayoutParams().width, tag().width);
    }

    @Test
    public void scanInsertsABarcodeOrAQrCode() {
        // Granting the camera permission lets the scan button start the scan activity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A text element is inserted only so that insert opens the activity.
        insert(R.id.typeText);
        d.click(a, R.id.typeScan);
        // A purely numeric 13-digit result is expected to become a barcode element.
        result(new Intent().putExtra("SCAN_RESULT", "6901234567892"));
        assertEquals("barcode", tag().type);
        assertEquals("6901234567892", tag().text);
        d.click(a, R.id.typeScan);
        // peek leaves the request queued, so result can still answer it on the next line.
        assertEquals(ScanActivity.class.getName(), shadowOf(a).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        // A long text that looks like a link is expected to become a QR code instead.
        result(new Intent().putExtra("SCAN_RESULT", "https://x.example/a/very/long/path"));
        assertEquals("qrcode", tag().type);
    }

    /**
     * Simulates a tap at the sticker's mapped centre: a down and an up 10 ms apart at the same
     * point, dispatched straight to stickerView, then idle.
     */
    private void tap(Sticker sticker) {
        PointF c = sticker.getMappedCenterPoint();
        long t = SystemClock.uptimeMillis();
        a.stickerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c.x, c.y, 0));
        a.stickerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, c.x, c.y, 0));
        d.idle();
    }

    @Test
    public void severalSelectedAlign() {
        insert(R.id.typeText);
        // Moves the text to x 20 first so that aligning left to 0 is a visible change.
        d.click(a, R.id.llTextPosition);
        ((EditText) dialog().findViewById(R.id.edtDrawX)).setText("20");
        d.click(dialog().findViewById(R.id.tvConfirm));
        insert(R.id.typeRect);
        // Spinner position 1 switches the editor to multi-selection, so each tap below adds a
        // sticker to the selection instead of replacing it.
        a.choiceSpinner.setSelection(1);
        d.idle();
        for (Sticker sticker : a.stickerView.getStickers()) {
            tap(sticker);
        }
        assertEquals(View.VISIBLE, a.llStickersValueLayout.getVisibility());
        d.click(a, R.id.llStickersPosition);
        d.click(dialog().findViewById(R.id.tvDrawLeft));
        // updateTag refreshes each tag from its sticker, so x shows where the alignment placed it.
        assertEquals(0, a.stickerView.getStickers().get(0).updateTag().x);
        assertEquals(0, a.stickerView.getStickers().get(1).updateTag().x);
    }

    /**
     * Stores a device with a name and address under LINKPRINT so the print path goes ahead instead
     * of opening the printer manager. It collects events only around the two print clicks and
     * returns the first one; it throws if none was posted.
     */
    private BaseEvent print() {
        Remember.putObject("LINKPRINT", new BTDevice("QR-380", "00:11:22:33:44:55"));
        DrawTemplateLabelTest.Events events = new DrawTemplateLabelTest.Events();
        EventBus.getDefault().register(events);
        d.click(a, R.id.ivActionPrint);
        d.click(dialog().findViewById(R.id.tvPrint));
        EventBus.getDefault().unregister(events);
        return events.list.get(0);
    }

    @Test
    public void incrementsMakePages() {
        insert(R.id.typeText);
        d.click(a, R.id.llTextValue);
        d.enter("No. 1");
        // Step 2 with count 3 gives three pages: No. 1, No. 3, No. 5.
        d.click(a, R.id.llTextIncrement);
        ((EditText) dialog().findViewById(R.id.edtDrawStep)).setText("2");
        ((EditText) dialog().findViewById(R.id.edtDrawCount)).setText("3");
        d.click(dialog().findViewById(R.id.tvConfirm));
        assertEquals(View.VISIBLE, a.rlBrowserNav.getVisibility());
        TextSticker sticker = (TextSticker) a.stickerView.getCurrentSticker();
        // Next shows page two, which holds No. 3, and the toast reads 2/3.
        d.click(a, R.id.ivNavNext);
        assertEquals("No. 3", sticker.getContent());
        assertEquals("2/3", d.toast());
        BaseEvent event = print();
        assertEquals(16388, event.type);
        assertEquals(3, ((PrintSetting) event.object).page);
        // Printing writes one cached JPEG per page, numbered from 0.
        for (int i = 0; i < 3; i++) {
            assertTrue(new File(FileUtils.getFilePath("temp/print_cache"), "print_" + i + ".jpg").isFile());
        }
        // After printing every page, the editor still shows the page it was on.
        assertEquals("No. 3", sticker.getContent());
    }

    @Test
    public void excelRowsMakePages() throws Exception {
        // A header row plus three data rows, written to the Excel cache, where the file list will
        // offer it.
        WritableWorkbook book = Workbook.createWorkbook(new File(FileUtils.getExcelCachePath(), "fruit.xls"));
        WritableSheet sheet = book.createSheet("Prices", 0);
        String[][] rows = {{"Name", "Price"}, {"Apple", "6.80"}, {"Pear", "5.20"}, {"Plum", "9.90"}};
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < 2; c++) {
                sheet.addCell(new Label(c, r, rows[r][c]));
            }
        }
        book.write();
        book.close();
        insert(R.id.typeText);
        d.click(a, R.id.llExcelData);
        assertEquals(FileListActivity.class.getName(), shadowOf(a).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        result(new Intent().putExtra("extra_key", FileUtils.getExcelCachePath() + "fruit.xls"));
        // Row 2 of the column list is expected to bind column index 1, the Price column, whose
        // first data value is shown.
        pick(dialog(), 2);
        assertEquals(1, tag().excelColumn);
        assertEquals("6.80", ((TextSticker) a.stickerView.getCurrentSticker()).getContent());
        // Three pages, one per data row; the header row makes none.
        assertEquals(3, a.getPageCount());
        d.click(a, R.id.ivNavNext);
        d.click(a, R.id.ivNavNext);
        d.click(a, R.id.ivNavNext);
        // Three clicks from page one end on the third row, so Next stays on the last page instead
        // of wrapping to the first.
        assertEquals("9.90", ((TextSticker) a.stickerView.getCurrentSticker()).getContent());
        assertEquals(3, ((PrintSetting) print().object).page);
    }
}
