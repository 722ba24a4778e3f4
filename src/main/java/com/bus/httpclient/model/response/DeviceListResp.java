package com.bus.httpclient.model.response;

/** One device that the account has signed in on. */
public class DeviceListResp {
    public String deviceName;
    public String deviceId;
    public String lastLoginTime;

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }
}
