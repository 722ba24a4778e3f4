package com.kiwi.sdk;

/** Plain stand-in for a third-party network SDK: here there are no SDK servers to restart. */
public final class Kiwi {
    public static int RestartAllServer() {
        return 0;
    }
}
