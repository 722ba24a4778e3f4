/*
 * Runs the friend-application list: init prepares the list, loadData fetches the applications, and
 * agree or ignore send a deal request whose reply updates the row at the given position. Each
 * request is tagged with the presenter so detach can cancel them together, and since detach nulls
 * the view, no other method may be called after it.
 */
package app.boot.feature.user.applylist.mvp;

import android.view.View;

import com.base.chat.feature.user.detail.UserDetailActivity;
import com.bus.httpclient.model.request.ApplyListReq;
import com.bus.httpclient.model.request.DealApplyReq;
import com.bus.httpclient.model.response.ApplyListResp;

import app.boot.feature.user.detail.model.FriendApplyModel;
import app.core.net.RequestManager;

public class ApplyListPresenter {
    private ApplyListView view;

    public ApplyListPresenter(ApplyListView view) {
        this.view = view;
    }

    public void init() {
        view.setupRecyclerView();
    }

    public void loadData() {
        ApplyListReq request = new ApplyListReq();
        request.setTag(this);
        request.post(view::showApplyList);
    }

    public void agree(String id, String nick, int position, View button) {
        DealApplyReq request = new DealApplyReq(true, id);
        request.setTag(this);
        request.post(data -> view.markAdded(data, position));
    }

    public void ignore(ApplyListResp.Data item, int position) {
        DealApplyReq request = new DealApplyReq(false, String.valueOf(item.id));
        request.setTag(this);
        request.post(data -> view.markIgnored(position));
    }

    public void openDetail(ApplyListResp.Data item) {
        UserDetailActivity.startWithApplyModel(view.getActivity(), item.uid, new FriendApplyModel(item.greet));
    }

    public void detach() {
        // Cancelling first keeps replies still in flight from reaching the view that is nulled
        // next.
        RequestManager.cancel(this);
        view = null;
    }
}
