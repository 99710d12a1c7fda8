/*
 * Lists downloadable fonts fetched from a server and shows each one's download state. Missing
 * fonts are downloaded, and a downloaded font is either handed back to the caller (picker mode) or
 * offered for deletion. `getFonts` loads the list and `checkFonts` stamps each item's list
 * position and status (0 absent, 2 on disk). `checkFonts` also registers files already on disk in
 * `TTFParser`'s static name/path maps through `fontManager`. A click queues an `OkDownload` task
 * keyed by the font's hash, carrying the `FontInfo` as `extra1`. `MyDownloadListener` pushes
 * progress into the adapter by that stored index. When a download finishes, the file is moved into
 * the font folder and registered. `init` relies on `isSelect` having already been read by
 * `initPresenter`.
 */
package com.welvelin.android.ui.setting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;
import com.welvelin.android.bean.BadModel;
import com.welvelin.android.bean.FontInfo;
import com.welvelin.android.utils.CommonUtils;
import com.welvelin.android.utils.FileUtils;
import com.welvelin.android.utils.RESTFulCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.task.XExecutor;
import com.socks.library.KLog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class FontManagerActivity extends BaseActivity {


    TextView toolbarTitle;
    RecyclerView recyclerView;

    FontListAdapter mAdapter;
    MyDownloadListener listener = new MyDownloadListener();
    String fontPath;
    /**
     * True when the screen was opened to pick a font. This changes the title, the label of
     * downloaded rows, and what clicking them does.
     */
    boolean isSelect = false;

    @Override
    protected void initPresenter(Bundle bundle) {
        // Defaults to plain management mode when the extra is absent.
        isSelect = getIntent().getBooleanExtra("extra_name", false);
    }

    @Override
    protected void init() {
        if (isSelect) {
            toolbarTitle.setText(getResources().getString(R.string.select_font));
        }
        // Configures the shared `OkDownload` instance. Partial downloads go to the temp folder, at
        // most three run at once, and the all-tasks-end listener does nothing.
        OkDownload okDownload = OkDownload.getInstance();
        // Used as a prefix with a font hash appended directly. A font's file on disk is therefore
        // `fontPath` + hash, which is the name both `checkFonts` and `onFinish` use.
        fontPath = FileUtils.getFilePath("fonts");
        okDownload.setFolder(FileUtils.getFilePath("temp"));
        okDownload.getThreadPool().setCorePoolSize(3);
        okDownload.addOnAllTaskEndListener(new XExecutor.OnAllTaskEndListener() {
            @Override
            public void onAllTaskEnd() {
            }
        });
        if (!isSelect) {
            toolbarTitle.setText(R.string.font_manager);
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data. `getFonts` fills it later through `setNewData`.
        mAdapter = new FontListAdapter(R.layout.item_font_card, null);
        recyclerView.setAdapter(mAdapter);

        // Item status decides the action. 0 or 1 starts the download (a running one goes on, a
        // failed one starts again). 2 returns the font in picker mode and offers deletion otherwise.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FontInfo model = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tvDownloadStatus:
                        if (model.status != 2) {
                            // The hash serves as task tag and file name. `onFinish` later reads
                            // the tag to name the final file, and `extra1` carries this `FontInfo`
                            // so `update` can find its row by index.
                            GetRequest<File> request = OkGo.get(CommonUtils.getAssetUri (model.key));
                            request.headers("Accept-Language", CommonUtils.getAppLanguageName());
                            OkDownload.request(model.hash, request).
                                    fileName(model.hash).
                                    save().
                                            register(listener).
                                            extra1(model).
                                            start();
                        } else if (isSelect) {
                            // The picked font goes back on this activity's own intent under this
                            // extra key, together with `RESULT_OK`.
                            getIntent().putExtra("extra_mdoel", model);
                            setResult(RESULT_OK, getIntent());
                            finish();
                        } else {
                            showDelDialog(model);
                        }
                        break;
                }
            }
        });
        getFonts();
    }

    /**
     * Shows a full-width confirmation dialog anchored to the bottom. Only Confirm changes
     * anything; Close and Cancel just dismiss it.
     */
    private void showDelDialog(final FontInfo model) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.dialog_style).create();// 创建对话框
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_slelector_del_layout);
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.findViewById(R.id.tvConfirm).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileUtils.deleteFile(fontPath + model.hash);
                        // Removing the path→name entry returns the font name, which is then used
                        // as the key to drop the matching name→path entry, keeping both maps in
                        // step.
                        TTFParser.fontName2fontpath.remove(TTFParser.fontpath2fontname.remove(fontPath + model.hash));
                        // Recomputes every item's status so the deleted font falls back to 0. It
                        // also re-registers all fonts still on disk before the list redraws.
                        checkFonts(mAdapter.getData());
                        mAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
        window.findViewById(R.id.ivClose).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        window.findViewById(R.id.tvCancel).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

    }


    /**
     * Only progress and finish do anything. Start, error and remove are empty, so a failed
     * download leaves its row at status 1 with its last percentage until the list is rechecked.
     */
    public class MyDownloadListener extends DownloadListener {
        public MyDownloadListener() {
            super("MyDownloadListener");
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            mAdapter.update(progress);
        }

        @Override
        public void onError(Progress progress) {

        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Moves the finished temp file into the font folder under the task tag (the hash),
            // then parses and registers it, so it can be chosen without reloading the list.
            FileUtils.moveFiles(file.getAbsolutePath(), fontPath + progress.tag, true);
            Log.e("test", "success");
            fontManager(fontPath + progress.tag);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    /**
     * Only the left toolbar button is handled here, and it closes the screen.
     */
    public void onViewClicked(View view) {
        if ( view.getId() == R.id.toolbarLeft){
            finish();
        }
    }

    /**
     * Loads the font list with a loading indicator shown. On success, `checkFonts` runs before
     * `setNewData` so index and status are set before rows bind. On failure, the server's message
     * is shown.
     */
    private void getFonts() {

        showLoading();
        OkGo.<List<FontInfo>>get("https://printer.example/api/material/font")
                .headers("Accept-Language", CommonUtils.getAppLanguageName())
                .tag("API_FONTS")
                .params("page", "")
                .execute(new RESTFulCallback<List<FontInfo>>() {
                    @Override
                    public void onSuccess(List<FontInfo> fontInfos) {
                        dismissLoading();
                        checkFonts(fontInfos);
                        mAdapter.setNewData(fontInfos);
                    }

                    @Override
                    public void onFail(BadModel badModel) {
                        dismissLoading();
                        showMessage(badModel.message);
                    }
                });
    }

    /**
     * Example: the third item gets index 2. If `fontPath` + its hash exists it becomes status 2
     * and is registered; otherwise it becomes 0. An empty list leaves everything unchanged.
     */
    private void checkFonts(List<FontInfo> fontInfos) {
        for (int i = 0; i < fontInfos.size(); i++) {
            // The index must equal the item's list position, because `update` and
            // `refreshItemIfVisible` locate rows by it.
            fontInfos.get(i).index = i;
            if (FileUtils.isFileExist (fontPath + fontInfos.get(i).hash)) {
                fontInfos.get(i).status = 2;
                fontManager(fontPath + fontInfos.get(i).hash);
            } else {
                fontInfos.get(i).status = 0;
            }
        }
    }

    /**
     * Reads the font's name from the file and records it in both static maps (name→path and
     * path→name). A file that fails to parse is only logged and gets no mapping.
     */
    private void fontManager(String filePath) {
        TTFParser ttfParser = new TTFParser ();
        String fontName = "";
        try {
            ttfParser.parse(filePath);
            fontName = ttfParser.getFontName();

            fontName.replaceAll("\\P{C}", " ");

            // keep only characters from the space upward, dropping control characters
            String fn = "";
            // Drops every char below 32. For example, a name read as "Abc" followed by a NUL
            // becomes "Abc".
            char []chars = fontName.toCharArray();
            for (int i = 0;i<chars.length;i++){
                if (chars[i] >= 32){
                    char []cc = {chars[i]};
                    fn +=  new String(cc);
                }
            }

            // Six specific parsed names are stored under fixed Latin aliases instead of their own
            // text. Any other name is stored as read.
            if (fn.equals("思源黑体 CN Regular")) {
                TTFParser.fontName2fontpath.put("Source Han Scans CN", filePath);
                TTFParser.fontpath2fontname.put(filePath, "Source Han Scans CN");

            } else if (fn.equals("思源宋体 CN")) {
                TTFParser.fontName2fontpath.put("Source Han Serif CN", filePath);
                TTFParser.fontpath2fontname.put(filePath, "Source Han Serif CN");

            } else if (fn.equals("王汉宗粗楷体简")) {
                      TTFParser.fontName2fontpath.put("HanWangKaiBold-Gb5", filePath);
                TTFParser.fontpath2fontname.put(filePath, "HanWangKaiBold-Gb5");

            } else if (fn.equals("站酷快乐体2016修订版")) {
                TTFParser.fontName2fontpath.put("HappyZcool-2016", filePath);
                TTFParser.fontpath2fontname.put(filePath, "HappyZcool-2016");


            } else if (fn.equals("站酷高端黑")) {
                TTFParser.fontName2fontpath.put("zcool-gdh", filePath);
                TTFParser.fontpath2fontname.put(filePath, "zcool-gdh");

            } else if (fn.equals("站酷酷黑")) {
                TTFParser.fontName2fontpath.put("ZCOOL_KuHei", filePath);
                TTFParser.fontpath2fontname.put(filePath, "ZCOOL_KuHei");

            } else {
                TTFParser.fontName2fontpath.put(fn, filePath);
                TTFParser.fontpath2fontname.put(filePath, fn);

            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_font_list;
    }

    public class FontListAdapter extends BaseQuickAdapter<FontInfo, BaseViewHolder> {

        public FontListAdapter(int layoutResId, List<FontInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, FontInfo item) {

            helper.setText(R.id.tvFontTitle, item.name);
            updateItem(helper, item);
            helper.addOnClickListener(R.id.tvDownloadStatus);
        }

        /**
         * The bar is reset to 0 first because holders are reused between rows. Status 1 sets no
         * background, so it keeps whatever background the holder already had.
         */
        private void updateItem(BaseViewHolder helper, FontInfo item) {
            ZzHorizontalProgressBar zzHorizontalProgressBar = helper.getView(R.id.tvDownloadProgress);
            zzHorizontalProgressBar.setProgress(0);
            switch (item.status) {
                case 0:
                    helper.setText(R.id.tvDownloadStatus, getResources().getString(R.string.download))
                            .setBackgroundRes(R.id.tvDownloadStatus, R.drawable.button_grey_d1_bg)
                            .setTextColor(R.id.tvDownloadStatus, getResources().getColor(R.color.text_color_1a));
                    break;
                case 1:
                    zzHorizontalProgressBar.setProgress(item.progress);
                    helper.setText(R.id.tvDownloadStatus, item.progress + "%")
                            .setTextColor(R.id.tvDownloadStatus, getResources().getColor(R.color.text_color_1a));

                    break;
                case 2: {
                    // Downloaded rows read "choice" in picker mode and "downloaded" otherwise.
                    String text = isSelect ? getResources().getString(R.string.choice) : getResources().getString(R.string.downloaded);
                    helper.setText(R.id.tvDownloadStatus, text)
                            .setBackgroundRes(R.id.tvDownloadStatus, R.drawable.all_yelllow_s0_bg)
                            .setTextColor(R.id.tvDownloadStatus, getResources().getColor(R.color.grey_0));
                    break;
                }
            }
        }


        /**
         * Converts the 0..1 fraction into a whole percent by truncation, so 0.456 becomes 45. A
         * fraction of exactly 1 marks the item as status 2.
         */
        public void update(Progress progress) {
            FontInfo model = (FontInfo) progress.extra1;
            KLog.d(progress.tag + " progress " + progress.fraction + " index " + model.index);
            mAdapter.getData().get(model.index).status = 1;
            mAdapter.getData().get(model.index).progress = (int) (progress.fraction * 100);
            if (progress.fraction == 1) {
                mAdapter.getData().get(model.index).status = 2;
            }
            refreshItemIfVisible(recyclerView, mAdapter.getItem(model.index));
        }

        /**
         * Redraws only a row that currently has a view holder. Rows off screen pick up the new
         * status on their next bind through `convert`.
         */
        public void refreshItemIfVisible(RecyclerView recyclerView, FontInfo item) {
            if (recyclerView == null) {
                return;
            }
            RecyclerView.ViewHolder itemHolder = recyclerView.findViewHolderForAdapterPosition(item.index);
            if (itemHolder != null && itemHolder instanceof BaseViewHolder) {
                updateItem((BaseViewHolder) itemHolder, item);

            }
        }
    }
}
