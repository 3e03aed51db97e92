/* Stand-in for the call engine's authorization type constants. */
package common;

public enum AuthType {
    CALL_E_AUTH_TYPE_DIGEST, CALL_E_AUTH_TYPE_AD
}
