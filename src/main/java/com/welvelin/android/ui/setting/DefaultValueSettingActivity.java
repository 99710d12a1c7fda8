/*
 * Shows and edits the stored defaults for one of four kinds of item (label canvas, text, barcode
 * or QR code), chosen by the "setting_type" intent extra. init loads the matching default object
 * from DefaultValueFactory into canvas for labels or into info for the other three kinds. It then
 * reveals only the sections for that kind and marks the current choices as selected. Each click in
 * onViewClicked changes that same object, refreshes the affected views and writes the whole object
 * back through Remember.putObject, under the key named after its kind. Number entry and barcode
 * format choice go through bottom dialogs that report back via callbacks, while font choice goes
 * through another activity whose result arrives in onActivityResult.
 */
package com.welvelin.android.ui.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;
import com.welvelin.android.base.DefaultValueFactory;
import com.welvelin.android.bean.FontInfo;
import com.welvelin.android.bean.Template;
import com.welvelin.android.ui.drawing.SelectAdapter;
import com.welvelin.android.ui.drawing.callback.CodeModeCallback;
import com.welvelin.android.ui.drawing.callback.TextChangeCallback;
import com.welvelin.android.ui.drawing.callback.TypefaceCallback;
import com.welvelin.android.utils.FileUtils;
import com.welvelin.android.views.drawingsdk.utils.Remember;
import com.welvelin.android.views.drawingsdk.utils.StickerHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Label handlers work on canvas and the other handlers work on info, but init loads only one of
 * the two objects. The views that use an object stay hidden unless that object was loaded.
 */
public class DefaultValueSettingActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife to ids in activity_default_value_setting. They form the label,
     * shared text-style, text-only, barcode-only and QR code sections that init shows or hides.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tvLabelWidth)
    TextView tvLabelWidth;
    @BindView(R.id.tvLabelHeight)
    TextView tvLabelHeight;
    @BindView(R.id.tvLabelAngel1)
    TextView tvLabelAngel1;
    @BindView(R.id.tvLabelAngel2)
    TextView tvLabelAngel2;
    @BindView(R.id.tvLabelAngel3)
    TextView tvLabelAngel3;
    @BindView(R.id.tvLabelAngel4)
    TextView tvLabelAngel4;
    @BindView(R.id.tvSD)
    TextView tvSD;
    @BindView(R.id.tvLD)
    TextView tvLD;
    @BindView(R.id.svLabelDefault)
    ScrollView svLabelDefault;
    @BindView(R.id.tvTextFontName)
    TextView tvTextFontName;
    @BindView(R.id.tvTextFontSize)
    TextView tvTextFontSize;
    @BindView(R.id.tvGravityLeft)
    TextView tvGravityLeft;
    @BindView(R.id.tvGravityCenter)
    TextView tvGravityCenter;
    @BindView(R.id.tvGravityRight)
    TextView tvGravityRight;
    @BindView(R.id.tvWordSapce)
    TextView tvWordSapce;
    @BindView(R.id.tvLineSapce)
    TextView tvLineSapce;
    @BindView(R.id.llTextBaseDefault)
    LinearLayout llTextBaseDefault;
    @BindView(R.id.llTextDefault)
    LinearLayout llTextDefault;
    @BindView(R.id.tvCodeStyle)
    TextView tvCodeStyle;
    @BindView(R.id.tvCodeStyle1)
    TextView tvCodeStyle1;
    @BindView(R.id.tvCodeStyle2)
    TextView tvCodeStyle2;
    @BindView(R.id.tvCodeStyle3)
    TextView tvCodeStyle3;
    @BindView(R.id.llBarcodeDefault)
    LinearLayout llBarcodeDefault;
    @BindView(R.id.tvSpace0)
    TextView tvSpace0;
    @BindView(R.id.tvSpace2)
    TextView tvSpace2;
    @BindView(R.id.tvSpace4)
    TextView tvSpace4;
    @BindView(R.id.tvLevelL)
    TextView tvLevelL;
    @BindView(R.id.tvLevelM)
    TextView tvLevelM;
    @BindView(R.id.tvLevelQ)
    TextView tvLevelQ;
    @BindView(R.id.tvLevelH)
    TextView tvLevelH;
    @BindView(R.id.svQrcodeDefault)
    ScrollView svQrcodeDefault;
    @BindView(R.id.tvPageIntervalType1)
    TextView tvPageIntervalType1;
    @BindView(R.id.tvPageIntervalType2)
    TextView tvPageIntervalType2;
    @BindView(R.id.tvPageIntervalType3)
    TextView tvPageIntervalType3;
    @BindView(R.id.tvPageIntervalType4)
    TextView tvPageIntervalType4;


    /**
     * Value of the "setting_type" extra. Only "lable_setting", "text_setting", "barcode_setting"
     * and "qrcode_setting" are acted on. Handlers shared by text and barcode also use it to pick
     * their Remember key.
     */
    private String settingType;
    /**
     * Default sticker settings for the text, barcode or QR code kind. They are loaded in init and
     * saved whole on every change, and they stay null on the label screen.
     */
    private Template.Info info;
    /**
     * Default label canvas, loaded only for "lable_setting". It holds size, rotation, page
     * interval type, print speed and print concentration.
     */
    private Template.Canvas canvas;

    /**
     * Layout resource for this screen.
     */
    @Override
    protected int initLayoutId() {
        return R.layout.activity_default_value_setting;
    }

    /**
     * Left empty: the screen keeps its state in its own fields and reads it in init.
     */
    @Override
    protected void initPresenter(Bundle savedInstanceState) {

    }


    /**
     * Hides all five sections first, so that only those of the requested kind become visible, then
     * fills their views from the stored defaults. Text and barcode share llTextBaseDefault for
     * font, size and alignment.
     */
    @Override
    protected void init() {
        // Null when the extra is missing; the equals checks below are called on the literals, so
        // null falls through every branch and all sections stay hidden.
        settingType = getIntent().getStringExtra("setting_type");
        svLabelDefault.setVisibility(View.GONE);
        llTextBaseDefault.setVisibility(View.GONE);
        llTextDefault.setVisibility(View.GONE);
        llBarcodeDefault.setVisibility(View.GONE);
        svQrcodeDefault.setVisibility(View.GONE);

        if ("lable_setting".equals(settingType)) {
            toolbarTitle.setText(R.string.label_default_value);
            svLabelDefault.setVisibility(View.VISIBLE);
            canvas = DefaultValueFactory.getDefaultLabelInfo();
            // Sizes are whole millimetres formatted through the int_mm_tail string resource.
            tvLabelHeight.setText(getResources().getString(R.string.int_mm_tail, canvas.height));
            tvLabelWidth.setText(getResources().getString(R.string.int_mm_tail, canvas.width));
            // selectPageType and selectAngel write their argument back into canvas as well as
            // setting the selection, so here they just restate the loaded values.
            selectPageType(canvas.pageIntervalType);
            selectAngel(canvas.angel);
            // Speed 0, 1 and 2 is shown as low, middle and high. Concentration is shown as a plain
            // number, which ivLDAdd and ivLDLess later parse back from this TextView.
            tvSD.setText(getPrintSpeedStr(canvas.printSpeed));
            tvLD.setText(String.valueOf(canvas.printConcentration));
        } else if ("text_setting".equals(settingType)) {
            toolbarTitle.setText(R.string.text_default_value);
            llTextBaseDefault.setVisibility(View.VISIBLE);
            llTextDefault.setVisibility(View.VISIBLE);
            info = DefaultValueFactory.getDefaultTextStickerInfo();
            // An empty or null fontName shows the default_font label instead.
            tvTextFontName.setText(TextUtils.isEmpty(info.fontName) ? getResources().getString(R.string.default_font) : info.fontName);
            // Rounded only for display, e.g. 3.6 shows as "4"; info keeps the unrounded value
            // until the size is edited.
            int fontSize = Math.round(info.fontSize);
            tvTextFontSize.setText(String.valueOf(fontSize));

            // The three checks are exclusive; a gravity other than LEFT, CENTER or RIGHT leaves
            // all three buttons unselected.
            if (info.gravity == Gravity.LEFT) {
                tvGravityLeft.setSelected(true);
                tvGravityRight.setSelected(false);
                tvGravityCenter.setSelected(false);
            }

            if (info.gravity == Gravity.CENTER) {
                tvGravityLeft.setSelected(false);
                tvGravityRight.setSelected(false);
                tvGravityCenter.setSelected(true);
            }

            if (info.gravity == Gravity.RIGHT) {
                tvGravityLeft.setSelected(false);
                tvGravityRight.setSelected(true);
                tvGravityCenter.setSelected(false);
            }

            // spacing is a string; it is parsed and rounded to one decimal for display, e.g.
            // "1.25" gives 12.5, which rounds to 13 and shows as 1.3.
            float spaceValue = Math.round((Float.valueOf(info.spacing)) * 10) / 10f;
            tvWordSapce.setText(String.valueOf(spaceValue));

            // Line spacing is rounded to a whole number but kept as a float, so "2.6" shows as
            // "3.0".
            float lineValue = Math.round((Float.valueOf(info.lineSpacing)));
            tvLineSapce.setText(String.valueOf(lineValue));
        } else if ("barcode_setting".equals(settingType)) {
            toolbarTitle.setText(R.string.barcode_default_value);
            llTextBaseDefault.setVisibility(View.VISIBLE);
            llBarcodeDefault.setVisibility(View.VISIBLE);
            info = DefaultValueFactory.getDefaultBarCodeStickerInfo();
            tvTextFontName.setText(TextUtils.isEmpty(info.fontName) ? getResources().getString(R.string.default_font) : info.fontName);
            int fontSize = Math.round(info.fontSize);
            tvTextFontSize.setText(String.valueOf(fontSize));
            if (info.gravity == Gravity.LEFT) {
                tvGravityLeft.setSelected(true);
                tvGravityRight.setSelected(false);
                tvGravityCenter.setSelected(false);
            }

            if (info.gravity == Gravity.CENTER) {
                tvGravityLeft.setSelected(false);
                tvGravityRight.setSelected(false);
                tvGravityCenter.setSelected(true);
            }

            if (info.gravity == Gravity.RIGHT) {
                tvGravityLeft.setSelected(false);
                tvGravityRight.setSelected(true);
                tvGravityCenter.setSelected(false);
            }

            // The mode text is shown as stored; the code format dialog later replaces it.
            tvCodeStyle.setText(info.mode);
            // The textPosition word is converted to a Gravity value and cached in textPositionG.
            // The three checks below read it: NO_GRAVITY selects the first button, TOP the second
            // and BOTTOM the third.
            info.textPositionG = StickerHelper.getInstance().getTextPosition(info.textPosition);

            if (info.textPositionG == Gravity.NO_GRAVITY) {
                tvCodeStyle1.setSelected(true);
                tvCodeStyle2.setSelected(false);
                tvCodeStyle3.setSelected(false);
            }

            if (info.textPositionG == Gravity.TOP) {
                tvCodeStyle1.setSelected(false);
                tvCodeStyle2.setSelected(true);
                tvCodeStyle3.setSelected(false);
            }

            if (info.textPositionG == Gravity.BOTTOM) {
                tvCodeStyle1.setSelected(false);
                tvCodeStyle2.setSelected(false);
                tvCodeStyle3.setSelected(true);
            }
        } else if ("qrcode_setting".equals(settingType)) {
            toolbarTitle.setText(R.string.qrcode_default_value);
            svQrcodeDefault.setVisibility(View.VISIBLE);
            info = DefaultValueFactory.getDefaultQrCodeStickerInfo();
            // QR spacing is matched only against "0", "2" and "4", and the correction level only
            // against "L", "M", "Q" and "H". Any other stored value selects no button in that
            // group.
            if ("0".equals(info.spacing)) {
                tvSpace0.setSelected(true);
                tvSpace2.setSelected(false);
                tvSpace4.setSelected(false);
            }

            if ("2".equals(info.spacing)) {
                tvSpace0.setSelected(false);
                tvSpace2.setSelected(true);
                tvSpace4.setSelected(false);
            }

            if ("4".equals(info.spacing)) {
                tvSpace0.setSelected(false);
                tvSpace2.setSelected(false);
                tvSpace4.setSelected(true);
            }

            if ("L".equals(info.correctionLevel)) {
                tvLevelL.setSelected(true);
                tvLevelM.setSelected(false);
                tvLevelQ.setSelected(false);
                tvLevelH.setSelected(false);
            }

            if ("M".equals(info.correctionLevel)) {
                tvLevelL.setSelected(false);
                tvLevelM.setSelected(true);
                tvLevelQ.setSelected(false);
                tvLevelH.setSelected(false);
            }

            if ("Q".equals(info.correctionLevel)) {
                tvLevelL.setSelected(false);
                tvLevelM.setSelected(false);
                tvLevelQ.setSelected(true);
                tvLevelH.setSelected(false);
            }

            if ("H".equals(info.correctionLevel)) {
                tvLevelL.setSelected(false);
                tvLevelM.setSelected(false);
                tvLevelQ.setSelected(false);
                tvLevelH.setSelected(true);
            }
        }
    }

    /**
     * One handler serves every clickable view. Each case edits the loaded object, mirrors the
     * change in the views and saves at once, so there is no separate save step and toolbarLeft
     * simply finishes.
     */
    @OnClick({R.id.tvLabelHeight, R.id.tvLabelWidth, R.id.toolbarLeft, R.id.tvLabelAngel1, R.id.tvLabelAngel2, R.id.tvLabelAngel3,
            R.id.tvLabelAngel4, R.id.tvPageIntervalType1, R.id.tvPageIntervalType2, R.id.tvPageIntervalType3, R.id.tvPageIntervalType4, R.id.ivLDAdd, R.id.ivLDLess, R.id.ivSDAdd, R.id.ivSDLess, R.id.tvWordSapceAdd, R.id.tvWordSapceSub, R.id.tvLineSapceAdd, R.id.tvLineSapceSub, R.id.tvGravityLeft, R.id.tvGravityCenter, R.id.tvGravityRight, R.id.llFont, R.id.llFontSize,
            R.id.tvCodeStyle, R.id.tvCodeStyle1, R.id.tvCodeStyle2, R.id.tvCodeStyle3, R.id.tvSpace0, R.id.tvSpace2, R.id.tvSpace4, R.id.tvLevelL, R.id.tvLevelM, R.id.tvLevelQ, R.id.tvLevelH})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Sets the textPosition word and recomputes textPositionG from it, so both fields
            // agree before the barcode settings are saved.
            case R.id.tvCodeStyle2:
                info.textPosition = "top";
                info.textPositionG = StickerHelper.getInstance().getTextPosition(info.textPosition);
                tvCodeStyle1.setSelected(false);
                tvCodeStyle2.setSelected(true);
                tvCodeStyle3.setSelected(false);
                // Saves the whole info object under the barcode key. The key must match the
                // screen's kind, because the QR code cases save info under "qrcode_setting".
                Remember.putObject("barcode_setting", info);
                break;
            case R.id.tvCodeStyle3:
                info.textPosition = "below";
                info.textPositionG = StickerHelper.getInstance().getTextPosition(info.textPosition);
                tvCodeStyle1.setSelected(false);
                tvCodeStyle2.setSelected(false);
                tvCodeStyle3.setSelected(true);
                Remember.putObject("barcode_setting", info);
                break;
            case R.id.tvSpace0:
                info.spacing = "0";
                tvSpace0.setSelected(true);
                tvSpace2.setSelected(false);
                tvSpace4.setSelected(false);
                Remember.putObject("qrcode_setting", info);
                break;
            case R.id.tvSpace2:
                info.spacing = "2";
                tvSpace0.setSelected(false);
                tvSpace2.setSelected(true);
                tvSpace4.setSelected(false);
                Remember.putObject("qrcode_setting", info);
                break;
            case R.id.tvSpace4:
                info.spacing = "4";
                tvSpace0.setSelected(false);
                tvSpace2.setSelected(false);
                tvSpace4.setSelected(true);
                Remember.putObject("qrcode_setting", info);
                break;
            case R.id.tvLevelL:
                info.correctionLevel = "L";
                tvLevelL.setSelected(true);
                tvLevelM.setSelected(false);
                tvLevelQ.setSelected(false);
                tvLevelH.setSelected(false);
                Remember.putObject("qrcode_setting", info);
                break;
            case R.id.tvLevelM:
                info.correctionLevel = "M";
                tvLevelL.setSelected(false);
                tvLevelM.setSelected(true);
                tvLevelQ.setSelected(false);
                tvLevelH.setSelected(false);
                Remember.putObject("qrcode_setting", info);
                break;
            case R.id.tvLevelQ:
                info.correctionLevel = "Q";
                tvLevelL.setSelected(false);
                tvLevelM.setSelected(false);
                tvLevelQ.setSelected(true);
                tvLevelH.setSelected(false);
                Remember.putObject("qrcode_setting", info);
                break;
            case R.id.tvLevelH:
                info.correctionLevel = "H";
                tvLevelL.setSelected(false);
                tvLevelM.setSelected(false);
                tvLevelQ.setSelected(false);
                tvLevelH.setSelected(true);
                Remember.putObject("qrcode_setting", info);
                break;
            // Alignment buttons are shared by the text and barcode screens, so the key comes from
            // settingType; on any other screen the change stays in memory and is not saved.
            case R.id.tvGravityLeft:
                info.gravity = Gravity.LEFT;
                tvGravityLeft.setSelected(true);
                tvGravityRight.setSelected(false);
                tvGravityCenter.setSelected(false);
                if ("text_setting".equals(settingType)) {
                    Remember.putObject("text_setting", info);
                } else if ("barcode_setting".equals(settingType)) {
                    Remember.putObject("barcode_setting", info);
                }
                break;
            case R.id.tvGravityCenter:
                info.gravity = Gravity.CENTER;
                tvGravityLeft.setSelected(false);
                tvGravityRight.setSelected(false);
                tvGravityCenter.setSelected(true);
                if ("text_setting".equals(settingType)) {
                    Remember.putObject("text_setting", info);
                } else if ("barcode_setting".equals(settingType)) {
                    Remember.putObject("barcode_setting", info);
                }
                break;
            case R.id.tvGravityRight:
                info.gravity = Gravity.RIGHT;
                tvGravityLeft.setSelected(false);
                tvGravityRight.setSelected(true);
                tvGravityCenter.setSelected(false);
                if ("text_setting".equals(settingType)) {
                    Remember.putObject("text_setting", info);
                } else if ("barcode_setting".equals(settingType)) {
                    Remember.putObject("barcode_setting", info);
                }
                break;
            case R.id.tvWordSapceAdd:
                // Adds 0.1 and rounds to one decimal so float error does not build up over
                // repeated presses, e.g. "1.2" becomes 1.3 and is stored back as "1.3".
                float add = Math.round((float) ((Float.valueOf(info.spacing)) + 0.1) * 10) / 10f;
                tvWordSapce.setText(String.valueOf(add));
                info.spacing = String.valueOf(add);
                Remember.putObject("text_setting", info);
                break;
            case R.id.tvWordSapceSub:
                float value = (Float.valueOf(info.spacing));
                // A value of 0 or below returns without changing or saving anything. From 0.1 the
                // value steps to 0.0, after which further presses do nothing.
                if (value <= 0) {
                    return;
                } else {
                    float subD = Math.round((float) (value - 0.1) * 10) / 10f;
                    tvWordSapce.setText(String.valueOf(subD));
                    info.spacing = String.valueOf(subD);
                    Remember.putObject("text_setting", info);
                }

                break;
            case R.id.tvLineSapceAdd:
                // Line spacing steps by whole units. Math.round returns an int that is widened to
                // float, so the stored string takes a form such as "4.0".
                float addSpace = Math.round(Float.valueOf(info.lineSpacing) + 1);
                tvLineSapce.setText(String.valueOf(addSpace));
                info.lineSpacing = String.valueOf(addSpace);
                Remember.putObject("text_setting", info);
                break;
            case R.id.tvLineSapceSub:
                float floatValue = Float.valueOf(info.lineSpacing);
                // Like word spacing, this stops once the value is 0 or less, e.g. "1.0" becomes
                // 0.0 and the next press returns early.
                if (floatValue <= 0) {
                    return;
                } else {
                    float subLine = Math.round(floatValue - 1);
                    tvLineSapce.setText(String.valueOf(subLine));
                    info.lineSpacing = String.valueOf(subLine);
                    Remember.putObject("text_setting", info);
                }
                break;
            case R.id.tvCodeStyle:
                // Opens the format picker. The callback gets the chosen label, converts it with
                // getBarcodeFormatMode, shows the result, stores it in info.mode and saves.
                showCodeFormatDialog(info, new CodeModeCallback() {
                    @Override
                    public void onCodeFormat(String btype) {
                        btype = StickerHelper.getInstance().getBarcodeFormatMode(btype);
                        tvCodeStyle.setText(btype);
                        info.mode = btype;
                        Remember.putObject("barcode_setting", info);
                    }
                });
                break;
            case R.id.tvCodeStyle1:
                info.textPosition = "noText";
                info.textPositionG = StickerHelper.getInstance().getTextPosition(info.textPosition);
                tvCodeStyle1.setSelected(true);
                tvCodeStyle2.setSelected(false);
                tvCodeStyle3.setSelected(false);
                Remember.putObject("barcode_setting", info);
                break;
            case R.id.llFontSize:
                // Refreshes the shown size from info before opening the dialog, rounded the same
                // way as in init.
                int fontSize = Math.round(info.fontSize);
                tvTextFontSize.setText(String.valueOf(fontSize));
                // The dialog's filter limits typing to 1 through 10, and confirming an empty field
                // sends "0".
                showEditNumberDialog(getResources().getString(R.string.font_size), String.valueOf(fontSize), "1-10", 1, 10, new TextChangeCallback() {
                    @Override
                    public void onChange(String content) {
                        tvTextFontSize.setText(content);
                        info.fontSize = Math.round(Integer.parseInt(content));
                        // Height is tied to font size at three times its value, e.g. size 4 gives
                        // height 12.
                        info.height = Math.round(info.fontSize * 3f);
                        if ("text_setting".equals(settingType)) {
                            Remember.putObject("text_setting", info);
                        } else if ("barcode_setting".equals(settingType)) {
                            Remember.putObject("barcode_setting", info);
                        }
                    }
                });
                break;
            case R.id.llFont:
                // Opens the font list with extra_name set to true. The choice returns in
                // onActivityResult under request code 110, so both places must use the same code.
                Intent intent = new Intent(mContext, FontManagerActivity.class);
                intent.putExtra("extra_name", true);
                startActivityForResult(intent, 110);
                break;
            case R.id.ivSDLess:
                // Print speed is clamped to 0 through 2, the range that getPrintSpeedStr names: 0
                // stays 0 on decrease and 2 stays 2 on increase.
                if (canvas.printSpeed <= 0) {
                    canvas.printSpeed = 0;
                } else {
                    canvas.printSpeed--;
                }
                tvSD.setText(getPrintSpeedStr(canvas.printSpeed));
                Remember.putObject("lable_setting", canvas);
                break;
            case R.id.ivLDLess:
                // Concentration is read back from the displayed text, not from canvas, and its
                // lower bound is 1: 1 stays 1 and 5 becomes 4. canvas then takes whatever the
                // TextView shows.
                int ldValue = Integer.parseInt(tvLD.getText().toString());
                if (ldValue <= 1) {
                    tvLD.setText(ldValue + "");
                } else {
                    tvLD.setText((ldValue - 1) + "");
                }
                canvas.printConcentration = Integer.parseInt(tvLD.getText().toString());
                Remember.putObject("lable_setting", canvas);
                break;
            case R.id.ivSDAdd:
                if (canvas.printSpeed >= 2) {
                    canvas.printSpeed = 2;
                } else {
                    canvas.printSpeed++;
                }
                tvSD.setText(getPrintSpeedStr(canvas.printSpeed));
                Remember.putObject("lable_setting", canvas);
                break;
            case R.id.ivLDAdd:
                int ldValue1 = Integer.parseInt(tvLD.getText().toString());
                // Upper bound is 16: 16 stays 16 and 15 becomes 16.
                if (ldValue1 >= 16) {
                    tvLD.setText(ldValue1 + "");
                } else {
                    tvLD.setText((ldValue1 + 1) + "");
                }
                canvas.printConcentration = Integer.parseInt(tvLD.getText().toString());
                Remember.putObject("lable_setting", canvas);
                break;
            // Rotation is in degrees; selectAngel stores it in canvas before the save.
            case R.id.tvLabelAngel1:
                selectAngel(0);
                Remember.putObject("lable_setting", canvas);
                break;
            case R.id.tvLabelAngel2:
                selectAngel(90);
                Remember.putObject("lable_setting", canvas);
                break;
            case R.id.tvLabelAngel3:
                selectAngel(180);
                Remember.putObject("lable_setting", canvas);
                break;
            case R.id.tvLabelAngel4:
                selectAngel(270);
                Remember.putObject("lable_setting", canvas);
                break;
            // Page interval types are stored as the strings "continuous", "hole", "gap" and
            // "black_marker", which selectPageType compares against.
            case R.id.tvPageIntervalType1:
                selectPageType("continuous");
                Remember.putObject("lable_setting", canvas);
                break;
            case R.id.tvPageIntervalType2:
                selectPageType("hole");
                Remember.putObject("lable_setting", canvas);
                break;
            case R.id.tvPageIntervalType3:
                selectPageType("gap");
                Remember.putObject("lable_setting", canvas);
                break;
            case R.id.tvPageIntervalType4:
                selectPageType("black_marker");
                Remember.putObject("lable_setting", canvas);
                break;
            case R.id.tvLabelHeight:
                // The filter allows 1 through 1000 while the hint says 10~1000mm, so 1 through 9
                // can be typed. Such values are turned away here with a message and canvas is left
                // unchanged, e.g. 5 shows the message while 25 is saved. An empty confirm arrives
                // as "0" and is turned away the same way.
                showEditNumberDialog(getResources().getString(R.string.edit_height), canvas.height + "", "10~1000mm", 1, 1000, new TextChangeCallback() {
                    @Override
                    public void onChange(String content) {
                        int height = Integer.parseInt(content);
                        if (height < 10) {
                            showMessage(getResources().getString(R.string.dimension_leatest_tips, "10"));
                        } else {
                            tvLabelHeight.setText(getResources().getString(R.string.int_mm_tail, height));
                            canvas.height = height;
                            Remember.putObject("lable_setting", canvas);
                        }
                    }
                });
                break;
            case R.id.tvLabelWidth:
                // Same rule as height: the dialog admits 1 through 1000, and only values of 10 or
                // more reach canvas.width and the saved label settings.
                showEditNumberDialog(getResources().getString(R.string.edit_width), canvas.width + "", "10~1000mm", 1, 1000, new TextChangeCallback() {
                    @Override
                    public void onChange(String content) {
                        int width = Integer.parseInt(content);
                        if (width < 10) {
                            showMessage(getResources().getString(R.string.dimension_leatest_tips, "10"));
                        } else {
                            tvLabelWidth.setText(getResources().getString(R.string.int_mm_tail, width));
                            canvas.width = width;
                            Remember.putObject("lable_setting", canvas);
                        }

                    }
                });
                break;
            // Closes the screen; every change has already been saved by its own case.
            case R.id.toolbarLeft:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the angle in canvas and selects the button for 0, 90, 180 or 270. Any other angle is
     * stored but selects no button. Uses canvas, so it belongs to the label screen.
     */
    private void selectAngel(int angel) {
        canvas.angel = angel;
        tvLabelAngel1.setSelected(angel == 0);
        tvLabelAngel2.setSelected(angel == 90);
        tvLabelAngel3.setSelected(angel == 180);
        tvLabelAngel4.setSelected(angel == 270);
    }

    /**
     * Stores the type even when it is null, then returns before touching the buttons, which leaves
     * the previous selection in place.
     */
    private void selectPageType(String type) {
        canvas.pageIntervalType = type;
        if (type == null) {
            return;
        }
        tvPageIntervalType1.setSelected(type.equals("continuous"));
        tvPageIntervalType2.setSelected(type.equals("hole"));
        tvPageIntervalType3.setSelected(type.equals("gap"));
        tvPageIntervalType4.setSelected(type.equals("black_marker"));
    }

    /**
     * Handles only a successful result that carries data; a cancelled font pick leaves the font
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode || data == null) {
            return;
        }

        // 110 is the request code used when FontManagerActivity is started from llFont.
        if (requestCode == 110) {
            // 选中的字体
            FontInfo fontInfo = (FontInfo) data.getSerializableExtra("extra_mdoel");
            // 回调选中的字体
            if (typefaceCallback != null) {
                typefaceCallback.onChange(fontInfo);
            }
        }
    }

    /**
     * Applies a chosen font. It shows the font name, stores the file path, name and English name
     * in info, then saves under the text or barcode key.
     */
    TypefaceCallback typefaceCallback = new TypefaceCallback() {
        @Override
        public void onChange(FontInfo fontInfo) {
            // Skips the whole update when the name view is null.
            if (tvTextFontName != null) {
                tvTextFontName.setText(fontInfo.name);
                // The font file path is the fonts directory from FileUtils followed directly by
                // the font's hash.
                String fontPath = FileUtils.getFilePath("fonts") + fontInfo.hash;
                info.font = fontPath;
                info.fontName = fontInfo.name;
                info.fontNameEn = fontInfo.name_en;
                if ("text_setting".equals(settingType)) {
                    Remember.putObject("text_setting", info);
                } else if ("barcode_setting".equals(settingType)) {
                    Remember.putObject("barcode_setting", info);
                }

            }
        }
    };

    /**
     * Turns speed levels 0, 1 and 2 into the localized low, middle and high strings; any other
     * number comes back as its digits, e.g. 3 gives "3".
     */
    @NonNull
    private String getPrintSpeedStr(int printSpeed) {
        if (printSpeed == 0) {
            return getResources().getString(R.string.low);
        } else if (printSpeed == 1) {
            return getResources().getString(R.string.middle);
        } else if (printSpeed == 2) {
            return getResources().getString(R.string.high);
        } else {
            return String.valueOf(printSpeed);
        }
    }

    /**
     * 显示编码格式框
     */
    private void showCodeFormatDialog(final Template.Info info, final CodeModeCallback codeModeCallback) {
        // Picker over eight barcode formats. getDefaultDialog shows the dialog and already wires
        // tvCancel to dismiss it.
        final AlertDialog dialog = getDefaultDialog(R.layout.dialog_code_format_layout);
        final BarcodeFormat[] formats = new BarcodeFormat[]{
                BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39,
                BarcodeFormat.ITF,
                BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8,
                BarcodeFormat.UPC_A,
                BarcodeFormat.UPC_E,
                BarcodeFormat.CODE_93,
        };
        List<String> barcodeFormat = new ArrayList<>();

        // The list keeps the order of formats, so a position maps back to formats[position].
        for (int i = 0; i < formats.length; i++) {
            // Each format is turned into the display label that the confirm handler later passes
            // to the callback.
            barcodeFormat.add(StickerHelper.getInstance().getBarcodeFormatToMode(formats[i]));
        }

        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        final SelectAdapter selectAdapter = new SelectAdapter(R.layout.item_selector_layout, barcodeFormat);
        recyclerView.setAdapter(selectAdapter);

        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only records the selection in the adapter; nothing is applied until the confirm
                // button is pressed.
                selectAdapter.setSelectIndex(position);
            }
        });

        dialog.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog first, then reports the selected label. The bounds check
                // skips the callback when the index does not point into the list.
                dialog.dismiss();
                List<String> list = selectAdapter.getData();
                int selectIndex = selectAdapter.getSelectIndex();
                if (selectIndex < list.size()) {
                    String code = list.get(selectIndex);
                    codeModeCallback.onCodeFormat(code);
                }
            }
        });
    }

    /**
     * 显示编辑数字的输入Dialog
     *
     * @param title    标题
     * @param oldValue 旧值
     * @param hint     提示内容
     * @param minValue 最小值
     * @param maxValue 最大值
     */
    private void showEditNumberDialog(String title, String oldValue, String hint, int minValue, int maxValue, final TextChangeCallback changeCallback) {
        // Full-screen numeric entry dialog. minValue and maxValue are enforced while typing by
        // InputFilterMinMax, and the callback gets the confirmed value as a string.
        final Dialog dialog = new Dialog(mContext, R.style.dialog_style);
        dialog.setCanceledOnTouchOutside(false);
        // The layout is set on the window after show(), and the views are then found through the
        // window.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_full_edit_layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        TextView dialogTitle = window.findViewById(R.id.tvDialogTitle);
        TextView edtHint = window.findViewById(R.id.edtLabelHint);
        edtHint.setText(hint);
        dialogTitle.setText(title);
        final EditText editText = window.findViewById(R.id.edtLabelValue);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setText(oldValue);
        // Waits 200 ms before moving the caret to the end and asking for the soft keyboard, so the
        // newly shown dialog has time to take focus.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setSelection(editText.length());
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);
        // Number input type, so the confirm handler expects digit text or an empty field.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter is installed after oldValue is placed, so the initial text is not checked by
        // it.
        InputFilter[] filters = {new InputFilterMinMax(minValue, maxValue)};
        editText.setFilters(filters);

        window.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field becomes 0; otherwise the text is parsed, so the callback gets a
                // plain integer string, e.g. "007" becomes "7".
                int value = TextUtils.isEmpty(editText.getText().toString()) ? 0 : Integer.valueOf(editText.getText().toString());
                changeCallback.onChange(String.valueOf(value));
                dialog.dismiss();
            }
        });

        window.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 返回一个默认样式的对话框
     *
     * @param layoutId 内容的布局文件
     * @return 对话框
     */
    public AlertDialog getDefaultDialog(int layoutId) {
        // Builds a full-width dialog anchored to the bottom and sized to its content, closed by an
        // outside touch or by tvCancel. layoutId must contain a tvCancel view, because the
        // listener is set on it unconditionally.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_style);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown, which would otherwise replace the custom layout.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(layoutId);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        dialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * 最大值最小值的输入限制
     */
    public static class InputFilterMinMax implements InputFilter {
        /**
         * Bounds of the accepted range; both ends are inclusive and may be given in either order.
         */
        private int min, max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * String form of the constructor; Integer.parseInt throws NumberFormatException for bounds
         * that are not integers.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate value is the existing text followed by the new characters,
                // whatever dstart and dend are. With bounds 1 and 10, text "1" plus typed "0"
                // gives 10 and is accepted, while "1" plus "5" gives 15 and is turned away. Text
                // that does not parse, such as too many digits for an int, lands in the catch and
                // is also turned away.
                int input = Integer.parseInt(dest.toString() + source.toString());
                if (isInRange(min, max, input))
                    return null;
            } catch (Exception nfe) {
            }
            // Returning "" discards the typed characters, while the null returned above keeps them
            // as typed.
            return "";
        }

        /**
         * Inclusive range check that works with swapped bounds: (1, 10, 5) and (10, 1, 5) are both
         * in range.
         */
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

}
