package com.bus.httpclient.model.response;

/** The application after it was agreed to or ignored. */
public class DealApplyResp {
    public long id;
    public int status;
}
