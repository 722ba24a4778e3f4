package app.core.net;

import com.bus.httpclient.model.BaseReq;

import java.util.ArrayList;
import java.util.List;

/** The requests still running; used on the main thread only. */
public final class RequestManager {
    private static final List<BaseReq<?>> RUNNING = new ArrayList<>();

    public static void add(BaseReq<?> request) {
        RUNNING.add(request);
    }

    /** False when the request was cancelled. */
    public static boolean finish(BaseReq<?> request) {
        return RUNNING.remove(request);
    }

    public static void cancel(Object tag) {
        // Compares tags by identity, so only requests tagged with this very object are dropped.
        RUNNING.removeIf(request -> request.getTag() == tag);
    }
}
