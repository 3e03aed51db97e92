/* Stand-in for the call engine's video window kinds. */
package common;

public enum VideoWndType {
    remote, local, bfcp
}
