/* Stand-in for the directory client's configuration: the server, bind account, base DN and search settings. */
package com.company;

public class TupLdapConfig {
    String baseDn;
    String userName;
    String userPass;
    String serverAddr;
    int serverPort;
    int useSsl;
    String domain;
    String searchAttrs;
    int authType;
    int maxSearchNum;
    int waitTimeSeconds;

    public void setLdapBaseDn(String baseDn) {
        this.baseDn = baseDn;
    }

    public void setLdapUserName(String userName) {
        this.userName = userName;
    }

    public void setLdapUserPass(String userPass) {
        this.userPass = userPass;
    }

    public void setLdapServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
    }

    public void setUsLdapServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public void setUcIsUseSSL(int useSsl) {
        this.useSsl = useSsl;
    }

    public void setLdapDomain(String domain) {
        this.domain = domain;
    }

    public void setSearchAttrlList(String searchAttrs) {
        this.searchAttrs = searchAttrs;
    }

    public void setUcLdapAuthType(int authType) {
        this.authType = authType;
    }

    public void setUsMaxSearchNum(int maxSearchNum) {
        this.maxSearchNum = maxSearchNum;
    }

    public void setUcLdapWaitTime(int waitTimeSeconds) {
        this.waitTimeSeconds = waitTimeSeconds;
    }
}
