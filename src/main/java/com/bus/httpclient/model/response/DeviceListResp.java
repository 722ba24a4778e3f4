/*
 * One login device, with name, id and last login time as plain strings readable through getters;
 * DeviceDialog shows the name and the id.
 */
package com.bus.httpclient.model.response;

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
