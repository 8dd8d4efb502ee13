// Stand-in for the draratix ad SDK's VAST video controller
// (com.draratix.android.sdk.activity.DraraTixVastViewController; the SDK is not served), with the
// members the app's listeners call under the names they call: e0() the video view, i0() plays,
// h0()/o0() pause, j(true) ends the ad once the video completed (V), d0 marks the video prepared,
// p0() shows the controls, j0 the progress tracker (k/l/n: started, first impression, progress
// events), w() the main-thread check.
package com.draratix.android.sdk.activity;

import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

public class DraraTixVastViewController extends DraraTixBaseViewController {
    public boolean V;
    public boolean d0;
    public boolean ended;
    public final Tracker j0 = new Tracker();
    private final VideoView videoView;
    private View controls;

    public DraraTixVastViewController(VideoView videoView, View controls) {
        this.videoView = videoView;
        this.controls = controls;
    }

    public static final class ThreadCheck {
        public void runningOnMainThread() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("not on the main thread");
            }
        }
    }

    public static final class Tracker {
        public boolean started;
        public boolean impression;
        public int progressEvents;

        public void k() {
            started = true;
        }

        public void l() {
            impression = true;
        }

        public void n() {
            progressEvents++;
        }
    }

    public ThreadCheck w() {
        return new ThreadCheck();
    }

    public VideoView e0() {
        return videoView;
    }

    public void h0() {
        videoView.pause();
    }

    public void i0() {
        videoView.start();
    }

    public void o0() {
        videoView.pause();
    }

    public void p0() {
        if (controls != null) controls.setVisibility(View.VISIBLE);
    }

    public void j(boolean completed) {
        ended = completed;
    }
}
