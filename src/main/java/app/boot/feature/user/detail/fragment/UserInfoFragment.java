/*
 * Base of the user-detail fragments: a subclass factory creates the fragment through withUid and
 * may override subtitle. onViewCreated sets the subtitle at once, then requests the user's info
 * and fills in name and avatar when it arrives; the request is tagged with the fragment so
 * onDestroyView can cancel it.
 */
package app.boot.feature.user.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bus.androidutils.widget.imageview.TmdImageView;
import com.bus.httpclient.model.request.UserInfoReq;
import com.vczaD.lsF4M.R;

import app.boot.util.StringHelper;
import app.core.net.RequestManager;
import core.base.ui.BaseFragment;

/** The user detail fragments' shared part: avatar and nick from the server, and a subtitle. */
public class UserInfoFragment extends BaseFragment {

    /**
     * Replaces any arguments already set; generic so each subclass's factory gets its own type
     * back.
     */
    protected static <F extends UserInfoFragment> F withUid(F fragment, String uid) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    protected String subtitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tmd_user_info_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.tv_subtitle)).setText(subtitle());
        // requireArguments throws when no arguments were set, so the fragment must come from
        // withUid or a factory using it.
        UserInfoReq request = new UserInfoReq(requireArguments().getString("uid"));
        request.setTag(this);
        request.post(data -> {
            ((TextView) view.findViewById(R.id.tv_name)).setText(StringHelper.safeText(data.nick));
            ((TmdImageView) view.findViewById(R.id.hiv_avatar)).loadUrl(data.avatar);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RequestManager.cancel(this);
    }
}
