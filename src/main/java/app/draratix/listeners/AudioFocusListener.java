/*
 * Listens for audio focus changes on behalf of a VAST video controller. It calls
 * controller.w().runningOnMainThread() on every change. Then, for any of the three loss kinds
 * (permanent, transient, or transient with ducking), it calls controller.h0(), but only while
 * controller.e0() reports playing.
 */
package app.draratix.listeners;

import android.media.AudioManager;

import com.draratix.android.sdk.activity.DraraTixVastViewController;
import com.draratix.android.sdk.utility.DraraTixLog;

/**
 * Handles loss of audio focus while the video is playing.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int focus) {
        controller.w().runningOnMainThread();
        // Focus gains match none of these constants, so regaining focus leads to no call here.
        if (focus == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK || focus == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focus == AudioManager.AUDIOFOCUS_LOSS) {
            if (controller.e0().isPlaying()) {
                DraraTixLog.d("Audio focus loss while playing video");
                controller.h0();
            }
        }
    }

    public AudioFocusListener(DraraTixVastViewController controller) {
        this.controller = controller;
    }

    public final DraraTixVastViewController controller;
}
