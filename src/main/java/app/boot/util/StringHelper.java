/*
 * Turns null into the empty string; any other text passes unchanged.
 */
package app.boot.util;

public final class StringHelper {
    public static String safeText(String text) {
        return text == null ? "" : text;
    }
}
