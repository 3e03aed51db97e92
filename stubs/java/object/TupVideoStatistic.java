/* Stand-in for the call engine's video statistics notice. */
package object;

public class TupVideoStatistic {
}
