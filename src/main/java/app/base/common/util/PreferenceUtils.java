/*
 * Static string helpers: nullToEmpty maps null to an empty string, and isEmpty treats null and
 * empty alike.
 */
package app.base.common.util;

import android.text.TextUtils;

import app.boot.util.StringHelper;

public final class PreferenceUtils {
    public static String nullToEmpty(String text) {
        return StringHelper.safeText(text);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
