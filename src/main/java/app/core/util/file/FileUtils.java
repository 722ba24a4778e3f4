/*
 * Two image checks: isImage by extension in any letter case, isPhoto by the MIME type guessed from
 * the name; null is never an image.
 */
package app.core.util.file;

import java.net.URLConnection;

public final class FileUtils {
    public static boolean isImage(String path) {
        return path != null && path.toLowerCase().matches(".*\\.(png|jpe?g|gif|webp|bmp)$");
    }

    public static boolean isPhoto(String path) {
        String type = path == null ? null : URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("image/");
    }
}
