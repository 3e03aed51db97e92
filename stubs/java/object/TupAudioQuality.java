/* Stand-in for the call engine's audio network quality notice; tests build it with the setters. */
package object;

public class TupAudioQuality {
    private int audioNetLevel;

    public void setAudioNetLevel(int audioNetLevel) {
        this.audioNetLevel = audioNetLevel;
    }

    public int getAudioNetLevel() {
        return audioNetLevel;
    }
}
