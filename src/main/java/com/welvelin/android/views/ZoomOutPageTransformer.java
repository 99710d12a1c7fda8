/*
 * Scales neighbouring pages down towards 85% and fades them towards half opacity as they move one
 * page away.
 */
package com.welvelin.android.views;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades the pages beside the current one.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Example: position -0.5 gives offset 0.5, scale 0.925 and alpha 0.75. Anything beyond one
        // page stays at the minimum.
        float offset = Math.min(Math.abs(position), 1);
        float scale = 1 - (1 - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - (1 - MIN_ALPHA) * offset);
    }
}
