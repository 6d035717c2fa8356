// Stand-in for vachel's editing canvas (not served): shows a bitmap fitted to the view; in doodle mode
// a finger draws red strokes, in text mode a tap asks the listener for a text to place there. Strokes
// and texts are kept in bitmap coordinates and drawn onto a copy by getEditedBitmap().
package com.vachel.editor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PictureEditView extends View {
    public interface OnTextRequestListener {
        void onTextRequest(float x, float y);
    }

    private static final class Mark {
        final Path path;
        final String text;
        final float x, y;

        Mark(Path path, String text, float x, float y) {
            this.path = path;
            this.text = text;
            this.x = x;
            this.y = y;
        }
    }

    private Bitmap image;
    private boolean textMode;
    private OnTextRequestListener textRequestListener;
    private final List<Mark> marks = new ArrayList<>();
    private Path currentPath;
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PictureEditView(Context context) {
        this(context, null);
    }

    public PictureEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setColor(Color.RED);
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        marks.clear();
        if (bitmap != null) {
            strokePaint.setStrokeWidth(Math.max(2f, bitmap.getWidth() / 100f));
            textPaint.setTextSize(Math.max(12f, bitmap.getWidth() / 15f));
        }
        updateMatrix();
        invalidate();
    }

    public void setTextMode(boolean textMode) {
        this.textMode = textMode;
    }

    public void setOnTextRequestListener(OnTextRequestListener listener) {
        textRequestListener = listener;
    }

    // x and y are bitmap coordinates, as given to the listener.
    public void addText(String text, float x, float y) {
        marks.add(new Mark(null, text, x, y));
        invalidate();
    }

    public void undo() {
        if (!marks.isEmpty()) {
            marks.remove(marks.size() - 1);
            invalidate();
        }
    }

    // Null when no bitmap is shown.
    public Bitmap getEditedBitmap() {
        if (image == null) return null;
        Bitmap out = image.copy(Bitmap.Config.ARGB_8888, true);
        drawMarks(new Canvas(out));
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        matrix.reset();
        if (image != null && getWidth() > 0 && getHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, image.getWidth(), image.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        matrix.invert(inverse);
    }

    private void drawMarks(Canvas canvas) {
        for (Mark mark : marks) {
            if (mark.path != null) {
                canvas.drawPath(mark.path, strokePaint);
            } else {
                canvas.drawText(mark.text, mark.x, mark.y, textPaint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) return;
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(image, 0, 0, null);
        drawMarks(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) return false;
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (textMode) return true;
                currentPath = new Path();
                currentPath.moveTo(p[0], p[1]);
                marks.add(new Mark(currentPath, null, 0, 0));
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(p[0], p[1]);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (textMode) {
                    if (textRequestListener != null) textRequestListener.onTextRequest(p[0], p[1]);
                } else if (currentPath != null) {
                    currentPath.lineTo(p[0], p[1]);
                    currentPath = null;
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
