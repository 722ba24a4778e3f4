/*
 * Shares content through the system chooser. share builds a plain-text ACTION_SEND and starts it
 * for a result under REQUEST_SHARE. The owning activity must pass its onActivityResult calls on to
 * this class, which only logs the result code for that request.
 */
package lib.util.share;

import android.app.Activity;
import android.content.Intent;

import lib.util.common.log.LogUtil;

public class ShareHelper {
    public static final int REQUEST_SHARE = 0x5A;
    private final Activity activity;
    private final ShareContent content;

    public ShareHelper(Activity activity, ShareContent content) {
        this.activity = activity;
        this.content = content;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, content.getTitle())
                .putExtra(Intent.EXTRA_TEXT, content.getDescription() + "\n" + content.getUrl());
        // The chooser wraps the send intent, which can be read back from the chooser's
        // EXTRA_INTENT.
        activity.startActivityForResult(Intent.createChooser(send, content.getTitle()), REQUEST_SHARE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SHARE) {
            LogUtil.log("share sheet closed: " + resultCode);
        }
    }

    public interface ShareContent {
        String getTitle();

        String getDescription();

        String getImageUrl();

        String getUrl();
    }
}
