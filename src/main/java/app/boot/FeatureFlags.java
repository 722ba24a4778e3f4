package app.boot;

public final class FeatureFlags {
    /** Debug logging, turned on at start when every permission is granted. */
    public static boolean enableLog = true;
    /** Restart the network SDK's servers at start. */
    public static boolean kiwiEnabled = true;
}
