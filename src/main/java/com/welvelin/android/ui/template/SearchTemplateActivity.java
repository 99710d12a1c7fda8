/*
 * Search screen for templates: a tap on the search button sends the typed key to a remote search
 * endpoint and pushes the returned templates into a TemplateListFragment hosted in the frame
 * layout. The view fields and the routing of clicks into onViewClicked are set up by
 * SearchTemplateActivity_ViewBinding. init must have run before a search reply arrives, because
 * the callback writes into the fragment it creates.
 */
package com.welvelin.android.ui.template;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;
import com.welvelin.android.bean.BadModel;
import com.welvelin.android.bean.SearchTemplate;
import com.welvelin.android.utils.CommonUtils;
import com.welvelin.android.utils.RESTFulCallback;
import com.lzy.okgo.OkGo;

public class SearchTemplateActivity extends BaseActivity {

    TextView tvClose;
    TextView tvClear;
    TextView tvSearch;
    EditText edtKey;
    TemplateListFragment templateListFragment;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_template_search;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
        // Created without an arguments bundle; this activity fills it through setData in the
        // search callback.
        templateListFragment = new TemplateListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, templateListFragment, "frameLayout").commit();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClose:
                finish();
                break;
            case R.id.tvSearch:
                doSearch();
                break;
            case R.id.tvClear:
                edtKey.setText("");
                break;
        }
    }

    private void doSearch() {
        // Only a truly empty field is rejected; whitespace such as "  " is not empty to
        // TextUtils.isEmpty and is sent as the key.
        if (TextUtils.isEmpty(edtKey.getText())) {
            showMessage(getResources().getString(R.string.please_input));
        } else {
            showMessage(getResources().getString(R.string.search_word, edtKey.getText()));
            searchTemplate(edtKey.getText().toString());
        }
    }

    private void searchTemplate(String key) {
        // The key goes as the name query parameter, and the Accept-Language header carries the
        // value from CommonUtils.getAppLanguageName.
        OkGo.<SearchTemplate>get("https://templates.example/api/template/search")
                .headers("Accept-Language", CommonUtils.getAppLanguageName())
                .tag("API_TEMPLATE_SEARCH")
                .params("name", key)
                .execute(new RESTFulCallback<SearchTemplate>() {

                    @Override
                    public void onSuccess(SearchTemplate searchTemplate) {
                        // Each successful search replaces the fragment's list. A failed search
                        // shows its message and leaves the current list shown.
                        templateListFragment.setData(searchTemplate.templates);
                    }

                    // A failure shows the server's message only.
                    @Override
                    public void onFail(BadModel model) {
                        showMessage(model.message);
                    }
                });

    }
}
