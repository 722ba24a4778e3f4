/*
 * Login request sending an account name to "user/login"; the reply is a LoginResp with uid and
 * token.
 */
package com.bus.httpclient.model.request;

import com.bus.httpclient.model.BaseReq;
import com.bus.httpclient.model.response.LoginResp;

public class LoginReq extends BaseReq<LoginResp> {
    public final String account;

    public LoginReq(String account) {
        super("user/login");
        this.account = account;
    }
}
