/*
 * Lets the user set up a new label template before drawing on it: a Template.Canvas model is
 * filled with defaults, each tap on a row edits that model, and a StickerView previews the label
 * at the same aspect ratio. init fills the views from the model, then waits for the first layout
 * of frameLayout to learn maxW, which createCanvas and changeCanvas need to size the preview.
 * Name, height and width changes go through full-screen bottom dialogs whose input is limited by
 * InputFilterMinMax or a length filter. Angle and page interval type are toggles kept in sync by
 * selectAngel and selectPageType. Creating bumps the stored title counter and hands the model to
 * DrawTemplateActivity.
 */
package com.welvelin.android.ui.drawing;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvelin.android.GlobalConfig;
import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;
import com.welvelin.android.base.DefaultValueFactory;
import com.welvelin.android.bean.Template;
import com.welvelin.android.ui.drawing.callback.TextChangeCallback;
import com.welvelin.android.views.drawingsdk.stick.StickerView;
import com.welvelin.android.views.drawingsdk.utils.Remember;
import com.socks.library.KLog;

public class AddTemplateActivity extends BaseActivity {

    TextView tvTemplateTitle;
    FrameLayout frameLayout;
    StickerView stickerView;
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
    TextView tvCancel;
    TextView tvCreated;
    /**
     * Model that every handler edits in place; the same object is passed on when the template is
     * created.
     */
    Template.Canvas templateCanvas;
    int screenW;
    int screenH;
    /**
     * Measured width of frameLayout in pixels; it stays 0 until the first global layout in init
     * sets it.
     */
    int maxW;
    /**
     * Number put into the default name. It is read from Remember and saved as titleIndex + 1 only
     * when a template is created, so cancelling reuses the same number next time.
     */
    int titleIndex;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_template_add;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
        screenW =  getResources().getDisplayMetrics().widthPixels;
        screenH =  getResources().getDisplayMetrics().heightPixels;
        titleIndex = Remember.getInt(GlobalConfig.TITLE_VALUE,0);
        templateCanvas = DefaultValueFactory.getDefaultLabelInfo();
        // The name is built from the string resource and titleIndex, and it replaces the default
        // name before any view shows it.
        templateCanvas.name = getResources().getString(R.string.create_label_append, titleIndex);
        tvLabelTitle.setText(templateCanvas.name);
        tvTemplateTitle.setText(templateCanvas.name);
        tvLabelWidth.setText(getResources().getString(R.string.int_mm_tail,templateCanvas.width));
        tvLabelHeight.setText(getResources().getString(R.string.int_mm_tail,templateCanvas.height));
        // These calls set both the model and the highlighted option, so the default choices appear
        // selected on entry.
        selectAngel(templateCanvas.angel);
        selectPageType(templateCanvas.pageIntervalType);
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this block run once; otherwise every later
                // layout pass would size the canvas again.
                frameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // This is read here rather than directly in init because the view has no measured
                // width before its first layout.
                maxW = frameLayout.getMeasuredWidth();
                createCanvas();
            }
        });
    }

    /**
     * Resizes the preview after a height or width change. The width fills maxW minus the left
     * margin on both sides, and the height keeps the label's height/width ratio. For example, maxW
     * 1080 px, margin 30 px and a 40×30 mm label give a width of 1020 px and a height of
     * 30/40×1020 = 765 px.
     */
    private void changeCanvas(){
        int labelWidth = maxW-getResources().getDimensionPixelSize(R.dimen.marginLeft)*2;
        // The 1.0 factor makes the division floating-point; integer division of 30 by 40 would
        // give 0.
        double labelHeight = templateCanvas.height*1.0/templateCanvas.width*labelWidth;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
        params.width = labelWidth;
        params.height = (int) labelHeight;
        stickerView.setLayoutParams(params);
    }

    /**
     * First sizing of the preview, using the same math as changeCanvas. It also does the one-time
     * StickerView setup: white background, unlocked, constrained, and linked to the scroll view.
     */
    private void createCanvas(){
        KLog.d(templateCanvas.toString());
        int max = maxW-getResources().getDimensionPixelSize(R.dimen.marginLeft)*2;
        int height = (int) (templateCanvas.height * 1.0 / templateCanvas.width * max);
        KLog.d("width " + max + " height " + height);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
        params.width = max;
        params.height = height;
        stickerView.setLayoutParams(params);
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setScrollView(findViewById(R.id.scroll_view));
        // Reapplies the current page type so the highlighted option matches the model after setup.
        selectPageType(templateCanvas.pageIntervalType);
    }

    /**
     * Single click handler for every bound view. Each case either opens an edit dialog or updates
     * the model directly.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLabelTitle:
                // Type 1 selects the text branch of showEditDialog: at most 20 characters, saved
                // as the template name.
                showEditDialog(getResources().getString(R.string.edit_name),1,tvLabelTitle, "1-20");
                break;
            case R.id.tvLabelHeight:
                // The filter allows 1–1000, so values 1–9 can still be confirmed. This callback
                // rejects them with a message and leaves the height unchanged, but the dialog
                // still closes, because showEditNumberDialog dismisses it after calling onChange.
                showEditNumberDialog(getResources().getString(R.string.edit_height),""+templateCanvas.height,"10~1000mm",1,1000, new TextChangeCallback() {
                    @Override
                    public void onChange(String value) {
                        // value comes from String.valueOf of an int, so this parse cannot fail.
                        int height = Integer.parseInt(value);
                        if(height<10){
                            showMessage(getResources().getString(R.string.dimension_leatest_tips,"10"));
                        }else {
                            templateCanvas.height = height;
                            tvLabelHeight.setText(getResources().getString(R.string.int_mm_tail,templateCanvas.height));
                            changeCanvas();
                        }
                    }
                });

                break;
            case R.id.tvLabelWidth:
                // Same rule as height: values from 10 to 1000 are kept, and anything lower only
                // shows the message.
                showEditNumberDialog(getResources().getString(R.string.edit_width),""+templateCanvas.width,"10~1000mm",1,1000, new TextChangeCallback() {
                    @Override
                    public void onChange(String value) {
                        int width = Integer.parseInt(value);
                        if(width<10){
                            showMessage(getResources().getString(R.string.dimension_leatest_tips,"10"));
                        }else {
                            templateCanvas.width = width;
                            changeCanvas();
                            tvLabelWidth.setText(getResources().getString(R.string.int_mm_tail,templateCanvas.width));
                        }
                    }
                });

                break;
            case R.id.tvLabelAngel1:
                // Angles are stored in degrees; selectAngel highlights the one matching view.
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
                // These four strings are the only values selectPageType highlights; any other
                // spelling would be stored with nothing highlighted.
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
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvCreated:
                // The counter moves on before this screen closes, so the next template gets the
                // next number.
                Remember.putInt(GlobalConfig.TITLE_VALUE,titleIndex + 1);
                Intent intent = new Intent(this,DrawTemplateActivity.class);
                // The model travels under the key "extra_mdoel"; the receiving screen must read
                // this exact spelling.
                intent.putExtra("extra_mdoel",templateCanvas);
                startActivity(intent);
                finish();
                break;
        }
    }


    /**
     * Stores the type and highlights the matching option. An unknown string is still stored but
     * highlights nothing. pageType must not be null.
     */
    private void selectPageType(String pageType) {
        templateCanvas.pageIntervalType = pageType;
        tvPageIntervalType1.setSelected(pageType.equals("continuous"));
        tvPageIntervalType2.setSelected(pageType.equals("hole"));
        tvPageIntervalType3.setSelected(pageType.equals("gap"));
        tvPageIntervalType4.setSelected(pageType.equals("black_marker"));

    }

    /**
     * Stores any int. Only 0, 90, 180 and 270 highlight a view, so any other value leaves all four
     * unselected.
     */
    private void selectAngel(int angle) {
        templateCanvas.angel = angle;
        tvLabelAngel1.setSelected(angle == 0);
        tvLabelAngel2.setSelected(angle == 90);
        tvLabelAngel3.setSelected(angle == 180);
        tvLabelAngel4.setSelected(angle == 270);
    }


    /**
     * Opens a full-screen edit dialog prefilled from targetView and, on confirm, writes the value
     * back to the model and to targetView. type 2 means numeric entry limited to 10–1000; any
     * other type means free text of up to 20 characters.
     */
    private void showEditDialog(String title, final int type,TextView targetView,String hint) {
        final Dialog alertDialog = new Dialog(mContext, R.style.dialog_style);
        // A tap outside does not close the dialog; the confirm and cancel buttons in its layout
        // close it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_full_edit_layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        TextView tvDialogTitle = window.findViewById(R.id.tvDialogTitle);
        TextView tvHint = window.findViewById(R.id.edtLabelHint);
        tvHint.setText(hint);
        tvDialogTitle.setText(title);
        final EditText editText = window.findViewById(R.id.edtLabelValue);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Every occurrence of this exact suffix is removed, so the field starts with the bare
        // value.
        editText.setText(targetView.getText().toString().replace(".00毫米", ""));
        // Runs 200 ms later so the dialog is on screen before the cursor moves to the end and the
        // soft keyboard is requested.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setSelection(editText.length());
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);
        // Input type and filter are set after setText, so the prefilled text does not pass through
        // the filter; only later edits do.
        if(type==2){
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilterMinMax(10,1000)});
        }else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
        window.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type==2){
                    int number = Integer.valueOf(editText.getText().toString());
                        if(targetView.getId()==R.id.tvLabelHeight) {
                            templateCanvas.height = number;
                        } else {
                            templateCanvas.width = number;
                        }
                    createCanvas();
                    targetView.setText(getResources().getString(R.string.string_mm_tail, editText.getText().toString()));
                } else {

                    // Text branch: the same string becomes the model name, the header title and
                    // the row label.
                    String value = editText.getText().toString();
                    tvTemplateTitle.setText(value);
                    templateCanvas.name = value;
                    targetView.setText(value);

                }
               alertDialog.dismiss();
            }
        });
        window.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Rejects any edit whose resulting text would not parse as an int in [min, max]. Deletions
     * always go through: their source is empty, so returning "" replaces nothing and the edit
     * happens as asked. With min 1, typing "0" into an empty field is rejected because 0 is out of
     * range.
     */
    public class InputFilterMinMax implements InputFilter {
        private int min,max;
        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }
        /**
         * Bounds given as strings are parsed with Integer.parseInt, which throws
         * NumberFormatException for non-numeric text.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Checks the text the edit would produce: the new characters replace dest's
                // dstart..dend. With max 1000, "5" typed after "100" gives 1005 and is dropped.
                int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
                if (isInRange(min, max, input))
                    return null;
            } catch (Exception nfe) {}
            // Text that is not an int, or is too large for one, ends here too. Returning ""
            // replaces the inserted characters with nothing, so the edit is dropped.
            return "";
        }
        /**
         * Bounds may come in either order: (10, 1000) and (1000, 10) accept the same values, with
         * both ends inclusive.
         */
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Numeric-only dialog. It starts with editStr, limits edits to [min, max], and on confirm
     * passes the number to changeCallback as a string; any further validation is left to the
     * callback.
     */
    private void showEditNumberDialog(String title, String editStr,String hint,int min,int max, final TextChangeCallback changeCallback) {
        final Dialog alertDialog = new Dialog(mContext, R.style.dialog_style);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_full_edit_layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        TextView tvDialogTitle = window.findViewById(R.id.tvDialogTitle);
        TextView tvHint = window.findViewById(R.id.edtLabelHint);
        tvHint.setText(hint);
        tvDialogTitle.setText(title);
        final EditText editText = window.findViewById(R.id.edtLabelValue);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setText(editStr);
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setSelection(editText.length());
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);


        // Filters are set after setText, so editStr itself is not checked; only later edits are.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilterMinMax(min,max)});
        window.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry only shows a prompt. Parsing and re-stringifying removes leading
                // zeros, so "007" reaches the callback as "7".
                if (editText.length() == 0) {
                    showMessage(getResources().getString(R.string.please_input));
                    return;
                }
                int number = Integer.valueOf(editText.getText().toString());
                changeCallback.onChange(String.valueOf(number));
                alertDialog.dismiss();
            }
        });
        // Cancel dismisses without calling changeCallback, so the model is untouched.
        window.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
