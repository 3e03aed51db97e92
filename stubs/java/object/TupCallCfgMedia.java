/* Stand-in for the call engine's media configuration: holds the values the SDK sets. */
package object;

import common.TupBool;

public class TupCallCfgMedia {
    private int ct;
    private TupBool enableBFCP;
    private String mediaCryptosuite;
    private TupBool mediaDelPort0Line;
    private TupBool mediaFluidControl;
    private TupBool mediaIframeMethod;
    private TupBool mediaMergeSrtpRtp;
    private int mediaRtpPriority;
    private int mediaSrtpMode;
    private TupBool mediaSrtpmki;
    private TupBool mediaUsepackmode;
    private VideoRenderInfo videoRenderInfo;

    public void setCt(int ct) {
        this.ct = ct;
    }

    public void setEnableBFCP(TupBool enableBFCP) {
        this.enableBFCP = enableBFCP;
    }

    public void setMediaCryptosuite(String mediaCryptosuite) {
        this.mediaCryptosuite = mediaCryptosuite;
    }

    public void setMediaDelPort0Line(TupBool mediaDelPort0Line) {
        this.mediaDelPort0Line = mediaDelPort0Line;
    }

    public void setMediaFluidControl(TupBool mediaFluidControl) {
        this.mediaFluidControl = mediaFluidControl;
    }

    public void setMediaIframeMethod(TupBool mediaIframeMethod) {
        this.mediaIframeMethod = mediaIframeMethod;
    }

    public void setMediaMergeSrtpRtp(TupBool mediaMergeSrtpRtp) {
        this.mediaMergeSrtpRtp = mediaMergeSrtpRtp;
    }

    public void setMediaRtpPriority(int mediaRtpPriority) {
        this.mediaRtpPriority = mediaRtpPriority;
    }

    public void setMediaSrtpMode(int mediaSrtpMode) {
        this.mediaSrtpMode = mediaSrtpMode;
    }

    public void setMediaSrtpmki(TupBool mediaSrtpmki) {
        this.mediaSrtpmki = mediaSrtpmki;
    }

    public void setMediaUsepackmode(TupBool mediaUsepackmode) {
        this.mediaUsepackmode = mediaUsepackmode;
    }

    public void setVideoRenderInfo(VideoRenderInfo videoRenderInfo) {
        this.videoRenderInfo = videoRenderInfo;
    }
}
