/*
 * Request to "file/upload" carrying a path in filePath; ViewsTest uses its String reply as the
 * remote URL.
 */
package com.bus.httpclient.model.request;

import com.bus.httpclient.model.BaseReq;

public class UploadFileReq extends BaseReq<String> {
    public UploadFileReq(String path) {
        super("file/upload");
        filePath = path;
    }
}
