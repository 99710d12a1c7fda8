/*
 * Page for one template category. It takes the TemplateCate passed under TYPE and lists that
 * category's sons in a vertical RecyclerView. A row tap opens TemplateListActivity for that son.
 * It must be created through getInstance with such a bundle, since init reads the argument without
 * a check.
 */
package com.welvelin.android.ui.template;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvelin.android.R;
import com.welvelin.android.base.BaseFragment;
import com.welvelin.android.bean.TemplateCate;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class TemplateFragment extends BaseFragment {

    RecyclerView recyclerView;
    TemplateCategoryAdapter templateCategoryAdapter;
    TemplateCate templateCate;
    /**
     * Starts empty and is given to the adapter, so the list shows no rows until setNewData
     * supplies the category's sons.
     */
    List<TemplateCate.SonsBean> sons = new ArrayList<>();
    public static final String TYPE = "TYPE";

    public static TemplateFragment getInstance(Bundle bundle) {
        TemplateFragment templateFragment = new TemplateFragment();
        templateFragment.setArguments(bundle);
        return templateFragment;
    }


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_template;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void init() {

        templateCate = (TemplateCate) getArguments().getSerializable(TYPE);
        KLog.d(templateCate.toString());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        templateCategoryAdapter = new TemplateCategoryAdapter(R.layout.item_template_bar, sons);
        recyclerView.setAdapter(templateCategoryAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TemplateCate.SonsBean sonsBean = templateCategoryAdapter.getItem(position);
                Intent intent = new Intent(mContext, TemplateListActivity.class);
                // The extra key must match the one TemplateListActivity reads, spelling included.
                intent.putExtra("extra_mdoel", sonsBean);
                startActivity(intent);
            }
        });
        // A category whose name equals the R.string.my text keeps the empty list; any other gets
        // its sons as the adapter's data.
        if (!templateCate.name.equals(getResources().getString(R.string.my))) {
            templateCategoryAdapter.setNewData(templateCate.sons);
        }
    }

    public class TemplateCategoryAdapter extends BaseQuickAdapter<TemplateCate.SonsBean, BaseViewHolder> {

        public TemplateCategoryAdapter(int layoutResId, List<TemplateCate.SonsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TemplateCate.SonsBean item) {
            // Each row shows only the son's name, in item_template_bar.
            helper.setText(R.id.tvTitle, item.name);
        }
    }


}
