/*
 * Abstract and stateless, it only redeclares openFileChooser, so every subclass must supply its
 * own chooser.
 */
package app.draratix.listeners;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * The file chooser behind an ad page's file input: true when it will answer the callback.
 */
public abstract class HapticHelper implements AdWebChromeClient.FileChooserHandler {
    public abstract boolean openFileChooser(ValueCallback<Uri[]> filePathCallback);
}
