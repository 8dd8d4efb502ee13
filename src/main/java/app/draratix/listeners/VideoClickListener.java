/*
 * Click handler for a VAST video view, active only while controller.A() is null and controller.V
 * is false. In that state it calls controller.o0() when the VideoView is playing and
 * controller.i0() when it is not. In any other state a tap does nothing.
 */
package app.draratix.listeners;

import android.view.View;
import android.widget.VideoView;

import com.draratix.android.sdk.activity.DraraTixVastViewController;

public final class VideoClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        if (controller.A() == null) {
            if (!controller.V && videoView.isPlaying()) {
                controller.o0();
            } else if (!controller.V && !videoView.isPlaying()) {
                controller.i0();
            }
        }
    }

    public VideoClickListener(DraraTixVastViewController controller, VideoView videoView) {
        this.controller = controller;
        this.videoView = videoView;
    }

    public final DraraTixVastViewController controller;

    public final VideoView videoView;
}
