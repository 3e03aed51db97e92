/* Stand-in for the call engine's audio and video configuration: holds the values the SDK sets. */
package object;

import common.TupBool;
import common.VideoWndType;

import java.util.EnumMap;
import java.util.Map;

public class TupCallCfgAudioVideo {
    private int audioAec;
    private int audioAgc;
    private int audioAnr;
    private AudioBandLimit audioBandLimit;
    private int audioBits;
    private int audioChannels;
    private int audioClockrate;
    private String audioCodec;
    private int audioDtmfMode;
    private int audioIlbcmode;
    private TupBool audioNetatelevel;
    private int[] audioPortRange;
    private AudioRfc2198 audioRFC2198;
    private TupBool captureRotateCtrlMode;
    private int dscpAudio;
    private int dscpVideo;
    private H264QualityLevelTable h264QualityLevelTable;
    private TupBool lowBandWidthAbility;
    private int previewType;
    private TupBool videoArq;
    private int[] videoArs;
    private int videoCaptureRotation;
    private TupBool videoClarityFluencyEnable;
    private String videoCodec;
    private int videoCoderQuality;
    private int[] videoDatarate;
    private TupBool videoErrorcorrecting;
    private int[] videoFramerate;
    private int[] videoFramesize;
    private HdacceleRate videoHdaccelerate;
    private int videoKeyframeinterval;
    private int[] videoLevel;
    private int videoNetLossRate;
    private VideoParamTable videoParamTable;
    private int[] videoPortRange;
    private int videoTactic;

    private final Map<VideoWndType, Integer> videoDisplayRotation = new EnumMap<VideoWndType, Integer>(VideoWndType.class);

    public void setVideoDisplayRotation(int rotation, VideoWndType type) {
        videoDisplayRotation.put(type, rotation);
    }

    public void setAudioAec(int audioAec) {
        this.audioAec = audioAec;
    }

    public void setAudioAgc(int audioAgc) {
        this.audioAgc = audioAgc;
    }

    public void setAudioAnr(int audioAnr) {
        this.audioAnr = audioAnr;
    }

    public void setAudioBandLimit(AudioBandLimit audioBandLimit) {
        this.audioBandLimit = audioBandLimit;
    }

    public void setAudioBits(int audioBits) {
        this.audioBits = audioBits;
    }

    public void setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
    }

    public void setAudioClockrate(int audioClockrate) {
        this.audioClockrate = audioClockrate;
    }

    public void setAudioCodec(String audioCodec) {
        this.audioCodec = audioCodec;
    }

    public void setAudioDtmfMode(int audioDtmfMode) {
        this.audioDtmfMode = audioDtmfMode;
    }

    public void setAudioIlbcmode(int audioIlbcmode) {
        this.audioIlbcmode = audioIlbcmode;
    }

    public void setAudioNetatelevel(TupBool audioNetatelevel) {
        this.audioNetatelevel = audioNetatelevel;
    }

    public void setAudioPortRange(int... audioPortRange) {
        this.audioPortRange = audioPortRange;
    }

    public void setAudioRFC2198(AudioRfc2198 audioRFC2198) {
        this.audioRFC2198 = audioRFC2198;
    }

    public void setCaptureRotateCtrlMode(TupBool captureRotateCtrlMode) {
        this.captureRotateCtrlMode = captureRotateCtrlMode;
    }

    public void setDscpAudio(int dscpAudio) {
        this.dscpAudio = dscpAudio;
    }

    public void setDscpVideo(int dscpVideo) {
        this.dscpVideo = dscpVideo;
    }

    public void setH264QualityLevelTable(H264QualityLevelTable h264QualityLevelTable) {
        this.h264QualityLevelTable = h264QualityLevelTable;
    }

    public void setLowBandWidthAbility(TupBool lowBandWidthAbility) {
        this.lowBandWidthAbility = lowBandWidthAbility;
    }

    public void setPreviewType(int previewType) {
        this.previewType = previewType;
    }

    public void setVideoArq(TupBool videoArq) {
        this.videoArq = videoArq;
    }

    public void setVideoArs(int... videoArs) {
        this.videoArs = videoArs;
    }

    public void setVideoCaptureRotation(int videoCaptureRotation) {
        this.videoCaptureRotation = videoCaptureRotation;
    }

    public void setVideoClarityFluencyEnable(TupBool videoClarityFluencyEnable) {
        this.videoClarityFluencyEnable = videoClarityFluencyEnable;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    public void setVideoCoderQuality(int videoCoderQuality) {
        this.videoCoderQuality = videoCoderQuality;
    }

    public void setVideoDatarate(int... videoDatarate) {
        this.videoDatarate = videoDatarate;
    }

    public void setVideoErrorcorrecting(TupBool videoErrorcorrecting) {
        this.videoErrorcorrecting = videoErrorcorrecting;
    }

    public void setVideoFramerate(int... videoFramerate) {
        this.videoFramerate = videoFramerate;
    }

    public void setVideoFramesize(int... videoFramesize) {
        this.videoFramesize = videoFramesize;
    }

    public void setVideoHdaccelerate(HdacceleRate videoHdaccelerate) {
        this.videoHdaccelerate = videoHdaccelerate;
    }

    public void setVideoKeyframeinterval(int videoKeyframeinterval) {
        this.videoKeyframeinterval = videoKeyframeinterval;
    }

    public void setVideoLevel(int... videoLevel) {
        this.videoLevel = videoLevel;
    }

    public void setVideoNetLossRate(int videoNetLossRate) {
        this.videoNetLossRate = videoNetLossRate;
    }

    public void setVideoParamTable(VideoParamTable videoParamTable) {
        this.videoParamTable = videoParamTable;
    }

    public void setVideoPortRange(int... videoPortRange) {
        this.videoPortRange = videoPortRange;
    }

    public void setVideoTactic(int videoTactic) {
        this.videoTactic = videoTactic;
    }
}
