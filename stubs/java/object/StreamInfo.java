/* Stand-in for the call engine's media stream information. */
package object;

public class StreamInfo {
}
