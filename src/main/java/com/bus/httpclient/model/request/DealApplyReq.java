/*
 * Accepts or ignores one friend application: the agree flag picks "friend/agree" or
 * "friend/ignore", and id names the application.
 */
package com.bus.httpclient.model.request;

import com.bus.httpclient.model.BaseReq;
import com.bus.httpclient.model.response.DealApplyResp;


public class DealApplyReq extends BaseReq<DealApplyResp> {
    public final String id;

    public DealApplyReq(boolean agree, String id) {
        super(agree ? "friend/agree" : "friend/ignore");
        this.id = id;
    }
}
