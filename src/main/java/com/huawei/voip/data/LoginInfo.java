/*
 * Mutable set of login settings with defaults already filled in, so a caller needs to set only the
 * account and server before a login. No value is validated here: each getter returns what its
 * setter last stored, and the defaults below apply to any field that is never set.
 */
package com.huawei.voip.data;

/**
 * What a login needs: the account, the server, and the call settings it registers with.
 */
public class LoginInfo {
    private String loginName;
    private String loginPwd;
    private boolean anonymousLogin;
    private String serverIP;
    /**
     * The default comes from VOIPConfigParamsData, so changing that constant changes every new
     * LoginInfo; the port is held as a string, like the server address.
     */
    private String serverPort = VOIPConfigParamsData.DEFAULTPORT;
    private String sipuri;
    /**
     * UDP unless set; a new value is stored as given, with no check against known protocols.
     */
    private String protocolType = "UDP";
    /**
     * Starts empty rather than null, so it is null only if a caller sets null.
     */
    private String licenseServer = "";
    /**
     * Dual-stream support is on by default, so a caller must clear it to log in without it.
     */
    private boolean bfcpEnable = true;
    private int encryptMode = 1;
    /**
     * callBandWidth and ct both start at 512 but are separate fields; setting one does not change
     * the other.
     */
    private int callBandWidth = 512;
    private int ct = 512;
    /**
     * Starts at 1, like encryptMode; nothing here gives the mode numbers a meaning.
     */
    private int videoMode = 1;
    /**
     * Zero unless set, and held as an int rather than a boolean.
     */
    private int isILBCPri;
    private boolean supportSipSessionTimer;
    /**
     * The local ports default to 10002 for media and 5060 for SIP and are ints, while serverPort
     * is a string.
     */
    private int mediaPort = 10002;
    private int sipPort = 5060;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public boolean isAnonymousLogin() {
        return anonymousLogin;
    }

    public void setAnonymousLogin(boolean anonymousLogin) {
        this.anonymousLogin = anonymousLogin;
    }

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getSipuri() {
        return sipuri;
    }

    public void setSipuri(String sipuri) {
        this.sipuri = sipuri;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public String getLicenseServer() {
        return licenseServer;
    }

    public void setLicenseServer(String licenseServer) {
        this.licenseServer = licenseServer;
    }

    public boolean isBfcpEnable() {
        return bfcpEnable;
    }

    public void setBfcpEnable(boolean bfcpEnable) {
        this.bfcpEnable = bfcpEnable;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public int getCallBandWidth() {
        return callBandWidth;
    }

    public void setCallBandWidth(int callBandWidth) {
        this.callBandWidth = callBandWidth;
    }

    /**
     * The getter and setter use the upper-case name CT for the field ct.
     */
    public int getCT() {
        return ct;
    }

    public void setCT(int ct) {
        this.ct = ct;
    }

    public int getVideoMode() {
        return videoMode;
    }

    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
    }

    public int getIsILBCPri() {
        return isILBCPri;
    }

    public void setIsILBCPri(int isILBCPri) {
        this.isILBCPri = isILBCPri;
    }

    public boolean isSupportSipSessionTimer() {
        return supportSipSessionTimer;
    }

    public void setSupportSipSessionTimer(boolean supportSipSessionTimer) {
        this.supportSipSessionTimer = supportSipSessionTimer;
    }

    public int getMediaPort() {
        return mediaPort;
    }

    public void setMediaPort(int mediaPort) {
        this.mediaPort = mediaPort;
    }

    public int getSipPort() {
        return sipPort;
    }

    public void setSipPort(int sipPort) {
        this.sipPort = sipPort;
    }
}
