/*
 * Shows a user's profile by picking a fragment once the friendship state is known. Callers use
 * start or startWithApplyModel, which put the uid and an optional FriendApplyModel into the intent
 * extras. onCreate sets up the bound layout and creates UserDetailPresenter, then loadUserInfo
 * asks it to load the user. Its onFriendStateLoaded callback chooses among four fragments from
 * that state and the extras, and passes the choice to showFragment with binding.container's id.
 */
package com.base.chat.feature.user.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.vczaD.lsF4M.R;

import app.boot.databinding.TmdUserInfoActivityBinding;
import app.boot.feature.user.detail.fragment.apply.ApplyInfoFragment;
import app.boot.feature.user.detail.fragment.friend.FriendInfoFragment;
import app.boot.feature.user.detail.fragment.mine.MineInfoFragment;
import app.boot.feature.user.detail.fragment.stranger.StrangerInfoFragment;
import app.boot.feature.user.detail.model.FriendApplyModel;
import app.boot.feature.user.detail.mvp.UserDetailPresenter;
import app.boot.feature.user.detail.mvp.UserDetailView;
import core.base.ui.BaseActivity;
import core.base.ui.BaseFragment;
import core.support.user.UserSession;
import h.b.a.d.o0;

public class UserDetailActivity extends BaseActivity implements UserDetailView {
    public TmdUserInfoActivityBinding binding;
    public UserDetailPresenter presenter;

    /**
     * Extra key for the serializable FriendApplyModel; it holds null when the screen was opened
     * through start.
     */
    private static final String EXTRA_MODEL_NON_FRIEND_APPLY = "EXTRA_MODEL_NON_FRIEND_APPLY";

    public static void start(Context context, String uid) {
        startWithApplyModel(context, uid, null);
    }

    /**
     * @param model   申请好友的model（非好友）
     */
    public static void startWithApplyModel(Context context, String uid, FriendApplyModel model) {
        // A null context or an empty uid means nothing is started, and no error is reported.
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userId", uid);
        intent.putExtra(EXTRA_MODEL_NON_FRIEND_APPLY, model);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
        // without it Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public final FriendApplyModel getNonFriendApplyModel() {
        return (FriendApplyModel) getIntent().getSerializableExtra(EXTRA_MODEL_NON_FRIEND_APPLY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(Color.WHITE);
        binding = DataBindingUtil.setContentView(this, R.layout.tmd_user_info_activity);
        setRootBackgroundColor(getResources().getColor(com.base.social.R.color.gray_f9f9f9));
        addMarginTopEqualStatusBarHeight(binding.container);
        presenter = new UserDetailPresenter(this);
        loadUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    public void loadUserInfo() {
        String uid = getUid();
        // uid is null when the intent has no userId extra, and presenter is null if onCreate has
        // not reached its creation; either case skips the load.
        if (presenter != null && uid != null) {
            presenter.loadUserInfo(uid);
        }
    }

    @Override
    public void onFriendStateLoaded(boolean isFriend) {
        BaseFragment fragment;
        if (isFriend) {
            //我的朋友
            if (o0.a("" + UserSession.getUserId(), getUid())) {
                fragment = MineInfoFragment.newInstance(getUid());
            } else {
                fragment = FriendInfoFragment.newInstance(getUid());
            }
        } else {
            //好友申请
            FriendApplyModel applyModel = getNonFriendApplyModel();
            // A non-friend gets ApplyInfoFragment only when an apply model came in the intent, and
            // StrangerInfoFragment otherwise.
            if (applyModel != null) {
                fragment = ApplyInfoFragment.newInstance(getUid(), applyModel);
            } else {
                fragment = StrangerInfoFragment.newInstance(getUid());
            }
        }
        // Every branch above assigns fragment, so it is never null at this point.
        fragment.setContainerId(binding.container.getId());
        showFragment(fragment);
    }

    public final String getUid() {
        return getIntent().getStringExtra("userId");
    }

}
