/*
 * Draws a row of vertical rounded bars whose heights come from a fixed table, rotating which
 * height each bar takes by an offset. onMeasure fixes the start point and spacing, onDraw strokes
 * one path per table entry, and setValue changes the offset and requests a redraw, so calling it
 * with increasing values makes the pattern scroll left.
 */
package com.valvafen.lamp.mobile.ui.checkwork;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvafen.lamp.mobile.R;

public class AudioView extends View {


    private Path mPath;

    private int color = getResources().getColor(R.color.color_2ADBFF);
    private int rectWidth = 11;
    private int mRectDis;
    /**
     * Bar heights in pixels; its length (25) sets both the number of bars and the wrap-around
     * period of the offset.
     */
    private int[] HArray = {27, 44, 58, 92, 70, 43, 59, 90, 142, 113, 144, 164, 114, 134, 128, 78, 74, 53, 86, 75, 109, 87, 46, 57,86};
    private int x;
    private int y;
    private Paint mPaint = new Paint();
    private int mOffset = 0;
    public AudioView(@NonNull Context context) {
        this(context, null);
    }

    public AudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(rectWidth);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Bars start one fifth of the way across and are centred vertically; both are recomputed
        // on every measure.
        x = getMeasuredWidth()/5;
        y = getMeasuredHeight()/2;
        mRectDis = dp2px(12);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i=0;i<HArray.length;i++){
            // Example: with offset 3, bar 0 takes HArray[3]=92 and bar 22 takes
            // HArray[(3+22)%25]=HArray[0]=27. A negative offset would give a negative index, so
            // setValue needs a value of zero or more.
            int pos = (mOffset+i)%HArray.length;
            mPath = new Path();
            // Integer halving keeps each bar centred on y, e.g. a height of 27 spans y-13 to y+13,
            // plus the round caps of the 11 px stroke.
            mPath.moveTo(x+mRectDis*i, y-(HArray[pos])/2);
            mPath.lineTo(x+mRectDis*i, y+(HArray[pos])/2);
            canvas.drawPath(mPath, mPaint);
        }
    }

    private int dp2px(int diff){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, diff, getResources().getDisplayMetrics());
    }

    public void setValue(int value) {
        mOffset = value;
        invalidate();
    }
}
