package com.valvafen.lamp.mobile.ui.alivcrtc.videocall.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valvafen.lamp.mobile.utils.FormatUtils;

/**
 * Shows the running call time as mm:ss, counting whole seconds from start().
 */
public class AlivcTimeTextView extends AppCompatTextView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mTime;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mTime++;
            showTime();
            mHandler.postDelayed(this, 1000);
        }
    };

    public AlivcTimeTextView(Context context) {
        super(context);
    }

    public AlivcTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlivcTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mTime = 0;
        showTime();
        mHandler.postDelayed(mTick, 1000);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    /** Seconds counted so far; kept after stop(). */
    public int getTime() {
        return mTime;
    }

    private void showTime() {
        setText(FormatUtils.INSTANCE.formatDuration(mTime));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
