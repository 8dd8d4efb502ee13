/*
 * One callback; the Message opens the window only once it is sent back.
 */
package app.draratix.web;

import android.os.Message;

/**
 * Opens the new window that an ad's web page asks for (WebChromeClient#onCreateWindow's message).
 */
public interface NewWindowHandler {
    void openWindow(Message resultMsg);
}
