/*
 * Reads the Excel cache directory when the screen opens, sorts the entries and keeps only regular
 * files, then lists each file by name. A tap on a row sets RESULT_OK with that file's absolute
 * path and closes the screen. The click handler below closes it without a result.
 */
package com.welvelin.android.ui.template;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;
import com.welvelin.android.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the files in the Excel cache; the one tapped is returned as "extra_key" (its path).
 */
public class FileListActivity extends BaseActivity {

    TextView toolbarTitle;
    RecyclerView recyclerView;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_file_list;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
    }

    @Override
    protected void init() {
        File[] files = new File(FileUtils.getExcelCachePath()).listFiles();
        List<File> list = new ArrayList<>();
        // File ordering compares pathnames; since all entries share one directory, rows appear in
        // file-name order.
        Arrays.sort(files);
        for (File file : files) {
            // Subdirectories are dropped, so only files can be returned.
            if (file.isFile()) {
                list.add(file);
            }
        }
        BaseQuickAdapter<File, BaseViewHolder> adapter = new BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_template_bar, list) {
            @Override
            protected void convert(BaseViewHolder helper, File item) {
                helper.setText(R.id.tvTitle, item.getName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns the File at the tapped row, taken from the same list the adapter
                // displays.
                setResult(RESULT_OK, new Intent().putExtra("extra_key", ((File) adapter.getItem(position)).getAbsolutePath()));
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        // No result is set on this path, so the caller receives RESULT_CANCELED.
        finish();
    }
}
