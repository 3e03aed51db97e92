/* Stand-in for the call engine's audio statistics notice. */
package object;

public class TupAudioStatistic {
}
