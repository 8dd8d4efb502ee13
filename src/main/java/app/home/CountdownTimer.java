/*
 * An abstract countdown that calls onTick about every countdownInterval milliseconds and onFinish
 * once the deadline passes, driven by Handler messages. start fixes the deadline and posts the
 * first message. Each handled message posts the next one until the deadline, cancel or
 * markFinished. handleMessage, start and markFinished synchronize on the timer.
 */
package app.home;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {

    public final long millisInFuture;

    public final long countdownInterval;

    /**
     * The deadline on the elapsedRealtime clock, set only by start.
     */
    public long targetTime;

    public boolean finished = false;
    public boolean cancelled = false;

    public CountdownTimer(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
    }

    public void cancel() {
        cancelled = true;
        handler.removeMessages(MSG);
    }

    public final synchronized void markFinished() {
        finished = true;
        handler.removeMessages(MSG);
    }

    /**
     * Reuses the old targetTime, so paused time still counts; if the deadline passed meanwhile,
     * the first message calls onFinish.
     */
    public void resume() {
        cancelled = false;
        finished = false;
        handler.sendMessage(handler.obtainMessage(MSG));
    }

    public final synchronized CountdownTimer start() {
        cancelled = false;
        finished = false;
        // A zero or negative duration calls onFinish at once on the caller's thread, with no tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        targetTime = SystemClock.elapsedRealtime()+millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }


    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    private static final int MSG = 1;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the timer, and
     * onTick and onFinish run there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                if (finished || cancelled) {
                    return;
                }
                final long millisLeft = targetTime-SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    long delay;
                    // subtract the time spent in onTick so ticks stay aligned to the interval
                    long lastTickDuration = SystemClock.elapsedRealtime()-lastTickStart;
                    // For example, with an interval of 1000, 400 ms left and an onTick that took
                    // 50 ms, the delay is 350 and lands on the deadline.
                    if (millisLeft < countdownInterval) {
                        final long d = millisLeft-lastTickDuration;
                        delay = d<0 ? 0 : d;
                    } else {
                        // For example, with an interval of 1000 and an onTick that took 1200 ms,
                        // the delay starts at -200 and the loop adds 1000, giving 800.
                        delay = countdownInterval - lastTickDuration;
                        while (delay < 0) delay += countdownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
