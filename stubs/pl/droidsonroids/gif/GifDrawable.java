// Stand-in for android-gif-drawable's GifDrawable (its GIF decoder is native code for Android only,
// so it can't load on the JVM): it shows the still frame it wraps and, while running, counts loops
// of a nominal one-second animation (shortened by the speed) until the loop count is reached
// (0 = forever).
package pl.droidsonroids.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class GifDrawable extends Drawable implements Animatable {
    private static final long LOOP_MILLIS = 1000L;

    private final Drawable frame;
    private float speed = 1f;
    private int loopCount;
    private int currentLoop;
    private boolean running;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            currentLoop++;
            invalidateSelf();
            if (loopCount > 0 && currentLoop >= loopCount) {
                running = false;
            } else {
                scheduleNextLoop();
            }
        }
    };

    GifDrawable(Drawable frame) {
        this.frame = frame;
    }

    /**
     * Any factor is accepted in this stub; the library's GifDrawable throws
     * IllegalArgumentException for a factor that is zero, negative or NaN.
     */
    public void setSpeed(float factor) {
        speed = factor;
    }

    /**
     * Any count is accepted in this stub; the library's GifDrawable throws
     * IllegalArgumentException for a count outside 0 to 65535.
     */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    @Override
    public void start() {
        if (running) return;
        running = true;
        currentLoop = 0;
        scheduleNextLoop();
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(loopEnd);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private void scheduleNextLoop() {
        scheduleSelf(loopEnd, SystemClock.uptimeMillis() + (long) (LOOP_MILLIS / speed));
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame != null) {
            frame.setBounds(getBounds());
            frame.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return frame != null ? frame.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return frame != null ? frame.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        if (frame != null) frame.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (frame != null) frame.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
