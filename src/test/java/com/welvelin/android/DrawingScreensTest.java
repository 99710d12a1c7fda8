/*
 * Drives the label-drawing screens against the Driver's API server. It creates a label from Home,
 * edits the saved defaults for labels, text, barcodes and QR codes, and checks that new labels
 * start from them. It lists, downloads, deletes and picks fonts, and shows a saved template with
 * every element kind before editing and deleting it. Helpers type into the value dialogs through
 * Driver.enter and read the label that AddTemplateActivity hands to the editor in the extra_mdoel
 * extra. Settings persist through Remember and DefaultValueFactory, so assertions read those
 * stores back after the clicks.
 */
package com.welvelin.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welvelin.android.base.DefaultValueFactory;
import com.welvelin.android.bean.FontInfo;
import com.welvelin.android.bean.Template;
import com.welvelin.android.bean.WebTemplate;
import com.welvelin.android.ui.drawing.AddTemplateActivity;
import com.welvelin.android.ui.drawing.DrawTemplateActivity;
import com.welvelin.android.ui.drawing.TemplateDetailActivity;
import com.welvelin.android.ui.home.HomeActivity;
import com.welvelin.android.ui.setting.DefaultValueSettingActivity;
import com.welvelin.android.ui.setting.FontManagerActivity;
import com.welvelin.android.ui.setting.StickerDefaultValueActivity;
import com.welvelin.android.ui.setting.TTFParser;
import com.welvelin.android.utils.FileUtils;
import com.welvelin.android.views.drawingsdk.stick.Sticker;
import com.welvelin.android.views.drawingsdk.stick.StickerView;
import com.welvelin.android.views.drawingsdk.utils.Remember;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** New label, template detail, fonts (manager and picker), default values. */
@RunWith(RobolectricTestRunner.class)
public class DrawingScreensTest {
    @Rule
    public final Driver d = new Driver();

    /** Types value into the number or name dialog that the view opens and confirms it. */
    private void enter(Activity screen, int id, String value) {
        // The click opens the dialog; Driver.enter then fills edtLabelValue in the latest dialog
        // and clicks its confirm, so the click must come first.
        d.click(screen, id);
        d.enter(value);
    }

    private static Intent intent(Class<?> screen) {
        // Explicit intent for opening a screen directly with Driver.open rather than through the
        // launcher.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Template.Canvas created(AddTemplateActivity add) {
        // Reads the app-wide queue of started screens: the next one must be the editor, creating
        // must finish the add screen, and the label travels as a serializable extra under
        // extra_mdoel.
        Intent editor = shadowOf(add).getNextStartedActivity();
        assertEquals(DrawTemplateActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(add.isFinishing());
        return (Template.Canvas) editor.getSerializableExtra("extra_mdoel");
    }

    @Test
    public void newLabelFromHomeOpensTheEditorWithWhatWasEntered() {
        d.signIn("13800000051");
        d.click(d.launch(HomeActivity.class), R.id.actionAdd);
        AddTemplateActivity add = d.next(AddTemplateActivity.class);
        // The default title takes a counter, 0 for the first label; after creating, Remember's
        // TITLE_VALUE is expected to be 1.
        assertEquals(add.getString(R.string.create_label_append, 0), text(add, R.id.tvLabelTitle));
        enter(add, R.id.tvLabelTitle, "Jam jar");
        // 9 is below the minimum of 10 that the tip names, so it is refused and the width still
        // shows 50 mm; an empty entry is refused with the please-input toast.
        enter(add, R.id.tvLabelWidth, "9");
        assertEquals(add.getString(R.string.dimension_leatest_tips, "10"), d.toast());
        assertEquals(add.getString(R.string.int_mm_tail, 50), text(add, R.id.tvLabelWidth));
        enter(add, R.id.tvLabelWidth, "");
        assertEquals(add.getString(R.string.please_input), d.toast());
        enter(add, R.id.tvLabelWidth, "80");
        enter(add, R.id.tvLabelHeight, "40");
        assertEquals(add.getString(R.string.int_mm_tail, 80), text(add, R.id.tvLabelWidth));
        // The preview is sized from the entered 80 by 40 mm, so it must be over 100 px wide and
        // about twice as wide as high, within one pixel of rounding.
        View preview = add.findViewById(R.id.stickerSeriesView);
        assertTrue(preview.getLayoutParams().width > 100);
        assertEquals(preview.getLayoutParams().width, 2 * preview.getLayoutParams().height, 1);
        // Selecting tvLabelAngel2 and tvPageIntervalType4 is expected to give angle 90 and the
        // black_marker interval in the created label.
        d.click(add, R.id.tvLabelAngel2);
        d.click(add, R.id.tvPageIntervalType4);
        assertTrue(add.findViewById(R.id.tvLabelAngel2).isSelected() && add.findViewById(R.id.tvPageIntervalType4).isSelected());

        d.click(add, R.id.tvCreated);
        Template.Canvas label = created(add);
        // Joins the fields into one string so a single assertion reports every mismatch at once.
        assertEquals("Jam jar 80x40 90 black_marker", label.name + " " + label.width + "x" + label.height + " " + label.angel + " " + label.pageIntervalType);
        assertEquals(1, Remember.getInt(GlobalConfig.TITLE_VALUE, 0));
    }

    private DefaultValueSettingActivity settings(StickerDefaultValueActivity list, int row) {
        // Each row of the defaults list starts its own DefaultValueSettingActivity, which next
        // then opens.
        d.click(list, row);
        return d.next(DefaultValueSettingActivity.class);
    }

    @Test
    public void defaultsAreSavedAndNewLabelsStartFromThem() {
        StickerDefaultValueActivity list = d.open(intent(StickerDefaultValueActivity.class));
        DefaultValueSettingActivity s = settings(list, R.id.rlLabelValueDefault);
        enter(s, R.id.tvLabelWidth, "9");
        assertEquals(s.getString(R.string.dimension_leatest_tips, "10"), d.toast());
        enter(s, R.id.tvLabelWidth, "70");
        // Angle 180, the hole interval, speed up twice and concentration down once; the checks
        // below expect speed 2 shown as high, concentration 7, and the height left at 30.
        for (int id : new int[]{R.id.tvLabelAngel3, R.id.tvPageIntervalType2, R.id.ivSDAdd, R.id.ivSDAdd, R.id.ivLDLess}) d.click(s, id);
        assertEquals(s.getString(R.string.high), text(s, R.id.tvSD));
        // Settings are saved on each change, so DefaultValueFactory reads them back while the
        // screen is still open.
        Template.Canvas label = DefaultValueFactory.getDefaultLabelInfo();
        assertArrayEquals(new int[]{70, 30, 180, 2, 7}, new int[]{label.width, label.height, label.angel, label.printSpeed, label.printConcentration});
        assertEquals("hole", label.pageIntervalType);

        s = settings(list, R.id.rlTextValueDefault);
        d.click(s, R.id.tvGravityCenter);
        // fontSize is a float, hence the comparison with a delta of 0.
        enter(s, R.id.llFontSize, "5");
        Template.Info text = DefaultValueFactory.getDefaultTextStickerInfo();
        assertEquals(Gravity.CENTER, text.gravity);
        assertEquals(5, text.fontSize, 0);

        s = settings(list, R.id.rlBarcodeValueDefault);
        d.click(s, R.id.tvCodeStyle);
        // The format picker is an alert dialog holding a list; row 3 is expected to be EAN13, and
        // confirm writes it to tvCodeStyle.
        Dialog formats = ShadowAlertDialog.getLatestAlertDialog();
        d.click(d.row(formats.findViewById(R.id.recyclerView), 3));
        d.click(formats.findViewById(R.id.tvConfirm));
        assertEquals("EAN13", text(s, R.id.tvCodeStyle));
        // tvCodeStyle2 sets the barcode text position, expected saved both as the string top and
        // as Gravity.TOP.
        d.click(s, R.id.tvCodeStyle2);
        Template.Info barcode = DefaultValueFactory.getDefaultBarCodeStickerInfo();
        assertEquals("EAN13 top " + Gravity.TOP, barcode.mode + " " + barcode.textPosition + " " + barcode.textPositionG);

        s = settings(list, R.id.rlQrcodeValueDefault);
        d.click(s, R.id.tvLevelH);
        d.click(s, R.id.tvSpace4);
        Template.Info qr = DefaultValueFactory.getDefaultQrCodeStickerInfo();
        assertEquals("H 4", qr.correctionLevel + " " + qr.spacing);

        // A fresh add screen must start from the saved defaults: 70 mm wide, angle and interval
        // preselected, and the created label carries angle 180, speed 2 and concentration 7.
        AddTemplateActivity add = d.open(intent(AddTemplateActivity.class));
        assertEquals(add.getString(R.string.int_mm_tail, 70), text(add, R.id.tvLabelWidth));
        assertTrue(add.findViewById(R.id.tvLabelAngel3).isSelected() && add.findViewById(R.id.tvPageIntervalType2).isSelected());
        d.click(add, R.id.tvCreated);
        label = created(add);
        assertArrayEquals(new int[]{70, 180, 2, 7}, new int[]{label.width, label.angel, label.printSpeed, label.printConcentration});
    }

    /** Downloads the font of the row and waits until the row shows it as downloaded (or choice). */
    private FontInfo download(RecyclerView list, int position, String shown) {
        // Rows exist only once the list has laid them out, so Driver.row polls for the view holder
        // first.
        TextView status = d.row(list, position).findViewById(R.id.tvDownloadStatus);
        d.click(status);
        // The font object comes from the adapter's own data list, so the test sees its status and
        // progress change; status 2 with progress 100 marks a finished download.
        FontInfo font = d.<FontInfo>data(list).get(position);
        d.waitFor(() -> font.status == 2 && status.getText().toString().equals(shown));
        assertEquals(100, font.progress);
        return font;
    }

    @Test
    public void fontsAreListedDownloadedAndDeleted() throws Exception {
        FontManagerActivity manager = d.open(intent(FontManagerActivity.class));
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        // The font list loads asynchronously and is expected to hold six entries once it arrives.
        d.waitFor(() -> d.data(list).size() == 6);
        TextView status = d.row(list, 2).findViewById(R.id.tvDownloadStatus);
        assertEquals(manager.getString(R.string.download), status.getText().toString());

        FontInfo font = download(list, 2, manager.getString(R.string.downloaded));
        String path = FileUtils.getFilePath("fonts") + font.hash;
        // The file, named by the font hash under the fonts folder, must match a system font byte
        // for byte, and TTFParser must map its family name to that path.
        assertArrayEquals(Files.readAllBytes(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSerif.ttf")), Files.readAllBytes(Paths.get(path)));
        assertEquals(path, TTFParser.fontName2fontpath.get("DejaVu Serif"));

        // Clicking a downloaded row asks for deletion; confirming removes the file and returns the
        // row to status 0 and the download text.
        d.click(status);
        d.click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvConfirm));
        assertFalse(new File(path).exists());
        assertEquals(0, font.status);
        assertEquals(manager.getString(R.string.download), status.getText().toString());

        // Points the API address at localhost port 1, where no server is expected to answer, so
        // reopening the manager must end with a toast and the loading dialog dismissed.
        System.setProperty("api.address", "127.0.0.1:1");
        d.open(intent(FontManagerActivity.class));
        d.waitFor(() -> d.toast() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickedFontBecomesTheTextDefault() {
        StickerDefaultValueActivity list = d.open(intent(StickerDefaultValueActivity.class));
        DefaultValueSettingActivity s = settings(list, R.id.rlTextValueDefault);
        // Opened from the text defaults, the font screen acts as a picker titled select font and
        // returns the chosen font as its result.
        d.click(s, R.id.llFont);
        FontManagerActivity picker = d.next(FontManagerActivity.class);
        assertEquals(picker.getString(R.string.select_font), text(picker, R.id.toolbarTitle));
        RecyclerView fonts = picker.findViewById(R.id.recyclerView);
        d.waitFor(() -> d.data(fonts).size() == 6);
        // Row 1 is set to status 1 by hand; clicking it must not pick it or finish the picker, and
        // the test then waits for it to reach status 2.
        d.<FontInfo>data(fonts).get(1).status = 1;
        d.click(d.row(fonts, 1).findViewById(R.id.tvDownloadStatus));
        assertFalse(picker.isFinishing());
        d.waitFor(() -> d.<FontInfo>data(fonts).get(1).status == 2);
        // Row 0 is downloaded until it shows the choice text; clicking it again picks it,
        // finishing with RESULT_OK and the font in extra_mdoel.
        FontInfo font = download(fonts, 0, picker.getString(R.string.choice));
        d.click(d.row(fonts, 0).findViewById(R.id.tvDownloadStatus));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(font.hash, ((FontInfo) shadowOf(picker).getResultIntent().getSerializableExtra("extra_mdoel")).hash);

        // Hands the picker's result to the settings screen as onActivityResult would; the screen
        // must show the name and save the font path and English family name.
        shadowOf(s).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(font.name, text(s, R.id.tvTextFontName));
        Template.Info text = DefaultValueFactory.getDefaultTextStickerInfo();
        assertEquals(FileUtils.getFilePath("fonts") + font.hash, text.font);
        assertEquals("DejaVu Sans", text.fontNameEn);
    }

    /** A label with every element kind (JSON, read leniently by the server). */
    private static final String TEMPLATE = "{name:'Every kind',data:{width:80,height:60,angel:270,pageIntervalType:black_marker,createdAt:600000000,items:["
            + "{type:text,x:2,y:2,width:30,height:6,text:Name},{type:barcode,x:40,y:2,width:36,height:12,text:'12345678'},"
            + "{type:qrcode,x:2,y:20,width:16,height:16,text:QR},{type:time,x:20,y:20,width:30,height:5,timeFormat:'yyyy-MM-dd'},"
            + "{type:image,x:60,y:20,width:10,height:10,image:'iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAAAAADhZOFXAAAAF0lEQVR42mP4/5+BAYQZ4AwkJpRBhBoAfAQf4U8gu58AAAAASUVORK5CYII='},"
            + "{type:shape,x:20,y:30,width:20,height:10,shape:oval,lineWidth:0.5},{type:line,x:2,y:42,width:76,height:1,lineWidth:0.5},"
            + "{type:table,x:2,y:45,width:60,height:12,rows:2,columns:2,cells:[a,b,c,d]}]}}";

    @Test
    public void everyKindIsDrawnWithTheLabelsPropertiesThenEditAndDelete() {
        d.signIn("13800000061");
        // Saves the template through the API as the signed-in user, fetches it back by its new id,
        // stores it in Remember under json, and opens the detail screen with extra_key set.
        String id = d.api("POST", "/api/template/save", "template", TEMPLATE).getAsJsonObject().get("template_id").getAsString();
        Remember.putObject("json", new Gson().fromJson(d.api("GET", "/api/template", "template_id", id), WebTemplate.class));
        TemplateDetailActivity detail = d.open(intent(TemplateDetailActivity.class).putExtra("extra_key", true));

        StickerView view = detail.findViewById(R.id.stickerSeriesView);
        d.waitFor(() -> !view.getStickers().isEmpty());
        List<String> drawn = new ArrayList<>();
        // Pairs each element type with the sticker class drawing it, in list order; text and time
        // share TextSticker, and shape and line share ShapeSticker.
        for (Sticker s : view.getStickers()) drawn.add(s.getTag().type + " " + s.getClass().getSimpleName());
        assertEquals(Arrays.asList("text TextSticker", "barcode BarCodeSticker", "qrcode QrCodeSticker", "time TextSticker", "image ImageSticker",
                "shape ShapeSticker", "line ShapeSticker", "table TableSticker"), drawn);
        // Pixels per millimetre come from the 80 mm width, and the 60 mm height must scale by the
        // same factor. The QR item at x 2, y 20 and height 16 should have its mapped x at element
        // 0 near 2 mm and its y at element 7 near 36 mm, within one pixel.
        float perMm = view.getLayoutParams().width / 80f;
        assertEquals(60 * perMm, view.getLayoutParams().height, 1);
        Sticker qr = view.getStickers().get(2);
        assertEquals(2 * perMm, qr.getMappedBoundPoints()[0], 1);
        assertEquals(36 * perMm, qr.getMappedBoundPoints()[7], 1);

        String text = ((TextView) detail.findViewById(R.id.tvDetail)).getText().toString();
        // Each field line must appear in the detail text, with the creation time formatted as
        // yyyy-MM-dd HH:mm.
        for (String part : new String[]{detail.getString(R.string.label_name_append, "Every kind"), detail.getString(R.string.label_width_append, 80),
                detail.getString(R.string.label_height_append, 60), detail.getString(R.string.label_angel_append, 270),
                detail.getString(R.string.label_interval_append, detail.getString(R.string.black_marker)),
                detail.getString(R.string.label_create_at_append, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(1578278400000L))}) {
            assertTrue(part + " in " + text, text.contains(part));
        }

        d.click(detail, R.id.ivPrint);
        // Print only shows the open_soon toast; edit starts the editor with the same template left
        // in Remember.
        assertEquals(detail.getString(R.string.open_soon), d.toast());
        d.click(detail, R.id.ivEdit);
        assertTrue(d.started(DrawTemplateActivity.class));
        assertEquals(id, Remember.getObject("json", WebTemplate.class).template_id);

        // Deleting asks first: the user's template list holds one item before the positive button
        // and none after, and HAVE_FORKED is then set.
        d.click(detail, R.id.ivDel);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, d.api("GET", "/api/template/mine").getAsJsonArray().size());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.waitFor(detail::isFinishing);
        assertEquals(detail.getString(R.string.delete_success), d.toast());
        assertTrue(Remember.getBoolean("HAVE_FORKED", false));
        assertEquals(0, d.api("GET", "/api/template/mine").getAsJsonArray().size());
    }
}
