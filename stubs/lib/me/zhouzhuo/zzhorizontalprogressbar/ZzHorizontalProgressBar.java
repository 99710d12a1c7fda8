// Replacement for ZzHorizontalProgressBar (me.zhouzhuo): a rounded horizontal bar filled to progress out of 100.
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ZzHorizontalProgressBar extends View {

    private static final int BG_COLOR = 0xFFE5E5E5;
    private static final int PROGRESS_COLOR = 0xFFFFC107;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    /**
     * Ignores attrs: colours stay fixed and the maximum is 100, whereas the library reads both
     * from XML attributes.
     */
    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mPaint.setColor(BG_COLOR);
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(PROGRESS_COLOR);
        mRect.right = getWidth() * mProgress / 100f;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
