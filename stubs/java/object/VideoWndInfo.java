/* Stand-in for the call engine's video window settings: holds the values the SDK sets. */
package object;

import common.VideoWndType;

public class VideoWndInfo {
    private int ulDisplayType;
    private int ulRender;
    private VideoWndType videowndType;

    public void setUlDisplayType(int ulDisplayType) {
        this.ulDisplayType = ulDisplayType;
    }

    public void setUlRender(int ulRender) {
        this.ulRender = ulRender;
    }

    public void setVideowndType(VideoWndType videowndType) {
        this.videowndType = videowndType;
    }
}
