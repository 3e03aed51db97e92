/* Stand-in for the call engine's video rejection constants. */
package common;

public enum RejectVideoType {
    CALL_D_REJECTVIDEOTYPE_603
}
