/*
 * Repeatedly runs a callback on the main thread at a fixed interval by posting one runnable to a
 * Handler, which re-posts itself after each tick. The tick count is passed to the callback and is
 * reset by stop.
 */
package com.zalvatix.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler.实现定时器,定时器轮询
 */

public class HandlerTimerPolling {
    private PollingCallBack callBack;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int timeNum = 0;
    /**
     * Default of 60000 ms, used when the callback-only constructor is chosen.
     */
    private long timeInterval = 60 * 1000;

    public HandlerTimerPolling(long timeInterval, PollingCallBack callBack) {
        this.timeInterval = timeInterval;
        this.callBack = callBack;
    }

    public HandlerTimerPolling(PollingCallBack callBack) {
        this.callBack = callBack;
    }

    public void setCallBack(PollingCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置时间间隔
     *
     * @param timeInterval 时间 单位毫秒
     */
    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    /**
     * 开始
     */
    public void start() {
        // Clearing any pending post first keeps repeated start calls from running several chains
        // at once, and restarts the count at zero.
        stop();
        if (callBack != null) {
            mHandler.postDelayed(mTimeCounterRunnable, timeInterval);
        }
    }

    /**
     * 停止
     */
    public void stop() {
        mHandler.removeCallbacks(mTimeCounterRunnable);
        // Also drops every other message and runnable on this Handler, not just the ticker.
        mHandler.removeCallbacksAndMessages(null);
        timeNum = 0;
    }

    private Runnable mTimeCounterRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing any queued copy before re-posting keeps exactly one pending tick.
            mHandler.removeCallbacks(this);
            if (callBack != null) {
                timeNum += 1;
                callBack.callBack(timeNum);
                // The next tick is scheduled only while a callback is set, so setting it to null
                // ends the chain after the current run.
                mHandler.postDelayed(this, timeInterval);
            }
        }
    };

    public interface PollingCallBack {
        void callBack(int timeNum);
    }

}
