package app.boot.feature.user.applylist.mvp;

import android.view.View;

import com.base.chat.feature.user.detail.UserDetailActivity;
import com.bus.httpclient.model.request.ApplyListReq;
import com.bus.httpclient.model.request.DealApplyReq;
import com.bus.httpclient.model.response.ApplyListResp;
import com.bus.httpclient.model.response.DealApplyResp;

import app.boot.feature.user.detail.model.FriendApplyModel;
import app.core.net.RequestManager;
import app.core.net.callback.RequestCallback;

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

    /** The button stays disabled while the server is asked. */
    public void agree(String id, String nick, int position, View button) {
        button.setEnabled(false);
        DealApplyReq request = new DealApplyReq(true, id);
        request.setTag(this);
        request.post(new RequestCallback<DealApplyResp>() {
            @Override
            public void onSuccess(DealApplyResp data) {
                view.markAdded(data, position);
            }

            @Override
            public void onFailure(int code, String msg) {
                button.setEnabled(true);
                RequestCallback.super.onFailure(code, msg);
            }
        });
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
        RequestManager.cancel(this);
        view = null;
    }
}
