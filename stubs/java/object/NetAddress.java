/* Stand-in for the call engine's address-book server notice; tests build it with the setters. */
package object;

import common.EUAType;

public class NetAddress {
    private String address;
    private String dnValue;
    private EUAType euaType;
    private String filePath;
    private String password;
    private String userName;
    private String version;

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setDNValue(String dnValue) {
        this.dnValue = dnValue;
    }

    public String getDNValue() {
        return dnValue;
    }

    public void setEuaType(EUAType euaType) {
        this.euaType = euaType;
    }

    public EUAType getEuaType() {
        return euaType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
