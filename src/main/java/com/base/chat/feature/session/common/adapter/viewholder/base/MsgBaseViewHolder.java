/*
 * Base of chat row holders: create inflates the subclass layout, tags the view with the holder and
 * calls inflateContent; bind stores the message, calls bindContent, then sets the click and
 * long-click listeners. A long press offers deletion, showRetryDeleteDialog offers resend or
 * delete, and resend re-uploads the body's file while updating its flags, refreshing the whole
 * adapter at each change. create must run before bind or findViewById, as the view is null until
 * then.
 */
package com.base.chat.feature.session.common.adapter.viewholder.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.widget.UploadStatusLayout;
import com.bus.androidutils.widget.imageview.WtImageView;
import com.bus.httpclient.model.request.UploadFileReq;
import com.bus.httpclient.model.response.MediaInfo;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vczaD.lsF4M.R;

import app.core.net.callback.RequestCallback;
import app.im.base.feature.session.common.model.entity.ChatMessage;
import app.im.base.feature.session.common.model.type.MsgType;

public abstract class MsgBaseViewHolder {
    private final MsgAdapter adapter;
    private View view;
    private ChatMessage message;

    public MsgBaseViewHolder(MsgAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract int contentResId();

    public abstract void inflateContent();

    public abstract void bindContent(BaseViewHolder helper);

    public boolean isShowContentBg() {
        return false;
    }

    public View.OnClickListener onContentClick() {
        return null;
    }

    public View.OnLongClickListener onContentLongClick() {
        // Captured now, so the menu deletes the message bound when the listener was made, even if
        // the holder is rebound before the tap.
        final ChatMessage message = getMessage();
        return v -> {
            new AlertDialog.Builder(v.getContext()).setItems(new String[]{"删除"}, (dialog, which) -> remove(message)).show();
            return true;
        };
    }

    public BaseViewHolder create(ViewGroup parent) {
        view = LayoutInflater.from(parent.getContext()).inflate(contentResId(), parent, false);
        // MsgAdapter.convert finds the holder through this tag, so it must stay set.
        view.setTag(this);
        if (isShowContentBg()) {
            view.setBackgroundResource(R.color.gray_f9f9f9);
        }
        inflateContent();
        return new BaseViewHolder(view);
    }

    public void bind(BaseViewHolder helper, ChatMessage message) {
        this.message = message;
        bindContent(helper);
        // Reset on every bind as holders are reused; a null from onContentClick removes any
        // earlier listener.
        view.setOnClickListener(onContentClick());
        view.setOnLongClickListener(onContentLongClick());
    }

    public ChatMessage getMessage() {
        return message;
    }

    public MsgAdapter getAdapter() {
        return adapter;
    }

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    public void initProgressBar(UploadStatusLayout progress, ChatMessage message, MediaInfo.FileListBean file) {
        progress.setVisibility(file.isUploading ? View.VISIBLE : View.GONE);
    }

    /** For an unsent message: send it again, or delete it. */
    public void showRetryDeleteDialog(View view, ChatMessage message) {
        new AlertDialog.Builder(view.getContext()).setItems(new String[]{"重新发送", "删除"}, (dialog, which) -> {
            // Index 0 resends; the other item deletes.
            if (which == 0) {
                resend(message);
            } else {
                remove(message);
            }
        }).show();
    }

    public void openWatchImageActivity(View view, MsgAdapter adapter, ChatMessage message, String url) {
        Dialog dialog = new Dialog(view.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        WtImageView image = new WtImageView(view.getContext());
        image.loadImage(url, message.getMsgType() == MsgType.gif);
        dialog.setContentView(image);
        dialog.show();
    }

    private void remove(ChatMessage message) {
        // ChatMessage has no equals of its own, so this removes that very object, then redraws
        // every row.
        adapter.getData().remove(message);
        adapter.notifyDataSetChanged();
    }

    private void resend(ChatMessage message) {
        // Assumes a MediaInfo.FileListBean body; any other body throws ClassCastException.
        MediaInfo.FileListBean file = (MediaInfo.FileListBean) message.getBody();
        file.isUploading = true;
        // uploadStatus goes to 1 here, 0 on success and 2 on failure, always set together with
        // isUploading, and each step redraws the rows.
        file.uploadStatus = 1;
        adapter.notifyDataSetChanged();
        new UploadFileReq(file.coverurl).upload(new RequestCallback<String>() {
            @Override
            public void onSuccess(String url) {
                file.url = url;
                file.isLocalUnSended = false;
                file.isUploading = false;
                file.uploadStatus = 0;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                file.isUploading = false;
                file.uploadStatus = 2;
                adapter.notifyDataSetChanged();
                // After the flags are reset, the default failure handling still shows the message
                // as a toast.
                RequestCallback.super.onFailure(code, msg);
            }
        });
    }
}
