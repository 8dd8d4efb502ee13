/*
 * Watches a window's attach state: attaching does nothing, and every detach calls release on the
 * held listener.
 */
package app.draratix.listeners;

import android.view.ViewTreeObserver;

import com.draratix.android.sdk.activity.DraraTixRequiredInformationActivity;

/**
 * Lets the date picker's listener go once the dialog's window is detached, so the dialog does not
 * keep the activity.
 */
public final class DialogWindowAttachListener implements ViewTreeObserver.OnWindowAttachListener {
    private final DraraTixRequiredInformationActivity.b listener;

    public DialogWindowAttachListener(DraraTixRequiredInformationActivity.b listener) {
        this.listener = listener;
    }

    @Override
    public void onWindowAttached() {
    }

    @Override
    public void onWindowDetached() {
        // The field is final and never cleared, so a second detach would call release a second
        // time.
        listener.release();
    }
}
