/*
 * User search screen: tapping the button sends the trimmed account as a search and, when a match
 * comes back, opens the detail screen for the returned uid. A blank entry sends nothing; failures
 * get the callback's default toast.
 */
package com.base.chat.feature.search.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.base.chat.feature.user.detail.UserDetailActivity;
import com.bus.httpclient.model.request.SearchUserReq;
import com.vczaD.lsF4M.R;

import core.base.ui.BaseActivity;

public class SearchUserActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchUserActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmd_search_user_activity);
        findViewById(R.id.tv_positiveBtn).setOnClickListener(v -> search());
    }

    private void search() {
        String account = ((EditText) findViewById(R.id.et_input)).getText().toString().trim();
        // Trimming first makes whitespace-only input count as blank.
        if (account.isEmpty()) return;
        new SearchUserReq(account).post(data -> UserDetailActivity.start(this, data.uid));
    }
}
