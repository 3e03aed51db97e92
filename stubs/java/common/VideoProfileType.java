/* Stand-in for the call engine's H.264 profile constants. */
package common;

public enum VideoProfileType {
    BP, HP
}
