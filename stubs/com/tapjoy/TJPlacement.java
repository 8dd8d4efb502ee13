// Stand-in for a Tapjoy placement (com.tapjoy.TJPlacement): requestContent always fills
// (request success, then content ready); showContent calls content show, then content dismiss.
package com.tapjoy;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentAvailable;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void requestContent() {
        contentAvailable = true;
        contentReady = true;
        // Both callbacks run before requestContent returns; Tapjoy sends them later, after its
        // server answers.
        if (listener != null) {
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        }
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady) return;
        contentAvailable = false;
        contentReady = false;
        if (listener != null) {
            listener.onContentShow(this);
            listener.onContentDismiss(this);
        }
    }

    @Override
    public String toString() {
        return "TJPlacement{" + name + "}";
    }
}
