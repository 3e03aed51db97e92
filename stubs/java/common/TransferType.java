/* Stand-in for the call engine's transport constants. */
package common;

public enum TransferType {
    UDP
}
