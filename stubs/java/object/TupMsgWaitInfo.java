/* Stand-in for the call engine's message-waiting entry. */
package object;

public class TupMsgWaitInfo {
}
