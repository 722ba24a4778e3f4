/*
 * Sends a sex value to "user/sex" with a Void reply; ViewsTest expects "1" to "3".
 */
package com.bus.httpclient.model.request;

import com.bus.httpclient.model.BaseReq;

public class UpdateSexReq extends BaseReq<Void> {
    public final String sex;

    public UpdateSexReq(String sex) {
        super("user/sex");
        this.sex = sex;
    }
}
