/*
 * Plays a frame-by-frame animation on an ImageView by setting each drawable resource in frames as
 * its background, one frame per frameDelay milliseconds. Each frame runs as a Runnable posted with
 * postDelayed, and that Runnable posts the next one, so this chain of posts is the only loop. The
 * constructor starts the chain, a stop request ends it at the next scheduled frame, and an
 * optional listener hears start, repeat and end.
 */
package app.ui.animation;

import android.widget.ImageView;

public class FrameAnimator {
    public ImageView imageView;
    public int[] frames;//动画帧
    public int state;//动画状态
    public int frameDelay;//每一帧的持续时间
    public int currentIndex;//当前帧索引
    public int lastIndex;//最后一帧索引
    public boolean repeating;//是否循环
    public boolean stopRequested;//是否停止动画
    public AnimationListener listener;//动画回调

    /**
     * frames needs at least one entry: with an empty array lastIndex is -1 and the first run
     * throws ArrayIndexOutOfBoundsException. Frame 0 is shown only after frameDelay, so a listener
     * set right after construction on the same thread is in place for onAnimationStart.
     */
    public FrameAnimator(ImageView imageView, int[] frames, int frameDelay, boolean repeating) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameDelay = frameDelay;
        this.lastIndex = frames.length - 1;
        this.repeating = repeating;
        postFrame(0);//从第一帧开始播放
    }

    /**
     * stopRequested is never cleared, so any later postFrame on this instance ends at once;
     * playing again needs a new FrameAnimator.
     */
    public void requestStop() {//停止动画播放
        stopRequested = true;
    }

    /**
     * Schedules frameIndex to appear after frameDelay; with 3 frames and 100 ms, frames 0, 1 and 2
     * show at about 100, 200 and 300 ms, and a repeating run shows frame 0 again at about 400 ms.
     */
    public final void postFrame(final int frameIndex) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A stop is only noticed here, so the frame already posted runs but is not drawn;
                // its index goes to currentIndex and nothing further is posted.
                if (stopRequested) {
                    if (stopRequested) {
                        state = 4;
                        currentIndex = frameIndex;
                    }
                    return;
                } else {
                    // Repeats post frame 0 again, so onAnimationStart fires at the start of every
                    // cycle, right after onAnimationRepeat.
                    if (frameIndex == 0 && listener != null) {
                        listener.onAnimationStart();
                    }
                    // 设置一张图片
                    imageView.setBackgroundResource(frames[frameIndex]);

                    // 判断是否是最后一张
                    if (frameIndex == lastIndex) {

                        // 是否是循环？
                        if (repeating) {
                            if (listener != null) {
                                listener.onAnimationRepeat();
                            }
                            postFrame(0);
                        } else {
                            // Nothing is posted after onAnimationEnd, so the last frame stays as
                            // the background.
                            if (listener != null) {
                                listener.onAnimationEnd();
                            }
                        }
                    } else {
                        postFrame(frameIndex + 1);
                    }
                }
            }
        }, frameDelay);
    }

    public void stop() {
        requestStop();//停止动画播放
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public interface AnimationListener {

        void onAnimationStart();

        void onAnimationRepeat();

        void onAnimationEnd();

    }

}
