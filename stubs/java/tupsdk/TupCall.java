/*
 * Stand-in for the call engine's call object: requests succeed with no effect, except endCall, which
 * the engine answers with onCallEnded and onCallDestroy on its own thread. Tests build incoming calls
 * with the setters.
 */
package tupsdk;

import common.MediaSendMode;
import common.VideoWndType;

import object.StreamInfo;
import object.VideoRenderInfo;

/**
 * Returns 0 from every request, and endCall posts onCallEnded and then onCallDestroy in one task
 * on the engine thread, so a listener always sees them in that order with the same object. If no
 * TupCallManager has been built yet, endCall posts nothing and no callback follows. channelInfo
 * starts as a new StreamInfo, so getChannelInfo gives null only after setChannelInfo(null).
 */
public class TupCall {
    private int callId;
    private int callType;
    private String telNumber;
    private String toNumber;
    private String fromDisplayName;
    private String remoteURI;
    private int isReplace;
    private int replaceId;
    private int mediaType;
    private int event;
    private int haveSDP;
    private int reasonCode;
    private int modifyVideoResult;
    private int isviedo;
    private MediaSendMode audioSendMode;
    private MediaSendMode videoSendMode;
    private StreamInfo channelInfo = new StreamInfo();

    public int endCall() {
        TupCallManager.post(n -> {
            n.onCallEnded(this);
            n.onCallDestroy(this);
        });
        return 0;
    }

    public int acceptCall(int isVideo) {
        return 0;
    }

    public int alertingCall() {
        return 0;
    }

    public int addVideo() {
        return 0;
    }

    public int delVideo() {
        return 0;
    }

    public int replyAddVideo(int accept) {
        return 0;
    }

    public int replyDelVideo(int accept) {
        return 0;
    }

    public int mediaMuteMic(int mute) {
        return 0;
    }

    public int mediaMuteSpeak(int mute) {
        return 0;
    }

    public int sendDTMF(int tone) {
        return 0;
    }

    public int setCaptureRotation(int cameraIndex, int rotation) {
        return 0;
    }

    public int setDisplayRotation(VideoWndType type, int rotation) {
        return 0;
    }

    public int setMobileVideoRender(VideoRenderInfo info) {
        return 0;
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public String getToNumber() {
        return toNumber;
    }

    public void setToNumber(String toNumber) {
        this.toNumber = toNumber;
    }

    public String getFromDisplayName() {
        return fromDisplayName;
    }

    public void setFromDisplayName(String fromDisplayName) {
        this.fromDisplayName = fromDisplayName;
    }

    public String getRemoteURI() {
        return remoteURI;
    }

    public void setRemoteURI(String remoteURI) {
        this.remoteURI = remoteURI;
    }

    public int getIsReplace() {
        return isReplace;
    }

    public void setIsReplace(int isReplace) {
        this.isReplace = isReplace;
    }

    public int getReplaceId() {
        return replaceId;
    }

    public void setReplaceId(int replaceId) {
        this.replaceId = replaceId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public int getHaveSDP() {
        return haveSDP;
    }

    public void setHaveSDP(int haveSDP) {
        this.haveSDP = haveSDP;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public int getModifyVideoResult() {
        return modifyVideoResult;
    }

    public void setModifyVideoResult(int modifyVideoResult) {
        this.modifyVideoResult = modifyVideoResult;
    }

    public int getIsviedo() {
        return isviedo;
    }

    public void setIsviedo(int isviedo) {
        this.isviedo = isviedo;
    }

    public MediaSendMode getAudioSendMode() {
        return audioSendMode;
    }

    public void setAudioSendMode(MediaSendMode audioSendMode) {
        this.audioSendMode = audioSendMode;
    }

    public MediaSendMode getVideoSendMode() {
        return videoSendMode;
    }

    public void setVideoSendMode(MediaSendMode videoSendMode) {
        this.videoSendMode = videoSendMode;
    }

    public StreamInfo getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(StreamInfo channelInfo) {
        this.channelInfo = channelInfo;
    }
}
