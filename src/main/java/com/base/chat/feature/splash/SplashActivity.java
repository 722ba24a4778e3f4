/*
 * Shows the welcome layout with the app version, then hands both external storage permissions and
 * onPermissionResult to a builder chain on b. When that callback runs, it enters the app at once
 * if AppInitializer.initialized already holds true, or else observes that LiveData until it turns
 * true. enterApp is guarded by the started flag, so it does its work once per activity instance.
 * It optionally restarts Kiwi servers and passes control to a SplashPresenter, which reports back
 * through navigateToMain or navigateToLogin.
 */
package com.base.chat.feature.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.base.account.feature.login.LoginActivity;
import com.base.chat.feature.main.MainActivity;
import com.kiwi.sdk.Kiwi;
import com.vczaD.lsF4M.R;

import app.boot.AppInitializer;
import app.boot.FeatureFlags;
import app.boot.launch.splash.SplashPresenter;
import app.boot.launch.splash.SplashView;
import app.boot.util.LoginDialog;
import core.base.ui.BaseActivity;
import core.support.log.DebugLog;
import h.s.a.b;

import java.util.List;

public class SplashActivity extends BaseActivity implements SplashView {
    /**
     * 是否启动start
     */
    public boolean started = false;
    public SplashPresenter presenter;

    /**
     * 权限申请，初始化App
     */
    private void requestPermission() {
        b.a(this)
                .b(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .g(this::onPermissionResult);
    }

    /**
     * isAllGranted only decides whether debug logging is switched on, and only when
     * FeatureFlags.enableLog is also set. Startup continues whether or not the permissions were
     * granted, and neither list is read.
     */
    private void onPermissionResult(boolean isAllGranted, List deniedList, List grantedList) {
        if (isAllGranted && FeatureFlags.enableLog) {
            DebugLog.enable();
        }

        AppInitializer.getInstance();
        LiveData<Boolean> initialized = AppInitializer.initialized;
        // Boolean.TRUE.equals treats a null value, meaning not yet set, as not initialized instead
        // of failing on unboxing.
        if (Boolean.TRUE.equals(initialized.getValue())) {
            enterApp();
        } else {
            AppInitializer.getInstance();
            // The observer is bound to this activity's lifecycle and may fire on every later
            // change. Any repeat call ends at enterApp's started guard.
            initialized.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (aBoolean) {
                        continueStart(SplashActivity.this);
                    }
                }
            });
        }

    }

    public static void continueStart(SplashActivity requester) {
        requester.enterApp();
    }

    public final void enterApp() {
        // A second call, from the observer or a repeated callback, returns here without creating
        // another presenter.
        if (started) return;
        started = true;
        if (FeatureFlags.kiwiEnabled) {
            Kiwi.RestartAllServer();
        }
        presenter = new SplashPresenter(this);
        presenter.start();
    }


    @Override
    public void navigateToMain() {
        MainActivity.start(this);
    }

    @Override
    public void navigateToLogin() {
        LoginActivity.start(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmd_activity_welcome);
        ((TextView) findViewById(R.id.splash_version_tv)).setText("版本号：" + LoginDialog.getVersionName());
        requestPermission();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is still null if the activity is destroyed before enterApp ran.
        if (presenter != null) {
            presenter.detach();
        }
    }

}
