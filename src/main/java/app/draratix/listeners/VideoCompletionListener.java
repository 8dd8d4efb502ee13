/*
 * Completion handler for a VAST video: on the first completion it sets controller.V and calls
 * controller.j(true). While V stays true, later completions do nothing.
 */
package app.draratix.listeners;

import android.media.MediaPlayer;

import com.draratix.android.sdk.activity.DraraTixVastViewController;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer it) {
        if (!controller.V) {
            controller.V = true;
            controller.j(true);
        }
    }

    public VideoCompletionListener(DraraTixVastViewController controller) {
        this.controller = controller;
    }

    public final DraraTixVastViewController controller;
}
