/* Stand-in for the call engine's hardware acceleration choice: holds the values the SDK sets. */
package object;

import common.HdacceleType;

public class HdacceleRate {
    private HdacceleType decode;
    private HdacceleType encode;

    public void setDecode(HdacceleType decode) {
        this.decode = decode;
    }

    public void setEncode(HdacceleType encode) {
        this.encode = encode;
    }
}
