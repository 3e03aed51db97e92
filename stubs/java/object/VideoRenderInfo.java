/* Stand-in for the call engine's video render settings: holds the values the SDK sets. */
package object;

import common.VideoWndType;

public class VideoRenderInfo {
    private VideoWndType rederType;
    private int ulDisplaytype;
    private int ulMirrortype;

    public void setRederType(VideoWndType rederType) {
        this.rederType = rederType;
    }

    public void setUlDisplaytype(int ulDisplaytype) {
        this.ulDisplaytype = ulDisplaytype;
    }

    public void setUlMirrortype(int ulMirrortype) {
        this.ulMirrortype = ulMirrortype;
    }
}
