/* Stand-in for the call engine's RFC 2198 redundant audio settings: holds the values the SDK sets. */
package object;

import common.TupBool;

public class AudioRfc2198 {
    private int redLevel;
    private int redPt;
    private TupBool bSwitch;

    public void setRedLevel(int redLevel) {
        this.redLevel = redLevel;
    }

    public void setRedPt(int redPt) {
        this.redPt = redPt;
    }

    public void setbSwitch(TupBool bSwitch) {
        this.bSwitch = bSwitch;
    }
}
