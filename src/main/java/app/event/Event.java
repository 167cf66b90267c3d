package app.event;

/**
 * Marker for everything posted on the EventBus.
 */
public interface Event {
}
