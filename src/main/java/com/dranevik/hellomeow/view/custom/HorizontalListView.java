/*
 * Rebuilds its children from the adapter on every layout pass and places them left to right,
 * starting at minus the current scroll offset. The gesture detector, fed from dispatchTouchEvent,
 * moves the existing children during a drag and maps a tap to the item under it. Layout and
 * scrolling share offset and maxOffset: onLayout recomputes maxOffset from the total item width
 * and clamps offset to it. When the adapter's data changes, the registered observer requests a new
 * layout.
 */
package com.dranevik.hellomeow.view.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays out its adapter's items side by side, scrolls sideways under a drag and reports
 * a tap on an item to its OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Pixels the content is scrolled to the left. Kept between 0 and maxOffset.
     */
    private int offset;
    /**
     * Total item width minus the view's width, or 0 when all items fit. Set only in onLayout, so
     * it is 0 until the first layout.
     */
    private int maxOffset;
    private final GestureDetector gestureDetector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report the scroll and tap of
                // this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which scrolls further. The sum
                // is clamped to the valid range: offset 90, distanceX 30 and maxOffset 100 give
                // 100.
                int newOffset = Math.max(0, Math.min(maxOffset, offset + (int) distanceX));
                for (int i = 0; i < getChildCount(); i++) {
                    // Children are shifted by the change alone instead of laid out again, so a
                    // drag makes no adapter calls.
                    getChildAt(i).offsetLeftAndRight(offset - newOffset);
                }
                offset = newOffset;
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        // A child's index is its adapter position, because onLayout adds one child
                        // per item in order.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter starts scrolled back to the left end.
        offset = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a fixed height, the list is as tall as its first item.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            // Only the first item is measured here. Later items are measured in onLayout at most
            // this tall.
            View child = adapter.getView(0, null, this);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            setMeasuredDimension(getMeasuredWidth(), resolveSize(child.getMeasuredHeight(), heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The items laid out before are handed back to the adapter to reuse.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        // Laying out inside layout with the InLayout variants avoids requesting yet another layout
        // pass.
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        int height = bottom - top;
        int x = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // The child that held the same index before is passed as the view for the adapter to
            // reuse.
            View child = adapter.getView(i, i < old.length ? old[i] : null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            child.layout(x - offset, 0, x - offset + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Items totalling 500 px in a 320 px wide view give maxOffset 180.
        maxOffset = Math.max(0, x - (right - left));
        // If the data shrank, offset is clamped to the new maximum and the children are shifted
        // back by the excess.
        int newOffset = Math.min(offset, maxOffset);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(offset - newOffset);
        }
        offset = newOffset;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // super runs first so children still receive the touch. The detector then sees the same
        // event, and the event counts as handled if either one handled it.
        return gestureDetector.onTouchEvent(ev) || handled;
    }
}
