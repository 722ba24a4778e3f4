/*
 * Login result: the user's uid and the session token that later requests send.
 */
package com.bus.httpclient.model.response;

public class LoginResp {
    public String uid;
    public String token;
}
