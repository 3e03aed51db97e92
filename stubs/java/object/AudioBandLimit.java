/* Stand-in for the call engine's audio codec limits per bandwidth: holds the values the SDK sets. */
package object;

public class AudioBandLimit {
    private String lowerAudioCodec;
    private int lowerBandWidth;
    private String lowestAudioCodec;
    private int lowestBandWidth;

    public void setLowerAudioCodec(String lowerAudioCodec) {
        this.lowerAudioCodec = lowerAudioCodec;
    }

    public void setLowerBandWidth(int lowerBandWidth) {
        this.lowerBandWidth = lowerBandWidth;
    }

    public void setLowestAudioCodec(String lowestAudioCodec) {
        this.lowestAudioCodec = lowestAudioCodec;
    }

    public void setLowestBandWidth(int lowestBandWidth) {
        this.lowestBandWidth = lowestBandWidth;
    }
}
