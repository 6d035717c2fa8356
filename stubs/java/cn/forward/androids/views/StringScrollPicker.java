// Stand-in for Androids' StringScrollPicker (cn.forward.androids, not served): draws one row per visible
// position through drawItem, which subclasses may override to supply their own data.
package cn.forward.androids.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StringScrollPicker extends View {
    private static final int VISIBLE_ROWS = 3;

    /**
     * Nothing here ever fills this list, unlike the library, where setData does, so the base
     * drawItem always returns at once; only an overriding drawItem shows text.
     */
    private final List<CharSequence> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = getHeight() / (float) VISIBLE_ROWS;
        for (int r = 0; r < VISIBLE_ROWS; r++) {
            drawItem(canvas, data, r, r - VISIBLE_ROWS / 2, 0f, r * row);
        }
    }

    // position indexes data, relative is the row's distance from the middle row, top is the row's top.
    public void drawItem(Canvas canvas, List<CharSequence> data, int position, int relative,
                         float moveLength, float top) {
        if (canvas == null || data == null || position < 0 || position >= data.size()) return;
        float row = getHeight() / (float) VISIBLE_ROWS;
        paint.setColor(relative == 0 ? Color.rgb(0x31, 0x31, 0x31) : Color.rgb(0xAF, 0xAF, 0xAF));
        float textOffset = -(paint.descent() + paint.ascent()) / 2f;
        CharSequence text = data.get(position);
        canvas.drawText(text, 0, text.length(), getWidth() / 2f, top + moveLength + row / 2f + textOffset, paint);
    }
}
