/*
 * A UserInfoFragment with just a uid factory; the subtitle stays empty.
 */
package app.boot.feature.user.detail.fragment.mine;

import app.boot.feature.user.detail.fragment.UserInfoFragment;

public class MineInfoFragment extends UserInfoFragment {
    public static MineInfoFragment newInstance(String uid) {
        return withUid(new MineInfoFragment(), uid);
    }
}
