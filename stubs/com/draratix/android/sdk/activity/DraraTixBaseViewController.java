// Stand-in for the draratix ad SDK's base ad view controller
// (com.draratix.android.sdk.activity.DraraTixBaseViewController; the SDK is not served), with the
// members the app's listeners call under the names they call: p() whether the ad may open new
// windows, A() the handler of such a window (none until one is set).
package com.draratix.android.sdk.activity;

import app.draratix.web.NewWindowHandler;

public class DraraTixBaseViewController {
    protected boolean opensNewWindows;
    protected NewWindowHandler newWindowHandler;

    public boolean p() {
        return opensNewWindows;
    }

    public NewWindowHandler A() {
        return newWindowHandler;
    }
}
