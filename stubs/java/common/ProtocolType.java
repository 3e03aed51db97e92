/* Stand-in for the call engine's signalling protocol constants. */
package common;

public enum ProtocolType {
    CALL_E_PROTOCOL_SIP, CALL_E_PROTOCOL_H323
}
