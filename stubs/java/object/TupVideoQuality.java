/* Stand-in for the call engine's video network quality notice; tests build it with the setters. */
package object;

public class TupVideoQuality {
    private int videoNetLevel;

    public void setVideoNetLevel(int videoNetLevel) {
        this.videoNetLevel = videoNetLevel;
    }

    public int getVideoNetLevel() {
        return videoNetLevel;
    }
}
