/*
 * Looks a user up by account at "user/search"; the reply has the same UserInfoResp type as
 * "user/info".
 */
package com.bus.httpclient.model.request;

import com.bus.httpclient.model.BaseReq;
import com.bus.httpclient.model.response.UserInfoResp;

public class SearchUserReq extends BaseReq<UserInfoResp> {
    public final String account;

    public SearchUserReq(String account) {
        super("user/search");
        this.account = account;
    }
}
