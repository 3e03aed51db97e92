/* Stand-in for the call engine's video parameter row: holds the values the SDK sets. */
package object;

public class VideoParamSet {
    private int bps;
    private int fps;
    private int height;
    private int maxBitrate;
    private int width;

    public void setBps(int bps) {
        this.bps = bps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMaxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
