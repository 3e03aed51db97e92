/* Stand-in for the call engine's local QoS report. */
package object;

public class TupCallLocalQos {
}
