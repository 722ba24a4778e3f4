/*
 * Adds only a uid factory to UserInfoFragment, so its subtitle stays the empty default.
 */
package app.boot.feature.user.detail.fragment.stranger;

import app.boot.feature.user.detail.fragment.UserInfoFragment;

public class StrangerInfoFragment extends UserInfoFragment {
    public static StrangerInfoFragment newInstance(String uid) {
        return withUid(new StrangerInfoFragment(), uid);
    }
}
