package com.bus.imclient.model.body.wx.msg;

import com.bus.httpclient.model.response.MediaInfo;

/** The body of an image or gif chat message. */
public class InnerMsgImage extends MediaInfo.FileListBean {
}
