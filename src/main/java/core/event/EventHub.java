/*
 * Singleton handle on the app-wide event bus; getBus returns EventBus.getDefault(), so every
 * caller shares one bus.
 */
package core.event;

import org.greenrobot.eventbus.EventBus;

public final class EventHub {
    private static final EventHub INSTANCE = new EventHub();

    public static EventHub getInstance() {
        return INSTANCE;
    }

    public EventBus getBus() {
        return EventBus.getDefault();
    }
}
