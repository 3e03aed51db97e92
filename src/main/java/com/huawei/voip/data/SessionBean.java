/*
 * Event payload that describes one call, filled through its setters and read by listeners. As an
 * EventData, it also carries the engine's raw message and is serializable, so any field added here
 * must be serializable or marked transient. Strings start null and flags start false, so a field
 * that was never set looks the same as a real null or false.
 */
package com.huawei.voip.data;

/**
 * The state of one call as listeners get it with a call event.
 */
public class SessionBean extends EventData {
    /**
     * Kept explicit so serialized forms stay readable after compatible field changes; it must
     * change when a change breaks that compatibility.
     */
    private static final long serialVersionUID = 1L;

    private String callID;
    /**
     * Held apart from callID, so one event can carry two call identifiers at once.
     */
    private String newCallID;
    private String callerNumber;
    private String callerDisplayname;
    private String calleeNumber;
    private String referNumber;
    private String operation;
    private String releaseReason;
    private boolean videoCall;
    private boolean sdp;
    /**
     * remoteVideoState and videoModifyState are plain ints; no range is checked, and they hold
     * whatever value was set.
     */
    private int remoteVideoState;
    private int videoModifyState;

    public String getCallID() {
        return callID;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public String getNewCallID() {
        return newCallID;
    }

    public void setNewCallID(String newCallID) {
        this.newCallID = newCallID;
    }

    public String getCallerNumber() {
        return callerNumber;
    }

    public void setCallerNumber(String callerNumber) {
        this.callerNumber = callerNumber;
    }

    public String getCallerDisplayname() {
        return callerDisplayname;
    }

    public void setCallerDisplayname(String callerDisplayname) {
        this.callerDisplayname = callerDisplayname;
    }

    public String getCalleeNumber() {
        return calleeNumber;
    }

    public void setCalleeNumber(String calleeNumber) {
        this.calleeNumber = calleeNumber;
    }

    public String getReferNumber() {
        return referNumber;
    }

    public void setReferNumber(String referNumber) {
        this.referNumber = referNumber;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getReleaseReason() {
        return releaseReason;
    }

    public void setReleaseReason(String releaseReason) {
        this.releaseReason = releaseReason;
    }

    public boolean isVideoCall() {
        return videoCall;
    }

    public void setVideoCall(boolean videoCall) {
        this.videoCall = videoCall;
    }

    public boolean isSdp() {
        return sdp;
    }

    public void setSdp(boolean sdp) {
        this.sdp = sdp;
    }

    public int getRemoteVideoState() {
        return remoteVideoState;
    }

    public void setRemoteVideoState(int remoteVideoState) {
        this.remoteVideoState = remoteVideoState;
    }

    public int getVideoModifyState() {
        return videoModifyState;
    }

    public void setVideoModifyState(int videoModifyState) {
        this.videoModifyState = videoModifyState;
    }
}
