/*
 * Screen for incoming applications, driven by ApplyListPresenter: onCreate creates the presenter
 * and calls init, and onStart calls loadData each time the screen starts. Results come back
 * through showApplyList, markIgnored and markAdded. setupRecyclerView builds an ApplyListAdapter
 * subclass whose row, agree and ignore hooks are routed to the presenter's openDetail, agree and
 * ignore. The title bar's right text opens SearchUserActivity. On destroy the presenter is
 * detached and an ApplyListClosedEvent is posted on EventHub's bus, so other code can react to the
 * list closing.
 */
package com.base.chat.feature.user.applylist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.search.user.SearchUserActivity;
import com.base.chat.feature.user.applylist.adapter.ApplyListAdapter;
import com.bus.androidutils.widget.titlebar.WtTitleBar;
import com.bus.httpclient.model.response.ApplyListResp;
import com.bus.httpclient.model.response.DealApplyResp;
import com.vczaD.lsF4M.R;

import app.boot.event.ApplyListClosedEvent;
import app.boot.feature.user.applylist.mvp.ApplyListPresenter;
import app.boot.feature.user.applylist.mvp.ApplyListView;
import core.base.ui.BaseActivity;
import core.event.EventHub;
import h.b.a.d.n0;

public class ApplyListActivity extends BaseActivity implements ApplyListView {

    public ApplyListPresenter presenter;
    public ApplyListAdapter adapter;

    /**
     * Static accessor for the activity's presenter field, which stays null until onCreate has run.
     */
    public static ApplyListPresenter getPresenter(ApplyListActivity activity) {
        return activity.presenter;
    }

    private void openSearchUser(View view) {
        getActivity();
        SearchUserActivity.start(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initTitleBar() {
        ((WtTitleBar) findViewById(com.base.social.R.id.titleBar)).getTvRight().setOnClickListener(this::openSearchUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmd_apply_list_activity);
        // The presenter is created here because onStart, which always follows onCreate, calls
        // loadData on it.
        presenter = new ApplyListPresenter(this);
        presenter.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        EventHub.getInstance().getBus().post(new ApplyListClosedEvent());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including when the user comes back from search or a detail screen,
        // so the list is fetched again each time.
        presenter.loadData();
    }

    @Override
    public void setupRecyclerView() {
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter = new ApplyListAdapter() {
            @Override
            public void onAgreeClick(ApplyListResp.Data item, int position, View view) {
                super.onAgreeClick(item, position, view);
                // item.id is sent as a String. The row position is passed along so the presenter
                // can name the row to update afterwards.
                presenter.agree(String.valueOf(item.id), item.nick, position, view);
            }

            @Override
            public void onIgnoreClick(ApplyListResp.Data item, int position, View view) {
                super.onIgnoreClick(item, position, view);
                presenter.ignore(item, position);
            }

            @Override
            public void onRowClick(ApplyListResp.Data item, int position) {
                super.onRowClick(item, position);
                presenter.openDetail(item);
            }
        });

        // This header shifts every adapter position by one relative to the data list; setAdded
        // adds getHeaderLayoutCount to make up for it.
        final View headerView = new View(recyclerView.getContext());
        // A full-width spacer above the first row.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, n0.a(12.0F)));
        adapter.addHeaderView(headerView);
    }

    @Override
    public void showApplyList(ApplyListResp response) {
        // adapter is null until setupRecyclerView has run, so a response that arrives earlier is
        // dropped.
        if (adapter != null) {
            adapter.setNewData(response);
        }
    }

    @Override
    public void markIgnored(int position) {
        adapter.setIgnored(position);
    }

    @Override
    public void markAdded(DealApplyResp response, int position) {
        // Like showApplyList, a result is ignored while no adapter exists yet.
        if (adapter!=null){
            adapter.setAdded(position);
        }
    }

    @Override
    public Activity getActivity() {
        // Runs the base implementation but always returns this activity.
        super.getActivity();
        return this;
    }
}
