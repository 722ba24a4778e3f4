/*
 * Main screen: after inflating its layout it wires just one action, tapping tv_right, which opens
 * the friend-application list with this activity as the context.
 */
package com.base.chat.feature.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.base.chat.feature.user.applylist.ApplyListActivity;
import com.vczaD.lsF4M.R;

import core.base.ui.BaseActivity;

public class MainActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmd_main_activity);
        findViewById(R.id.tv_right).setOnClickListener(v -> ApplyListActivity.start(this));
    }
}
