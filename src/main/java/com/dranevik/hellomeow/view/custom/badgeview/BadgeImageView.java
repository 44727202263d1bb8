/*
 * The setters store badge state and call invalidate, so onDraw paints the badge over the image
 * with the new values. Each setter returns this so calls can be chained, and setCount forwards to
 * setBadgeCount. Nothing is drawn over the image until setBadgeShown(true).
 */
package com.dranevik.hellomeow.view.custom.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with a red dot at its top right corner that shows a count while it is shown.
 */
public class BadgeImageView extends ImageView implements IBadgeViewImpl, IBadgeView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * False by default, so a new view shows no badge.
     */
    private boolean badgeShown;
    private int badgeCount;
    private int badgeColor = Color.RED;

    public BadgeImageView(Context context) {
        super(context);
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IBadgeView setBadgeCount(int count) {
        badgeCount = count;
        invalidate();
        return this;
    }

    @Override
    public IBadgeView setCount(int count) {
        return setBadgeCount(count);
    }

    @Override
    public IBadgeView setBadgeShown(boolean isShown) {
        badgeShown = isShown;
        invalidate();
        return this;
    }

    @Override
    public IBadgeView setBadgeColor(int color) {
        badgeColor = color;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!badgeShown) {
            return;
        }
        // The dot's diameter is two fifths of the width and it touches the top and right edges. A
        // 50 px wide view gets radius 10, centered at (40, 10).
        float radius = getWidth() / 5f;
        paint.setColor(badgeColor);
        canvas.drawCircle(getWidth() - radius, radius, radius, paint);
        // A count of zero or less shows the dot without a number.
        if (badgeCount > 0) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(radius * 1.4f);
            paint.setTextAlign(Paint.Align.CENTER);
            // The y value is the text baseline, half a radius below the dot's center, which
            // roughly centers the digits vertically. With radius 10, the text is 14 px and the
            // baseline is at 15.
            canvas.drawText(String.valueOf(badgeCount), getWidth() - radius, radius * 1.5f, paint);
        }
    }
}
