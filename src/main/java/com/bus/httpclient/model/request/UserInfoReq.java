/*
 * Fetches one user's profile by uid from "user/info"; the UserInfoResp reply also says whether
 * that user is a friend.
 */
package com.bus.httpclient.model.request;

import com.bus.httpclient.model.BaseReq;
import com.bus.httpclient.model.response.UserInfoResp;

public class UserInfoReq extends BaseReq<UserInfoResp> {
    public final String uid;

    public UserInfoReq(String uid) {
        super("user/info");
        this.uid = uid;
    }
}
