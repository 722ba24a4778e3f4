/*
 * Adds only a uid factory to UserInfoFragment, so its subtitle stays the empty default.
 */
package app.boot.feature.user.detail.fragment.friend;

import app.boot.feature.user.detail.fragment.UserInfoFragment;

public class FriendInfoFragment extends UserInfoFragment {
    public static FriendInfoFragment newInstance(String uid) {
        return withUid(new FriendInfoFragment(), uid);
    }
}
