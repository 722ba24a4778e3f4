/*
 * Friend-application list reply: the reply is itself the list, one Data per application, holding
 * the applicant, their greeting and the application's status.
 */
package com.bus.httpclient.model.response;

import java.util.ArrayList;

public class ApplyListResp extends ArrayList<ApplyListResp.Data> {
    public static class Data {
        public long id;
        public String uid;
        public String nick;
        public String avatar;
        public String greet;
        /** 1 added, 2 pending, 3 ignored */
        public int status;
    }
}
