/*
 * Logs under the tag "LogUtil" through DebugLog, so nothing appears until DebugLog.enable().
 */
package lib.util.common.log;

import core.support.log.DebugLog;

public final class LogUtil {
    public static void log(String msg) {
        DebugLog.d("LogUtil", msg);
    }
}
