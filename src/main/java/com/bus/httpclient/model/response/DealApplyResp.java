/*
 * Result of agreeing to or ignoring an application: its id and its status afterwards.
 */
package com.bus.httpclient.model.response;

public class DealApplyResp {
    public long id;
    public int status;
}
