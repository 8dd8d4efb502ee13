package app.draratix.listeners;

/**
 * A listener that ListenerHolder keeps for the draratix ad screens.
 */
public interface PresenterListener {
}
