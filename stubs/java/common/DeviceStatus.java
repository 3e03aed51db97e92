/* Stand-in for the call engine's media device status constants. */
package common;

public enum DeviceStatus {
    CALL_E_DEVICE_ADDED, CALL_E_DEVICE_REMOVED
}
