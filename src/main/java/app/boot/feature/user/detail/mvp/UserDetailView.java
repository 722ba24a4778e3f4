/*
 * Receives the friend state that UserDetailPresenter loads for a uid.
 */
package app.boot.feature.user.detail.mvp;

public interface UserDetailView {
    void onFriendStateLoaded(boolean isFriend);
}
