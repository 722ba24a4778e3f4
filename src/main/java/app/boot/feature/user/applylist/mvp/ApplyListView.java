/*
 * Screen contract for the application list: the presenter calls these to show fetched data and to
 * update one row by its position.
 */
package app.boot.feature.user.applylist.mvp;

import android.app.Activity;

import com.bus.httpclient.model.response.ApplyListResp;
import com.bus.httpclient.model.response.DealApplyResp;

public interface ApplyListView {
    void setupRecyclerView();

    void showApplyList(ApplyListResp response);

    void markIgnored(int position);

    void markAdded(DealApplyResp response, int position);

    Activity getActivity();
}
