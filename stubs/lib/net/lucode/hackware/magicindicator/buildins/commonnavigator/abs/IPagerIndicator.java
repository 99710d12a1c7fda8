// Replacement for MagicIndicator (net.lucode.hackware): the mark drawn behind the current title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** Each title's bounds less its left and right padding, in the indicator's coordinates. */
    void onPositionDataProvide(List<Rect> titleRects);
}
