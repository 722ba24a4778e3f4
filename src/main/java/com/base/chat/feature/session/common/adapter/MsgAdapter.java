/*
 * Lists chat messages, each row built by a picture view holder whatever its type. Creating a row
 * makes the holder inflate its view and tag that view with itself; convert reads the tag back to
 * bind the message.
 */
package com.base.chat.feature.session.common.adapter;

import android.view.ViewGroup;

import com.base.chat.feature.session.common.adapter.viewholder.MsgPictureViewHolder;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.im.base.feature.session.common.model.entity.ChatMessage;

/** A chat's messages: image and gif ones, the kinds there are. */
public class MsgAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {
    public MsgAdapter(List<ChatMessage> data) {
        // Layout id 0 since rows come from the holder, not the base adapter's inflation.
        super(0, data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new MsgPictureViewHolder(this).create(parent);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessage item) {
        ((MsgBaseViewHolder) helper.itemView.getTag()).bind(helper, item);
    }
}
