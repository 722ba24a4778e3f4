/*
 * Renders an image chat message in a message list row and handles its taps, long presses and image
 * load failures. bindContent reads the message body as an InnerMsgImage, keeps it in item and the
 * full image URL in mOriginalImgUrl, then loads either a local file or a remote cover into
 * msgImageView. The holder registers itself as the image view's failure listener, so onFailed and
 * onSuccess toggle a reload icon whose click repeats the remote load and sizing using item. Click
 * handling depends on the body's upload flags and on the URL stored by the latest bind.
 */
package com.base.chat.feature.session.common.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.base.chat.widget.UploadStatusLayout;
import com.bus.androidutils.widget.imageview.TmdImageView;
import com.bus.androidutils.widget.imageview.WtImageView;
import com.bus.httpclient.model.response.MediaInfo;
import com.bus.imclient.model.body.wx.msg.InnerMsgImage;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.main.R;

import app.im.base.feature.session.common.model.type.MsgType;
import app.im.base.feature.session.common.model.entity.ChatMessage;
import app.utils.android.size.DensityUtils;
import app.ui.common.listener.ClickAction;

public class MsgPictureViewHolder extends MsgBaseViewHolder implements WtImageView.OnFailedListener {

    private TmdImageView msgImageView;
    private UploadStatusLayout progress;
    private ImageView sendFileIv;
    private ImageView ivReload;
    //图片显示原图地址
    private String mOriginalImgUrl;
    /**
     * Holds the body from the latest bind; the reload click in onFailed reads its cover fields
     * from here.
     */
    public MediaInfo.FileListBean item;

    public MsgPictureViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    @Override
    public int contentResId() {
        return R.layout.tmd_msg_item_picture;
    }

    @Override
    public void inflateContent() {
        msgImageView = (TmdImageView) findViewById(R.id.msgImageView);
        progress = (UploadStatusLayout) findViewById(com.base.social.R.id.progress);
        sendFileIv = (ImageView) findViewById(R.id.send_file_iv);
        ivReload = (ImageView) findViewById(R.id.ivReload);
    }

    @Override
    public boolean isShowContentBg() {
        return true;
    }

    @Override
    public void bindContent(BaseViewHolder helper) {
        try {
            // Registered on every bind so that load results for this row reach onFailed and
            // onSuccess.
            msgImageView.setOnFailedListener(this);
            InnerMsgImage body = (InnerMsgImage) getMessage().getBody();
            // This assignment compiles because InnerMsgImage is a kind of FileListBean; a null
            // body ends binding with only the listener set.
            item = body;
            if (item == null) {
                return;
            }

            // Stored for the click handler, which opens the viewer only when this is non-null.
            this.mOriginalImgUrl = body.url;

            // Local images skip the size logic and only get rounded corners; remote covers take
            // the sizing path below.
            if (body.isLocalUrl) {
                msgImageView.loadLocalImage(body.coverurl);
                msgImageView.setRadius(14.0f);
            } else {
                msgImageView.loadImage(body.coverurl, getMessage().getMsgType() == MsgType.gif);
                msgImageView.setDisplaySize(item.coverwidth, item.coverheight, 1.3f, DensityUtils.dp2px(160));
                // 宽度小于100dp时按100dp等比放大
                if (item.coverwidth > 0 && item.coverwidth < DensityUtils.dp2px(100)) {
                    // The coverwidth > 0 guard keeps the division safe. For example, if 100dp is
                    // 300px and the cover is 150 by 200px, the width becomes 300 and the height
                    // 300 * 200 / 150 = 400, which keeps the aspect ratio; integer division drops
                    // any fraction.
                    int newWidth = DensityUtils.dp2px(100);
                    int newHeight = DensityUtils.dp2px(100) * item.coverheight / item.coverwidth;
                    msgImageView.setDisplaySize(newWidth, newHeight, 1.3f, DensityUtils.dp2px(160));
                } else {
                    msgImageView.setDisplaySize(item.coverwidth, item.coverheight, 1.3f, DensityUtils.dp2px(160));
                }
            }

            initProgressBar(progress, getMessage(), item);
            // The send marker shows only for an outgoing message that is still flagged as local
            // and unsent.
            sendFileIv.setVisibility(getMessage().isOutgoing() && item.isLocalUnSended ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // Any failure above, such as a body of another type, is only logged and leaves the row
            // partly bound.
            e.printStackTrace();
        }

    }

    @Override
    public View.OnClickListener onContentClick() {
        // The message and body are captured when the listener is built, but mOriginalImgUrl is
        // read at click time.
        final ChatMessage message = getMessage();
        final InnerMsgImage bean = (InnerMsgImage) message.getBody();
        return new ClickAction() {
            @Override
            public void onSingleClick(View view) {
                try {
                    // Upload status 2 on an unsent outgoing image offers retry or delete instead
                    // of opening the viewer.
                    if (message.isOutgoing() && bean != null && bean.isLocalUnSended && bean.uploadStatus == 2) {
                        showRetryDeleteDialog(view, message);
                        return;
                    }
                    // A tap during an upload with status 1 is ignored.
                    if (bean != null && bean.isUploading && bean.uploadStatus == 1) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An exception in the checks above is logged, and control falls through to here.
                if (null != mOriginalImgUrl) {
                    openWatchImageActivity(view, getAdapter(), message, mOriginalImgUrl);
                }
            }
        };
    }

    @Override
    public View.OnLongClickListener onContentLongClick() {
        // Returning null gives no long-press action when the id is empty or the literal text null.
        if (TextUtils.isEmpty(getMessage().getMsgId()) || "null".equals(getMessage().getMsgId())) {
            return null;
        }
        return super.onContentLongClick();
    }

    @Override
    public void onFailed(WtImageView imageView, String url) {
        ivReload.setVisibility(View.VISIBLE);
        ivReload.setImageResource(R.drawable.ic_upload_failed);
        ivReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivReload.setImageResource(R.drawable.ic_loading);
                if (null == imageView || TextUtils.isEmpty(url)) return;
                // Clears the failed mark for this URL before reloading, then applies the same
                // sizing as bindContent.
                imageView.resetFailedUrl(url);
                imageView.loadImage(item.coverurl, getMessage().getMsgType() == MsgType.gif);
                imageView.setDisplaySize(item.coverwidth, item.coverheight, 1.3f, DensityUtils.dp2px(160));
                if (item.coverwidth > 0 && item.coverwidth < DensityUtils.dp2px(100)) {
                    int newWidth = DensityUtils.dp2px(100);
                    int newHeight = DensityUtils.dp2px(100) * item.coverheight / item.coverwidth;
                    imageView.setDisplaySize(newWidth, newHeight, 1.3f, DensityUtils.dp2px(160));
                } else {
                    imageView.setDisplaySize(item.coverwidth, item.coverheight, 1.3f, DensityUtils.dp2px(160));
                }
            }
        });
    }

    @Override
    public void onSuccess(WtImageView imageView, String url) {
        ivReload.setVisibility(View.GONE);
        // Resets the drawable so the icon starts from the failed image the next time it is shown.
        ivReload.setImageResource(R.drawable.ic_upload_failed);
    }
}
