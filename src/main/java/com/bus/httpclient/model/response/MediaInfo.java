package com.bus.httpclient.model.response;

public class MediaInfo {
    /** One image: url is the original, coverurl the thumbnail (a file path when isLocalUrl). */
    public static class FileListBean {
        public String url;
        public String coverurl;
        public int coverwidth;
        public int coverheight;
        public boolean isLocalUrl;
        /**
         * Stays true until a resend succeeds; by then url holds a remote address.
         */
        public boolean isLocalUnSended;
        public boolean isUploading;
        /** 1 uploading, 2 failed */
        public int uploadStatus;
    }
}
