/* Stand-in for the call engine's QoS report. */
package object;

public class TupCallQos {
}
