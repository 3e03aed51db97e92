/* Stand-in for the call engine's BFCP floor control constants. */
package common;

public enum FloorCtrl {
    SEND_AND_RECEIVE
}
