/*
 * Event with no fields, posted as a bare signal with no payload.
 */
package app.event;

public class DefaultEvent implements Event {
}
