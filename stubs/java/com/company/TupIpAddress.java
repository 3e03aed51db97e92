/* Stand-in for the directory client's server address: host and port of one LDAP server. */
package com.company;

public class TupIpAddress {
    private String ipAddr;
    private int port;

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
