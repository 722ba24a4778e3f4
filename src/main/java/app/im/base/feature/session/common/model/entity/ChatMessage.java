/*
 * Immutable chat message holding an id, a type, a direction flag and a body typed only as Object,
 * so readers cast the body to what they expect.
 */
package app.im.base.feature.session.common.model.entity;

import app.im.base.feature.session.common.model.type.MsgType;

public class ChatMessage {
    private final String msgId;
    private final MsgType msgType;
    private final boolean outgoing;
    /**
     * MsgBaseViewHolder.resend casts this to MediaInfo.FileListBean, so a message resent there
     * needs that body type.
     */
    private final Object body;

    public ChatMessage(String msgId, MsgType msgType, boolean outgoing, Object body) {
        this.msgId = msgId;
        this.msgType = msgType;
        this.outgoing = outgoing;
        this.body = body;
    }

    public String getMsgId() {
        return msgId;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    public Object getBody() {
        return body;
    }
}
