/*
 * Shows the templates of one sub category. It reads the SonsBean sent by TemplateFragment, uses
 * its name as the toolbar title and hosts a TemplateListFragment given that bean's id and name.
 * The left toolbar item closes the screen.
 */
package com.welvelin.android.ui.template;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;
import com.welvelin.android.bean.TemplateCate;

public class TemplateListActivity extends BaseActivity {

    TextView toolbarTitle;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_template_list;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
        // The extra must be present, since the bean is used without a null check.
        TemplateCate.SonsBean sonsBean = (TemplateCate.SonsBean) getIntent().getSerializableExtra("extra_mdoel");
        toolbarTitle.setText(sonsBean.name);
        Bundle bundle = new Bundle();
        bundle.putString("extra_key", sonsBean.cate_id);
        bundle.putString("extra_name", sonsBean.name);
        TemplateListFragment templateListFragment = TemplateListFragment.getInstance(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, templateListFragment).commit();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbarLeft:
                finish();
                break;
        }
    }
}
