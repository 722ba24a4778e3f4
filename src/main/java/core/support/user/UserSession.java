/*
 * Keeps the signed-in user's id and token in the private "user_session" preferences; every read
 * opens the preferences again through u0.a().
 */
package core.support.user;

import android.content.SharedPreferences;

import h.b.a.d.u0;

public final class UserSession {
    private static SharedPreferences prefs() {
        return u0.a().getSharedPreferences("user_session", 0);
    }

    public static void save(String userId, String token) {
        prefs().edit().putString("userId", userId).putString("token", token).apply();
    }

    public static String getUserId() {
        // A missing id reads as null, which isSignedIn treats as signed out, while a missing token
        // reads as "".
        return prefs().getString("userId", null);
    }

    public static String getToken() {
        return prefs().getString("token", "");
    }

    public static boolean isSignedIn() {
        return getUserId() != null;
    }
}
