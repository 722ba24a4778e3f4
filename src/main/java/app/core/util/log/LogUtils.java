/*
 * Logs a message at error level under the fixed tag LogUtils.
 */
package app.core.util.log;

import android.util.Log;

public final class LogUtils {
    public static void e(String msg) {
        Log.e("LogUtils", msg);
    }
}
