package app.boot.util;

public final class StringHelper {
    /** The text, or "" for null. */
    public static String safeText(String text) {
        return text == null ? "" : text;
    }
}
