/*
 * Tests the label editor as a whole rather than its elements: the layout of a new label,
 * label-wide settings, the undo, redo, copy, lock and layer actions, saving to the app's server,
 * and printing. Each test registers an Events collector on the default EventBus before it runs and
 * removes it afterwards, so posted BaseEvents can be read back from its list. openNew and dialog
 * are package-level helpers that DrawTemplateElementsTest also uses to open an editor on a fresh
 * label and to fetch the newest dialog.
 */
package com.welvelin.android.ui.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welvelin.android.Driver;
import com.welvelin.android.R;
import com.welvelin.android.base.BaseEvent;
import com.welvelin.android.base.DefaultValueFactory;
import com.welvelin.android.bean.Template;
import com.welvelin.android.bean.WebTemplate;
import com.welvelin.android.device.BTDevice;
import com.welvelin.android.utils.FileUtils;
import com.welvelin.android.views.drawingsdk.stick.Sticker;
import com.welvelin.android.views.drawingsdk.utils.Remember;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Editor: opening, label properties, undo/redo and layers, save, print. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTemplateLabelTest {
    @Rule
    public final Driver d = new Driver();
    private final Events events = new Events();

    /**
     * Public and static so the other test class can subscribe its own instance; EventBus only
     * calls public methods marked with Subscribe.
     */
    public static class Events {
        final List<BaseEvent> list = new ArrayList<>();

        @Subscribe
        public void on(BaseEvent event) {
            // Events are appended in the order they are posted and are never cleared.
            list.add(event);
        }
    }

    @Before
    public void register() {
        EventBus.getDefault().register(events);
    }

    /**
     * Unregistering in After stops this instance from collecting later tests' events, even when an
     * assertion fails.
     */
    @After
    public void unregister() {
        EventBus.getDefault().unregister(events);
    }

    /**
     * Starts the editor with a default label canvas, renamed and resized, passed under
     * extra_mdoel, and returns the activity the driver launched.
     */
    static DrawTemplateActivity openNew(Driver d, int width, int height) {
        Template.Canvas canvas = DefaultValueFactory.getDefaultLabelInfo();
        canvas.name = "Label 7";
        canvas.width = width;
        canvas.height = height;
        return d.open(new Intent(RuntimeEnvironment.getApplication(), DrawTemplateActivity.class).putExtra("extra_mdoel", canvas));
    }

    /**
     * Returns the newest dialog shown anywhere, so callers must call it after the click that opens
     * the dialog they want.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newLabelOpensSizedToTheScreenWithItsProperties() {
        DrawTemplateActivity a = openNew(d, 40, 30);
        // The available width is the frame width minus the left margin on both sides; the height
        // keeps the 40 by 30 ratio, e.g. 600 px wide gives 450.
        int width = a.frameLayout.getWidth() - 2 * a.getResources().getDimensionPixelSize(R.dimen.marginLeft);
        assertEquals(width, a.stickerView.getWidth());
        assertEquals(Math.round(width * 30f / 40), a.stickerView.getHeight());
        assertEquals("Label 7", a.tvLabelTitle.getText().toString());
        assertEquals(a.getString(R.string.int_mm_tail, 40), a.tvLabelWidth.getText().toString());
        assertTrue(a.tvPageIntervalType3.isSelected());
        assertTrue(a.tvLabelAngel1.isSelected());
        assertEquals(View.VISIBLE, a.llLabelLayout.getVisibility());
        assertTrue(a.stickerView.getStickers().isEmpty());
        d.click(a, R.id.tvInsert);
        assertEquals(View.VISIBLE, a.llLabelInsert.getVisibility());
        assertEquals(View.GONE, a.llLabelLayout.getVisibility());
    }

    @Test
    public void labelPropertiesChange() {
        DrawTemplateActivity a = openNew(d, 40, 30);
        d.click(a, R.id.tvLabelAngel3);
        d.click(a, R.id.tvPageIntervalType4);
        d.click(a, R.id.ivMirrorModel);
        d.click(a, R.id.ivSDAdd);
        d.click(a, R.id.ivSDAdd);
        d.click(a, R.id.ivLDLess);
        assertTrue(a.tvLabelAngel3.isSelected() && !a.tvLabelAngel1.isSelected());
        assertEquals("black_marker", a.templateCanvas.pageIntervalType);
        assertTrue(a.ivMirrorModel.isSelected());
        assertEquals(2, a.templateCanvas.printSpeed);
        assertEquals(a.getString(R.string.high), a.tvSD.getText().toString());
        assertEquals(7, a.templateCanvas.printConcentration);
        // A width of 5 leaves the width at 40, whereas 80, entered after a text element exists, is
        // applied.
        d.click(a, R.id.tvLabelWidth);
        d.enter("5");
        assertEquals(40, a.templateCanvas.width);
        d.click(a, R.id.typeText);
        d.click(a, R.id.tvLabelWidth);
        d.enter("80");
        assertEquals(80, a.templateCanvas.width);
        // The view height is recomputed from the new width, keeping the 30-unit height, and the
        // element survives the resize.
        assertEquals(Math.round(a.stickerView.getLayoutParams().width * 30f / 80), a.stickerView.getLayoutParams().height);
        assertEquals(1, a.stickerView.getStickers().size());
        d.click(a, R.id.tvLabelTitle);
        d.enter("Jam jar");
        assertEquals("Jam jar", a.tvLabelTitle.getText().toString());
        d.click(a, R.id.llPrintHOffset);
        d.enter("2");
        assertEquals(2f, a.templateCanvas.printHorizontalOffset, 0);
    }

    @Test
    public void undoRedoDeleteCopyLockAndLayers() {
        DrawTemplateActivity a = openNew(d, 40, 30);
        d.click(a, R.id.typeText);
        d.click(a, R.id.typeBarCode);
        // The test relies on this being the live list, so later size checks see each change
        // without fetching it again.
        List<Sticker> stickers = a.stickerView.getStickers();
        assertEquals("barcode", stickers.get(1).getTag().type);
        // Down moves the selected barcode one layer lower, and up moves it back.
        d.click(a, R.id.ivActionDown);
        assertEquals("barcode", stickers.get(0).getTag().type);
        d.click(a, R.id.ivActionUp);
        assertEquals("barcode", stickers.get(1).getTag().type);
        d.click(a, R.id.llLabelCopy);
        assertEquals(3, stickers.size());
        d.click(a, R.id.llLabelLock);
        assertTrue(a.stickerView.getCurrentSticker().isLocked());
        d.click(a, R.id.ivActionDel);
        assertEquals(2, stickers.size());
        // The first step back restores the deleted copy, and the copy is still locked.
        d.click(a, R.id.ivActionBack);
        assertEquals(3, stickers.size());
        assertTrue(stickers.get(2).isLocked());
        // Two more steps back leave two stickers, and one step forward restores the third.
        d.click(a, R.id.ivActionBack);
        d.click(a, R.id.ivActionBack);
        assertEquals(2, stickers.size());
        d.click(a, R.id.ivActionNext);
        assertEquals(3, stickers.size());
        // Finish clears the selection and returns to the label panel.
        d.click(a, R.id.tvFinish);
        assertEquals(null, a.stickerView.getCurrentSticker());
        assertEquals(View.VISIBLE, a.llLabelLayout.getVisibility());
    }

    /**
     * Entry at index in the signed-in user's template list, fetched from the server through the
     * driver.
     */
    private JsonObject mine(int index) {
        return d.api("GET", "/api/template/mine").getAsJsonArray().get(index).getAsJsonObject();
    }

    @Test
    public void saveCreatesThenUpdatesAndSaveAsCopies() {
        d.signIn("13800000702");
        DrawTemplateActivity a = openNew(d, 40, 30);
        d.click(a, R.id.typeQRCode);
        d.click(a, R.id.llLabelSave);
        // Saving completes asynchronously, so the test waits for the success toast before reading
        // template_id.
        d.waitFor(() -> a.getString(R.string.save_success).equals(d.toast()));
        String id = a.templateCanvas.template_id;
        assertNotNull(id);
        assertEquals("Label 7", mine(0).get("name").getAsString());
        String preview = mine(0).get("preview").getAsString();
        assertFalse(preview.isEmpty());
        d.click(a, R.id.typeText);
        d.click(a, R.id.llLabelSave);
        // A second save updates the same template: it now has two items, while the user's list
        // still holds one template.
        d.waitFor(() -> d.api("GET", "/api/template", "template_id", id).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("items").size() == 2);
        assertEquals(1, d.api("GET", "/api/template/mine").getAsJsonArray().size());
        // Save as asks for a name and creates a second template, and the editor switches to the
        // new id.
        d.click(a, R.id.llLabelSaveAs);
        d.enter("Copy");
        d.waitFor(() -> d.api("GET", "/api/template/mine").getAsJsonArray().size() == 2);
        assertNotEquals(id, a.templateCanvas.template_id);
        // The copy is parsed into WebTemplate to check that it kept the name, the first element
        // and the width.
        WebTemplate copy = new Gson().fromJson(d.api("GET", "/api/template", "template_id", a.templateCanvas.template_id), WebTemplate.class);
        assertEquals("Copy", copy.name);
        assertEquals("qrcode", copy.data.items.get(0).type);
        assertEquals(40, copy.data.width);
    }

    @Test
    public void printWithoutPrinterOpensTheManager() {
        // A BTDevice built with no name or address sends the print button to the printer manager.
        Remember.putObject("LINKPRINT", new BTDevice());
        DrawTemplateActivity a = openNew(d, 40, 30);
        d.click(a, R.id.ivActionPrint);
        assertTrue(d.started(PrintManagerActivity.class));
    }

    @Test
    public void printRendersTheLabelAndPostsTheEvent() {
        Remember.putObject("LINKPRINT", new BTDevice("QR-380", "00:11:22:33:44:55"));
        DrawTemplateActivity a = openNew(d, 40, 30);
        d.click(a, R.id.typeText);
        d.click(a, R.id.tvPageIntervalType1);
        d.click(a, R.id.llLabelPrint);
        Dialog dialog = dialog();
        // One press each on two add buttons in the print dialog, then print.
        d.click(dialog.findViewById(R.id.ivFSAdd));
        d.click(dialog.findViewById(R.id.ivYSAdd));
        d.click(dialog.findViewById(R.id.tvPrint));
        // The last event is read because other events may have been posted earlier in the test.
        BaseEvent event = events.list.get(events.list.size() - 1);
        assertEquals(16385, event.type);
        PrintSetting setting = (PrintSetting) event.object;
        assertEquals(2, setting.number);
        assertEquals(1, setting.page);
        assertEquals(16, setting.paperType);
        assertEquals(8, setting.density);
        // The rendered label is expected as a non-empty print.jpg in temp.
        assertTrue(new File(FileUtils.getFilePath("temp"), "print.jpg").length() > 0);
    }
}
