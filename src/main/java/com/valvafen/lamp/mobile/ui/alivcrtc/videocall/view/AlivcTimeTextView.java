/*
 * A text view that counts call seconds. start records a monotonic start time, and a main-thread
 * Handler re-posts mTick, which works out the seconds again from that start each time instead of
 * adding one. stop, or detaching from the window, cancels the ticks.
 */
package com.valvafen.lamp.mobile.ui.alivcrtc.videocall.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valvafen.lamp.mobile.utils.FormatUtils;

/**
 * Shows the running call time as mm:ss: the whole seconds since start(), read from the clock at each tick.
 */
public class AlivcTimeTextView extends AppCompatTextView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mTime;
    private long mStart;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.elapsedRealtime() - mStart;
            // Example: 2,350 ms elapsed shows 2 s and waits 650 ms, so the next tick lands at
            // 3,000 ms.
            mTime = (int) (elapsed / 1000);
            showTime();
            // next tick at the next whole second, so that late ticks do not add up
            mHandler.postDelayed(this, 1000 - elapsed % 1000);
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
        // A second start while running is ignored; after stop, start resets the count to zero.
        if (mRunning) {
            return;
        }
        mRunning = true;
        mStart = SystemClock.elapsedRealtime();
        mTime = 0;
        showTime();
        // 0 shows at once, and the first tick comes a full second later.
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
        // Stops first so the handler no longer posts updates to a detached view.
        stop();
        super.onDetachedFromWindow();
    }
}
