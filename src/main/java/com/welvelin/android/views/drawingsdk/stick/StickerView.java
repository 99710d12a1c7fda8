/*
 * Keeps an ordered list of stickers, drawn first to last after the child views so later entries
 * sit on top, plus one current selection. A touch first checks the selected sticker's corner
 * icons: top-left deletes, top-right rotates, bottom-right zooms. Otherwise it picks the topmost
 * sticker under the finger and drags it. Each move rebuilds the sticker's matrix from the copy
 * taken at touch-down, optionally clamped to the view, and the listener hears about selection,
 * deletion and finished changes. save renders the same stickers, without marks, to an image file.
 */
package com.welvelin.android.views.drawingsdk.stick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The label: draws its stickers in order; a touch selects, moves, deletes, rotates or zooms one. */
public class StickerView extends FrameLayout {

    /**
     * onStickerDeleted fires only for the corner delete icon, not for removeSticker.
     * onStickerChanged fires once per gesture, on lift or cancel, and only after at least one move
     * in drag, rotate or zoom mode.
     */
    public interface OnStickerListener {
        /** also called with null when the selection is cleared */
        void onStickerSelected(Sticker sticker);

        void onStickerChanged(Sticker sticker);

        void onStickerDeleted(Sticker sticker);
    }

    /**
     * DRAG, ROTATE and ZOOM also choose the glyph drawIcon paints; the delete icon reuses the DRAG
     * glyph.
     */
    private static final int NONE = 0, DRAG = 1, ROTATE = 2, ZOOM = 3;
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Snapshot of the selected sticker's matrix at touch-down. Every move restarts from it, so
     * motion is measured from the down point rather than added up event by event.
     */
    private final BeeMatrix downMatrix = new BeeMatrix();
    /**
     * 10 dp in pixels. It sets the icon size, the touch zone around icons (1.5 times), the hit
     * slack around stickers (half) and the smallest side that zoom allows.
     */
    private final float iconRadius;
    private Sticker current;
    /**
     * While set, touches go to FrameLayout and neither the border nor the icons are drawn.
     */
    private boolean locked;
    private boolean constrained;
    /**
     * Stays off until configDefaultIcons; without it, corner icons are neither drawn nor hit, so
     * only dragging works.
     */
    private boolean showIcons;
    private ScrollView scrollView;
    private OnStickerListener listener;
    private int mode;
    /**
     * Whether the current gesture has moved anything, so a plain tap does not report a change.
     */
    private boolean changed;
    private float downX;
    private float downY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Sizes are converted from dp so icons and lines look the same on any screen density.
        iconRadius = Sticker.dip2px(context, 10);
        borderPaint.setColor(0xff2196f3);
        borderPaint.setStrokeWidth(Sticker.dip2px(context, 1));
        iconPaint.setStrokeWidth(Sticker.dip2px(context, 2));
    }

    public void configDefaultIcons() {
        showIcons = true;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setOnStickerListener(OnStickerListener listener) {
        this.listener = listener;
    }

    /** Adds a sticker on top, placed by its tag (x, y, angle). */
    public void addSticker(Sticker sticker) {
        // place resets the matrix from the tag's x, y and angle, discarding any earlier transform.
        sticker.place();
        stickers.add(sticker);
        invalidate();
    }

    /** Puts newSticker, placed by its tag, in the layer and selection of oldSticker. */
    public void replaceSticker(Sticker oldSticker, Sticker newSticker) {
        newSticker.place();
        int index = stickers.indexOf(oldSticker);
        // If oldSticker is not in the list, newSticker simply goes on top.
        if (index < 0) {
            stickers.add(newSticker);
        } else {
            stickers.set(index, newSticker);
        }
        if (current == oldSticker) {
            current = newSticker;
        }
        invalidate();
    }

    public void removeSticker(Sticker sticker) {
        // Clears the selection directly, without calling the listener.
        stickers.remove(sticker);
        if (current == sticker) {
            current = null;
        }
        invalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        current = null;
        invalidate();
    }

    public List<Sticker> getStickers() {
        // This is the live list, so editing it skips invalidate and selection updates.
        return stickers;
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    /** Selects sticker (null clears the selection) and tells the listener when it changed. */
    public void select(Sticker sticker) {
        // Selecting the same sticker again does nothing, so the listener only hears real changes.
        if (current != sticker) {
            current = sticker;
            invalidate();
            if (listener != null) {
                listener.onStickerSelected(sticker);
            }
        }
    }

    /** Moves a sticker delta layers up (positive) or down; false at the top or bottom. */
    public boolean moveLayer(Sticker sticker, int delta) {
        int index = stickers.indexOf(sticker);
        int target = index + delta;
        // An unknown sticker gives index -1. With three stickers, index 2 and delta 1 gives target
        // 3; both cases return false.
        if (index < 0 || target < 0 || target >= stickers.size()) {
            return false;
        }
        // This swaps rather than shifts: with delta 2 the sticker trades places with the one two
        // above, and the one in between stays put.
        Collections.swap(stickers, index, target);
        invalidate();
        return true;
    }

    public void resetIncrementIndex(int index) {
        // The index drives incrementing text and the Excel row each sticker shows.
        for (Sticker sticker : stickers) {
            sticker.resetIncrementIndex(index);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so stickers appear above any child views.
        super.dispatchDraw(canvas);
        drawStickers(canvas, true);
    }

    private void drawStickers(Canvas canvas, boolean marks) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // Marks are skipped when saving, when nothing is selected, and while the view is locked.
        if (!marks || current == null || locked) {
            return;
        }
        // Corners come in pairs: 0,1 top-left; 2,3 top-right; 4,5 bottom-left; 6,7 bottom-right.
        // The four lines walk round them.
        float[] p = current.getMappedBoundPoints();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        // A locked sticker gets a border but no icons, matching onTouchEvent, which ignores its
        // icons.
        if (showIcons && !current.isLocked()) {
            drawIcon(canvas, p[0], p[1], 0xffe53935, DRAG);
            drawIcon(canvas, p[2], p[3], 0xff2196f3, ROTATE);
            drawIcon(canvas, p[6], p[7], 0xff2196f3, ZOOM);
        }
    }

    /**
     * Draws a filled circle of iconRadius with a white glyph half that size: a cross for delete, a
     * 270-degree arc for rotate, or a diagonal with a corner arrowhead for zoom.
     */
    private void drawIcon(Canvas canvas, float x, float y, int color, int kind) {
        float r = iconRadius / 2;
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(color);
        canvas.drawCircle(x, y, iconRadius, iconPaint);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setColor(Color.WHITE);
        if (kind == DRAG) {
            canvas.drawLine(x - r, y - r, x + r, y + r, iconPaint);
            canvas.drawLine(x - r, y + r, x + r, y - r, iconPaint);
        } else if (kind == ROTATE) {
            canvas.drawArc(new RectF(x - r, y - r, x + r, y + r), 0, 270, false, iconPaint);
        } else {
            canvas.drawLine(x - r, y - r, x + r, y + r, iconPaint);
            canvas.drawLine(x + r, y + r, x + r, y, iconPaint);
            canvas.drawLine(x + r, y + r, x, y + r, iconPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                changed = false;
                // Icons are checked before the sticker hit test, so an icon wins even where
                // another sticker overlaps it.
                if (current != null && showIcons && !current.isLocked()) {
                    float[] p = current.getMappedBoundPoints();
                    // The top-left icon deletes at once and uses up the whole gesture; later moves
                    // find mode NONE and no selection.
                    if (near(x, y, p[0], p[1])) {
                        Sticker deleted = current;
                        removeSticker(deleted);
                        if (listener != null) {
                            listener.onStickerDeleted(deleted);
                        }
                        return true;
                    }
                    mode = near(x, y, p[2], p[3]) ? ROTATE : near(x, y, p[6], p[7]) ? ZOOM : NONE;
                }
                if (mode == NONE) {
                    Sticker hit = null;
                    // Walking from the end makes the topmost drawn sticker win, with half an
                    // iconRadius of slack around each box.
                    for (int i = stickers.size() - 1; i >= 0 && hit == null; i--) {
                        if (stickers.get(i).contains(x, y, iconRadius / 2)) {
                            hit = stickers.get(i);
                        }
                    }
                    select(hit);
                    // A miss clears the selection, and returning false on down lets the parents
                    // take the rest of the gesture.
                    if (hit == null) {
                        return false;
                    }
                    // A locked sticker can be selected but not dragged.
                    mode = hit.isLocked() ? NONE : DRAG;
                }
                downX = x;
                downY = y;
                // current is never null here: either the icon branch required it or select(hit)
                // just set it.
                downMatrix.set(current.getMatrix());
                // Stops the parent and the ScrollView from taking over the gesture; this is
                // released on up or cancel.
                disallowIntercept(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves in NONE mode, such as on a locked sticker, are consumed but ignored.
                if (mode != NONE && current != null) {
                    apply(x, y);
                    changed = true;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                disallowIntercept(false);
                // The listener hears one change per gesture, at its end, for whichever sticker is
                // still selected.
                if (changed && current != null && listener != null) {
                    listener.onStickerChanged(current);
                }
                mode = NONE;
                changed = false;
                return true;
        }
        return true;
    }

    private boolean near(float x, float y, float px, float py) {
        // Example: an iconRadius of 30 px gives a 45 px touch zone around each icon centre.
        return Math.hypot(x - px, y - py) <= iconRadius * 1.5f;
    }

    private void disallowIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
        if (scrollView != null) {
            scrollView.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private void apply(float x, float y) {
        BeeMatrix matrix = current.getMatrix();
        // before keeps the pre-move matrix so a refused zoom or constraint can restore it; the
        // matrix then restarts from downMatrix.
        BeeMatrix before = new BeeMatrix(matrix);
        matrix.set(downMatrix);
        if (mode == DRAG) {
            matrix.postTranslate(x - downX, y - downY);
        } else if (mode == ROTATE) {
            PointF c = current.getMappedCenterPoint();
            // This is the angle between the centre-to-finger rays now and at touch-down. Down to
            // the right of the centre and now below it gives 90 degrees.
            double degrees = Math.toDegrees(Math.atan2(y - c.y, x - c.x) - Math.atan2(downY - c.y, downX - c.x));
            matrix.postRotate((float) degrees, c.x, c.y);
        } else {
            Matrix inverse = new Matrix();
            downMatrix.invert(inverse);
            float[] p = {x, y};
            // The finger is mapped back into the sticker's own box as it was at touch-down.
            // Because the zoom icon sits at corner (w, h), sx and sy say how far the finger lies
            // along each side: a 100×50 box with the finger at (150, 60) gives 1.5 and 1.2.
            inverse.mapPoints(p);
            float w = current.getWidth();
            float h = current.getHeight();
            float sx = p[0] / w;
            float sy = p[1] / h;
            if (!current.isFreeZoomEnable()) {
                // Uniform zoom projects the point onto the diagonal: (150·100 + 60·50) / (100² +
                // 50²) = 18000 / 12500 = 1.44 for both axes.
                sx = sy = (p[0] * w + p[1] * h) / (w * w + h * h);
            }
            float[] scale = current.getScale();
            // scale is still the touch-down scale here. A zoom that would make either side shorter
            // than iconRadius is refused and the previous matrix restored.
            if (sx * w * scale[0] < iconRadius || sy * h * scale[1] < iconRadius) {
                matrix.set(before);
                return;
            }
            // preScale works in the sticker's own axes around its top-left corner, which stays
            // where it is.
            matrix.preScale(sx, sy);
        }
        if (constrained) {
            float[] p = current.getMappedBoundPoints();
            RectF bounds = new RectF(Math.min(Math.min(p[0], p[2]), Math.min(p[4], p[6])), Math.min(Math.min(p[1], p[3]), Math.min(p[5], p[7])),
                    Math.max(Math.max(p[0], p[2]), Math.max(p[4], p[6])), Math.max(Math.max(p[1], p[3]), Math.max(p[5], p[7])));
            // bounds is the axis-aligned box around the four mapped corners. A rotate or zoom that
            // makes it wider or taller than the view, allowing 1 px of slack, is undone.
            if (mode != DRAG && (bounds.width() > getWidth() + 1 || bounds.height() > getHeight() + 1)) {
                matrix.set(before);
                return;
            }
            // Otherwise the sticker is pushed back inside: with a view width of 400 and
            // bounds.right at 430, dx is -30.
            float dx = bounds.left < 0 ? -bounds.left : bounds.right > getWidth() ? getWidth() - bounds.right : 0;
            float dy = bounds.top < 0 ? -bounds.top : bounds.bottom > getHeight() ? getHeight() - bounds.bottom : 0;
            matrix.postTranslate(dx, dy);
        }
    }

    /** Writes the label, without selection marks, as PNG (".png") or JPEG. */
    public void save(File file) {
        // The bitmap is at least 1×1 because createBitmap rejects zero sizes before layout. White
        // comes first so JPEG, which has no alpha, and transparent areas end up on white.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Drawable background = getBackground();
        if (background != null) {
            background.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            background.draw(canvas);
        }
        // Passing false leaves out the border and the icons.
        drawStickers(canvas, false);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A name ending in .png, in any case, gives lossless PNG; any other name gives JPEG at
            // quality 100.
            bitmap.compress(file.getName().toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
