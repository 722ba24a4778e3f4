/*
 * Request to "user/avatar" that carries the given path in the inherited filePath; no reply body.
 */
package com.bus.httpclient.model.request;

import com.bus.httpclient.model.BaseReq;

public class UpdateAvatarReq extends BaseReq<Void> {
    public UpdateAvatarReq(String path) {
        super("user/avatar");
        filePath = path;
    }
}
