/*
 * Mutable holder of the registration settings that are compared to decide whether they have
 * changed: server address, port and protocol, plus the local SIP and media ports. Every field, the
 * ports included, is a string and starts as null.
 */
package com.huawei.voip.data;

/**
 * Registration settings to compare with the current ones (CallManager.isRegInfoChange).
 */
public class RegInfo {
    private String serverAddr;
    private String serverPort;
    private String protocol;
    /**
     * This is a string, while LoginInfo keeps sipPort as an int, so comparing the two needs a
     * conversion.
     */
    private String localSipPort;
    private String localMediaPort;

    public String getServerAddr() {
        return serverAddr;
    }

    public void setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
    }

    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getLocalSipPort() {
        return localSipPort;
    }

    public void setLocalSipPort(String localSipPort) {
        this.localSipPort = localSipPort;
    }

    public String getLocalMediaPort() {
        return localMediaPort;
    }

    public void setLocalMediaPort(String localMediaPort) {
        this.localMediaPort = localMediaPort;
    }
}
