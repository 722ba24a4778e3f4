/*
 * A user's profile: uid, nick name, avatar URL and whether they are already a friend.
 */
package com.bus.httpclient.model.response;

public class UserInfoResp {
    public String uid;
    public String nick;
    public String avatar;
    public boolean isFriend;
}
