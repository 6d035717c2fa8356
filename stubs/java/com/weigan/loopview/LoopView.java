// Stand-in for LoopView (com.weigan.loopview, not served): a wheel of strings that shows the selected
// item in the middle with its neighbours above and below; a vertical drag moves the selection one item
// per row height.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final List<String> items = new ArrayList<>();
    private int position;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dragStartY;
    private int dragStartPosition;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        position = clamp(position);
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        setCurrentPosition(initPosition);
    }

    public void setCurrentPosition(int position) {
        this.position = clamp(position);
        invalidate();
    }

    public int getSelectedItem() {
        return position;
    }

    public int getCurrPosition() {
        return position;
    }

    /**
     * Positions are clamped to the ends of the list, so this wheel never wraps from the last item
     * to the first. The library's LoopView loops around by default unless looping is turned off.
     */
    private int clamp(int p) {
        if (items.isEmpty() || p < 0) return 0;
        return Math.min(p, items.size() - 1);
    }

    private float rowHeight() {
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ROWS : paint.getTextSize() * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float textOffset = -(paint.descent() + paint.ascent()) / 2f;
        for (int r = -VISIBLE_ROWS / 2; r <= VISIBLE_ROWS / 2; r++) {
            int index = position + r;
            if (index < 0 || index >= items.size()) continue;
            paint.setColor(r == 0 ? Color.rgb(0x31, 0x31, 0x31) : Color.rgb(0xAF, 0xAF, 0xAF));
            canvas.drawText(items.get(index), getWidth() / 2f, centerY + r * row + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                dragStartPosition = position;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int moved = Math.round((dragStartY - event.getY()) / rowHeight());
                setCurrentPosition(dragStartPosition + moved);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
