/*
 * Tests the Bluetooth printer flow with native graphics and Printer's shadows for the adapter,
 * device and socket. It covers enabling Bluetooth from the printer manager, finding and connecting
 * to the printer, printing Home's current template, printing a series of pages, and a refused
 * connection. Each test starts with Printer.pages emptied, no current device and a fork of t1, so
 * Home has a card. connect and connected walk the manager screen to the connection that later
 * prints rely on. Printed pages come back as BufferedImages in Printer.pages and are compared dot
 * by dot with their source image by assertPrinted.
 */
package com.welvelin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welvelin.android.base.BaseEvent;
import com.welvelin.android.bean.PrintCategory;
import com.welvelin.android.bean.WebTemplate;
import com.welvelin.android.device.BTDevice;
import com.welvelin.android.ui.drawing.DrawTemplateActivity;
import com.welvelin.android.ui.drawing.PrintManagerActivity;
import com.welvelin.android.ui.drawing.PrintSetting;
import com.welvelin.android.ui.home.HomeActivity;
import com.welvelin.android.utils.FileUtils;
import com.welvelin.android.views.drawingsdk.utils.Remember;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import stubs.device.Printer;

/** Printer manager, printing over Bluetooth, Home's print button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Printer.Adapter.class, Printer.Device.class, Printer.Socket.class})
public class PrintingTest {
    @Rule
    public final Driver d = new Driver();
    private HomeActivity home;

    @Before
    public void signIn() {
        Printer.pages.clear();
        // sCurDevice is static, so it outlives activities; clearing it keeps one test's connection
        // out of the next.
        HomeActivity.sCurDevice = null;
        d.signIn("13800000010");
        // Forking t1 gives Home the "Price tag" card that the print test expects.
        d.api("GET", "/api/template/fork", "template_id", "t1");
        home = d.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    @After
    public void accept() {
        // System properties are process-wide, so the refusal set by one test must be cleared or
        // later tests would see refused connections too.
        System.clearProperty("printer.refuse");
    }

    /** Print button without a printer: the manager asks for Bluetooth, finds the stand-in and connects to it. */
    private PrintManagerActivity connect() {
        // With no device connected, the machine action opens the printer manager. The manager
        // first asks to enable Bluetooth through startActivityForResult.
        d.click(home, R.id.actionMachine);
        PrintManagerActivity manager = d.next(PrintManagerActivity.class);
        Intent ask = shadowOf(manager).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Bluetooth is switched on in the shadow adapter before the OK result is delivered, so the
        // manager finds it enabled when it handles the result.
        shadowOf(manager).receiveResult(ask, Activity.RESULT_OK, null);
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        // The row appears only once a device at Printer.ADDRESS is listed. Its label is
        // device_name formatted with Printer.name().
        d.waitFor(() -> printerRow(list) >= 0);
        PrintCategory printer = d.<PrintCategory>data(list).get(printerRow(list));
        assertEquals(home.getString(R.string.device_name, Printer.name()), printer.name);
        // Runs main-looper tasks due within the next second before the row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        d.click(d.row(list, printerRow(list)));
        return manager;
    }

    // Returns the index of the row whose device has Printer.ADDRESS, or -1 while none does; rows
    // without a device are skipped.
    private int printerRow(RecyclerView list) {
        List<PrintCategory> rows = d.data(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).device != null && Printer.ADDRESS.equals(rows.get(i).device.getAddress())) return i;
        }
        return -1;
    }

    private String status() {
        return ((TextView) home.findViewById(R.id.tvDeviceStatus)).getText().toString();
    }

    // After a successful connection the manager finishes itself; the extra second on the main
    // looper lets Home run work posted after that.
    private void connected() {
        PrintManagerActivity manager = connect();
        d.waitFor(manager::isFinishing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // Uses luma weights 299, 587 and 114 in thousandths with integer division. A pixel is dark
    // when it is more than half opaque and its luma is below 128: opaque black gives 0, which is
    // dark, while grey (128,128,128) gives 128, which is not.
    private static boolean dark(int color) {
        return Color.alpha(color) > 127 && (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000 < 128;
    }

    /** Each dot of the printed page where the image has a dark pixel, and only there. */
    private static void assertPrinted(Bitmap image, BufferedImage page) {
        // Only heights are compared; the loop uses the image's width, so a narrower page would
        // fail inside getRGB.
        assertEquals(image.getHeight(), page.getHeight());
        int dots = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // A dot is a page pixel whose RGB is exactly 0, whatever its alpha; any other
                // colour counts as blank.
                boolean dot = (page.getRGB(x, y) & 0xFFFFFF) == 0;
                assertEquals(dark(image.getPixel(x, y)), dot);
                dots += dot ? 1 : 0;
            }
        }
        // Blank matches blank, so requiring over 100 dots keeps an empty image and an empty page
        // from passing together.
        assertTrue(dots > 100);
    }

    @Test
    public void discoveryToConnection() {
        d.click(home, R.id.actionMachine);
        PrintManagerActivity declined = d.next(PrintManagerActivity.class);
        // Cancelling the Bluetooth request finishes the manager at once.
        shadowOf(declined).receiveResult(shadowOf(declined).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(declined.isFinishing());
        PrintManagerActivity manager = connect();
        d.waitFor(manager::isFinishing);
        // A good connection returns RESULT_OK, shows connect_success, puts the printer name in
        // Home's status and remembers the device under LINKPRINT.
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        assertEquals(home.getString(R.string.connect_success), d.toast());
        assertEquals(home.getString(R.string.print_connected, Printer.name()), status());
        assertEquals(Printer.ADDRESS, Remember.getObject("LINKPRINT", BTDevice.class).getAddress());
    }

    @Test
    public void printButtonPrintsTheCurrentCardInTwoCopies() throws Exception {
        // Waits for Home's card pager so that there is a current card to print.
        d.waitFor(() -> ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter() != null);
        connected();
        // Once connected, the same action no longer opens the manager. Instead the current card's
        // template ("Price tag") is stored under "json" and DrawTemplateActivity opens with a
        // print dialog naming the printer.
        d.click(home, R.id.actionMachine);
        d.waitFor(() -> Remember.getObject("json", WebTemplate.class) != null);
        assertEquals("Price tag", Remember.getObject("json", WebTemplate.class).name);
        d.next(DrawTemplateActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Printer.name(), ((TextView) dialog.findViewById(R.id.tvDeviceName)).getText().toString());
        // One tap on ivFSAdd takes the copy count to 2, which matches the two pages asserted
        // below.
        d.click(dialog.findViewById(R.id.ivFSAdd));
        d.click(dialog.findViewById(R.id.tvPrint));
        d.waitFor(() -> home.getString(R.string.print_image_progress_success, "2").equals(d.toast()));
        assertEquals(2, Printer.pages.size());
        Bitmap label;
        // Each printed page is compared with print.jpg, the image read from the temp directory.
        try (FileInputStream in = new FileInputStream(FileUtils.getFilePath("temp") + "print.jpg")) {
            label = BitmapFactory.decodeStream(in);
        }
        for (BufferedImage page : Printer.pages) {
            assertPrinted(label, page);
        }
        // With print.jpg deleted, posting the same print event again must fail, and the toast
        // reports 1.
        new File(FileUtils.getFilePath("temp"), "print.jpg").delete();
        EventBus.getDefault().post(new BaseEvent(16385, 0, new PrintSetting()));
        d.waitFor(() -> home.getString(R.string.print_image_progress_failed, "1").equals(d.toast()));
    }

    @Test
    public void seriesOfPagesPrintsEveryPageOfEachCopy() throws Exception {
        connected();
        // Two 240 x 120 white labels, each with one black 80 x 80 square. The square spans x 20 to
        // 100 in the first label and 120 to 200 in the second, so a page shows which label it came
        // from.
        Bitmap[] labels = new Bitmap[2];
        for (int i = 0; i < 2; i++) {
            labels[i] = Bitmap.createBitmap(240, 120, Bitmap.Config.ARGB_8888);
            labels[i].eraseColor(Color.WHITE);
            new Canvas(labels[i]).drawRect(20 + 100 * i, 20, 100 + 100 * i, 100, new Paint());
            // The print event of this test reads print_0.jpg and print_1.jpg from
            // temp/print_cache.
            try (FileOutputStream out = new FileOutputStream(FileUtils.getFilePath("temp/print_cache") + "print_" + i + ".jpg")) {
                labels[i].compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        PrintSetting setting = new PrintSetting();
        // Asks for two pages in each of two copies, with paperType 16.
        setting.page = 2;
        setting.number = 2;
        setting.paperType = 16;
        EventBus.getDefault().post(new BaseEvent(16388, 0, setting));
        d.waitFor(() -> home.getString(R.string.print_images_progress_success, "2", "2").equals(d.toast()));
        // Four pages come out, page by page within each copy, so i % 2 picks the label: page 2 is
        // labels[0] and page 3 is labels[1].
        assertEquals(4, Printer.pages.size());
        for (int i = 0; i < 4; i++) {
            assertPrinted(labels[i % 2], Printer.pages.get(i));
        }
        // Printing removes the cached page files. A second post of the same event therefore fails
        // with 1 and 1, and adds no pages.
        assertFalse(new File(FileUtils.getFilePath("temp/print_cache"), "print_0.jpg").exists());
        EventBus.getDefault().post(new BaseEvent(16388, 0, setting));
        d.waitFor(() -> home.getString(R.string.print_images_progress_failed, "1", "1").equals(d.toast()));
        assertEquals(4, Printer.pages.size());
    }

    @Test
    public void refusedConnection() {
        // With printer.refuse set, the connection attempt fails.
        System.setProperty("printer.refuse", "true");
        PrintManagerActivity manager = connect();
        d.waitFor(() -> home.getString(R.string.connect_failed).equals(d.toast()));
        // On refusal the manager stays open, Home shows print_disconnected and sCurDevice stays
        // null.
        assertFalse(manager.isFinishing());
        assertEquals(home.getString(R.string.print_disconnected), status());
        assertEquals(null, HomeActivity.sCurDevice);
    }
}
