/*
 * Holds three listener references in static fields shared across the process. The singleton
 * instance's clearReferences nulls all three at once.
 */
package app.draratix.listeners;

public final class ListenerHolder {

    public void clearReferences() {
        firstRef = null;
        secondRef = null;
        thirdRef = null;
    }

    public static PresenterListener secondRef;

    public static ControllerListener thirdRef;

    public static ActivityListener firstRef;

    public static final ListenerHolder instance = new ListenerHolder();
}
