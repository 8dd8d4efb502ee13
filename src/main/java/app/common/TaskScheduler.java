package app.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks later on the main thread; the slot reels post their completions through it.
 */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private TaskScheduler() {}

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
