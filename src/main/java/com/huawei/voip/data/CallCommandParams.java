/*
 * Mutable holder of the options for one call command, set field by field before the object is
 * passed on. It has no logic: strings not set stay null, booleans stay false and ints stay zero.
 * The getters return exactly what the setters last stored.
 */
package com.huawei.voip.data;

/**
 * The parameters of a call command (CallManager.executeCallCommand and makeCall).
 */
public class CallCommandParams {
    private String callID;
    private String callNumber;
    private String domain;
    private boolean video;
    /**
     * Stored by reference, not copied, so later changes to the VideoCaps object are seen through
     * this holder; the same applies to dataCaps.
     */
    private VideoCaps caps;
    private VideoCaps dataCaps;
    /**
     * Stored as given; no format check of the dial code is done here.
     */
    private String dialCode;
    /**
     * Any int is accepted; no range is checked here.
     */
    private int muteType;
    private boolean needMute;
    private boolean modifyBfcpRender;

    public String getCallID() {
        return callID;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public VideoCaps getCaps() {
        return caps;
    }

    public void setCaps(VideoCaps caps) {
        this.caps = caps;
    }

    public VideoCaps getDataCaps() {
        return dataCaps;
    }

    public void setDataCaps(VideoCaps dataCaps) {
        this.dataCaps = dataCaps;
    }

    public String getDialCode() {
        return dialCode;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public int getMuteType() {
        return muteType;
    }

    public void setMuteType(int muteType) {
        this.muteType = muteType;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isModifyBfcpRender() {
        return modifyBfcpRender;
    }

    public void setModifyBfcpRender(boolean modifyBfcpRender) {
        this.modifyBfcpRender = modifyBfcpRender;
    }
}
