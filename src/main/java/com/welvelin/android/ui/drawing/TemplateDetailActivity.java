/*
 * Shows a read-only preview of a cached label template. The template is rebuilt into a
 * Template.Canvas, and once layout finishes the canvas is scaled to the screen width. Each
 * template item is then drawn as a sticker through the StickerHelper singleton, and a text block
 * lists the name, size, angle, page interval type and creation time. The toolbar closes the
 * screen, passes the same cached template to DrawTemplateActivity for editing, or deletes it on
 * the server after confirmation. A print-settings dialog fills a shared PrintSetting, saves the
 * canvas to an image file and posts a print event on EventBus.
 */
package com.welvelin.android.ui.drawing;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;
import com.welvelin.android.base.BaseEvent;
import com.welvelin.android.bean.BadModel;
import com.welvelin.android.bean.Template;
import com.welvelin.android.bean.TemplateInfo;
import com.welvelin.android.bean.WebTemplate;
import com.welvelin.android.utils.CommonUtils;
import com.welvelin.android.utils.FileUtils;
import com.welvelin.android.utils.RESTFulCallback;
import com.welvelin.android.views.drawingsdk.stick.StickerView;
import com.welvelin.android.views.drawingsdk.utils.DrawableUtils;
import com.welvelin.android.views.drawingsdk.utils.Remember;
import com.welvelin.android.views.drawingsdk.utils.StickerHelper;
import com.lzy.okgo.OkGo;
import com.socks.library.KLog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class TemplateDetailActivity extends BaseActivity {


    ImageView toolbarLeft;
    TextView toolbarTitle;
    ImageView ivEdit;
    ImageView ivDel;
    ImageView ivPrint;
    LinearLayout llMyAction;
    StickerView stickerSeriesView;
    TextView tvDetail;

    /**
     * webTemplate and templateCanvas are assigned only in initPresenter, and only when the intent
     * carries extra_key true; init, createCanvas, drawTemplate and the delete path all read them.
     */
    WebTemplate webTemplate;
    Template.Canvas templateCanvas;
    /**
     * Pixels per template unit, set in createCanvas and handed to StickerHelper so item positions
     * and sizes match the on-screen canvas.
     */
    float conversion;

    int screenW;
    int screenH;
    int maxW;
    int sd=1;
    /**
     * Starting density shown in the print-settings dialog, which keeps the value between 1 and 16.
     */
    int ld=10;
    /**
     * A single PrintSetting reused for every print; the dialog's print button overwrites density,
     * number, page and speed each time before passing it on.
     */
    PrintSetting printSetting=new PrintSetting();
    @Override
    protected int initLayoutId() {
        return R.layout.activity_template_detail;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // The template is read from the "json" key of Remember, the same key onViewClicked writes
        // before opening the editor, so both screens work from one cached object.
        boolean isNew = getIntent().getBooleanExtra("extra_key",false);
        if (isNew) {
            webTemplate = Remember.getObject("json", WebTemplate.class);//获取本地缓存的json
            // Copies the cached template's data fields into a Template.Canvas; the argument order
            // must match that constructor's parameter order.
            templateCanvas = new Template.Canvas(webTemplate.template_id, webTemplate.name, webTemplate.data.gap, webTemplate.data.flag,
                    webTemplate.data.angel, webTemplate.data.width, webTemplate.data.height, webTemplate.data.locked,
                    webTemplate.data.mirror, webTemplate.data.background, webTemplate.data.printSpeed, webTemplate.data.tailLength,
                    webTemplate.data.tailDirection, webTemplate.data.pageIntervalType, webTemplate.data.printConcentration,
                    webTemplate.data.printVericalOffset, webTemplate.data.printHorizontalOffset, webTemplate.data.excelPath,
                    webTemplate.data.excelSheet);
        }
    }

    @Override
    protected void init() {
        screenW = getResources().getDisplayMetrics().widthPixels;
        screenH = getResources().getDisplayMetrics().heightPixels;
        // The listener removes itself on its first call, so createCanvas runs once after the view
        // tree is laid out rather than on every later layout pass.
        stickerSeriesView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {//监听视图加载完毕就执行初始化
            @Override
            public void onGlobalLayout() {
                stickerSeriesView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                maxW = screenW;
                createCanvas();
            }
        });
        // Runs immediately, before the layout callback, so the sticker view is configured before
        // createCanvas adds any stickers.
        initSticker();

        toolbarTitle.setText(getResources().getString(R.string.label_detail));
        // Each label is a format resource that takes its value as an argument; the six lines are
        // joined with CRLF into the single detail text view.
        String name=getResources().getString(R.string.label_name_append,webTemplate.name);
        String width=getResources().getString(R.string.label_width_append,templateCanvas.width);
        String height=getResources().getString(R.string.label_height_append,templateCanvas.height);
        String angle=getResources().getString(R.string.label_angel_append,webTemplate.data.angel);
        // The numeric page interval type is turned into display text by StickerHelper.getType.
        String interval=getResources().getString(R.string.label_interval_append,StickerHelper.getInstance().getType(webTemplate.data.pageIntervalType));

        // The stored creation time is cast to long, shifted by a fixed offset in seconds, and
        // multiplied by 1000 to give the milliseconds that CommonUtils.getTimeStr takes; the cast
        // comes first so the arithmetic runs in 64 bits.
        String createdAt=getResources().getString(R.string.label_create_at_append, CommonUtils.getTimeStr(((long) webTemplate.data.createdAt+978278400L)*1000L));

        tvDetail.setText(name+"\r\n"
         +width+"\r\n"
         +height+"\r\n"
         +angle+"\r\n"
         +interval+"\r\n"
         +createdAt+"\r\n");


    }

    /**
     * Sizes the sticker view to the screen width minus both side margins while keeping the
     * template's aspect ratio. For example, maxW 1080 and marginLeft 30px give a width of 1020; a
     * 50 x 30 template then gets height (int)(30.0/50*1020) = 612 and conversion 1020/50 = 20.4
     * pixels per unit.
     */
    private void createCanvas() {
        KLog.d(templateCanvas.toString());
        int width = maxW - getResources().getDimensionPixelSize(R.dimen.marginLeft) * 2;//减去两边的margin
        // The height is computed in double and truncated to int, so any fractional pixel is
        // dropped.
        int height = (int) (templateCanvas.height * 1.0 / templateCanvas.width * width);
        conversion = width * 1.0f / templateCanvas.width;
        KLog.d("width " + width + " height " + height + " conversion " + conversion);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        // The background image is rendered asynchronously, so the callback decodes the file and
        // sets it on the UI thread. With an empty background, the white colour set in initSticker
        // stays.
        if (!TextUtils.isEmpty(templateCanvas.background)) {
            DrawableUtils.getBgShape(mContext, templateCanvas.background, width, height, new DrawableUtils.BackgroundCallback() {
                @Override
                public void onSuccess(final String path) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            KLog.d(path);
                            stickerSeriesView.setBackground(new BitmapDrawable(BitmapFactory.decodeFile(path)));
                        }
                    });
                }
            });
        }
        stickerSeriesView.setLayoutParams(params);
        // StickerHelper receives the same conversion factor used to size the view, so the stickers
        // it adds line up with these dimensions.
        StickerHelper.getInstance().setStickerView(mContext, stickerSeriesView, templateCanvas,conversion);
        startDraw();
    }

    /**
     * Prepares the sticker view for display: default icons, the enclosing scroll view, a white
     * background, and locked and constrained modes.
     */
    private void initSticker() {
        stickerSeriesView.configDefaultIcons();
        stickerSeriesView.setScrollView(findViewById(R.id.scroll_view));
        stickerSeriesView.setBackgroundColor(Color.WHITE);
        stickerSeriesView.setLocked(true);
        stickerSeriesView.setConstrained(true);
        // If either storage permission is missing, only WRITE_EXTERNAL_STORAGE is requested, with
        // request code 110.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
        }
    }

    /**
     * Posted on the sticker view's queue and run 100 ms after createCanvas. The task draws the
     * items, adds a test rectangle, removes every sticker and draws the items again, so only the
     * second pass's template items remain on the canvas.
     */
    private void startDraw() {
        stickerSeriesView.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawTemplate();

                StickerHelper.getInstance().addTestRectSticker();//添加测试的一个矩形框

                stickerSeriesView.removeAllStickers();
                drawTemplate();
            }
        }, 100);
    }

    private void drawTemplate() {
        // A missing template, data block or item list means nothing is drawn.
        if (webTemplate != null && webTemplate.data != null && webTemplate.data.items != null) {
            // Each item is converted by StickerHelper.covert into a Template.Info and passed to
            // the add method for its type string. Text and time items both become text stickers,
            // an unlisted type adds nothing, and a null type throws NullPointerException from
            // equals.
            for (int i = 0; i < webTemplate.data.items.size(); i++) {
                WebTemplate.DataBean.ItemsBean itemsBean = webTemplate.data.items.get(i);

                if (itemsBean.type.equals("text")) {
                    Template.Info info = StickerHelper.getInstance().covert(itemsBean);
                    StickerHelper.getInstance().addTextSticker(info);
                }

                if (itemsBean.type.equals("barcode")) {
                    KLog.d(itemsBean.toString());
                    Template.Info info = StickerHelper.getInstance().covert(itemsBean);
                    KLog.d(info.toPositionString());
                    StickerHelper.getInstance().addBarCodeSticker(info);
                }

                if (itemsBean.type.equals("qrcode")) {
                    Template.Info info = StickerHelper.getInstance().covert(itemsBean);
                    StickerHelper.getInstance().addQrCodeSticker(info);
                }

                if (itemsBean.type.equals("time")) {
                    Template.Info info = StickerHelper.getInstance().covert(itemsBean);
                    StickerHelper.getInstance().addTextSticker(info);
                }

                if (itemsBean.type.equals("image")) {
                    Template.Info info = StickerHelper.getInstance().covert(itemsBean);
                    StickerHelper.getInstance().addImageSticker(info);
                }

                if (itemsBean.type.equals("shape")) {
                    Template.Info info = StickerHelper.getInstance().covert(itemsBean);
                    StickerHelper.getInstance().addShapeSticker(info);
                }

                if (itemsBean.type.equals("line")) {
                    Template.Info info = StickerHelper.getInstance().covert(itemsBean);
                    StickerHelper.getInstance().addLineSticker(info);
                }

                if (itemsBean.type.equals("table")) {
                    Template.Info info = StickerHelper.getInstance().covert(itemsBean);
                    StickerHelper.getInstance().addTableSticker(info);
                }

            }
        }

    }

    /**
     * Handles the four toolbar buttons whose listeners are attached by
     * TemplateDetailActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbarLeft:
                finish();
                break;
            case R.id.ivEdit:
                Intent intent = new Intent(mContext, DrawTemplateActivity.class);
                // Caches the template under "json" before starting the editor and sets extra_key
                // true, which is the same handshake initPresenter reads here.
                Remember.putObject("json", webTemplate);
                intent.putExtra("extra_key",true);
                startActivity(intent);

                break;
            case R.id.ivDel:


                // The template is deleted only from the positive button; the negative button just
                // dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(getResources().getString(R.string.delete_confirm));
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delTemplate(webTemplate.template_id);
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.ivPrint:
                // Printing from this button only shows the open_soon message.
                showMessage(getResources().getString(R.string.open_soon));
                break;
        }
    }

    /**
     * Sends an HTTP DELETE that carries the id both in the query string and as a parameter, with
     * the app language as Accept-Language. The tag lets OkGo cancel the request by name.
     */
    private void delTemplate(String template_id) {
        KLog.d(template_id);
        OkGo
                .<TemplateInfo>delete("https://labels.example/api/template/delete?template_id=" + template_id)
                .headers("Accept-Language", CommonUtils.getAppLanguageName())
                .tag("API_TEMPLATE_DELETE")
                .params("template_id", template_id)
                .execute(new RESTFulCallback<TemplateInfo>() {
                    @Override
                    public void onFail(BadModel badModel) {
                        showMessage(badModel.message);
                    }

                    @Override
                    public void onSuccess(TemplateInfo templateInfo) {
                        // On success the HAVE_FORKED flag is stored as true, a message is shown
                        // and the screen finishes. On failure only the server's message is shown
                        // and the screen stays open.
                        Remember.putBoolean("HAVE_FORKED", true);
                        showMessage(getResources().getString(R.string.delete_success));
                        finish();
                    }
                })
        ;
    }


    /**
     * Builds a full-width dialog anchored to the bottom from a layout resource. show() comes
     * before setContentView so the custom layout replaces the dialog's default content. The layout
     * must contain tvCancel, whose click dismisses the dialog.
     */
    public android.app.AlertDialog getDefaultDialog(int res) {
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(mContext, R.style.dialog_style).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(res);


        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//窗口的大小
        window.setGravity(Gravity.BOTTOM);

        alertDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        return alertDialog;
    }



    /**
     * Shows print settings prefilled with the cached printer name. Each minus/plus pair parses its
     * text view and steps the value by one within a range: density 1 to 16, pages and copies 1 to
     * 10. For example, density 16 stays 16 on plus, and density 2 becomes 1 on minus.
     */
    private void showPrintSettingDialog() {
        String deviceName = Remember.getString("LINKPRINTNAME", "");//获取缓存的设备名称
        final android.app.AlertDialog dialog = getDefaultDialog(R.layout.dialog_print_setting);

        final TextView tvDeviceName = dialog.findViewById(R.id.tvDeviceName);
        // Only density gets a starting value here, so pages and copies start from whatever text
        // the layout provides; parseInt throws if that text is not a number.
        final TextView tvYS = dialog.findViewById(R.id.tvYS);//打印页数设置
        final TextView tvFS = dialog.findViewById(R.id.tvFS);//打印份数设置
        final TextView tvLD = dialog.findViewById(R.id.tvLD);//打印浓度设置
        final ImageView ivLDLess = dialog.findViewById(R.id.ivLDLess);
        final ImageView ivYSLess = dialog.findViewById(R.id.ivYSLess);
        final ImageView ivFSLess = dialog.findViewById(R.id.ivFSLess);
        final ImageView ivLDAdd = dialog.findViewById(R.id.ivLDAdd);
        final ImageView ivYSAdd = dialog.findViewById(R.id.ivYSAdd);
        final ImageView ivFSAdd = dialog.findViewById(R.id.ivFSAdd);


        tvLD.setText(""+ld);
        ivLDLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int v=Integer.parseInt(tvLD.getText().toString());
                if(v<=1){
                    tvLD.setText(""+(v));
                }else {
                    tvLD.setText(""+(v-1));
                }

            }
        });

        ivLDAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int v=Integer.parseInt(tvLD.getText().toString());
                if(v>=16){
                    tvLD.setText(""+(v));
                }else {
                    tvLD.setText(""+(v+1));
                }

            }
        });

        ivYSLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int v=Integer.parseInt(tvYS.getText().toString());
                if(v<=1){
                    tvYS.setText(""+(v));
                }else {
                    tvYS.setText(""+(v-1));
                }

            }
        });

        ivYSAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int v=Integer.parseInt(tvYS.getText().toString());
                if(v>=10){
                    tvYS.setText(""+(v));
                }else {
                    tvYS.setText(""+(v+1));
                }

            }
        });

        ivFSLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int v=Integer.parseInt(tvFS.getText().toString());
                if(v<=1){
                    tvFS.setText(""+(v));
                }else {
                    tvFS.setText(""+(v-1));
                }

            }
        });

        ivFSAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int v=Integer.parseInt(tvFS.getText().toString());
                if(v>=10){
                    tvFS.setText(""+(v));
                }else {
                    tvFS.setText(""+(v+1));
                }

            }
        });

        tvDeviceName.setText(deviceName);
        dialog.findViewById(R.id.tvPrint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local ld shadows the field, so the chosen density goes only into
                // printSetting and the next dialog starts again from the field's value. Speed is
                // always set to 1.
                int ld = Integer.parseInt(tvLD.getText().toString());
                int fs = Integer.parseInt(tvFS.getText().toString());
                int ys = Integer.parseInt(tvYS.getText().toString());
                printSetting.density=ld;
                printSetting.number=fs;
                printSetting.page=ys;
                printSetting.speed=1;

                doPrint(printSetting);
                dialog.dismiss();
            }
        });

    }

    /**
     * Saves the current canvas as print.jpg under FileUtils' "temp" directory, then posts a
     * BaseEvent with code 16385 that carries the settings. The printing itself is left to
     * whichever EventBus subscriber handles that code.
     */
    private void doPrint(PrintSetting printSetting) {

        File file = new File(FileUtils.getFilePath("temp"), "print.jpg");//新建一个文件

        stickerSeriesView.save(file);
        showMessage(getResources().getString(R.string.save_success));
        //开始打印
        EventBus.getDefault().post(new BaseEvent(16385, 0,printSetting));

    }


}
