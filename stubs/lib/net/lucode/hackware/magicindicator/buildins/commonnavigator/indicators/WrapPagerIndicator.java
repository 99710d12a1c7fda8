// Replacement for MagicIndicator (net.lucode.hackware): a rounded fill wrapping the current title, sliding while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<Rect> mTitleRects;
    private int mHorizontalPadding;
    private int mPosition;
    private float mOffset;

    public WrapPagerIndicator(Context context) {
        super(context);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    public void setFillColor(int fillColor) {
        mPaint.setColor(fillColor);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleRects) {
        mTitleRects = titleRects;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleRects == null || mTitleRects.isEmpty()) return;
        int last = mTitleRects.size() - 1;
        Rect a = mTitleRects.get(Math.max(0, Math.min(mPosition, last)));
        Rect b = mTitleRects.get(Math.max(0, Math.min(mPosition + 1, last)));
        // Spans each title's full height with no vertical padding, and the radius is always half
        // the height, unlike the library, which wraps the text with settable vertical padding and
        // round radius.
        mRect.set(a.left + (b.left - a.left) * mOffset - mHorizontalPadding, a.top + (b.top - a.top) * mOffset,
                a.right + (b.right - a.right) * mOffset + mHorizontalPadding, a.bottom + (b.bottom - a.bottom) * mOffset);
        float radius = mRect.height() / 2;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
