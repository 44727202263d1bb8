/*
 * Draws text items from an ArrayWheelAdapter, with the current item in a darker color between two
 * lines, and lets touch change the current item. Touches go through a GestureDetector: scroll
 * distance builds up in dragged, and each whole row of it moves the current item by one, while a
 * fling moves it by an amount based on its speed. Both paths end in setCurrentItem, which ignores
 * out-of-range indexes, redraws and notifies the listeners. Between whole-row steps, dragged
 * shifts the drawn rows; it returns to 0 on down, fling, up and cancel. Row height comes from the
 * text size, so measuring, dragging and drawing all share itemHeight.
 */
package com.dranevik.hellomeow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dranevik.hellomeow.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items: the current item in the middle between two lines, the other visible items
 * above and below it. A vertical drag moves the current item one row for each row dragged, a fling
 * moves it further; each change is told to the changing listeners.
 */
public class WheelView extends View {

    private static final int COLOR_CURRENT = Color.parseColor("#333333");
    private static final int COLOR_OTHER = Color.parseColor("#999999");
    private static final int COLOR_LINE = Color.parseColor("#cccccc");

    /**
     * One paint is used for both the lines and the text, and its color is set before each kind of
     * drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    /** How far the finger has dragged past the current row, in pixels (up is positive). */
    private float dragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Each gesture starts with no leftover offset from the previous one.
                dragged = 0;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which moves toward later items.
                // Example: with itemHeight 105 and dragged 250, rows is 2 and 40 px is kept as the
                // drawn offset. The cast truncates toward zero, so -250 gives -2 with -40 kept.
                dragged += distanceY;
                int rows = (int) (dragged / itemHeight());
                dragged -= rows * itemHeight();
                moveBy(rows);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A quarter of a second's travel at the fling's speed.
                dragged = 0;
                // velocityY is negative for an upward fling, hence the minus. Example: velocityY
                // -2100 with itemHeight 105 gives 2100 / 4 / 105 = 5 rows toward later items.
                moveBy(Math.round(-velocityY / 4 / itemHeight()));
                invalidate();
                return true;
            }
        });
    }

    public void setVisibleItems(int count) {
        // Both the measured height and the number of rows drawn depend on this value, so layout is
        // requested as well as a redraw.
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    /**
     * Shows the adapter's items; the current item stays, or becomes the last when there are fewer.
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        int old = currentItem;
        // Example: with current 7 and a new adapter of 3 items, current becomes 2 and the
        // listeners get 7 → 2. An empty adapter gives min(7, -1) = -1, which the max raises to 0.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        invalidate();
        if (currentItem != old) {
            notifyChanging(old, currentItem);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes the item current and tells the changing listeners; an index outside the items is
     * ignored.
     */
    public void setCurrentItem(int index) {
        // Choosing the same index again returns early, so listeners only hear of real changes.
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidate();
        notifyChanging(old, index);
    }

    private void notifyChanging(int oldValue, int newValue) {
        // Listeners are called from a copy, so one may add a listener during the call without
        // breaking the loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void moveBy(int rows) {
        if (adapter == null || rows == 0) {
            return;
        }
        // Example: current 1 moved by -3 is clamped to 0. If the item is already 0, setCurrentItem
        // returns without notifying.
        setCurrentItem(Math.max(0, Math.min(currentItem + rows, adapter.getItemsCount() - 1)));
    }

    private int itemHeight() {
        // Example: 16sp at a density of 3 is 48 px, and 48 × 2.2 = 105.6, truncated to 105.
        return (int) (paint.getTextSize() * 2.2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        // Dropping the leftover offset on up or cancel puts the current row back between its
        // lines.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dragged = 0;
            invalidate();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is visibleItems rows, for example 5 × 105 = 525 px, unless the
        // parent's spec limits or fixes it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(visibleItems * itemHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = itemHeight();
        float center = getHeight() / 2f;
        paint.setColor(COLOR_LINE);
        // The lines sit half a row above and below the center, framing the current row; they are
        // drawn even with no adapter.
        canvas.drawLine(0, center - height / 2f, getWidth(), center - height / 2f, paint);
        canvas.drawLine(0, center + height / 2f, getWidth(), center + height / 2f, paint);
        if (adapter == null) {
            return;
        }
        // This shifts the baseline so the middle of the text lands on the computed y.
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        // One extra row on each side keeps a partly dragged row visible. Example: with 5 visible
        // rows and current 10, rows 7 to 13 are drawn, and indexes outside the items are skipped.
        for (int i = currentItem - visibleItems / 2 - 1; i <= currentItem + visibleItems / 2 + 1; i++) {
            if (i < 0 || i >= adapter.getItemsCount()) {
                continue;
            }
            paint.setColor(i == currentItem ? COLOR_CURRENT : COLOR_OTHER);
            canvas.drawText(adapter.getItemText(i), getWidth() / 2f,
                    center + (i - currentItem) * height - dragged + textOffset, paint);
        }
    }
}
