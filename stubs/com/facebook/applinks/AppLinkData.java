// Stand-in for the Facebook SDK's deferred app links (Facebook's servers can't be reached here): the
// fetch answers at once with the deferred link that the run names in the system property
// "facebook.deferred.app.link" (as "api.base.url" names the server), or null when none is named.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
    public static final String DEFERRED_LINK_PROPERTY = "facebook.deferred.app.link";

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Uri targetUri;

    public AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        String link = System.getProperty(DEFERRED_LINK_PROPERTY);
        // The handler runs synchronously on the caller's thread, while the real SDK calls it later
        // from a background thread.
        completionHandler.onDeferredAppLinkDataFetched(link == null || link.isEmpty() ? null : new AppLinkData(Uri.parse(link)));
    }
}
