/*
 * Holds eight device and app strings as a plain bean that callers fill through its setters and
 * read through its getters, with no method checking or changing a value. Each field starts as an
 * empty string, so a field that is never set reads as "" rather than null.
 */
package com.alratia.xpresso.data.model;

/**
 * The device block sent with login and sign-up requests; AppUtils.deviceInfo fills every field.
 */
public class DeviceInfo {
    private String deviceModel = "";
    private String deviceOS = "";
    private String deviceName = "";
    private String appVersion = "";
    private String keyChain = "";
    private String macAddress = "";
    private String secretKey = "";
    private String sharedKey = "";

    /**
     * The setters store whatever they are given, null included, so the empty default holds only
     * until a setter is called; a getter then returns exactly what the last setter stored.
     */
    public String getDeviceModel() { return deviceModel; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
    public String getDeviceOS() { return deviceOS; }
    public void setDeviceOS(String deviceOS) { this.deviceOS = deviceOS; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getKeyChain() { return keyChain; }
    public void setKeyChain(String keyChain) { this.keyChain = keyChain; }
    public String getMacAddress() { return macAddress; }
    public void setMacAddress(String macAddress) { this.macAddress = macAddress; }
    public String getSecretKey() { return secretKey; }
    public void setSecretKey(String secretKey) { this.secretKey = secretKey; }
    public String getSharedKey() { return sharedKey; }
    public void setSharedKey(String sharedKey) { this.sharedKey = sharedKey; }
}
