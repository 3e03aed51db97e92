/* Stand-in for the call engine's callback interface: the events it reports from its own thread. */
package common;

import java.util.List;

import object.DecodeSuccessInfo;
import object.KickOutInfo;
import object.NetAddress;
import object.OnLineState;
import object.TupAudioQuality;
import object.TupAudioStatistic;
import object.TupRegisterResult;
import object.TupVideoQuality;
import object.TupVideoStatistic;

import tupsdk.TupCall;

public interface TupCallNotify {
    void onApplyLicenseResult(int result);
    void onAudioEndFile(int fileId);
    void onAuthorizeTypeNotify(int result, AuthType authType);
    void onBeKickedOut(KickOutInfo kickOutInfo);
    void onCallAddVideo(TupCall call);
    void onCallBldTransferFailed(TupCall call);
    void onCallBldTransferSuccess(TupCall call);
    void onCallComing(TupCall call);
    void onCallConnected(TupCall call);
    void onCallDelVideo(TupCall call);
    void onCallDestroy(TupCall call);
    void onCallEnded(TupCall call);
    void onCallGoing(TupCall call);
    void onCallHoldFailed(TupCall call);
    void onCallHoldSuccess(TupCall call);
    void onCallRTPCreated(TupCall call);
    void onCallRefreshView(TupCall call);
    void onCallRingBack(TupCall call);
    void onCallStartResult(TupCall call);
    void onCallUnHoldFailed(TupCall call);
    void onCallUnHoldSuccess(TupCall call);
    void onCallViedoResult(TupCall call);
    void onDataFramesizeChange(TupCall call);
    void onDataReady(int dataHandle, int result);
    void onDataReceiving(int dataHandle);
    void onDataSending(int dataHandle);
    void onDataStartErr(int dataHandle, int opcode);
    void onDataStopped(int dataHandle);
    void onDecodeSuccess(DecodeSuccessInfo decodeInfo);
    void onDeviceStatusNotify(DeviceStatus deviceStatus);
    void onGetLicenseTypeResult(int ret, int licenseType);
    void onImsForwardResult(List<String> numbers);
    void onLineStateNotify(OnLineState onLineState);
    void onMobileRouteChange(TupCall call);
    void onNetQualityChange(TupAudioQuality audioQuality);
    void onNotifyNetAddress(NetAddress netAddress);
    void onPasswordChangedResult(int resultCode);
    void onReferNotify(int callId);
    void onRefreshLicenseFailed();
    void onRegisterResult(TupRegisterResult result);
    void onReleaseLicenseResult(int result);
    void onSessionCodec(TupCall call);
    void onSessionModified(TupCall call);
    void onStatisticMos(int callId, int mos);
    void onStatisticNetinfo(TupAudioStatistic audioStatistic);
    void onVideoQuality(TupVideoQuality videoQuality);
    void onVideoStatisticNetinfo(TupVideoStatistic videoStatistic);
}
