/*
 * Wraps one engine call (a TupCall) and turns command parameters into engine calls, returning each
 * engine result as a decimal string such as "0" or "-1". A session gets its call either from the
 * constructor that takes a TupCall or from newCall, and both go through takeCall, which sets
 * callID and sessionID to the same value. Video and data capabilities are taken from the
 * parameters and passed through CallManager.resetVideoCaps before rotation or window updates read
 * them. The bfcpStates flags track auxiliary data sending or receiving and are moved by startBFCP,
 * stopBFCP and the callWhenBFCP callbacks.
 */
package com.huawei.voip;

import com.huawei.common.LogSDK;
import com.huawei.utils.BitmapUtil;
import com.huawei.utils.StringUtil;
import com.huawei.voip.data.BFCPBean;
import com.huawei.voip.data.CallCommandParams;
import com.huawei.voip.data.EventData;
import com.huawei.voip.data.VideoCaps;

import common.VideoWndType;

import object.VideoRenderInfo;

import tupsdk.TupCall;
import tupsdk.Tupmedia;

public class CallSession extends EventData
{
    /**
     * Fixed serialization version, so the serialized form keeps matching across builds of this
     * class.
     */
    private static final long serialVersionUID = -1217541128888062575L;

    /**
     * Bit flags held in bfcpStates; SENDING and RECVING are assigned as whole values by the
     * callbacks, while STARTING is ORed onto what is there, so the only mixed value the code tests
     * is RECVING|STARTING, which is 2|4 = 6.
     */
    private static class BFCPState
    {
        // default 0
        static final int INIT = 0x00000000;
        
        // send stream is not 0
        static final int SENDING = 0x00000001;
        
        // recv stream is not 0
        static final int RECVING = 0x00000002;
        
        // send a bfcp but has not recv result yet
        static final int STARTING = 0x00000004;
    }   
    
    /**
     * Owning manager, used for engine access, caps adjustment, window control and removing this
     * session on hangup.
     */
    private CallManager callManager = null;
    
    /**
     * Media direction handed to sessionModify when video is added or removed.
     */
    private static final String SEND_REVEIVE = "sendrecv";

    private static final String OP_ADD = "add";

    private static final String OP_DEL = "del";

    /**
     * Set by takeCall to the engine call id in decimal, which stays numeric, as start/stopBFCP
     * require.
     */
    private String callID = null;

    /**
     * Parsed back into an Integer by startBFCP and stopBFCP, so it must hold a decimal number when
     * they run.
     */
    private String sessionID = null;

    /**
     * Only agreeVideoUpdate sets this, and only after the engine accepts the reply.
     */
    private boolean isVideoCall = false;

    private VideoCaps videoCaps = null;
    
    /**
     * Capabilities of the auxiliary data stream, read by getDataFramesize.
     */
    private VideoCaps dataCaps = null;

    private String callerNumber = null;

    private String calleeNumber = null;

    /**
     * Starts at 0, which equals BFCPState.INIT.
     */
    private int bfcpStates;

    private BFCPBean bfcpBean = null;
    
    /**
     * Null until takeCall runs; alertingCall and setCameraRotation check for null, the other
     * engine calls do not.
     */
    private TupCall tupCall;

    /**
     * Leaves tupCall null, so only methods that check for a missing call are usable until an
     * engine call is taken.
     */
    public CallSession(CallManager callManager, String callID, String sessionID, String callerNumber,
            String calleeNumber)
    {
        this.callManager = callManager;
        this.callID = callID;
        this.sessionID = sessionID;
        this.calleeNumber = calleeNumber;
        this.callerNumber = callerNumber;
    }
    
    public void setCallManager(CallManager callManager)
    {
        this.callManager = callManager;
    }


    
    /**
     * All ids stay null until newCall takes an engine call.
     */
    public CallSession(CallManager callManager)
    {
        this.callManager = callManager;
    }

    public CallSession(CallManager callManager, TupCall tupCall)
    {
        this.callManager = callManager;
        takeCall(tupCall);
    }

    /**
     * Copies the engine's numbers into this session; e.g. engine call id 5 gives callID and
     * sessionID "5".
     */
    private void takeCall(TupCall tupCall)
    {
        this.tupCall = tupCall;
        this.callID = String.valueOf(tupCall.getCallId());
        this.sessionID = this.callID;
        this.calleeNumber = tupCall.getToNumber();
        this.callerNumber = tupCall.getTelNumber();
    }
    
    /**
     * Places the call as CallManager.makeCall does and takes the engine's call into this session.
     * @return the call id, or null when the engine gives no call
     */
    public String newCall(CallCommandParams param)
    {
        // The target number comes from the manager's conversion of the parameters; the video flag
        // picks an audio or video call.
        TupCall call = callManager.getTupManager().makeCall(callManager.getToNumber(param), param.isVideo());
        if (null == call)
        {
            return null;
        }
        takeCall(call);
        // Registered with the manager only after takeCall has filled in the ids and numbers.
        callManager.setUpNewCall(param, call, this);
        return callID;
    }

    public TupCall getTupCall()
    {
        return this.tupCall;
    }

    public boolean isVideoCall()
    {
        return isVideoCall;
    }

    public VideoCaps getCaps()
    {
        return videoCaps;
    }

    public void setCaps(VideoCaps caps)
    {
        this.videoCaps = caps;
    }
    
    public VideoCaps getDataCaps()
    {
        return dataCaps;
    }

    public void setDataCaps(VideoCaps dataCaps)
    {
        this.dataCaps = dataCaps;
    }

    public String getCalleeNumber()
    {
        return calleeNumber;
    }

    public String getCallerNumber()
    {
        return callerNumber;
    }

    public String getCallID()
    {
        return callID;
    }

    public String getSessionID()
    {
        return sessionID;
    }

    public void setCallerNumber(String callerNumber)
    {
        this.callerNumber = callerNumber;
    }

    public void setCalleeNumber(String calleeNumber)
    {
        this.calleeNumber = calleeNumber;
    }
    
    public BFCPBean getBfcpBean()
    {
        return bfcpBean;
    }

    public void setBfcpBean(BFCPBean bfcpBean)
    {
        this.bfcpBean = bfcpBean;
    }
    
    public int getBfcpStates()
    {
        return bfcpStates;
    }

    public void setRenderCaps(CallCommandParams param)
    {
        videoCaps = param.getCaps();
        // Each caps object goes through resetVideoCaps before answer, updateToVideo or
        // agreeVideoUpdate go on to use it for rotation or windows.
        callManager.resetVideoCaps(videoCaps);
        dataCaps = param.getDataCaps();
        callManager.resetVideoCaps(dataCaps);
    }
    
    /**
     * 接听电话
     * @param param
     */
    public String answer(CallCommandParams param)
    {
        boolean isVideo = param.isVideo();
        // The engine takes 1 for a video answer and 0 for audio.
        int iVideoCall = 0;
        
        if (isVideo)
        {
            iVideoCall = 1;
            
            // Caps and camera rotation are applied before acceptCall, so the engine has them when
            // the call is accepted.
            setRenderCaps(param);
            setCameraRotation();
        }
        int iRet = this.tupCall.acceptCall(iVideoCall);
        return String.valueOf(iRet);
    }
    
    /**
     * 语音升级视频
     * @return
     */
    public String updateToVideo(CallCommandParams param)
    {
        // Caps and both video windows are prepared before addVideo asks the engine for video.
        setRenderCaps(param);
        updateVideoWindow(); 
        return sessionModify(true, SEND_REVEIVE, OP_ADD, false);
    }
    
    public String closeVideo(CallCommandParams param)
    {
        return sessionModify(false, SEND_REVEIVE, OP_DEL, false);
    }
    
    /**
     * 接受视频升级
     * @return
     */
    public String agreeVideoUpdate(CallCommandParams param)
    {     
        // Call quality statistics are reset before replying, ahead of any change of media.
        callManager.resetCallNetQuality();
        int iRet = this.tupCall.replyAddVideo(1);
        
        // Only a zero result marks the call as video and sets up rendering; on failure caps and
        // windows stay as they were.
        if (0 == iRet)
        {
            this.isVideoCall = true;
            
            setRenderCaps(param);
            updateVideoWindow();
        }
        
        return String.valueOf(iRet);
    }
    
    /**
     * 拒绝视频升级
     * @return
     */
    public String disagreeVideoUpdate(CallCommandParams param)
    {
        // Reply 0 turns down the remote request to add video.
        int iRet = this.tupCall.replyAddVideo(0);
        return String.valueOf(iRet);
    }
    
    public String localCameraControl(CallCommandParams param)
    {
        videoCaps = param.getCaps();
        
        callManager.resetVideoCaps(videoCaps);
        
        int iRet = 0;
        
        // A closed camera feeds the capture file "black" for the call id taken from the
        // parameters; that id must be a decimal string for Integer.valueOf.
        if (videoCaps.isCloseLocalCamera())
        {
            iRet = callManager.setVideoCaptureFile(Integer.valueOf(param.getCallID()), "black");
        }
        else
        {
            setCameraRotation();
        }

        // Any nonzero result from setVideoCaptureFile becomes "-1"; the rotation branch always
        // leaves iRet at 0 and returns "0".
        if (0 != iRet)
        {
            return "-1";
        }

        return "0";
    }
    
    // 请求bfcp
    public String startBFCP(CallCommandParams param)
    {
        // With no manager there is no engine to reach, so "-1" is reported at once.
        if (callManager == null)
        {
            return "-1";
        }
        
        // A zero result only marks STARTING on top of the current flags, and a failure clears only
        // STARTING, so a stream being received stays marked. The actual sending or receiving
        // state arrives later through callWhenBFCPSend or callWhenBFCPRecv.
        int ret = callManager.getTupManager().tupCallManager.startAssistData(new Integer(sessionID));
        // Example: with RECVING (2) set, a zero result gives 6, and a later failed start takes it
        // back to 2.
        if (ret == 0)
        {
            bfcpStates |= BFCPState.STARTING;
        }
        else
        {
            bfcpStates &= ~BFCPState.STARTING;
        }
        
        return ret + "";
    }
    
    // 停止bfcp 清除画面
    public String stopBFCP(CallCommandParams param)
    {
        // A session with no id has no data stream to stop, so "0" is reported and the flags are
        // left unchanged.
        if (sessionID == null)
        {
            return "0";
        }
        
        // Flags are cleared before the engine stop, whatever that stop returns.
        bfcpStates = BFCPState.INIT;
        
        int ret = callManager.getTupManager().tupCallManager.stopAssistData(new Integer(sessionID));

        // The shown image is cleared after the stop request.
        clearDataBitmap();
        
        return ret + "";
    }
    
    /**
     * bfcp发送时标志位调整
     */
    public boolean callWhenBFCPSend()
    {
        // Compares the whole value, so SENDING|STARTING (5) is not "already sending"; it becomes
        // plain 1, which drops STARTING and any RECVING. Returns true only when the state changed.
        if (BFCPState.SENDING == bfcpStates)
        {
            LogSDK.i("bfcp already sending");
            return false;
        }
        else
        {
            LogSDK.i("====>start bfcp send<======");
            bfcpStates = BFCPState.SENDING;
            return true;
        }
    }

    /**
     * bfcp接收时标志位调整
     */
    public void callWhenBFCPRecv()
    {
        // 如果已在接收
        if (BFCPState.RECVING == bfcpStates)
        {
            LogSDK.i("bfcp already receiving");
            return;
        }
        
        LogSDK.i("====>start bfcp recv<======");
        // Assigned as a whole value, so any SENDING or STARTING bit is dropped when receiving
        // starts.
        bfcpStates = BFCPState.RECVING;
    }

    /**
     * bfcp接收或发送停止时 或发送失败时
     */
    public void callWhenBFCPStopOrFailed()
    {
        if (bfcpStates == BFCPState.INIT)
        {
            LogSDK.i("bcfp in init state return");
            return;
        }
        
        LogSDK.i("====>stop bfcp<======");
        
        // Exactly 6 (receiving with a start pending) goes back to 2, so only the pending start is
        // dropped; every other nonzero value, e.g. 1 or 5, goes to INIT.
        if (bfcpStates == (BFCPState.RECVING | BFCPState.STARTING))
        {
            bfcpStates = BFCPState.RECVING;
        }
        else
        {
            bfcpStates = BFCPState.INIT;
        }
        LogSDK.i("upgrate video framesize and datarate");
        // The image is cleared on both branches.
        clearDataBitmap();
    }
    
    private void clearDataBitmap()
    {
        //清除当前的bitmap，并置空
        Tupmedia.getInstance().SetShowBitmap(null, VideoCaps.FRAME_SIZE_WIDTH_HEIGHT[11][0], VideoCaps.FRAME_SIZE_WIDTH_HEIGHT[11][1]);
        BitmapUtil.clearData();
        LogSDK.i("bfcp has cleared");
    }

    /**
     * Maps the data caps' encode frame-size index to a width and height from the 16:9 table and
     * returns them as "W*H"; dataCaps must be set first.
     */
    public String getDataFramesize(CallCommandParams param)
    {
        int width = 0;
        int height = 0;
        //根据ECS提供的36分辨率  转为16比9
        int dataEncodeFramesize = dataCaps.getEncodeFramesize();
        
        // An index equal to the table length or larger falls back to row 11.
        if (dataEncodeFramesize >= VideoCaps.FRAME_SIZE_WIDTH_HEIGHT_16_9.length)
        {
            dataEncodeFramesize = 11;
        }
        
        width = VideoCaps.FRAME_SIZE_WIDTH_HEIGHT_16_9[dataEncodeFramesize][0];
        height = VideoCaps.FRAME_SIZE_WIDTH_HEIGHT_16_9[dataEncodeFramesize][1];
        
        LogSDK.d("getDataFramesize: "+ width+"*"+height);
        
        return width + "*" + height;
    }
    
    public void cameraRotation(CallCommandParams param)
    {
          // Caps are replaced first, so the rotation below uses the new camera index and angles.
          videoCaps = param.getCaps();
          setCameraRotation();
    }
    
    public void setCameraRotation()
    {
        // Without an engine call nothing is applied; with one, videoCaps must be set.
        if (tupCall != null)
            {
            // Capture rotation goes to the selected camera, display rotation to both windows, then
            // local render info is sent.
            tupCall.setCaptureRotation(videoCaps.getCameraIndex(), videoCaps.getCameraRotation());
            tupCall.setDisplayRotation(VideoWndType.local, videoCaps.getLocalRoate());
            tupCall.setDisplayRotation(VideoWndType.remote, videoCaps.getRemoteRoate());

            setVideoRenderInfo(VideoWndType.local);
        }
    }

    // 设置渲染信息
    public void setVideoRenderInfo(VideoWndType type)
    {
        VideoRenderInfo renderInfo = new VideoRenderInfo();
        renderInfo.setRederType(type);

        // Local video gets fixed display type 2 and the caps' mirror type; remote uses the caps'
        // display type with no mirror; any other type sends render info with only its type set.
        if (VideoWndType.local == type)
        {
            renderInfo.setUlDisplaytype(2);
            renderInfo.setUlMirrortype(videoCaps.getMirrorType());
        }
        else if (VideoWndType.remote == type)
        {
            renderInfo.setUlDisplaytype(videoCaps.getDisplayType());
            renderInfo.setUlMirrortype(0);
        }

        tupCall.setMobileVideoRender(renderInfo);
    }

    public void updateVideoWindow()
    {
        // The same decimal id as callID when the call came through takeCall.
        String callId = String.valueOf(tupCall.getCallId());

        callManager.operateVideoWindow(1, videoCaps.getPlaybackLocal(), callId, 2);// 本地停止与重启
        callManager.operateVideoWindow(0,videoCaps.getPlaybackRemote(),callId,1);// 远端停止与重启
    }

    public String alertingCall(CallCommandParams param)
    {
        if (tupCall == null)
        {
            LogSDK.e("tupCall is null, return");
            return "-1";
        }
        
        int iRet = tupCall.alertingCall();
        return String.valueOf(iRet);
    }
    
    
    
    
    public String mute(CallCommandParams param)
    {
        // Type 0 mutes the microphone and 1 the speaker; any other type makes no engine call and
        // returns "0".
        int type = param.getMuteType();
        boolean mute = param.isNeedMute();
        int iRet = 0;
        
        int iOn = 0;
        // Muting is sent to the engine as 1, unmuting as 0.
        if (mute)
        {
            iOn = 1;
        }
      
        //mic
        if (type == 0)
        {           
            iRet = tupCall.mediaMuteMic(iOn);
        }
        else if (1 == type)
        {
            iRet = tupCall.mediaMuteSpeak(iOn);
        }
        
        return String.valueOf(iRet);
    }
    
    public String reDial(CallCommandParams param)
    {
        String tone = param.getDialCode();
        int dialCode = StringUtil.stringToInt(tone);
        // "*" and "#" are not digits, so they override the parsed value with 10 and 11; e.g. "5"
        // is sent as 5.
        if (tone.equals("*"))
        {
            dialCode = 10;
        }
        else if(tone.equals("#"))
        {
            dialCode = 11;
        }
        
        int iRet = this.tupCall.sendDTMF(dialCode);
        
        return String.valueOf(iRet);
    }
    
    private String sessionModify(boolean video, String sendMode, String opMode
            ,boolean isBfcpReinvite)
    {
        int iRet = 0;
        // True asks the engine to add video, false to remove it; the result is logged and returned
        // as a string.
        if (video)
        {
            iRet = this.tupCall.addVideo();
        }
        else
        {
            iRet = this.tupCall.delVideo();
        }

        LogSDK.i("sessionModify iRet: " + iRet);

        return String.valueOf(iRet);
    }
    
    /**
     * 挂断通话
     * @param param
     * @return
     */
    public String hangup(CallCommandParams param)
    {
        int iRet = tupCall.endCall();
        
        // The manager forgets this session only when endCall returns 0.
        if (0 == iRet)
        {
            callManager.removeCallSession(callID);
        }
        
        // The camera-closed flag is reset whatever endCall returned.
        if (videoCaps != null)
        {
            videoCaps.setIsCloseLocalCamera(false);
        }

        LogSDK.d("hangup ret: " + iRet);
        return String.valueOf(iRet);
    }
    
    public String switchCamera(CallCommandParams param)
    {
        // Rotation is reapplied with the new caps' camera index, and "0" is returned in every
        // case.
        videoCaps = param.getCaps();
        setCameraRotation();
        return String.valueOf(0);
    }
    
    //修改渲染窗口
    public String modifyRender(CallCommandParams param)
    {
        String strRet="-1";
        videoCaps = param.getCaps();
        //直接修改是否分辨率大小是否合适
        callManager.resetVideoCaps(videoCaps);
        //多窗口  BFCP modify
        if (param.isModifyBfcpRender())
        {
            // Data caps change only when the BFCP render flag is set; otherwise the earlier
            // dataCaps stay.
            dataCaps = param.getDataCaps();
            callManager.resetVideoCaps(dataCaps);
        }
        return strRet;
    }

    @Override
    public String toString()
    {
        // Includes the manager's own string form; caps and flags are left out.
        return "CallSession [callManager=" + callManager + ", callID="
                + callID + ", sessionID="
                + sessionID + ", callerNumber=" + callerNumber + ", calleeNumber=" + calleeNumber + "]";
    }
    
}
