/* Stand-in for the call engine's boolean constants. */
package common;

public enum TupBool {
    TUP_FALSE, TUP_TRUE
}
