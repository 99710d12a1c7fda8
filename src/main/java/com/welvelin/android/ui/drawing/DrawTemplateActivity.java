/*
 * Label editor screen. initPresenter loads the label either from a WebTemplate stored in Remember
 * under "json" or from a Template.Canvas extra. Once the frame has been laid out, init sizes the
 * canvas, adds the saved elements as stickers and takes the first undo snapshot. Every change goes
 * through edit or insert, which rebuild or add stickers and call record, so the JSON of the
 * helper's items drives undo and redo. Dialogs return values through Change callbacks; save posts
 * the label with a preview, and print renders one JPEG per page and posts a PrintSetting on
 * EventBus.
 */
package com.welvelin.android.ui.drawing;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.lzy.okgo.OkGo;
import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;
import com.welvelin.android.base.BaseEvent;
import com.welvelin.android.base.DefaultValueFactory;
import com.welvelin.android.bean.BadModel;
import com.welvelin.android.bean.FontInfo;
import com.welvelin.android.bean.Template;
import com.welvelin.android.bean.WebTemplate;
import com.welvelin.android.bean.WebTemplate.DataBean.ItemsBean;
import com.welvelin.android.device.BTDevice;
import com.welvelin.android.ui.other.ScanActivity;
import com.welvelin.android.ui.setting.FontManagerActivity;
import com.welvelin.android.ui.template.FileListActivity;
import com.welvelin.android.ui.template.TemplateActivity;
import com.welvelin.android.utils.CommonUtils;
import com.welvelin.android.utils.FileUtils;
import com.welvelin.android.utils.RESTFulCallback;
import com.welvelin.android.views.StickerContainer;
import com.welvelin.android.views.drawingsdk.stick.Sticker;
import com.welvelin.android.views.drawingsdk.stick.StickerView;
import com.welvelin.android.views.drawingsdk.utils.DrawableUtils;
import com.welvelin.android.views.drawingsdk.utils.Remember;
import com.welvelin.android.views.drawingsdk.utils.StickerHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;

/** The label editor: the label in millimetres, its elements as stickers in pixels. */
public class DrawTemplateActivity extends BaseActivity implements StickerView.OnStickerListener {

    FrameLayout frameLayout;
    LinearLayout llLabelLayout;
    Spinner choiceSpinner;
    ScrollView svViewValue;
    LinearLayout llTimeValueLayout;
    RelativeLayout rlBrowserNav;
    ImageView ivActionNext;
    ImageView ivActionBack;
    LinearLayout llTextValueLayout;
    LinearLayout llBarCodeValueLayout;
    LinearLayout llQrCodeValueLayout;
    LinearLayout llLineValueLayout;
    LinearLayout llRectValueLayout;
    LinearLayout llLabelInsert;
    LinearLayout llLogoValueLayout;
    LinearLayout llImageValueLayout;
    LinearLayout llTableValueLayout;
    LinearLayout llTableTextValueLayout;
    LinearLayout llStickersValueLayout;
    StickerView stickerView;
    TextView tvFinish;
    TextView tvLabel;
    TextView tvInsert;
    TextView tvValue;
    TextView tvLabelTitle;
    TextView tvLabelHeight;
    TextView tvLabelWidth;
    TextView tvLabelAngel1;
    TextView tvLabelAngel2;
    TextView tvLabelAngel3;
    TextView tvLabelAngel4;
    TextView tvPageIntervalType1;
    TextView tvPageIntervalType2;
    TextView tvPageIntervalType3;
    TextView tvPageIntervalType4;
    ImageView ivMirrorModel;
    LinearLayout llPrintHOffset;
    TextView tvPrintHOffset;
    LinearLayout llPrintVOffset;
    TextView tvPrintVOffset;
    TextView tvSD;
    TextView tvLD;
    ScrollView scrollView;
    StickerContainer rlStickerBg;
    ImageView ivStickerBg;
    ImageView ivActionPrint;
    ImageView ivActionDel;

    /**
     * Request codes for startActivityForResult; REQUEST_SCAN also serves as the camera permission
     * request code.
     */
    private static final int REQUEST_FONT = 110, REQUEST_BG = 201, REQUEST_IMAGE = 202, REQUEST_RESELECT = 203,
            REQUEST_SCAN = 204, REQUEST_EXCEL = 205;
    /**
     * Patterns offered for time elements; index 0 is the default for a new one, and the list
     * dialog's indices map straight into this array.
     */
    private static final String[] TIME_FORMATS = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "MM-dd HH:mm", "yyyy年MM月dd日"};
    /**
     * Barcode formats offered in the code dialog, turned into mode names by the helper.
     */
    private static final BarcodeFormat[] FORMATS = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.ITF, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_93};

    /**
     * Callback for a value picked in a dialog; also carries changes to an element's Info into
     * edit.
     */
    interface Change<T> {
        void on(T value);
    }

    private final Gson gson = new Gson();
    private final StickerHelper helper = StickerHelper.getInstance();
    /**
     * Undo and redo stacks of JSON snapshots of the helper's items; push and pop both work at the
     * head.
     */
    private final LinkedList<String> undoList = new LinkedList<>();
    private final LinkedList<String> redoList = new LinkedList<>();
    /**
     * Stickers picked in multi-select mode; they are drawn at half alpha until the selection is
     * cleared.
     */
    private final List<Sticker> selected = new ArrayList<>();
    Template.Canvas templateCanvas;
    private List<ItemsBean> items;
    /**
     * Seconds counted from 978278400, as WebTemplate.DataBean.createdAt holds them; replaced by
     * the stored value when an existing label is opened.
     */
    private long createdAt = System.currentTimeMillis() / 1000 - 978278400L;
    /**
     * JSON of the items at the last recorded state; record compares against it to decide whether
     * anything changed.
     */
    private String snapshot;
    /**
     * Pixels per millimetre of the on-screen canvas; it stays 0 until createCanvas runs after the
     * first layout.
     */
    private float conversion;
    private boolean multi;
    /**
     * Zero-based page shown on screen for incrementing and Excel labels; updatePages keeps it
     * within 0..getPageCount()-1.
     */
    private int pageIndex;
    /**
     * Page count entered in the increment dialog; getPageCount uses it only when some element
     * increments.
     */
    private int incrementPages = 1;
    /**
     * Text of the last clicked TextView, reused as the title of dialogs opened later, such as the
     * Excel column list.
     */
    private String lastTitle = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_draw_template;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // With extra_key set, the label comes from the WebTemplate saved under "json"; its items
        // and creation time are kept for init.
        if (getIntent().getBooleanExtra("extra_key", false)) {
            WebTemplate webTemplate = Remember.getObject("json", WebTemplate.class);
            WebTemplate.DataBean d = webTemplate.data;
            templateCanvas = new Template.Canvas(webTemplate.template_id, webTemplate.name, d.gap, d.flag, d.angel, d.width, d.height, d.locked,
                    d.mirror, d.background, d.printSpeed, d.tailLength, d.tailDirection, d.pageIntervalType, d.printConcentration,
                    d.printVericalOffset, d.printHorizontalOffset, d.excelPath, d.excelSheet);
            items = d.items;
            createdAt = d.createdAt;
        } else {
            // Without extra_key only a canvas arrives; items stays null, so the label starts with
            // no elements.
            templateCanvas = (Template.Canvas) getIntent().getSerializableExtra("extra_mdoel");
        }
    }

    @Override
    protected void init() {
        stickerView.configDefaultIcons();
        stickerView.setConstrained(true);
        stickerView.setScrollView(scrollView);
        stickerView.setOnStickerListener(this);
        ivStickerBg.setBackgroundColor(Color.WHITE);
        // Position 0 selects one element at a time, position 1 several.
        choiceSpinner.setAdapter(new ArrayAdapter<>(choiceSpinner.getContext(), android.R.layout.simple_spinner_item, new String[]{getString(R.string.select_one), getString(R.string.select_many)}));
        choiceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Acts only when the mode really changes, so choosing the same entry again keeps
                // the current selection.
                if (multi != (position == 1)) {
                    clearSelection();
                    multi = position == 1;
                    showPanel();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        showLabel();
        selectTab(0);
        // Sizing needs the frame's measured width, which exists only after layout; the listener
        // removes itself so this runs once.
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                frameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                createCanvas();
                drawItems(items);
                // The first snapshot is taken after drawing, so loading the label is not an
                // undoable step.
                snapshot = gson.toJson(helper.getItems());
                updateUndo();
                // Lets a caller open the editor straight into the print dialog once the canvas
                // exists.
                if (getIntent().getBooleanExtra("showPrintDialog", false)) {
                    print();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped before the first layout, while conversion is still 0; afterwards the helper from
        // getInstance is bound again to this view, canvas and scale each time the screen returns.
        if (conversion > 0) {
            helper.setStickerView(this, stickerView, templateCanvas, conversion);
        }
    }

    /** Sizes the canvas to the frame width; conversion is pixels per mm. */
    private void createCanvas() {
        // Usable width is the frame width minus the left margin on both sides.
        int width = frameLayout.getMeasuredWidth() - getResources().getDimensionPixelSize(R.dimen.marginLeft) * 2;
        // Example: a 700 px wide area and a 50 mm label give 14 px per mm, so a 30 mm height
        // becomes 420 px.
        conversion = width * 1f / templateCanvas.width;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
        params.width = width;
        params.height = Math.round(templateCanvas.height * conversion);
        stickerView.setLayoutParams(params);
        // The helper gets the new scale before any element is added or read.
        helper.setStickerView(this, stickerView, templateCanvas, conversion);
        showBackground();
    }

    /**
     * Replaces every sticker with ones built from the given items; a null list leaves the canvas
     * empty. Called on first load, after a resize and by undo and redo.
     */
    private void drawItems(List<ItemsBean> list) {
        stickerView.removeAllStickers();
        selected.clear();
        if (list != null) {
            for (ItemsBean item : list) {
                helper.addSticker(helper.covert(item));
            }
        }
        updatePages();
        showPanel();
    }

    private Sticker cur() {
        return stickerView.getCurrentSticker();
    }

    /** Changes the selected element's tag and draws it again in its layer. */
    private void edit(Change<Template.Info> change) {
        // Does nothing when no sticker is selected.
        Sticker old = cur();
        if (old == null) {
            return;
        }
        // The change is applied to the tag from updateTag; then a new sticker is built from the
        // tag and swapped in for the old one.
        change.on(old.updateTag());
        Sticker sticker = helper.create(old.getTag());
        stickerView.replaceSticker(old, sticker);
        // Puts the new sticker on the page shown, pageIndex.
        sticker.resetIncrementIndex(pageIndex);
        // Recording after the swap makes the whole change one undo step.
        record();
        showPanel();
    }

    private void insert(Template.Info info) {
        // New elements are always added in single-select mode, so multi-select is left and the
        // spinner is reset.
        if (multi) {
            clearSelection();
            multi = false;
            choiceSpinner.setSelection(0);
        }
        Sticker sticker = helper.addSticker(info);
        sticker.resetIncrementIndex(pageIndex);
        // Selects the new sticker so later panel actions apply to it.
        stickerView.select(sticker);
        record();
    }

    private void record() {
        String now = gson.toJson(helper.getItems());
        // Equal JSON means nothing changed, so taps that leave the elements as they were add no
        // undo step; a real change pushes the old snapshot and clears redo.
        if (!now.equals(snapshot)) {
            undoList.push(snapshot);
            snapshot = now;
            redoList.clear();
        }
        updateUndo();
        // An edit can change the page count, e.g. by linking an Excel column, so the page range is
        // checked again.
        updatePages();
    }

    /**
     * One method serves both directions: undo moves from undoList to redoList, redo the other way.
     * The current snapshot goes onto the target stack and the popped one is drawn; an empty source
     * stack does nothing.
     */
    private void undo(LinkedList<String> from, LinkedList<String> to) {
        if (from.isEmpty()) {
            return;
        }
        to.push(snapshot);
        snapshot = from.pop();
        // The anonymous TypeToken keeps the generic List<ItemsBean> type for Gson.
        drawItems(gson.<List<ItemsBean>>fromJson(snapshot, new TypeToken<List<ItemsBean>>() {
        }.getType()));
        updateUndo();
    }

    private void updateUndo() {
        // The buttons stay clickable; only their alpha, 0.4 for an empty stack, shows whether a
        // step is available.
        ivActionBack.setAlpha(undoList.isEmpty() ? 0.4f : 1f);
        ivActionNext.setAlpha(redoList.isEmpty() ? 0.4f : 1f);
    }

    private boolean hasPages() {
        return hasIncrement() || hasExcel();
    }

    private boolean hasIncrement() {
        for (Sticker sticker : stickerView.getStickers()) {
            if (sticker.hasIncrementPrint()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasExcel() {
        for (Sticker sticker : stickerView.getStickers()) {
            if (sticker.getTag().excelColumn >= 0) {
                return true;
            }
        }
        return false;
    }

    /** The Excel data rows, at least the increment count when an element counts up. */
    int getPageCount() {
        // Excel rows minus one, at least 1; e.g. a sheet of 11 rows gives 10 pages. With an
        // incrementing element the count is at least incrementPages, e.g. max(10, 25) = 25.
        int pages = hasExcel() ? Math.max(1, helper.getExcelRowCount() - 1) : 1;
        return hasIncrement() ? Math.max(pages, incrementPages) : pages;
    }

    private void updatePages() {
        rlBrowserNav.setVisibility(hasPages() ? View.VISIBLE : View.GONE);
        // Clamps the page after the count changed; e.g. page index 7 on a label that now has 3
        // pages becomes 2, and with one page it is always 0.
        pageIndex = Math.max(0, Math.min(pageIndex, getPageCount() - 1));
        stickerView.resetIncrementIndex(pageIndex);
    }

    /**
     * Tab 0 holds the label settings, 1 the insert palette and 2 the element values; the matching
     * tab title is marked selected.
     */
    private void selectTab(int tab) {
        llLabelLayout.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        llLabelInsert.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        svViewValue.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        tvLabel.setSelected(tab == 0);
        tvInsert.setSelected(tab == 1);
        tvValue.setSelected(tab == 2);
    }

    /** Shows the panel of the selection (the align panel for several), or the label tab. */
    private void showPanel() {
        // panels and types are parallel arrays: the panel at index k is shown for type k.
        View[] panels = {llTextValueLayout, llTimeValueLayout, llBarCodeValueLayout, llQrCodeValueLayout, llLineValueLayout, llRectValueLayout,
                llTableValueLayout, llLogoValueLayout, llImageValueLayout, llStickersValueLayout};
        String[] types = {"text", "time", "barcode", "qrcode", "line", "shape", "table", "logo", "image", "several"};
        Sticker sticker = cur();
        // In multi mode the align panel, "several", appears once anything is picked; in single
        // mode the current sticker's type decides; no selection gives null and the label tab.
        String type = multi ? (selected.isEmpty() ? null : "several") : sticker == null ? null : sticker.getTag().type;
        // An image element whose text starts with "logo" gets the logo panel; showLogoDialog
        // stores the logo's resource name in text.
        if ("image".equals(type) && sticker.getTag().text != null && sticker.getTag().text.startsWith("logo")) {
            type = "logo";
        }
        for (int i = 0; i < panels.length; i++) {
            panels[i].setVisibility(types[i].equals(type) ? View.VISIBLE : View.GONE);
        }
        if (sticker != null) {
            // The lock row reflects the current sticker's lock state.
            findViewById(R.id.llLabelLock).setSelected(sticker.isLocked());
        }
        // Any selection switches to the values tab, no selection back to the label tab.
        selectTab(type == null ? 0 : 2);
    }

    private void clearSelection() {
        for (Sticker sticker : selected) {
            // Restores full opacity on stickers that multi-select had set to 128, then forgets the
            // picks.
            sticker.setAlpha(255);
        }
        selected.clear();
        stickerView.select(null);
        stickerView.invalidate();
    }

    @Override
    public void onStickerSelected(final Sticker sticker) {
        if (multi) {
            if (sticker != null) {
                // A tap toggles membership: a picked sticker is dropped and made opaque again, a
                // new one is added at half alpha.
                if (selected.remove(sticker)) {
                    sticker.setAlpha(255);
                } else {
                    selected.add(sticker);
                    sticker.setAlpha(128);
                }
                // Posted to run after the current event; the view's own single selection is then
                // cleared, leaving only the list to mark the picks.
                stickerView.post(() -> stickerView.select(null));
                showPanel();
            }
            return;
        }
        showPanel();
    }

    @Override
    public void onStickerChanged(Sticker sticker) {
        // A change reported by the view is recorded as an undo step.
        record();
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
        // Keeps the multi-select list free of removed stickers before recording.
        selected.remove(sticker);
        record();
        showPanel();
    }

    /**
     * Refreshes the label tab from templateCanvas. Speed is clamped to 0..2 and concentration to
     * 1..16 in the model itself, so the +/- buttons may step past the ends and are pulled back
     * here; e.g. speed 3 becomes 2.
     */
    private void showLabel() {
        tvLabelTitle.setText(templateCanvas.name);
        tvLabelWidth.setText(getString(R.string.int_mm_tail, templateCanvas.width));
        tvLabelHeight.setText(getString(R.string.int_mm_tail, templateCanvas.height));
        selectAngel(templateCanvas.angel);
        selectPageType(templateCanvas.pageIntervalType);
        ivMirrorModel.setSelected(templateCanvas.mirror);
        tvPrintHOffset.setText(getString(R.string.string_mm_tail, String.valueOf(templateCanvas.printHorizontalOffset)));
        tvPrintVOffset.setText(getString(R.string.string_mm_tail, String.valueOf(templateCanvas.printVericalOffset)));
        int[] speeds = {R.string.low, R.string.middle, R.string.high};
        templateCanvas.printSpeed = Math.max(0, Math.min(2, templateCanvas.printSpeed));
        // Speed is the index into the three labels low, middle and high.
        tvSD.setText(speeds[templateCanvas.printSpeed]);
        templateCanvas.printConcentration = Math.max(1, Math.min(16, templateCanvas.printConcentration));
        tvLD.setText(String.valueOf(templateCanvas.printConcentration));
    }

    /**
     * Stores the angle and marks the button for 0, 90, 180 or 270; any other value leaves all four
     * unmarked.
     */
    private void selectAngel(int angel) {
        templateCanvas.angel = angel;
        tvLabelAngel1.setSelected(angel == 0);
        tvLabelAngel2.setSelected(angel == 90);
        tvLabelAngel3.setSelected(angel == 180);
        tvLabelAngel4.setSelected(angel == 270);
    }

    /**
     * Stores the paper type; any value other than the four known ones, null included, marks no
     * button.
     */
    private void selectPageType(String type) {
        templateCanvas.pageIntervalType = type;
        tvPageIntervalType1.setSelected("continuous".equals(type));
        tvPageIntervalType2.setSelected("hole".equals(type));
        tvPageIntervalType3.setSelected("gap".equals(type));
        tvPageIntervalType4.setSelected("black_marker".equals(type));
    }

    private void showBackground() {
        // A background cleared to null goes through the same decode call.
        ivStickerBg.setImageBitmap(DrawableUtils.decode(templateCanvas.background));
    }

    /** A new size keeps every element in millimetres. */
    private void resize() {
        // Order matters: the items are read while the old scale is still set, then drawn again
        // after createCanvas has set the new one.
        List<ItemsBean> list = helper.getItems();
        createCanvas();
        drawItems(list);
        showLabel();
    }

    /**
     * Click handler for every control of the screen and its panels, chosen by view id.
     */
    public void onViewClicked(View view) {
        // Label of the clicked TextView, used as dialog title and, for the text and time palette
        // items, as the first content of the new element; other views give an empty string.
        lastTitle = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        final String title = lastTitle;
        final Sticker sticker = cur();
        final int id = view.getId();
        switch (id) {
            case R.id.ivActionBack:
                undo(undoList, redoList);
                break;
            case R.id.ivActionNext:
                undo(redoList, undoList);
                break;
            case R.id.ivActionDel:
                // In multi mode every pick is deleted, otherwise the current sticker if there is
                // one; the picks are copied first, so changes to selected during the loop cannot
                // disturb it.
                List<Sticker> list = multi ? new ArrayList<>(selected) : sticker == null ? new ArrayList<>() : Collections.singletonList(sticker);
                for (Sticker s : list) {
                    stickerView.removeSticker(s);
                }
                selected.clear();
                record();
                showPanel();
                break;
            case R.id.ivActionUp:
                layer(1);
                break;
            case R.id.ivActionDown:
                layer(-1);
                break;
            case R.id.ivActionPrint:
            case R.id.llLabelPrint:
                print();
                break;
            // Finish ends element editing: the selection is cleared and the label tab shown.
            case R.id.tvFinish:
                clearSelection();
                selectTab(0);
                break;
            case R.id.tvLabel:
                selectTab(0);
                break;
            case R.id.tvInsert:
                selectTab(1);
                break;
            // The values tab opens through showPanel, which falls back to the label tab when
            // nothing is selected.
            case R.id.tvValue:
                showPanel();
                break;
            case R.id.tvLabelTitle:
            case R.id.llLabelSaveAs:
                // The hint "1-20" limits the name to 20 characters; Save As then saves a copy
                // under the new name.
                showEditDialog(getString(R.string.edit_name), templateCanvas.name, "1-20", false, value -> {
                    templateCanvas.name = value;
                    showLabel();
                    if (id == R.id.llLabelSaveAs) {
                        save(true);
                    }
                });
                break;
            case R.id.tvLabelHeight:
            case R.id.tvLabelWidth:
                final boolean height = id == R.id.tvLabelHeight;
                // Width and height accept 10 to 1000 mm; resize then rescales the canvas and draws
                // the elements again.
                showNumberDialog(getString(height ? R.string.edit_height : R.string.edit_width), height ? templateCanvas.height : templateCanvas.width, 10, 1000, value -> {
                    if (height) {
                        templateCanvas.height = value;
                    } else {
                        templateCanvas.width = value;
                    }
                    resize();
                });
                break;
            case R.id.tvLabelAngel1:
                selectAngel(0);
                break;
            case R.id.tvLabelAngel2:
                selectAngel(90);
                break;
            case R.id.tvLabelAngel3:
                selectAngel(180);
                break;
            case R.id.tvLabelAngel4:
                selectAngel(270);
                break;
            case R.id.tvPageIntervalType1:
                selectPageType("continuous");
                break;
            case R.id.tvPageIntervalType2:
                selectPageType("hole");
                break;
            case R.id.tvPageIntervalType3:
                selectPageType("gap");
                break;
            case R.id.tvPageIntervalType4:
                selectPageType("black_marker");
                break;
            case R.id.ivMirrorModel:
                templateCanvas.mirror = !templateCanvas.mirror;
                showLabel();
                break;
            case R.id.llPrintHOffset:
            case R.id.llPrintVOffset:
                final boolean h = id == R.id.llPrintHOffset;
                // The dialog title is the text of the row's first child; offsets accept whole
                // millimetres from 0 to 30, so a stored fraction is shown rounded.
                showNumberDialog(((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString(),
                        Math.round(h ? templateCanvas.printHorizontalOffset : templateCanvas.printVericalOffset), 0, 30, value -> {
                            if (h) {
                                templateCanvas.printHorizontalOffset = value;
                            } else {
                                templateCanvas.printVericalOffset = value;
                            }
                            showLabel();
                        });
                break;
            case R.id.ivSDAdd:
            case R.id.ivSDLess:
                // No bounds here; showLabel clamps the value right after.
                templateCanvas.printSpeed += id == R.id.ivSDAdd ? 1 : -1;
                showLabel();
                break;
            case R.id.ivLDAdd:
            case R.id.ivLDLess:
                templateCanvas.printConcentration += id == R.id.ivLDAdd ? 1 : -1;
                showLabel();
                break;
            case R.id.tvSelectPicBg:
                pickImage(REQUEST_BG);
                break;
            case R.id.tvClearPicBg:
                templateCanvas.background = null;
                showBackground();
                break;
            case R.id.ivNavPrev:
            case R.id.ivNavNext:
                int pages = getPageCount();
                // Stepping is clamped at both ends; e.g. with 5 pages, Next on page index 4 stays
                // at 4 and the toast shows 5/5.
                pageIndex = Math.max(0, Math.min(pages - 1, pageIndex + (id == R.id.ivNavNext ? 1 : -1)));
                stickerView.resetIncrementIndex(pageIndex);
                showMessage((pageIndex + 1) + "/" + pages);
                break;
            case R.id.llLabelCreate:
                startActivity(new Intent(this, AddTemplateActivity.class));
                break;
            case R.id.llLabelOpen:
                startActivity(new Intent(this, TemplateActivity.class));
                break;
            case R.id.llLabelSave:
                save(false);
                break;
            case R.id.llLabelCopy:
                if (sticker != null) {
                    // The copy goes through covertBack and covert, then is shifted 8 dp right and
                    // down so it does not cover the original.
                    Template.Info info = helper.covert(helper.covertBack(sticker.updateTag()));
                    info.x += Sticker.dip2px(this, 8);
                    info.y += Sticker.dip2px(this, 8);
                    insert(info);
                }
                break;
            case R.id.llLabelLock:
                lock();
                break;
            case R.id.typeText:
            case R.id.typeTime:
                Template.Info text = helper.covertDefault(DefaultValueFactory.getDefaultTextStickerInfo());
                // A new text element starts with the palette item's label as its content.
                text.text = text.textModel.text = title;
                if (id == R.id.typeTime) {
                    text.type = "time";
                    // A time element is a text element with type time and the first pattern.
                    text.timeFormat = TIME_FORMATS[0];
                }
                insert(text);
                break;
            case R.id.typeBarCode:
                insert(helper.covertDefault(DefaultValueFactory.getDefaultBarCodeStickerInfo()));
                break;
            case R.id.typeQRCode:
                insert(helper.covertDefault(DefaultValueFactory.getDefaultQrCodeStickerInfo()));
                break;
            case R.id.typeImage:
                pickImage(REQUEST_IMAGE);
                break;
            case R.id.typeLogo:
            case R.id.llLogoReSelect:
                showLogoDialog(title, id == R.id.llLogoReSelect);
                break;
            case R.id.typeLine:
                insert(newInfo("line"));
                break;
            case R.id.typeRect:
                Template.Info rect = newInfo("shape");
                rect.shape = "rect";
                insert(rect);
                break;
            case R.id.typeTable:
                Template.Info table = newInfo("table");
                // A new table is 2 by 2 with four empty cells and a 3 mm font converted to pixels.
                table.rows = table.columns = 2;
                table.fontSize = table.textModel.fontSize = conversion * 3;
                table.cells = new ArrayList<>(Collections.nCopies(4, ""));
                insert(table);
                break;
            case R.id.typeScan:
                // Camera permission is requested first; onRequestPermissionsResult starts the scan
                // once it is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_SCAN);
                } else {
                    startScan();
                }
                break;
            case R.id.llTextValue:
            case R.id.llBarCodeValue:
            case R.id.llQrCodeValue:
                if (sticker != null) {
                    // After a text change, text and time elements lose their measured size so the
                    // box fits the new content.
                    showEditDialog(title, sticker.getTag().text, "", false, value -> edit(i -> {
                        i.text = i.textModel.text = value;
                        remeasure(i);
                    }));
                }
                break;
            case R.id.llTextIncrement:
            case R.id.llBarCodeIncrement:
            case R.id.llQrCodeIncrement:
            case R.id.llTableTextIncrement:
                showIncrementDialog(title);
                break;
            case R.id.llExcelData:
            case R.id.llBarCodeExcelData:
            case R.id.llQrCodeExcelData:
            case R.id.llTableExcelData:
                pickExcel();
                break;
            case R.id.llTextAngle:
            case R.id.llBarCodeAngle:
            case R.id.llQrCodeAngle:
            case R.id.llTimeAngle:
            case R.id.llLineAngle:
            case R.id.llTableAngle:
            case R.id.llLogoAngle:
            case R.id.llImageAngle:
                if (sticker != null) {
                    // Preselects the nearest quarter turn; & 3 wraps it into 0..3, e.g. 270 gives
                    // 3, 360 gives 0 and -90 gives 3.
                    showListDialog(title, Arrays.asList("0°", "90°", "180°", "270°"), Math.round(sticker.getTag().angle / 90f) & 3,
                            index -> edit(i -> i.angle = index * 90));
                }
                break;
            case R.id.llTextPosition:
            case R.id.llBarCodePosition:
            case R.id.llQrCodePosition:
            case R.id.llTimePosition:
            case R.id.llLinePosition:
            case R.id.llTablePosition:
            case R.id.llRectPosition:
            case R.id.llLogoPosition:
            case R.id.llImagePosition:
                showPositionDialog(title);
                break;
            case R.id.llTextFont:
            case R.id.llBarCodeFont:
            case R.id.llTimeFont:
            case R.id.llTableTextFont:
                // The font picked there comes back in onActivityResult under REQUEST_FONT.
                startActivityForResult(new Intent(this, FontManagerActivity.class).putExtra("extra_name", true), REQUEST_FONT);
                break;
            case R.id.llTextSetting:
            case R.id.llTableTextSetting:
                showTextDialog(title);
                break;
            case R.id.llTextOtherSetting:
            case R.id.llBarCodeOtherSetting:
            case R.id.llQrCodeOtherSetting:
            case R.id.llTimeOtherSetting:
            case R.id.llLineOtherSetting:
            case R.id.llTableOtherSetting:
            case R.id.llRectOtherSetting:
            case R.id.llLogoOtherSetting:
            case R.id.llImageOtherSetting:
                showOtherDialog(title);
                break;
            case R.id.llBarCodeStyle:
            case R.id.llQrCodeStyle:
                showCodeDialog(title);
                break;
            case R.id.llTimeFormat:
                List<String> formats = new ArrayList<>();
                for (String format : TIME_FORMATS) {
                    // Each entry is the current time in one pattern, so the index picked maps back
                    // to TIME_FORMATS.
                    formats.add(new SimpleDateFormat(format, Locale.getDefault()).format(new Date()));
                }
                if (sticker != null) {
                    // indexOf gives -1 for a pattern not in the list, which preselects nothing.
                    showListDialog(title, formats, Arrays.asList(TIME_FORMATS).indexOf(sticker.getTag().timeFormat), index -> edit(i -> {
                        i.timeFormat = TIME_FORMATS[index];
                        remeasure(i);
                    }));
                }
                break;
            case R.id.llSolidLine:
            case R.id.llDottedLine:
                // Solid and dotted share one case; the id decides dotted.
                edit(i -> i.dotted = id == R.id.llDottedLine);
                break;
            case R.id.llLineWidth:
            case R.id.llRectWidth:
            case R.id.llTableLineWidth:
                if (sticker != null) {
                    // Line width is shown in tenths of a millimetre: e.g. 7 px at 14 px/mm shows
                    // as 5, and input 5 is stored as 7 px. A line's height is reset so it is
                    // measured again for the new width.
                    showNumberDialog(title + getString(R.string.tenth_mm_tail), Math.round(sticker.getTag().lineWidth / conversion * 10), 1, 50, value -> edit(i -> {
                        i.lineWidth = value * conversion / 10;
                        if ("line".equals(i.type)) {
                            i.height = -1000;
                        }
                    }));
                }
                break;
            case R.id.llRectRect:
                edit(i -> i.shape = "rect");
                break;
            case R.id.llRectRoundRect:
                edit(i -> i.shape = "roundRect");
                break;
            case R.id.llRectOval:
                edit(i -> i.shape = "oval");
                break;
            case R.id.llRectRound:
                edit(i -> i.shape = "circle");
                break;
            case R.id.llRectFill:
                edit(i -> i.fill = !i.fill);
                break;
            case R.id.llTableRow:
            case R.id.llTableColumn:
                if (sticker != null) {
                    final boolean rows = id == R.id.llTableRow;
                    showNumberDialog(title, rows ? sticker.getTag().rows : sticker.getTag().columns, 1, 20, value -> edit(i -> {
                        // Cells are row-major; the old column count is kept to locate each
                        // surviving cell after the grid changes.
                        List<String> old = cells(i);
                        int columns = i.columns;
                        if (rows) {
                            i.rows = value;
                        } else {
                            i.columns = value;
                        }
                        i.cells = new ArrayList<>();
                        for (int k = 0; k < i.rows * i.columns; k++) {
                            int r = k / i.columns, c = k % i.columns;
                            // Cell (r, c) keeps its text when it existed before, otherwise it
                            // starts empty; e.g. going from 2 to 3 columns, new index 4 is r=1,
                            // c=1 and takes old index 1*2+1 = 3.
                            i.cells.add(c < columns && r * columns + c < old.size() ? old.get(r * columns + c) : "");
                        }
                        // Keeps the current cell inside a grid that got smaller.
                        i.cell = Math.min(i.cell, i.cells.size() - 1);
                    }));
                }
                break;
            case R.id.llTableTextValue:
                if (sticker != null) {
                    final List<String> cells = cells(sticker.getTag());
                    List<String> names = new ArrayList<>();
                    for (int k = 0; k < cells.size(); k++) {
                        // Each entry reads row-column, counted from 1, then the text; e.g. index 3
                        // with 2 columns reads "2-2".
                        names.add((k / sticker.getTag().columns + 1) + "-" + (k % sticker.getTag().columns + 1) + "  " + cells.get(k));
                    }
                    // Picking a cell opens a text dialog; its value goes into that cell, which
                    // also becomes the table's current cell.
                    showListDialog(title, names, sticker.getTag().cell, index -> showEditDialog(title, cells.get(index), "", false, value -> edit(i -> {
                        i.cell = index;
                        cells(i).set(index, value);
                    })));
                }
                break;
            case R.id.llLogoPingPu:
            case R.id.llImagePingPu:
                edit(i -> {
                    i.stretch = !i.stretch;
                    // Turning stretch on moves the picture to the origin, unrotated and filling
                    // the whole canvas; turning it off keeps the size it has.
                    if (i.stretch) {
                        i.x = i.y = 0;
                        i.angle = 0;
                        i.width = helper.getConvertCanvasWidth();
                        i.height = helper.getConvertCanvasHeight();
                    }
                });
                break;
            case R.id.llImageReSelect:
                pickImage(REQUEST_RESELECT);
                break;
            case R.id.llLogoColor:
            case R.id.llImageColor:
                edit(i -> i.gray = !i.gray);
                break;
            case R.id.llStickersPosition:
                showAlignDialog(title);
                break;
        }
    }

    private Template.Info newInfo(String type) {
        Template.Info info = new Template.Info();
        info.type = type;
        // The default stroke is a quarter millimetre in pixels but at least 1 px; e.g. at 14 px/mm
        // it is 3.5.
        info.lineWidth = Math.max(1, conversion / 4);
        return info;
    }

    /** A text or time element is measured again from its content. */
    private static void remeasure(Template.Info i) {
        // Other types keep their size; -1000 is Template.Info's marker for an unset size.
        if ("text".equals(i.type) || "time".equals(i.type)) {
            i.width = i.height = -1000;
        }
    }

    /** The table's cell texts, one per cell. */
    private List<String> cells(Template.Info info) {
        // Pads the list with empty strings up to rows*columns but never shortens it, and returns
        // the tag's own list, so set writes into the element.
        if (info.cells == null) {
            info.cells = new ArrayList<>();
        }
        while (info.cells.size() < info.rows * info.columns) {
            info.cells.add("");
        }
        return info.cells;
    }

    /**
     * Moves the current sticker up for positive steps and down otherwise, by at most |steps|
     * layers, stopping at the first move that fails; 1000 and -1000 therefore act as top and
     * bottom.
     */
    private void layer(int steps) {
        Sticker sticker = cur();
        int k = 0;
        while (sticker != null && k++ < Math.abs(steps) && stickerView.moveLayer(sticker, steps > 0 ? 1 : -1)) {
            stickerView.invalidate();
        }
        // Recorded even when nothing moved; record ignores an unchanged state.
        record();
    }

    /**
     * Toggles the current sticker's lock and returns the new state, or false with no selection;
     * the other-settings dialog shows that value on its lock icon.
     */
    private boolean lock() {
        Sticker sticker = cur();
        if (sticker == null) {
            return false;
        }
        sticker.getTag().locked = !sticker.getTag().locked;
        stickerView.invalidate();
        record();
        showPanel();
        return sticker.getTag().locked;
    }

    private void startScan() {
        // The scanner's result comes back under SCAN_RESULT with REQUEST_SCAN.
        startActivityForResult(new Intent(this, ScanActivity.class).putExtra("extra_name", getString(R.string.scan_code)), REQUEST_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request for scanning is handled; a denial does nothing.
        if (requestCode == REQUEST_SCAN && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan();
        }
    }

    private void pickImage(int requestCode) {
        // The picked image comes back in onActivityResult with the given request code.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The helper is bound to this editor again before any sticker is built from the result.
        helper.setStickerView(this, stickerView, templateCanvas, conversion);
        if (requestCode == REQUEST_FONT) {
            final FontInfo font = (FontInfo) data.getSerializableExtra("extra_mdoel");
            edit(i -> {
                // The font file is the path of the fonts folder followed by the font's hash.
                i.font = FileUtils.getFilePath("fonts") + font.hash;
                i.fontName = font.name;
                i.fontNameEn = font.name_en;
                remeasure(i);
            });
        } else if (requestCode == REQUEST_SCAN) {
            String content = data.getStringExtra("SCAN_RESULT");
            // Up to 24 printable ASCII characters become a barcode; anything else, e.g. longer or
            // non-ASCII text, becomes a QR code.
            Template.Info info = helper.covertDefault(content.matches("[\\x20-\\x7e]{1,24}")
                    ? DefaultValueFactory.getDefaultBarCodeStickerInfo() : DefaultValueFactory.getDefaultQrCodeStickerInfo());
            info.text = info.textModel.text = content;
            insert(info);
        } else if (requestCode == REQUEST_EXCEL) {
            // FileListActivity returns the chosen file path under extra_key.
            chooseSheet(data.getStringExtra("extra_key"));
        } else {
            // The remaining codes are image picks: a background is encoded with a limit of 1024,
            // an element picture with 512.
            final String image = readImage(data.getData(), requestCode == REQUEST_BG ? 1024 : 512);
            if (image == null) {
                showMessage(getString(R.string.data_error));
            } else if (requestCode == REQUEST_BG) {
                templateCanvas.background = image;
                showBackground();
            } else {
                // REQUEST_RESELECT replaces the current element's picture; REQUEST_IMAGE adds a
                // new image element.
                putImage(requestCode == REQUEST_RESELECT, image, null);
            }
        }
    }

    /**
     * Any exception while opening or encoding gives null, which onActivityResult reports as a data
     * error.
     */
    private String readImage(Uri uri, int maxSize) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return DrawableUtils.encode(BitmapFactory.decodeStream(in), maxSize);
        } catch (Exception e) {
            return null;
        }
    }

    /** The Excel column of the element; the first entry (the file) picks another file. */
    private void pickExcel() {
        // Without a current sticker nothing happens.
        final Sticker sticker = cur();
        String path = helper.getExcelPath();
        if (sticker == null) {
            return;
        }
        // With no Excel file yet, the file picker opens directly.
        if (TextUtils.isEmpty(path)) {
            startActivityForResult(new Intent(this, FileListActivity.class), REQUEST_EXCEL);
            return;
        }
        List<String> names = new ArrayList<>();
        names.add(new File(path).getName());
        names.addAll(helper.getExcelHeaders());
        // Entry 0 is the file and entries from 1 on are the columns, so excelColumn + 1 is
        // preselected; an unlinked element (-1) preselects the file entry.
        showListDialog(lastTitle, names, sticker.getTag().excelColumn + 1, index -> {
            if (index == 0) {
                startActivityForResult(new Intent(this, FileListActivity.class), REQUEST_EXCEL);
            } else {
                // Picking the column already linked unlinks it; e.g. with column 2 linked, entry 3
                // sets -1 and entry 1 sets 0.
                edit(i -> i.excelColumn = i.excelColumn == index - 1 ? -1 : index - 1);
            }
        });
    }

    /**
     * Reads only the sheet names with jxl, then links the label to the file and sheet, updates the
     * page count and reopens the column list. A file with one sheet skips the list and uses sheet
     * 0.
     */
    private void chooseSheet(final String path) {
        String[] sheets;
        try {
            Workbook workbook = Workbook.getWorkbook(new File(path));
            sheets = workbook.getSheetNames();
            workbook.close();
        } catch (Exception e) {
            showMessage(getString(R.string.data_error));
            return;
        }
        Change<Integer> change = sheet -> {
            templateCanvas.excelPath = path;
            templateCanvas.excelSheet = sheet;
            helper.setExcel(path, sheet);
            updatePages();
            pickExcel();
        };
        if (sheets.length > 1) {
            showListDialog(new File(path).getName(), Arrays.asList(sheets), 0, change);
        } else {
            change.on(0);
        }
    }

    /**
     * Builds a bottom-anchored dialog from the given layout, full height when full is set. Cancel
     * and, if present, Confirm just close it; confirm() replaces the Confirm listener so it also
     * runs an action. The layout must contain tvCancel.
     */
    private Dialog dialog(int layout, String title, boolean full) {
        final Dialog dialog = new Dialog(this, R.style.dialog_style);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, full ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        View confirm = dialog.findViewById(R.id.tvConfirm);
        if (confirm != null) {
            confirm.setOnClickListener(v -> dialog.dismiss());
        }
        TextView tvTitle = dialog.findViewById(R.id.tvDialogTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        return dialog;
    }

    /**
     * Dismisses before running the action; some actions open a further dialog.
     */
    private void confirm(final Dialog dialog, final Runnable action) {
        dialog.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            dialog.dismiss();
            action.run();
        });
    }

    private void showEditDialog(String title, String value, String hint, boolean number, final Change<String> change) {
        Dialog dialog = dialog(R.layout.dialog_full_edit_layout, title, true);
        ((TextView) dialog.findViewById(R.id.edtLabelHint)).setText(hint);
        final EditText editText = dialog.findViewById(R.id.edtLabelValue);
        editText.setInputType(number ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        // Only the name dialog, recognised by its hint "1-20", gets the 20-character limit.
        if (!number && "1-20".equals(hint)) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        editText.setText(value);
        // Puts the cursor after the prefilled text.
        editText.setSelection(editText.length());
        confirm(dialog, () -> change.on(editText.getText().toString()));
    }

    private void showNumberDialog(String title, int value, final int min, final int max, final Change<Integer> change) {
        final String hint = min + "~" + max;
        showEditDialog(title, String.valueOf(value), hint, true, text -> {
            // Text that does not parse becomes min - 1, which fails the range check and shows the
            // range hint; e.g. min 10 and input "abc" give 9. Decimals are cut, so 12.7 becomes
            // 12.
            int number = (int) number(text, min - 1);
            if (number < min || number > max) {
                showMessage(hint);
            } else {
                change.on(number);
            }
        });
    }

    private void showListDialog(String title, List<String> names, int index, final Change<Integer> change) {
        Dialog dialog = dialog(R.layout.dialog_draw_list, title, false);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final SelectAdapter adapter = new SelectAdapter(R.layout.item_selector_layout, names);
        adapter.selectIndex = index;
        adapter.setOnItemClickListener((a, v, position) -> adapter.setSelectIndex(position));
        recyclerView.setAdapter(adapter);
        confirm(dialog, () -> {
            // Confirm reports only a non-negative index, so a preselection of -1 left untouched
            // calls nothing.
            if (adapter.getSelectIndex() >= 0) {
                change.on(adapter.getSelectIndex());
            }
        });
    }

    /**
     * Parses the trimmed text; e.g. " 2.5 " gives 2.5, while "" or "abc" give def.
     */
    private static float number(String text, float def) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Pixels to millimetres rounded to one decimal; e.g. 100 px at 14 px/mm: 100/14*10 = 71.4,
     * rounded to 71, shown as 7.1.
     */
    private String mm(float px) {
        return String.valueOf(Math.round(px / conversion * 10) / 10f);
    }

    private float number(Dialog dialog, int id, float def) {
        return number(((TextView) dialog.findViewById(id)).getText().toString(), def);
    }

    /**
     * Reads a millimetre field and converts it to pixels; empty or unreadable input counts as 0.
     */
    private float px(Dialog dialog, int id) {
        return number(dialog, id, 0) * conversion;
    }

    private void setText(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /** Selects one view of the group on click. */
    private void group(final Dialog dialog, final int[] ids, int selectedIndex) {
        // A click only moves the mark; the value is read later by chosen. A selectedIndex of -1
        // marks nothing at first.
        for (int k = 0; k < ids.length; k++) {
            View view = dialog.findViewById(ids[k]);
            view.setSelected(k == selectedIndex);
            view.setOnClickListener(v -> {
                for (int id : ids) {
                    dialog.findViewById(id).setSelected(id == v.getId());
                }
            });
        }
    }

    /**
     * Index of the first selected view, or 0 when none is, so a group with nothing marked falls
     * back to its first option.
     */
    private int chosen(Dialog dialog, int[] ids) {
        for (int k = 0; k < ids.length; k++) {
            if (dialog.findViewById(ids[k]).isSelected()) {
                return k;
            }
        }
        return 0;
    }

    private void showPositionDialog(String title) {
        Sticker sticker = cur();
        if (sticker == null) {
            return;
        }
        // Fields show millimetres through mm and are turned back into pixels on confirm; width and
        // height are kept at least 1 px.
        Template.Info info = sticker.updateTag();
        final Dialog dialog = dialog(R.layout.dialog_draw_position, title, false);
        setText(dialog, R.id.edtDrawX, mm(info.x));
        setText(dialog, R.id.edtDrawY, mm(info.y));
        setText(dialog, R.id.edtDrawW, mm(info.width));
        setText(dialog, R.id.edtDrawH, mm(info.height));
        confirm(dialog, () -> edit(i -> {
            i.x = Math.round(px(dialog, R.id.edtDrawX));
            i.y = Math.round(px(dialog, R.id.edtDrawY));
            i.width = Math.max(1, Math.round(px(dialog, R.id.edtDrawW)));
            i.height = Math.max(1, Math.round(px(dialog, R.id.edtDrawH)));
        }));
    }

    private void showIncrementDialog(String title) {
        Sticker sticker = cur();
        if (sticker == null) {
            return;
        }
        final Dialog dialog = dialog(R.layout.dialog_draw_increment, title, false);
        // The step belongs to the element, the page count to the whole label.
        setText(dialog, R.id.edtDrawStep, String.valueOf(sticker.getTag().incrementing));
        setText(dialog, R.id.edtDrawCount, String.valueOf(incrementPages));
        confirm(dialog, () -> {
            // The page count is stored before edit, so the record and page update inside edit
            // already use it; a count below 1 becomes 1 and a step below 0 becomes 0.
            incrementPages = Math.max(1, (int) number(dialog, R.id.edtDrawCount, 1));
            edit(i -> i.incrementing = Math.max(0, (int) number(dialog, R.id.edtDrawStep, 0)));
        });
    }

    private void showTextDialog(String title) {
        Sticker sticker = cur();
        if (sticker == null) {
            return;
        }
        Template.Info info = sticker.updateTag();
        final Dialog dialog = dialog(R.layout.dialog_draw_text, title, false);
        // Size and line spacing are shown in millimetres, letter spacing as stored.
        setText(dialog, R.id.edtDrawSize, mm(info.fontSize));
        setText(dialog, R.id.edtDrawSpacing, info.spacing);
        setText(dialog, R.id.edtDrawLineSpacing, mm(number(info.lineSpacing, 0)));
        final int[] styles = {R.id.tvDrawBold, R.id.tvDrawItalic, R.id.tvDrawUnderline, R.id.tvDrawStrike};
        boolean[] values = {info.bold, info.italic, info.underline, info.strike};
        for (int k = 0; k < styles.length; k++) {
            View view = dialog.findViewById(styles[k]);
            view.setSelected(values[k]);
            view.setOnClickListener(v -> v.setSelected(!v.isSelected()));
        }
        final int[] aligns = {R.id.tvDrawLeft, R.id.tvDrawCenter, R.id.tvDrawRight};
        final int[] gravities = {Gravity.LEFT, Gravity.CENTER, Gravity.RIGHT};
        // CENTER maps to the second button, RIGHT to the third, any other gravity to the first.
        group(dialog, aligns, info.gravity == Gravity.CENTER ? 1 : info.gravity == Gravity.RIGHT ? 2 : 0);
        confirm(dialog, () -> edit(i -> {
            // Font size is kept at least 1 px and written to both copies, as for new elements.
            i.fontSize = i.textModel.fontSize = Math.max(1, px(dialog, R.id.edtDrawSize));
            i.bold = dialog.findViewById(styles[0]).isSelected();
            i.italic = dialog.findViewById(styles[1]).isSelected();
            i.underline = dialog.findViewById(styles[2]).isSelected();
            i.strike = dialog.findViewById(styles[3]).isSelected();
            i.gravity = gravities[chosen(dialog, aligns)];
            // Letter spacing is stored as typed, line spacing converted to pixels; e.g. 2 mm at 14
            // px/mm stores "28.0".
            i.spacing = String.valueOf(number(dialog, R.id.edtDrawSpacing, 0));
            i.lineSpacing = String.valueOf(px(dialog, R.id.edtDrawLineSpacing));
            remeasure(i);
        }));
    }

    private void showOtherDialog(String title) {
        Sticker sticker = cur();
        if (sticker == null) {
            return;
        }
        Dialog dialog = dialog(R.layout.dialog_draw_other, title, false);
        View lock = dialog.findViewById(R.id.ivDrawLock);
        lock.setSelected(sticker.isLocked());
        // The icon shows the state lock returns.
        lock.setOnClickListener(v -> v.setSelected(lock()));
        int[] ids = {R.id.tvDrawTop, R.id.tvDrawUp, R.id.tvDrawDown, R.id.tvDrawBottom};
        // Top and bottom use 1000 steps, and layer stops early once the sticker cannot move
        // further.
        final int[] steps = {1000, 1, -1, -1000};
        for (int k = 0; k < ids.length; k++) {
            final int step = steps[k];
            dialog.findViewById(ids[k]).setOnClickListener(v -> layer(step));
        }
    }

    private void showCodeDialog(String title) {
        Sticker sticker = cur();
        if (sticker == null) {
            return;
        }
        Template.Info info = sticker.getTag();
        // One dialog serves both code types; only the barcode or the QR section is visible, and
        // only that section's values are written back.
        final boolean qr = "qrcode".equals(info.type);
        final Dialog dialog = dialog(R.layout.dialog_draw_code, title, false);
        dialog.findViewById(R.id.llDrawBarcode).setVisibility(qr ? View.GONE : View.VISIBLE);
        dialog.findViewById(R.id.llDrawQr).setVisibility(qr ? View.VISIBLE : View.GONE);
        final String[] positions = {"noText", "top", "below"};
        final int[] positionIds = {R.id.tvDrawNoText, R.id.tvDrawAbove, R.id.tvDrawBelow};
        final String[] levels = {"L", "M", "Q", "H"};
        final int[] levelIds = {R.id.tvDrawL, R.id.tvDrawM, R.id.tvDrawQ, R.id.tvDrawH};
        final String[] margins = {"0", "2", "4"};
        final int[] marginIds = {R.id.tvDrawMargin0, R.id.tvDrawMargin2, R.id.tvDrawMargin4};
        group(dialog, positionIds, Arrays.asList(positions).indexOf(info.textPosition));
        group(dialog, levelIds, Arrays.asList(levels).indexOf(info.correctionLevel));
        // For QR codes spacing is the margin; it is rounded and matched against 0, 2 or 4, and any
        // other value marks none, so Confirm then stores "0".
        group(dialog, marginIds, Arrays.asList(margins).indexOf(String.valueOf(Math.round(number(info.spacing, 0)))));
        final TextView tvFormat = dialog.findViewById(R.id.tvDrawFormat);
        tvFormat.setText(helper.getBarcodeFormatMode(info.mode));
        final List<String> formats = new ArrayList<>();
        for (BarcodeFormat format : FORMATS) {
            formats.add(helper.getBarcodeFormatToMode(format));
        }
        // The format is picked in a nested list dialog and only shown in tvFormat until Confirm
        // copies it into mode.
        dialog.findViewById(R.id.llDrawFormat).setOnClickListener(v -> showListDialog(getString(R.string.barcode_format), formats,
                formats.indexOf(tvFormat.getText().toString()), index -> tvFormat.setText(formats.get(index))));
        confirm(dialog, () -> edit(i -> {
            if (qr) {
                i.correctionLevel = levels[chosen(dialog, levelIds)];
                i.spacing = margins[chosen(dialog, marginIds)];
            } else {
                i.mode = tvFormat.getText().toString();
                i.textPosition = positions[chosen(dialog, positionIds)];
                // textPositionG is derived from textPosition by the helper so the two stay in
                // step.
                i.textPositionG = helper.getTextPosition(i.textPosition);
            }
        }));
    }

    private void showLogoDialog(String title, final boolean replace) {
        final Dialog dialog = dialog(R.layout.dialog_draw_logo, title, false);
        int[] ids = {R.id.ivDrawLogo1, R.id.ivDrawLogo2, R.id.ivDrawLogo3};
        final int[] logos = {R.drawable.logo_1, R.drawable.logo_2, R.drawable.logo_3};
        for (int k = 0; k < ids.length; k++) {
            final int logo = logos[k];
            dialog.findViewById(ids[k]).setOnClickListener(v -> {
                dialog.dismiss();
                // Each logo drawable is drawn into a 240x240 bitmap, encoded with a limit of 240
                // and stored with its resource entry name as text, which showPanel uses to
                // recognise logos.
                Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
                Drawable drawable = ContextCompat.getDrawable(this, logo);
                drawable.setBounds(0, 0, 240, 240);
                drawable.draw(new Canvas(bitmap));
                putImage(replace, DrawableUtils.encode(bitmap, 240), getResources().getResourceEntryName(logo));
            });
        }
    }

    /** Puts the picture (a logo with its name) in the selected element or in a new image element. */
    private void putImage(boolean replace, final String image, final String name) {
        // text holds the logo name, or null for a picked photo, so replacing a picture with a
        // photo turns it back into a plain image.
        Change<Template.Info> change = i -> {
            i.image = image;
            i.text = name;
        };
        if (replace) {
            edit(change);
        } else {
            Template.Info info = newInfo("image");
            change.on(info);
            insert(info);
        }
    }

    /** Aligns the selected elements with each other, or one element with the label. */
    private void showAlignDialog(String title) {
        final Dialog dialog = dialog(R.layout.dialog_draw_align, title, false);
        int[] ids = {R.id.tvDrawLeft, R.id.tvDrawCenter, R.id.tvDrawRight, R.id.tvDrawTop, R.id.tvDrawMiddle, R.id.tvDrawBottom};
        for (int k = 0; k < ids.length; k++) {
            final int mode = k;
            dialog.findViewById(ids[k]).setOnClickListener(v -> {
                dialog.dismiss();
                align(mode);
            });
        }
    }

    /**
     * Modes 0 to 2 align left, centre and right; modes 3 to 5 align top, middle and bottom. One
     * element aligns within the canvas; several align within their joint bounding box, e.g. x 10
     * and 50 with widths 20 and 30 give left 10 and right 80, and centring the 20-wide one puts it
     * at 35.
     */
    private void align(int mode) {
        List<Sticker> list = multi ? selected : cur() == null ? Collections.<Sticker>emptyList() : Collections.singletonList(cur());
        if (list.isEmpty()) {
            return;
        }
        float left = 0, top = 0, right = helper.getConvertCanvasWidth(), bottom = helper.getConvertCanvasHeight();
        if (list.size() > 1) {
            left = top = Float.MAX_VALUE;
            right = bottom = -Float.MAX_VALUE;
            for (Sticker sticker : list) {
                Template.Info i = sticker.updateTag();
                left = Math.min(left, i.x);
                top = Math.min(top, i.y);
                right = Math.max(right, i.x + i.width);
                bottom = Math.max(bottom, i.y + i.height);
            }
        }
        for (Sticker sticker : list) {
            Template.Info i = sticker.updateTag();
            float[] x = {left, (left + right - i.width) / 2, right - i.width, i.x, i.x, i.x};
            float[] y = {i.y, i.y, i.y, top, (top + bottom - i.height) / 2, bottom - i.height};
            // Moves each sticker by translating its matrix by the difference from its current
            // position, so size and rotation stay as they are.
            sticker.getMatrix().postTranslate(x[mode] - i.x, y[mode] - i.y);
        }
        stickerView.invalidate();
        // One record for all moved stickers makes the alignment a single undo step.
        record();
    }

    /** The label as the server keeps it: the canvas and its elements in millimetres. */
    private WebTemplate toWebTemplate() {
        // Copies every canvas field into a DataBean, adds the creation time and takes the items
        // from the helper.
        WebTemplate template = new WebTemplate();
        template.template_id = templateCanvas.template_id;
        template.name = templateCanvas.name;
        WebTemplate.DataBean d = template.data = new WebTemplate.DataBean();
        Template.Canvas c = templateCanvas;
        d.angel = c.angel;
        d.width = c.width;
        d.height = c.height;
        d.gap = c.gap;
        d.flag = c.flag;
        d.locked = c.locked;
        d.mirror = c.mirror;
        d.background = c.background;
        d.printSpeed = c.printSpeed;
        d.tailLength = c.tailLength;
        d.tailDirection = c.tailDirection;
        d.pageIntervalType = c.pageIntervalType;
        d.printConcentration = c.printConcentration;
        d.printVericalOffset = c.printVericalOffset;
        d.printHorizontalOffset = c.printHorizontalOffset;
        d.excelPath = c.excelPath;
        d.excelSheet = c.excelSheet;
        d.createdAt = createdAt;
        d.items = helper.getItems();
        return template;
    }

    /** Saves the label with a preview: a new one (or a copy) gets its id, a saved one is updated. */
    private void save(boolean asNew) {
        // The selection is cleared before the preview is rendered.
        clearSelection();
        WebTemplate template = toWebTemplate();
        if (asNew) {
            // Save As sends a null id; onSuccess then keeps the id from the response, so later
            // saves go to that copy.
            template.template_id = null;
        }
        final String json = gson.toJson(template);
        final File preview = new File(FileUtils.getFilePath("temp"), "preview.png");
        // The preview is rendered into temp/preview.png and sent with the JSON as a multipart
        // post.
        stickerView.save(preview);
        showLoading();
        OkGo.<WebTemplate>post("https://api.app.example/api/template/save")
                .isMultipart(true)
                .params("template", json)
                .params("preview", preview)
                .headers("Accept-Language", CommonUtils.getAppLanguageName())
                .tag("API_TEMPLATE_SAVE")
                .execute(new RESTFulCallback<WebTemplate>() {
                    @Override
                    public void onSuccess(WebTemplate saved) {
                        dismissLoading();
                        templateCanvas.template_id = saved.template_id;
                        // Sets the HAVE_FORKED flag in Remember after every successful save.
                        Remember.putBoolean("HAVE_FORKED", true);
                        showMessage(getString(R.string.save_success));
                    }

                    @Override
                    public void onFail(BadModel badModel) {
                        dismissLoading();
                        // On failure the message from the response envelope is shown.
                        showMessage(badModel.message);
                    }
                });
    }

    /** The print dialog when a printer is connected, else the printer manager. */
    private void print() {
        BTDevice device = Remember.getObject("LINKPRINT", BTDevice.class);
        if (device == null || TextUtils.isEmpty(device.getAddress())) {
            startActivity(new Intent(this, PrintManagerActivity.class));
            return;
        }
        // The dialog has no title; it shows the stored printer name, the density and the page
        // count.
        final Dialog dialog = dialog(R.layout.dialog_print_setting, "", false);
        setText(dialog, R.id.tvDeviceName, Remember.getString("LINKPRINTNAME", ""));
        setText(dialog, R.id.tvLD, String.valueOf(templateCanvas.printConcentration));
        setText(dialog, R.id.tvYS, String.valueOf(getPageCount()));
        stepper(dialog, R.id.tvLD, R.id.ivLDLess, R.id.ivLDAdd, 16);
        // Pages may go up to 999 with an incrementing element, otherwise only up to the page
        // count.
        stepper(dialog, R.id.tvYS, R.id.ivYSLess, R.id.ivYSAdd, hasIncrement() ? 999 : getPageCount());
        stepper(dialog, R.id.tvFS, R.id.ivFSLess, R.id.ivFSAdd, 99);
        dialog.findViewById(R.id.tvPrint).setOnClickListener(v -> {
            dialog.dismiss();
            PrintSetting setting = new PrintSetting();
            // The density chosen here is also stored in the label.
            setting.density = templateCanvas.printConcentration = (int) number(dialog, R.id.tvLD, 1);
            setting.number = (int) number(dialog, R.id.tvFS, 1);
            setting.page = (int) number(dialog, R.id.tvYS, 1);
            showLabel();
            doPrint(setting);
        });
    }

    /**
     * Each tap moves the number by one within 1..max; unreadable text counts as 1, e.g. "" plus
     * Add gives 2.
     */
    private void stepper(final Dialog dialog, final int textId, int lessId, int addId, final int max) {
        View.OnClickListener listener = v -> setText(dialog, textId,
                String.valueOf(Math.max(1, Math.min(max, (int) number(dialog, textId, 1) + (v.getId() == addId ? 1 : -1)))));
        dialog.findViewById(lessId).setOnClickListener(listener);
        dialog.findViewById(addId).setOnClickListener(listener);
    }

    /** Renders temp/print.jpg, or one temp/print_cache/print_n.jpg a page, and posts the job. */
    private void doPrint(PrintSetting setting) {
        clearSelection();
        setting.speed = templateCanvas.printSpeed;
        setting.angel = templateCanvas.angel;
        // Paper type codes: continuous 16, black_marker 48, anything else, gap and hole included,
        // 32.
        setting.paperType = "continuous".equals(templateCanvas.pageIntervalType) ? 16 : "black_marker".equals(templateCanvas.pageIntervalType) ? 48 : 32;
        if (hasPages()) {
            String dir = FileUtils.getFilePath("temp/print_cache");
            // The cache folder is emptied so files from a longer earlier job do not remain.
            FileUtils.deleteFile(dir);
            for (int i = 0; i < setting.page; i++) {
                // Each page is rendered with its own increment index; afterwards the screen
                // returns to pageIndex.
                stickerView.resetIncrementIndex(i);
                render(new File(dir, "print_" + i + ".jpg"));
            }
            stickerView.resetIncrementIndex(pageIndex);
            // Paged jobs are posted with type 16388, single images with 16385; both use key 0 and
            // carry the settings as object.
            EventBus.getDefault().post(new BaseEvent(16388, 0, setting));
        } else {
            // A label without pages always prints one image; the other settings stay as chosen.
            setting.page = 1;
            render(new File(FileUtils.getFilePath("temp"), "print.jpg"));
            EventBus.getDefault().post(new BaseEvent(16385, 0, setting));
        }
    }

    /** The canvas as a JPEG, moved by the print offsets and mirrored when the label says so. */
    private void render(File file) {
        stickerView.save(file);
        // Without mirror or offsets the saved file is used unchanged.
        if (!templateCanvas.mirror && templateCanvas.printHorizontalOffset == 0 && templateCanvas.printVericalOffset == 0) {
            return;
        }
        Bitmap page = BitmapFactory.decodeFile(file.getPath());
        // The target is a new white bitmap of the same size.
        Bitmap result = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // Offsets are millimetres turned into pixels; e.g. 2 mm at 14 px/mm shifts by 28 px, and
        // content pushed past the edge is cut off.
        canvas.translate(templateCanvas.printHorizontalOffset * conversion, templateCanvas.printVericalOffset * conversion);
        if (templateCanvas.mirror) {
            // Flips horizontally around the vertical centre line.
            canvas.scale(-1, 1, page.getWidth() / 2f, 0);
        }
        canvas.drawBitmap(page, 0, 0, null);
        // The JPEG is written over the same file at quality 100; a write error is only logged.
        try (FileOutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
