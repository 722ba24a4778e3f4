/*
 * Web page screen: loads the URL passed under the KEY_URL extra into a WebView whose default
 * client keeps link navigation inside it, and wires the title bar's right text to
 * getShareClickListener, which returns null unless a subclass overrides it.
 */
package com.bus.androidutils.feature.browser;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bus.androidutils.widget.titlebar.WtTitleBar;
import com.vczaD.lsF4M.R;

import core.base.ui.BaseActivity;

public class TmdBrowserActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmd_browser_activity);
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("KEY_URL"));
    }

    @Override
    public void initTitleBar() {
        ((WtTitleBar) findViewById(R.id.titleBar)).getTvRight().setOnClickListener(getShareClickListener());
    }

    public View.OnClickListener getShareClickListener() {
        return null;
    }
}
