/* Stand-in for the call engine's first-decode notice; tests build it with the setters. */
package object;

import common.MediaType;

public class DecodeSuccessInfo {
    private int callId;
    private MediaType mediaType;

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public int getCallId() {
        return callId;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }
}
