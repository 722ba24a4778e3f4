/*
 * Login screen: tapping the button sends the trimmed account as a login request and, on success,
 * saves the returned uid and token, opens the main screen and closes itself. A blank entry sends
 * nothing, and failures get the callback's default toast.
 */
package com.base.account.feature.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.base.chat.feature.main.MainActivity;
import com.bus.httpclient.model.request.LoginReq;
import com.vczaD.lsF4M.R;

import core.base.ui.BaseActivity;
import core.support.user.UserSession;

public class LoginActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmd_login_activity);
        findViewById(R.id.tv_positiveBtn).setOnClickListener(v -> login());
    }

    private void login() {
        String account = ((EditText) findViewById(R.id.et_input)).getText().toString().trim();
        if (account.isEmpty()) return;
        new LoginReq(account).post(data -> {
            UserSession.save(data.uid, data.token);
            MainActivity.start(this);
            // Finishing drops the login screen from the back stack, so Back from the main screen
            // doesn't return here.
            finish();
        });
    }
}
