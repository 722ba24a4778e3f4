/*
 * Two mutable global switches, both true by default.
 */
package app.boot;

public final class FeatureFlags {
    public static boolean enableLog = true;
    public static boolean kiwiEnabled = true;
}
