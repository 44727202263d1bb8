/*
 * Holds one TagView child per addTag call. initStyle must run first, because the inflated layout
 * and the background come from it. Measuring and layout share arrange: onMeasure runs it without
 * placing anything to learn the total height, then onLayout runs it again with the same inner
 * width to position the children. Children carry MarginLayoutParams, so each tag's margins count
 * toward the space it takes.
 */
package com.dranevik.hellomeow.view.custom.tagGroup;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranevik.hellomeow.R;

/**
 * Lays out clickable tags in rows, wrapping to a new row when one is full. Each tag is inflated
 * from the layout given to initStyle, whose root is a TagView, over the given background; a tag
 * with status 1 shows as selected.
 */
public class TagListView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }

    /**
     * Zero until initStyle sets it, so addTag must not be called before then.
     */
    private int tagLayoutId;
    private int tagBackgroundId;
    private OnTagClickListener onTagClickListener;

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initStyle(int tagLayoutId, int tagBackgroundId) {
        this.tagLayoutId = tagLayoutId;
        this.tagBackgroundId = tagBackgroundId;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void addTag(final Tag tag) {
        // Inflating with this as parent but not attaching makes the root's XML layout params,
        // margins included, go through generateLayoutParams.
        final TagView tagView = (TagView) LayoutInflater.from(getContext()).inflate(tagLayoutId, this, false);
        tagView.setText(tag.getTitle());
        // The Tag object is stored as the view's tag, so it can be read back from the view.
        tagView.setTag(tag);
        tagView.setBackgroundResource(tagBackgroundId);
        // Only status 1 counts as selected. Any other value shows unselected, with black text.
        tagView.setSelected(tag.getStatus() == 1);
        tagView.setTextColor(ContextCompat.getColor(getContext(),
                tag.getStatus() == 1 ? R.color.app_home_principal : R.color.app_color_black));
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the tags were added still
                // receives clicks.
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagView, tag);
                }
            }
        });
        addView(tagView);
    }

    public void clearAllTag() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every tag is measured against the full spec, because arrange needs each measured
            // width before it can break rows.
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Rows fill the width inside the padding: 300 px with 10 px padding on each side leaves
        // 280.
        int height = arrange(width - getPaddingLeft() - getPaddingRight(), false) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Places the measured tags in rows within the given width (laying them out if place is set)
     * and returns the height of all rows.
     */
    private int arrange(int width, boolean place) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            // The x > 0 test places the first tag of a row even if it is wider than the row, so an
            // oversized tag gets a row of its own. With width 280 and three 100 px tags, the third
            // starts a new row at x = 0.
            if (x > 0 && x + childWidth > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (place) {
                int left = getPaddingLeft() + x + params.leftMargin;
                int top = getPaddingTop() + y + params.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += childWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
        }
        // The last row is never closed inside the loop, so its height is added here. With no
        // children the result is 0.
        return y + rowHeight;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // When a tag is inflated, the tag layout's XML attributes, margins included, are read into
        // these params.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
