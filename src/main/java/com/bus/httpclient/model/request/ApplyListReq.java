/*
 * Parameterless request for the friend-application list at "friend/applyList", answered by an
 * ApplyListResp.
 */
package com.bus.httpclient.model.request;

import com.bus.httpclient.model.BaseReq;
import com.bus.httpclient.model.response.ApplyListResp;

public class ApplyListReq extends BaseReq<ApplyListResp> {
    public ApplyListReq() {
        super("friend/applyList");
    }
}
