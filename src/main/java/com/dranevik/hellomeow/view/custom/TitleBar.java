/*
 * Builds an app title bar by inflating a fixed layout into this RelativeLayout and keeping
 * references to its left image, center text, right image, their two container rows and a divider
 * line. The constructor reads two styled attributes: one decides whether the left row is kept, the
 * other sets the initial title. Public setters then change the text, images, click handlers and
 * badges, and the add and remove methods edit the left and right rows directly. Tapping the left
 * row finishes the hosting Activity.
 */
package com.dranevik.hellomeow.view.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.badgeview.BadgeImageView;

public class TitleBar extends RelativeLayout {


    /**
     * Color resource id, turned into an actual color value in the constructor.
     */
    private int DEFAULT_BACKGROUND = R.color.app_color_topbar;
    private BadgeImageView title_left, title_right;
    private TextView title_center;
    private String text;
    private boolean isShow = false;
    private Context context;
    private LinearLayout lin_left, lin_right;
    private View line;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundColor(ContextCompat.getColor(context, DEFAULT_BACKGROUND));
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so its layout params are set by hand: full width and the
        // toolbar height dimension.
        View view_left = mInflater.inflate(R.layout.view_titlebar, null);
        view_left.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, (int) getResources().getDimension(
                R.dimen.tool_bar_height)));
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.TitleBar);
        title_left = (BadgeImageView) view_left.findViewById(R.id.title_left);
        title_center = (TextView) view_left.findViewById(R.id.title_center);
        title_right = (BadgeImageView) view_left.findViewById(R.id.title_right_img);
        lin_left = (LinearLayout) view_left.findViewById(R.id.lin_left);
        lin_right = (LinearLayout) view_left.findViewById(R.id.lin_right);
        line = (View) view_left.findViewById(R.id.line);
        addView(view_left);
        // The context must be an Activity, because it is cast on every tap of the left row.
        lin_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) context).finish();
            }
        });

        // Indexes 0 and 1 follow the attribute order of the TitleBar styleable; a missing first
        // attribute keeps the left side, and a missing title gives null text.
        isShow = typedArray.getBoolean(0, true);
        text = typedArray.getString(1);
        title_center.setText(text);
        // Recycled only after both values have been read.
        typedArray.recycle();
    }

    /**
     * 控制标题栏是否显示左边
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Checked each time onDraw runs rather than once, so when hidden the left row is emptied
        // again, including children added later with addViewToLeft.
        if (!isShow) {
            removeLeft();
        }
    }

    /**
     * Rounds half up by adding 0.5 before truncating: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0,
     * returned as 5.
     */
    public int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Attaches to the left image only; lin_left keeps its own listener that finishes the Activity.
     */
    public void setOnLeftClickListener(OnClickListener onClickListener) {
        title_left.setOnClickListener(onClickListener);
    }

    public void setOnRightClickListener(OnClickListener onClickListener) {
        title_right.setOnClickListener(onClickListener);
    }

    public void setCenterText(String str) {
        title_center.setText(str);
    }

    public void setCenterTextColor(int color) {
        title_center.setTextColor(color);
    }

    public void setLeftImage(int resouseID) {
        title_left.setImageResource(resouseID);
    }

    public void setRightImage(int resouseID) {
        title_right.setImageResource(resouseID);
    }

    public void removeLeft(View view) {
        lin_left.removeView(view);
    }

    /**
     * index must be a valid child position in the left row at the time of the call.
     */
    public void removeLeft(int index) {
        lin_left.removeViewAt(index);
    }

    public void removeLeft() {
        lin_left.removeAllViews();
    }

    public void removeRight(View view) {
        lin_right.removeView(view);
    }

    public void removeRight(int index) {
        lin_right.removeViewAt(index);
    }

    public void removeRight() {
        lin_right.removeAllViews();
    }

    /**
     * Detaches the title from whatever parent holds it; the null check makes a repeated call do
     * nothing.
     */
    public void removeCenter() {
        ViewGroup parent = (ViewGroup) title_center.getParent();
        if (parent != null) parent.removeView(title_center);
    }

    public void addViewToLeft(View view) {
        lin_left.addView(view);
    }

    public void addViewToRight(View view) {
        lin_right.addView(view);
    }

    // 设置标题栏左上角红点的显示
    public void setLeftRedDot(boolean isShow, int digits) {
        // Visibility and count are applied in one chain, and the count is passed even when the
        // badge is hidden.
        title_left.setBadgeShown(isShow).setCount(digits);
    }

    public void setRightRedDot(boolean isShow, int digits) {
        title_right.setBadgeShown(isShow).setCount(digits);
    }

    /**
     * GONE, so the line also gives up its layout space.
     */
    public void setHideLine(){
        line.setVisibility(View.GONE);
    }

}
