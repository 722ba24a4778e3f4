/*
 * Image body of a chat message; it adds nothing to the fields of MediaInfo.FileListBean.
 */
package com.bus.imclient.model.body.wx.msg;

import com.bus.httpclient.model.response.MediaInfo;

public class InnerMsgImage extends MediaInfo.FileListBean {
}
