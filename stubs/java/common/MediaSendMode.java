/* Stand-in for the call engine's media send mode constants. */
package common;

public enum MediaSendMode {
    CALL_E_MEDIA_SENDMODE_INACTIVE, CALL_E_MEDIA_SENDMODE_SENDONLY, CALL_E_MEDIA_SENDMODE_RECVONLY,
    CALL_E_MEDIA_SENDMODE_SENDRECV, CALL_E_MEDIA_SENDMODE_INVALID
}
