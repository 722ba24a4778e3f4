package app.boot.feature.user.detail.mvp;

import com.bus.httpclient.model.request.UserInfoReq;

import app.core.net.RequestManager;

/** Asks the server whether a user is the signed-in user's friend (one's own uid counts as one). */
public class UserDetailPresenter {
    private UserDetailView view;

    public UserDetailPresenter(UserDetailView view) {
        this.view = view;
    }

    public void loadUserInfo(String uid) {
        UserInfoReq request = new UserInfoReq(uid);
        // The tag lets detach cancel this request.
        request.setTag(this);
        request.post(data -> view.onFriendStateLoaded(data.isFriend));
    }

    public void detach() {
        // Cancels by tag before dropping the view, so no pending callback sees null.
        RequestManager.cancel(this);
        view = null;
    }
}
