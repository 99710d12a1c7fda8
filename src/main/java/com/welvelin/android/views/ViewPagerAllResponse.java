package com.welvelin.android.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The card pager of Home; touches on its whole container are forwarded to it.
 */
public class ViewPagerAllResponse extends ViewPager {

    public ViewPagerAllResponse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
