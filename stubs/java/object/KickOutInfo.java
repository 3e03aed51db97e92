/* Stand-in for the call engine's kick-out notice; tests build it with the setters. */
package object;

import common.TupBool;

public class KickOutInfo {
    private String ipAddress;
    private TupBool isKickOff;

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIsKickOff(TupBool isKickOff) {
        this.isKickOff = isKickOff;
    }

    public TupBool getIsKickOff() {
        return isKickOff;
    }
}
