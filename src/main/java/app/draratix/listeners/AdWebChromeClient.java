/*
 * Web chrome client for an ad web view: it hands file chooser requests to an optional handler,
 * passes new-window requests to the base view controller, and supplies a fallback video poster.
 * The controller is fixed at construction. The file chooser handler is a public field that callers
 * may assign at any time, and while it is null every file chooser request is declined.
 */
package app.draratix.listeners;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;
import com.draratix.android.sdk.utility.DraraTixLog;

import app.draratix.web.NewWindowHandler;

import kotlin.jvm.internal.Intrinsics;

public final class AdWebChromeClient extends WebChromeClient {
    /**
     * Left null by the constructor, so onShowFileChooser returns false until a caller assigns a
     * handler.
     */
    public FileChooserHandler fileChooserHandler;
    public final DraraTixBaseViewController baseController;

    public interface FileChooserHandler {
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        Intrinsics.checkParameterIsNotNull(webView, "webView");
        Intrinsics.checkParameterIsNotNull(filePathCallback, "filePathCallback");
        Intrinsics.checkParameterIsNotNull(fileChooserParams, "fileChooserParams");

        // Returning true tells WebView that filePathCallback will be answered by the handler.
        // Returning false lets WebView handle the request itself; this happens when no handler is
        // set or when openFileChooser reports false. The handler is cast to HapticHelper before
        // the call.
        if (this.fileChooserHandler != null) {
            FileChooserHandler fileChooserHandler = this.fileChooserHandler;
            if (fileChooserHandler == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (((HapticHelper) fileChooserHandler).openFileChooser(filePathCallback)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(resultMsg, "resultMsg");
        DraraTixLog.d("onCreateWindow called from DraraTixWebChromeClient");
        // When baseController.p() is true the request is claimed by returning true, even if A()
        // yields no window handler and resultMsg is never sent. Otherwise false lets WebView
        // refuse the new window.
        if (this.baseController.p()) {
            NewWindowHandler windowHandler = this.baseController.A();
            if (windowHandler != null) {
                windowHandler.openWindow(resultMsg);
            }
            return true;
        }
        return false;
    }

    /**
     * Return the video poster or a placeholder bitmap.
     *
     * @return the video poster or a placeholder if none is defined
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        Bitmap defaultPoster = super.getDefaultVideoPoster();
        // A null poster from the superclass is replaced by a freshly created 10 by 10 ARGB_8888
        // bitmap, so a non-null poster is returned in both branches.
        if (defaultPoster == null) {
            defaultPoster = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            Intrinsics.checkExpressionValueIsNotNull(defaultPoster, "Bitmap.createBitmap(10, " +
                    "\u2026 Bitmap.Config.ARGB_8888)");
            return defaultPoster;
        } else {
            return defaultPoster;
        }
    }

    public AdWebChromeClient(DraraTixBaseViewController baseViewController) {
        Intrinsics.checkParameterIsNotNull(baseViewController, "baseViewController");
        this.baseController = baseViewController;
    }
}
