/*
 * Reads the app's version name from the package manager, returning an empty string when the app's
 * own package isn't found.
 */
package app.boot.util;

import android.content.Context;
import android.content.pm.PackageManager;

import h.b.a.d.u0;

public final class LoginDialog {
    public static String getVersionName() {
        Context context = u0.a();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
