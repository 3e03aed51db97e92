/* Stand-in for the call engine's BFCP setup role constants. */
package common;

public enum BFCPSetupType {
    ACTIVEANDPASSITIVE
}
