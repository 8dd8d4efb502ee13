/*
 * Prepared handler for a VAST video. It runs a fixed sequence on the controller: a main-thread
 * check via w(), setting d0, p0(), then j0's k, l and n, and finally i0().
 */
package app.draratix.listeners;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.draratix.android.sdk.activity.DraraTixVastViewController;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer it) {
        controller.w().runningOnMainThread();
        controller.d0 = true;
        controller.p0();
        controller.j0.k();
        controller.j0.l();
        controller.j0.n();
        controller.i0();
        // Unregistering itself means a later prepare of the same VideoView does not repeat this
        // sequence.
        videoView.setOnPreparedListener(null);
    }

    public VideoPreparedListener(DraraTixVastViewController controller, VideoView videoView) {
        this.controller = controller;
        this.videoView = videoView;
    }

    public final DraraTixVastViewController controller;

    public final VideoView videoView;
}
