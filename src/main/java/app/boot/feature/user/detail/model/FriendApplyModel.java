package app.boot.feature.user.detail.model;

import java.io.Serializable;

/** A friend application to the signed-in user. */
public class FriendApplyModel implements Serializable {
    public final String applyId;
    public final String greet;

    public FriendApplyModel(String applyId, String greet) {
        this.applyId = applyId;
        this.greet = greet;
    }
}
