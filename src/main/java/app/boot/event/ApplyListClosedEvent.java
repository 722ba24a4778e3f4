/*
 * An event type with no fields; it carries nothing but its class.
 */
package app.boot.event;

public class ApplyListClosedEvent {
}
