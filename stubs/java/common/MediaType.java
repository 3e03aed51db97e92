/* Stand-in for the call engine's media type constants. */
package common;

public enum MediaType {
    CALL_E_DECODE_SUCCESS_AUDIO, CALL_E_DECODE_SUCCESS_VIDEO, CALL_E_DECODE_SUCCESS_DATA
}
