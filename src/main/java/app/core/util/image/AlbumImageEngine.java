/*
 * An eagerly created singleton with no state and nothing beyond its accessor.
 */
package app.core.util.image;

public final class AlbumImageEngine {
    private static final AlbumImageEngine INSTANCE = new AlbumImageEngine();

    public static AlbumImageEngine getInstance() {
        return INSTANCE;
    }
}
