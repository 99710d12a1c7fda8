/*
 * Checks Home against the Driver's API server as a user signed in before each test. It covers the
 * empty view or template cards, and scanning a tag with CodeCamera shadows supplying the code,
 * including the camera permission. It covers an Excel file opened with ACTION_VIEW becoming the
 * sticker data source and appearing in the file list, and the temp folder being emptied on start
 * once it grows past 10 MiB. Opening a card or a found tag is expected to save the template in
 * Remember under json and start the editor.
 */
package com.welvelin.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvelin.android.bean.WebTemplate;
import com.welvelin.android.ui.drawing.DrawTemplateActivity;
import com.welvelin.android.ui.home.HomeActivity;
import com.welvelin.android.ui.other.ScanActivity;
import com.welvelin.android.ui.template.FileListActivity;
import com.welvelin.android.utils.FileUtils;
import com.welvelin.android.views.drawingsdk.utils.Remember;
import com.welvelin.android.views.drawingsdk.utils.StickerHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableWorkbook;
import stubs.device.CodeCamera;

/** Cards, scan, Excel file opened into Home, cache clean-up, Excel file list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CodeCamera.Lens.class, CodeCamera.Surface.class})
public class HomeTest {
    @Rule
    public final Driver d = new Driver();
    // Holds the workbook that is opened into Home; JUnit deletes it after each test.
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void signIn() {
        d.signIn("13800000020");
    }

    private HomeActivity home(Intent intent) {
        // setClass keeps the intent's action and data, so the same helper opens Home plainly or as
        // the viewer of a file.
        return d.open(intent.setClass(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    private void assertEditorOpened(String templateId) {
        // The next started screen must be the editor, with extra_key true and the chosen template
        // saved in Remember.
        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DrawTemplateActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("extra_key", false));
        assertEquals(templateId, Remember.getObject("json", WebTemplate.class).template_id);
    }

    @Test
    public void cardsOfMyTemplatesOrTheEmptyView() {
        HomeActivity home = home(new Intent());
        // A new user has no templates, so the empty view shows and the pager is hidden.
        d.waitFor(() -> home.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.rootViewpager).getVisibility());

        // Forking t1 and t2 gives the user two templates; the card tagged 1 is expected to open
        // the template with id u2.
        d.api("GET", "/api/template/fork", "template_id", "t1");
        d.api("GET", "/api/template/fork", "template_id", "t2");
        HomeActivity again = home(new Intent());
        ViewPager pager = again.findViewById(R.id.viewPager);
        d.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 2);
        assertEquals(View.GONE, again.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.rootViewpager).getVisibility());
        d.click(pager.findViewWithTag(1));
        d.waitFor(() -> Remember.getObject("json", WebTemplate.class) != null);
        assertEditorOpened("u2");
    }

    private ScanActivity scan(HomeActivity home, String code) {
        // Static field that the camera shadows read as the code to report.
        CodeCamera.code = code;
        d.click(home, R.id.toolbarLeft);
        ScanActivity scan = d.next(ScanActivity.class);
        d.waitFor(scan::isFinishing);
        assertEquals(home.getString(R.string.scan_code), ((TextView) scan.findViewById(R.id.toolbarTitle)).getText().toString());
        // Passes the scan screen's result to Home as onActivityResult would.
        shadowOf(home).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        return scan;
    }

    @Test
    public void scannedTagOpensItsTemplateOrTellsNoneWasFound() {
        HomeActivity home = home(new Intent());
        d.click(home, R.id.toolbarLeft);
        // Home asks for the camera first; a denial must not start the scanner, and after the
        // permission is granted the same button opens it.
        int asked = shadowOf(home).getLastRequestedPermission().requestCode;
        home.onRequestPermissionsResult(asked, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(d.started(ScanActivity.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = scan(home, "LBL-0001");
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("LBL-0001", shadowOf(scan).getResultIntent().getStringExtra("SCAN_RESULT"));
        d.waitFor(() -> Remember.getObject("json", WebTemplate.class) != null);
        assertEditorOpened("t1");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scan(home, "NO-SUCH-TAG");
        // A code that matches no template must end in the no-template toast.
        d.waitFor(() -> home.getString(R.string.no_template_found).equals(d.toast()));
    }

    private File workbook(File file, String header) throws Exception {
        WritableWorkbook book = Workbook.createWorkbook(file);
        book.createSheet("Sheet1", 0).addCell(new Label(0, 0, header));
        book.write();
        book.close();
        return file;
    }

    @Test
    public void excelFileOpenedIntoHomeBecomesTheDataSourceAndIsListed() throws Exception {
        File xls = workbook(folder.newFile("prices.xls"), "Price");
        home(new Intent(Intent.ACTION_VIEW, Uri.fromFile(xls)));
        File cached = new File(FileUtils.getExcelCachePath(), "prices.xls");
        // The file is copied into the Excel cache under its own name, and the cached copy becomes
        // the data source; its headers come from the first row, here just Price.
        d.waitFor(() -> cached.getPath().equals(StickerHelper.getInstance().getExtraExcelPath()));
        assertArrayEquals(Files.readAllBytes(xls.toPath()), Files.readAllBytes(cached.toPath()));
        assertEquals(Arrays.asList("Price"), StickerHelper.getInstance().getExcelHeaders());

        // A second workbook written straight into the cache: the list shows two files with
        // names.xls first, and picking row 1, prices.xls, returns its cached absolute path in
        // extra_key.
        workbook(new File(FileUtils.getExcelCachePath(), "names.xls"), "Name");
        FileListActivity list = d.open(new Intent(RuntimeEnvironment.getApplication(), FileListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("names.xls", ((TextView) d.row(rows, 0)).getText().toString());
        d.click(d.row(rows, 1));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(cached.getAbsolutePath(), shadowOf(list).getResultIntent().getStringExtra("extra_key"));
    }

    @Test
    public void startEmptiesTempOverTenMiBAndKeepsSmallerImages() throws Exception {
        File big = new File(FileUtils.getFilePath("temp"), "big.bin");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // One byte over the limit: 10 × 1024 × 1024 + 1 = 10485761 bytes.
            file.setLength(10 * 1024 * 1024 + 1);
        }
        File image = new File(FileUtils.getFilePath("images"), "small.png");
        // A 1 KiB image in a separate folder that the clean-up on start must leave alone.
        Files.write(image.toPath(), new byte[1024]);
        home(new Intent());
        // Removal is awaited with waitFor rather than checked right after Home opens.
        d.waitFor(() -> !big.exists());
        assertTrue(image.exists());
    }
}
