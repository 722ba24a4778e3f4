/*
 * Serializable holder for an application's greeting, so it can travel in a fragment's Bundle.
 */
package app.boot.feature.user.detail.model;

import java.io.Serializable;

public class FriendApplyModel implements Serializable {
    public final String greet;

    public FriendApplyModel(String greet) {
        this.greet = greet;
    }
}
