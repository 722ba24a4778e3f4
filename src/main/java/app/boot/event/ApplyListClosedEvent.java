package app.boot.event;

/** Posted on EventHub's bus whenever the friend application list closes. */
public class ApplyListClosedEvent {
}
