/*
 * Listener contract for call events: incoming, ringing, connected, ended and destroyed calls,
 * video add and remove, and session changes, plus media quality statistics, auxiliary data start
 * and stop states, authentication prompts, and device or route changes. Call-state methods get a
 * SessionBean, quality methods get EventData, and data-channel methods get int session ids and
 * result codes.
 */
package com.huawei.voip;

import com.huawei.voip.data.CameraViewRefresh;
import com.huawei.voip.data.EventData;
import com.huawei.voip.data.SessionBean;

import common.AuthType;
import common.DeviceStatus;

import tupsdk.TupCall;

public interface IpCallNotification
{
    /**
     * The only method that returns a value; the call id arrives as a string next to an event id.
     */
    public int reportNofitication(String callId, int id, EventData event);

    public void onCallComing(SessionBean callState);

    public void onCallConnect(SessionBean callState);

    public void onCallend(SessionBean callState);

    public void onRingBack(SessionBean callState);

    public void onSessionModified(SessionBean callState);
    
    public void onCallAddVideo(SessionBean callState);
    
    public void onCallRefreshView(CameraViewRefresh callState);

    public void onCallViedoResult(SessionBean callState);
    
    public void onCallDelViedo(SessionBean callState);
    
    public void onCallGoing(SessionBean callState);
    
    public void onCallDestroy(SessionBean callState);
    
    public void onAudioQuality(EventData event);
    
    public void onVideoQuality(EventData event);
    
    public void onVideoStatisticNetinfo(EventData event);
    
    /**
     * sessionId here is an int, while CallSession keeps its session id as a decimal string.
     */
    public void onDataReady(int resultCode, int sessionId);
    
    public void onDataReceiving(int resultCode);
    
    public void onDataSending(int resultCode);
    
    public void onDataStartErr(int sessionId, int errCode);
    
    public void onDataStopped(int sessionId);
    
    public void onDecodeSuccess(int sessionId);
    
    public void onPasswordSuccess(int resultCode);
    
    public void onAdConfirmation(AuthType authType);
    
    public void onMobileRouteChanged(TupCall tupCall);
    
    public void onDeviceStatusChanged(DeviceStatus deviceStatus);
    
    public void onCallReferSetConfCtrlDesable();
    
    public void onNotifyEnterpriseAddressBookType(boolean isSupportByDomain);
}
