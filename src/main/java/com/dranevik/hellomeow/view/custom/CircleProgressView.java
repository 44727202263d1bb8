/*
 * Draws one anti-aliased ring that fits the view's smaller side, in the app's principal color. The
 * paint is set up once in the constructor, and onDraw only works out the radius and draws the
 * circle.
 */
package com.dranevik.hellomeow.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dranevik.hellomeow.R;

/**
 * A circular progress ring; nothing sets a progress, so it draws the ring alone.
 */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is 4 dp in pixels, for example 8 px at density 2.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
        paint.setColor(ContextCompat.getColor(context, R.color.app_home_principal));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centered on the circle's path, so half its width is taken off the radius
        // to keep the ring inside the view. A 100x80 view with an 8 px stroke gets (80 - 8) / 2 =
        // 36.
        float radius = (Math.min(getWidth(), getHeight()) - paint.getStrokeWidth()) / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
