/*
 * Template library screen: init sets the title and requests the category list, and on success the
 * categories become pages of a ViewPager with a matching MagicIndicator tab strip. A pseudo
 * category is put in front, so page 0 shows a TemplateListFragment and every other page a
 * TemplateFragment for its category. mDataList and the adapter's list keep the same order, so a
 * tab index is also a page index. The left toolbar item closes the screen and the right one opens
 * SearchTemplateActivity.
 */
package com.welvelin.android.ui.template;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;
import com.welvelin.android.bean.BadModel;
import com.welvelin.android.bean.TemplateCate;
import com.welvelin.android.utils.CommonUtils;
import com.welvelin.android.utils.RESTFulCallback;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TemplateActivity extends BaseActivity {

    TextView toolbarTitle;
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    /**
     * Tab titles, rebuilt from the category names on each successful load; null until then, which
     * getCount treats as zero tabs.
     */
    ArrayList<String> mDataList;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_template_categary;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
        toolbarTitle.setText(getResources().getString(R.string.template_lib));
        getTemplateCate();
    }

    private void setUIByData(List<TemplateCate> templateCates) {
        // The user's own templates come first, as a pseudo category with id "-1"
        TemplateCate templateCate = new TemplateCate();
        templateCate.name = getResources().getString(R.string.my);
        templateCate.cate_id = "-1";
        // This changes the caller's list in place, and that same list is handed to the pager
        // adapter, so the adapter's index 0 is this entry.
        templateCates.add(0, templateCate);
        mDataList = new ArrayList<>();
        // Example: a reply of [A, B] gives titles [my, A, B], where my is the R.string.my text.
        for (int i = 0; i < templateCates.size(); i++) {
            mDataList.add(templateCates.get(i).name);
        }
        // The view fields are nulled by the binding's unbind, so a reply arriving after that stops
        // here.
        if (viewPager == null || magicIndicator == null) {
            return;
        }
        viewPager.setAdapter(new TemplateCategoryFragmentAdapter(getSupportFragmentManager(), templateCates));
        magicIndicator.setBackgroundColor(Color.TRANSPARENT);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // index is a page index, and mDataList and the pager's list share one order, so
                // this title and its tap both refer to that page.
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setPadding(30, 5, 30, 5);
                simplePagerTitleView.setTextSize(12);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.indicator_default));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.indicator_selector));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setHorizontalPadding(20);
                indicator.setFillColor(getResources().getColor(R.color.indicator_full));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void getTemplateCate() {
        OkGo.<List<TemplateCate>>get("https://templates.example/api/template/cates")
                .headers("Accept-Language", CommonUtils.getAppLanguageName())
                .tag("API_TEMPLATE_CATES")
                .execute(new RESTFulCallback<List<TemplateCate>>() {
                    @Override
                    public void onSuccess(List<TemplateCate> templateCates) {
                        // A null list, or a screen that isCreated() reports as not ready, ends the
                        // callback without building any pages.
                        if (templateCates == null || !isCreated()) {
                            return;
                        }
                        setUIByData(templateCates);
                    }

                    // A failed load shows no message and leaves the pager with no adapter.
                    @Override
                    public void onFail(BadModel model) {

                    }
                });

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbarLeft:
                finish();
                break;
            case R.id.toolbarRight:
                startActivity(new Intent(this, SearchTemplateActivity.class));
                break;
        }
    }

    /**
     * Pages are the categories in list order. FragmentPagerAdapter calls getItem only when it has
     * no fragment for a position yet, so each page's bundle is built when its fragment is first
     * made.
     */
    public class TemplateCategoryFragmentAdapter extends FragmentPagerAdapter {

        List<TemplateCate> templateCates;

        public TemplateCategoryFragmentAdapter(FragmentManager fm, List<TemplateCate> templateCates) {
            super(fm);
            this.templateCates = templateCates;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return templateCates.get(position).name;
        }

        @Override
        public Fragment getItem(int i) {
            Bundle bundle = new Bundle();
            // Every page gets the category id under extra_key and the whole TemplateCate under
            // TemplateFragment.TYPE, which TemplateFragment.init reads back.
            bundle.putString("extra_key", templateCates.get(i).cate_id);
            bundle.putSerializable(TemplateFragment.TYPE, templateCates.get(i));
            // Page 0 is the pseudo category inserted by setUIByData, so it gets the id "-1" and a
            // flat TemplateListFragment; other pages list the category's sons.
            if (i == 0) {
                return TemplateListFragment.getInstance(bundle);
            } else {
                return TemplateFragment.getInstance(bundle);
            }
        }

        @Override
        public int getCount() {
            return templateCates.size();
        }
    }

}
