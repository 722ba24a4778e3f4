package h.b.a.d;

import android.app.ActivityThread;
import android.app.Application;

/** Stand-in for an outside utility: the running Application, as the framework knows it. */
public final class u0 {
    public static Application a() {
        return ActivityThread.currentApplication();
    }
}
