/*
 * Shows an applicant's detail with the greeting from their application as the subtitle, the model
 * travelling in the fragment's arguments.
 */
package app.boot.feature.user.detail.fragment.apply;

import app.boot.feature.user.detail.fragment.UserInfoFragment;
import app.boot.feature.user.detail.model.FriendApplyModel;

public class ApplyInfoFragment extends UserInfoFragment {
    public static ApplyInfoFragment newInstance(String uid, FriendApplyModel model) {
        ApplyInfoFragment fragment = withUid(new ApplyInfoFragment(), uid);
        // Goes into the bundle withUid just set, where subtitle reads it back.
        fragment.requireArguments().putSerializable("model", model);
        return fragment;
    }

    @Override
    protected String subtitle() {
        return ((FriendApplyModel) requireArguments().getSerializable("model")).greet;
    }
}
