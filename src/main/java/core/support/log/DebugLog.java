/*
 * Logcat debug output that stays silent until enable() is called; nothing here turns it back off.
 */
package core.support.log;

import android.util.Log;

public final class DebugLog {
    private static boolean enabled;

    public static void enable() {
        enabled = true;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
