/*
 * Browser screen that adds sharing of a page described by a ShareBean. startShare stores the bean
 * and its URL in the launching Intent; the share button's listener calls share(), which builds one
 * ShareHelper from that bean on first use and reuses it afterwards. Activity results are forwarded
 * to the helper once it exists.
 */
package com.base.chat.feature.browser;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bus.androidutils.feature.browser.TmdBrowserActivity;

import lib.app.core.share.model.ShareBean;
import lib.util.common.click.ViewClickListener;
import lib.util.common.log.LogUtil;
import lib.util.share.ShareHelper;

public class TmdShareBrowserActivity extends TmdBrowserActivity {
    public static void triggerShare(TmdShareBrowserActivity tmdShareBrowserActivity) {
        tmdShareBrowserActivity.share();
    }

    /**
     * shareBean must not be null, since getUrl is called on it to fill the "KEY_URL" extra.
     */
    public static void startShare(Context context, ShareBean shareBean) {
        LogUtil.log(String.valueOf(shareBean));
        Intent intent = new Intent(context, TmdShareBrowserActivity.class);
        intent.putExtra("KEY_SHARE_BEAN", shareBean);
        intent.putExtra("KEY_URL", shareBean.getUrl());
        context.startActivity(intent);
    }

    public ShareHelper shareHelper;

    @Override
    public View.OnClickListener getShareClickListener() {
        return new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                triggerShare(TmdShareBrowserActivity.this);
            }
        };
    }

    public ShareBean getShareBean() {
        // Reads back the bean stored by startShare; returns null when the activity was started
        // without that extra.
        return (ShareBean) getIntent().getSerializableExtra("KEY_SHARE_BEAN");
    }

    public final void share() {
        // The helper is created only on the first share, and the bean is captured once, so later
        // taps share the same content.
        if (shareHelper == null) {
            final ShareBean bean = getShareBean();
            shareHelper = new ShareHelper(this, new ShareHelper.ShareContent() {
                @Override
                public String getTitle() {
                    return bean.getTitle();
                }

                @Override
                public String getDescription() {
                    return bean.getDescription();
                }

                @Override
                public String getImageUrl() {
                    return bean.getImageUrl();
                }

                @Override
                public String getUrl() {
                    return bean.getUrl();
                }
            });
        }
        shareHelper.share();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before any share are handled only by the superclass.
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}
