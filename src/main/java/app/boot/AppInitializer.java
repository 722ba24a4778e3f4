package app.boot;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import core.support.user.UserSession;

/** The one-time initialisation, started by the first getInstance(). */
public final class AppInitializer {
    /**
     * Unset until the session read below completes, then true.
     */
    public static final LiveData<Boolean> initialized = new MutableLiveData<>();
    private static AppInitializer instance;

    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
            // Started only by the first call; later calls do not wait for it.
            new Thread(() -> {
                // reads the saved session from disk off the main thread
                UserSession.isSignedIn();
                ((MutableLiveData<Boolean>) initialized).postValue(true);
            }).start();
        }
        return instance;
    }
}
