package h.b.a.d;

import android.app.Application;

/** Stand-in for an outside utility: the running Application, as the framework knows it. */
public final class u0 {
    public static Application a() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
