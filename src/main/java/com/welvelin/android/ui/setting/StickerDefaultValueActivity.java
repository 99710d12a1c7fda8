/*
 * Offers four default-value choices. Each row opens DefaultValueSettingActivity with a
 * setting_type extra naming the kind, and the toolbar button closes the screen.
 */
package com.welvelin.android.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;

public class StickerDefaultValueActivity extends BaseActivity {

    TextView toolbarTitle;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_sticker_default;
    }

    @Override
    protected void init() {
        // Depends on StickerDefaultValueActivity_ViewBinding having filled toolbarTitle first.
        toolbarTitle.setText(R.string.default_value);
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {

    }

    public void onViewClicked(View view) {
        // Declared once and reused by every branch, since each branch builds a fresh intent before
        // starting it.
        Intent intent;
        switch (view.getId()) {
            case R.id.toolbarLeft:
                finish();
                break;

            case R.id.rlBarcodeValueDefault:
                intent = new Intent(mContext, DefaultValueSettingActivity.class);
                // Key and value are plain strings, so they must match exactly whatever reads this
                // extra; no constant ties them together.
                intent.putExtra("setting_type", "barcode_setting");
                startActivity(intent);
                break;

            case R.id.rlQrcodeValueDefault:
                intent = new Intent(mContext, DefaultValueSettingActivity.class);
                intent.putExtra("setting_type", "qrcode_setting");
                startActivity(intent);
                break;

            case R.id.rlTextValueDefault:
                intent = new Intent(mContext, DefaultValueSettingActivity.class);
                intent.putExtra("setting_type", "text_setting");
                startActivity(intent);
                break;

            case R.id.rlLabelValueDefault:
                intent = new Intent(mContext, DefaultValueSettingActivity.class);
                // This value is used exactly as written here, and any reader comparing against it
                // needs the same characters.
                intent.putExtra("setting_type", "lable_setting");
                startActivity(intent);
                break;
        }
    }
}
