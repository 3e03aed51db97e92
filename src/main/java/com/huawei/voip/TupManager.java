/*
 * Singleton bridge between the app and the native call, conference-control and corporate-directory
 * managers. It implements their three callback interfaces and forwards most events to a TupNotify
 * (call side) or a TupConfCtrlNotify (conference side); the rest are empty. Construction loads the
 * native libraries, starts native logging and initializes the call and conference managers, so
 * getIns must run before anything else. Outbound, it turns the VOIPConfigParamsData held in
 * voipConfig into SIP, media, audio/video and BFCP configs, and picks video tables by CPU core
 * count, video mode and 720p support. It also books MCU conferences, manages the single shared
 * conference handle, changes passwords and drives license requests, and setVoipConfig must come
 * before any method that reads voipConfig.
 */
package com.huawei.voip;

import com.huawei.application.BaseApp;
import com.huawei.common.CommonVariables;
import com.huawei.common.LogSDK;
import com.huawei.utils.PlatformInfo;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.data.VOIPConfigParamsData;
import com.huawei.voip.data.VideoCaps;

import common.AuthType;
import common.BFCPSetupType;
import common.CorpManagerNotify;
import common.DeviceStatus;
import common.FloorCtrl;
import common.HdacceleType;
import common.ProtocolType;
import common.ReferMode;
import common.RejectVideoType;
import common.TransferType;
import common.TupBool;
import common.TupCallNotify;
import common.VideoProfileType;
import common.VideoWndType;

import confctrl.common.AttendeeUpdateType;
import confctrl.common.AudioProtocol;
import confctrl.common.ConfType;
import confctrl.common.IpVersion;
import confctrl.common.ReleaseType;
import confctrl.common.SRTPPolicy;
import confctrl.common.SiteCallMode;
import confctrl.common.SiteCallTerminalType;
import confctrl.common.TupConfCtrlNotify;
import confctrl.common.VideoFormat;
import confctrl.common.VideoFrameRate;
import confctrl.common.VideoProtocol;
import confctrl.object.BookInfo;
import confctrl.object.CC_E164NUM;
import confctrl.object.ConfList;
import confctrl.object.FloorAttendee;
import confctrl.object.IPAddr;
import confctrl.object.MCUConfInfo;
import confctrl.object.SiteInfo;
import confctrl.object.TEAttendee;
import confctrl.object.TerminalInfo;
import confctrl.sdk.TupConfCtrlManager;

import corpsdk.CorpManager;

import dorranex.Terminal;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import object.AudioBandLimit;
import object.AudioRfc2198;
import object.BFCPParam;
import object.BFCPPortRange;
import object.ChangePwdParam;
import object.DecodeSuccessInfo;
import object.H264QualityLevelSet;
import object.H264QualityLevelTable;
import object.HdacceleRate;
import object.KickOutInfo;
import object.LicenseManageParam;
import object.NetAddress;
import object.OnLineState;
import object.TupAudioQuality;
import object.TupAudioStatistic;
import object.TupCallCfgAudioVideo;
import object.TupCallCfgBFCP;
import object.TupCallCfgMedia;
import object.TupCallCfgSIP;
import object.TupCallLocalQos;
import object.TupCallQos;
import object.TupDevice;
import object.TupMsgWaitInfo;
import object.TupRegisterResult;
import object.TupVideoQuality;
import object.TupVideoStatistic;
import object.VideoParamSet;
import object.VideoParamTable;
import object.VideoRenderInfo;
import object.VideoWndInfo;

import tupsdk.TupCall;
import tupsdk.TupCallManager;
import tupsdk.Tupmedia;

/***************************************************************************
 * 
 *                                
 * 
 * Description: tup sdk管理类<br>
 *  
 ***************************************************************************/
public final class TupManager implements TupCallNotify,TupConfCtrlNotify,CorpManagerNotify
{ 
    /**
     * Locale tags compared case-insensitively in doBookConf; a default locale matching either
     * Portuguese tag is replaced by EN_US when booking.
     */
    private static final String PT_PT = "pt-PT";
    private static final String PT_BR = "pt-BR";
    private static final String EN_US = "en-US";
    /**
     * Used both to join locale language and country and to split ISDN terminal numbers into
     * international, national and subscriber parts in the parse helpers.
     */
    private static final String LANGUAGE_AND_COUNTRY_CON = "-";
    /**
     * Separates alternative ISDN subscriber numbers; doBookConf sends only the first piece as an
     * E.164 number.
     */
    private static final String ISDN_NUM_SPILIT_CON = ",";
    /**
     * Marks an ISDN number that carries an international code; parseInternationCode strips every
     * occurrence before splitting.
     */
    private static final String PLUS = "+";
    
    /**
     * Count of failed online-state results; presence is re-enabled only while it stays below 10,
     * and nothing in this class resets it.
     */
    private int onLineStateCount = 0; 
    
    /**
     * Receiver of call-side events; it is replaced whenever getIns runs on an existing instance,
     * so only the latest caller's listener gets forwarded events. The forwarding methods never
     * null-check it.
     */
    private TupNotify          notify;
    
    /**
     * Receiver of conference events; null until setConfNotify, and the conference forwarding
     * methods dereference it without a check.
     */
    private TupConfCtrlNotify  confNotify;
    
    private static TupManager  ins;
    TupCallManager tupCallManager;
    TupConfCtrlManager tupConfCtrlManager;
    CorpManager corpManager;
    /**
     * Account and media settings read by registration, configuration, booking, password and
     * license methods; null until setVoipConfig is called.
     */
    private VOIPConfigParamsData voipConfig = null;
    private Tupmedia tupMedia = null;

    public static final String TLS_USE_PEM_CERTIFICATE = "root_cert_use.pem";
    /**
     * Substring matched case-sensitively against video device names in getCameraIndex to pick the
     * front camera.
     */
    public static final String FACING_FRONT = "front";
    /**
     * Maximum data-stream bandwidth, default 300. setVideoDataParam overwrites it from column 5 of
     * the matched table row, and it is passed as the last argument of setDataDatarate.
     */
    private int curMaxDataBw = 300;
    /**
     * Handle of the MCU conference, -1 meaning none; set in onIdoOverBFCPSupport, reset in
     * destoryHandler, and shared by the mute and watch methods.
     */
    private int confHandel = -1;
    /**
     * Prevents onIdoOverBFCPSupport from creating a second conference handle while one exists;
     * cleared only by destoryHandler.
     */
    private boolean isCreateConfHandle = false;

    /**
     * Lazily creates the single instance under the class lock, so concurrent first calls cannot
     * build two instances and load the libraries twice.
     */
    protected static synchronized TupManager getIns(TupNotify notify)
    {
        if (ins == null)
        {
            LogSDK.i("ins is null, create new ins.");
            ins = new TupManager(notify);
        }
        else
        {
            LogSDK.i("ins already exist.");
            // An existing instance keeps its managers, configuration and conference state; only
            // the listener changes, so the previous listener stops receiving events.
            ins.notify = notify;
        }
        
        return ins;
    }

    /**
     * 构造器，私有化
     */
    private TupManager(TupNotify notify)
    {
        // The managers must exist before loadSo, which calls their library loaders. Libraries must
        // be loaded before tupInit calls native init. The call and conference managers get this
        // object as their callback target, so events reach the override methods below.
        this.notify = notify;
        tupCallManager = new TupCallManager(this,BaseApp.getApp());
        tupConfCtrlManager = new TupConfCtrlManager(this,BaseApp.getApp());
        corpManager = new CorpManager(this);
        tupMedia = new Tupmedia();
        loadSo();
        tupInit();
    }
    
    /**
     * Must be set before any conference booking or attendee event arrives, since those callbacks
     * call it directly.
     */
    public void setConfNotify(TupConfCtrlNotify notify)
    {
        this.confNotify = notify;
    }

    public VOIPConfigParamsData getVoipConfig()
    {
        return voipConfig;
    }

    /**
     * Stores the reference as given; later changes to the same object are seen by every method
     * that reads voipConfig.
     */
    public void setVoipConfig(VOIPConfigParamsData voipConfig)
    {
        this.voipConfig = voipConfig;
    }
    
    /**
     * Passes a caller-built audio/video config straight to the call manager, exactly as
     * setAudioVideoParams does.
     */
    public void setTpCallCfgAudioVideo(TupCallCfgAudioVideo tpCallCfgAudioVideo){
    	tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
    }

    /**
     * 注册voip
     */
    public int registerVoip()
    {
        // Number, name and password all come from voipConfig, so it must be set; the return code
        // is the call manager's own.
        return tupCallManager.callRegister(voipConfig.getVoipNumber(),voipConfig.getVoipName(),voipConfig.getVoipPassword());
    }
    
    /**
     * 注销voip
     */
    public int unRegistVoip()
    {
        return tupCallManager.callDeregister();
    }
    /**
     * 设置tup日志开关
     * 
     * @param bLogSwitch
     *            true 开启，false 关闭
     */
    public void setTupLogSwitch(boolean bLogSwitch,boolean bInitFlag)
    {
        // Log directory is the canonical app files directory plus a relative path from
        // CommonVariables; call and conference logs share it.
        String logFilePath =  ZipUtil.getCanonicalPath(BaseApp.getApp().getFilesDir())+CommonVariables.getIns().getFastLogRelativePath();
        LogSDK.i("logFilePath: " + logFilePath);
        
        // During initialization bLogSwitch is ignored: media log info is set and call logging is
        // started, but conference-control logging is not configured. loadSo makes this call before
        // tupInit.
        if(bInitFlag)
        {
            LogSDK.i("before callinit satrt tup log.");
            tupCallManager.hmeLogInfo(3, 10, 3, 50);
            tupCallManager.logStart(3, 5120, 1, logFilePath);
        }
        else
        {
            // Turning logging on later also configures conference-control logging; turning it off
            // stops only the call manager's log.
            if (bLogSwitch)
            {
                LogSDK.i("satrt tup log.");
                tupCallManager.logStart(3, 5120, 1, logFilePath);
                tupConfCtrlManager.tupConfctrlLogConfig(3, 1024, 1, logFilePath);
            }
            else
            {
                LogSDK.i("close tup log.");
                tupCallManager.logStop();
            }
        }
    }
    /**
     * 加载tup so文件，并开启tup日志
     */
    private void loadSo() 
    {
        // Load order: call library, corporate-directory library, the local TEComFunc library,
        // conference-control library, then Android objects for the call manager, then logging with
        // the init flag set.
        tupCallManager.loadLibForTE();
        corpManager.loadLib();
        loadLocalSo();
        tupConfCtrlManager.loadLib();
        tupCallManager.setAndroidObjects();
        setTupLogSwitch(true,true);
    }
    private void loadLocalSo()
    {
        // System.loadLibrary throws UnsatisfiedLinkError when the library cannot be found; nothing
        // here catches it, so construction fails.
        System.loadLibrary("TEComFunc");
    }

    /**
     * Call callbacks from here on log an event name and hand the same object unchanged to notify.
     */
    @Override
    public void onCallComing(TupCall call)
    {
        LogSDK.i("recv onCallComing");
        notify.onCallComing(call);
    }
    
    @Override
    public void onRegisterResult(TupRegisterResult result)
    {
        LogSDK.i("recv onRegisterResult");
        notify.onRegisterResult(result);
    }

    @Override
    public void onSessionModified(TupCall call)
    {
        LogSDK.i("recv onSessionModified");
        notify.onSessionModified(call);
    }

    @Override
    public void onCallStartResult(TupCall call)
    {
        LogSDK.i("recv onCallStartResult");
        notify.onCallStartResult(call);
    }
    
    @Override
    public void onCallGoing(TupCall call)
    {
        LogSDK.i("recv onCallGoing");
        notify.onCallGoing(call);
    }
    
    @Override
    public void onCallRingBack(TupCall call)
    {
        LogSDK.i("recv onCallRingBack");
        notify.onCallRingBack(call);
    }
    
    @Override
    public void onCallConnected(TupCall call)
    {
        LogSDK.i("recv onCallConnected");
        notify.onCallConnected(call);
    }

    @Override
    public void onCallEnded(TupCall call)
    {
        LogSDK.i("recv onCallEnded");
        notify.onCallEnded(call);
    }

    @Override
    public void onCallDestroy(TupCall call)
    {
        LogSDK.i("recv onCallDestroy");
        notify.onCallDestroy(call);
    }
    
    @Override
    public void onCallRTPCreated(TupCall call)
    {
        LogSDK.i("recv onCallRTPCreated");
        notify.onCallRTPCreated(call);     
    }
    @Override
    public void onCallAddVideo(TupCall call)
    {
        LogSDK.i("recv onCallAddVideo");
        notify.onCallAddVideo(call);
    }
    @Override
    public void onCallDelVideo(TupCall call)
    {
        LogSDK.i("recv onCallDelVideo");
        notify.onCallDelVideo(call);
    }
    @Override
    public void onCallViedoResult(TupCall call)
    {
        LogSDK.i("recv onCallViedoResult");
        notify.onCallViedoResult(call);       
    }
    
    /**
     * Empty handlers such as this one absorb the event; nothing reaches notify.
     */
    public void onVideoOperation(TupCall call)
    {
    }
    
    @Override
    public void onCallRefreshView(TupCall call)
    {
        LogSDK.i("recv onCallRefreshView");
        notify.onCallRefreshView(call);         
    }
    @Override
    public void onCallHoldSuccess(TupCall call)
    {
        LogSDK.i("recv onCallHoldSuccess");
        notify.onCallHoldSuccess(call);     
    }
    @Override
    public void onCallHoldFailed(TupCall call)
    {
        LogSDK.i("recv onCallHoldFailed");
        notify.onCallHoldFailed(call);           
    }
    @Override
    public void onCallUnHoldSuccess(TupCall call)
    {
        LogSDK.i("recv onCallUnHoldSuccess");
        notify.onCallUnHoldSuccess(call);        
    }
    @Override
    public void onCallUnHoldFailed(TupCall call)
    {
        LogSDK.i("recv onCallUnHoldFailed");
        notify.onCallUnHoldFailed(call);             
    }
    @Override
    public void onCallBldTransferSuccess(TupCall call)
    {
    	LogSDK.i("recv onCallBldTransferSuccess");
        notify.onCallBldTransferSuccess(call);
    }
    
    @Override
    public void onCallBldTransferFailed(TupCall call)
    {
    	LogSDK.i("recv onCallBldTransferFailed");
        notify.onCallBldTransferFailed(call);
    }
    
    @Override
    public void onMobileRouteChange(TupCall call)
    {
        LogSDK.i("recv onMobileRouteChange");
        notify.onMobileRouteChange(call);     
    }
    @Override
    public void onAudioEndFile(int handler)
    {
        LogSDK.i("recv onAudioEndFile");
        notify.onAudioEndFile(handler);    
    }
    /**
     * Quality and statistics callbacks are forwarded without logging, as they may arrive often.
     */
    @Override
    public void onNetQualityChange(TupAudioQuality audioQuality)
    {
        notify.onNetQualityChange(audioQuality);    
    }
    @Override
    public void onStatisticNetinfo(TupAudioStatistic audioStatistic)
    {
        notify.onStatisticNetinfo(audioStatistic);    
    }
    @Override
    public void onStatisticMos(int handle, int mos)
    {
        notify.onStatisticMos(handle,mos);    
    }
    @Override
    public void onVideoStatisticNetinfo(TupVideoStatistic videoStatistic)
    {
        notify.onVideoStatisticNetinfo(videoStatistic);  
    }
    @Override
    public void onVideoQuality(TupVideoQuality videoQuality)
    {
        notify.onVideoQuality(videoQuality);  
    }
    public void onVideoFramesizeChange(TupCall call)
    {
    }

    @Override
    public void onSessionCodec(TupCall call)
    {
        notify.onSessionCodec(call);  
    }
    @Override
    public void onImsForwardResult(List<String> tempHistoryNums)
    {
        notify.onImsForwardResult(tempHistoryNums);  
    }

    public void onCallUpateRemoteinfo(TupCall call)
    {        
    }
    public void onSetIptServiceSuc(int serviceCallType)
    {
    }
    public void onSetIptServiceFal(int serviceCallType)
    {
    }
    public void onVoicemailSubSuc()
    {
    }
    public void onVoicemailSubFal()
    {
    }
    
    @Override
    public void onNotifyNetAddress(NetAddress netAddress)
    {
        notify.onNotifyNetAddress(netAddress);
    }
    public void onSipaccountWmi(List<TupMsgWaitInfo> msgWaitInfos)
    {
    }
    
    /**
     * The flag only selects between the call manager's video and audio call methods; the returned
     * TupCall comes straight from it.
     */
    public  TupCall makeCall(String toNumber, boolean isVideo)
    {
        if(isVideo)
        {
            return tupCallManager.makeVideoCall(toNumber);
        }
        else
        {
            return tupCallManager.makeCall(toNumber);
        }
    }
    
    /**
     * Selects the capture device by index; configCall sets it initially from getCameraIndex.
     */
    public int setVideoIndex(int index)
    {
        return tupCallManager.mediaSetVideoIndex(index);
    }
    public int setVideoCaptureFile(int index,String fileName)
    {
        return tupCallManager.setVideoCaptureFile(index,fileName);
    }
    /**
     * getCameraIndex treats a null result from this call as having no device list.
     */
    public List<TupDevice> getDeviceVideoInfo()
    {
        // 2: video devices
        return tupCallManager.tupGetDevices(2);
    }
    
    /**
     * Builds a fresh audio/video config holding only rotation values: capture rotation from the
     * camera, and separate display rotations for the local and remote windows. caps must not be
     * null.
     */
    public void setOrientParams(VideoCaps caps)
    {
        TupCallCfgAudioVideo tpCallCfgAudioVideo = new  TupCallCfgAudioVideo();
        tpCallCfgAudioVideo.setVideoCaptureRotation(caps.getCameraRotation());
        tpCallCfgAudioVideo.setVideoDisplayRotation(caps.getLocalRoate(), VideoWndType.local);
        tpCallCfgAudioVideo.setVideoDisplayRotation(caps.getRemoteRoate(), VideoWndType.remote);
        tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
    }
   
    public void setAudioVideoParams(TupCallCfgAudioVideo tupCallCfgAudioVideo)
    {
        tupCallManager.setCfgAudioAndVideo(tupCallCfgAudioVideo);
    }    
    public void setMediaParams(TupCallCfgMedia cfgMediaParam)
    {
        tupCallManager.setCfgMedia(cfgMediaParam);
    }
    
    /**
     * Toggles the assist stream; configMedia sets its first value from voipConfig.isBfcpEnable.
     */
    public void setIsEnableBFCP(boolean isEnableBFCP)
    {
        tupCallManager.setAssistStreamEnable(isEnableBFCP);
    }

    /**
     * Local windows get display type 2 and the caps mirror type, or mirror type 2 without caps.
     * Remote windows get the caps display type, or 1 without caps, and mirror type 0. Other window
     * types get only the render type. configMedia calls this with null caps for both windows.
     */
    public void setVideoRenderInfo(VideoCaps caps,VideoWndType type)
    {    
        TupCallCfgMedia cfgMedia = new TupCallCfgMedia();

        VideoRenderInfo vRI = new VideoRenderInfo();
        vRI.setRederType(type);
        if(type == VideoWndType.local)
        {
        	vRI.setUlDisplaytype(2);
            if(caps == null)
            {
            	vRI.setUlMirrortype(2);
            }
            else
            {
            	vRI.setUlMirrortype(caps.getMirrorType());
            }
        }
        else if(type == VideoWndType.remote)
        {       
            if(caps == null)
            {
            	vRI.setUlDisplaytype(1);
            }
            else
            {
            	vRI.setUlDisplaytype(caps.getDisplayType());
            }
        	vRI.setUlMirrortype(0);
        }
        
        cfgMedia.setVideoRenderInfo(vRI);
        tupCallManager.setCfgMedia(cfgMedia);
    }
    
    /**
     * Goes through the separate Tupmedia object rather than the call manager; all four values pass
     * through unchanged.
     */
    public void controlRemoteRender(float fRate, float fTransX, float fTransY,boolean isData)
    {
        tupMedia.controlRemoteRender(fRate,fTransX,fTransY,isData);
    }

    public int getAudioRoute()
    {
       return tupCallManager.getMobileAudioRoute();
    }
    
    public int setAudioRoute(int route){
    	return tupCallManager.setMobileAudioRoute(route);
    }
    
    /**
	 * 
	 * Get camera index ;
	 * @return 
	 */
	private int getCameraIndex() 
	{
		// Returns the index of the first device whose name contains "front", 1 when the list
		// exists but nothing matches (an empty list included), and -1 when the list is null.
		// Example: devices back at 0 and front at 1 give 1; a null list gives -1.
		List<TupDevice> list = getDeviceVideoInfo();
		int index = 1;
		if (list != null) 
		{
			for (TupDevice dev : list)
			{
				if (dev.getStrName().contains(FACING_FRONT)) 
				{
					index = dev.getIndex();
					break;
				}
			}
		}
		else
		{
		    index = -1;
		}
		
		LogSDK.i("camera index is: " + index);
		return index;
	}

    public int createVideoWindow(int type,int index,int displayType)
    {
        return tupCallManager.createVideoWindow( type, index, displayType);
    }
    
    /**
     * Maps the integer window type: 0 to remote, 1 to local, 3 to bfcp, and any other value, 2
     * included, to local. callIdStr is parsed with StringUtil.stringToInt, and index becomes the
     * render handle.
     */
    public int updateVideoWindow(int type,int index,String callIdStr,int displayType)
    {
        VideoWndType vType = VideoWndType.local;
        switch (type)
        {
            case 0:
            {
                vType = VideoWndType.remote;
                break;
            }
            case 1:
            {
                vType = VideoWndType.local;
                break;
            }
            case 3:
            {
                vType = VideoWndType.bfcp;
                break;
            }
            default:
            {
                vType = VideoWndType.local;
                break;
            }
        }
        int callId = StringUtil.stringToInt(callIdStr);
        VideoWndInfo vInfo = new VideoWndInfo();
        vInfo.setUlDisplayType(displayType);
        vInfo.setUlRender(index);
        vInfo.setVideowndType(vType);
        return tupCallManager.updateVideoWindow(vInfo, callId);
    }
    
    public int vedioControl(int callId,int operation,int module)
    {
        return tupCallManager.vedioControl(callId,operation,module);
    }
    
    /**
     * True only when video mode is 0, call bandwidth is exactly 768 and 720p is enabled. Example:
     * bandwidth 512 gives false even with 720p enabled. It decides hardware encoding, the
     * accelerated tables and the decode frame size.
     */
    private boolean isSupport720P()
    {
        if ((voipConfig.getVideoMode() == 0) && (voipConfig.getCallBandWidth() == 768) && voipConfig.is720pEnable())
        {
            return true;
        }
        return false;
    }
    // profile|packetMode|levelAsymmetry|priority|pt
    public static final int[][] H264_QUALITYLEVEL_TABLE = {
        {66, 1, 1, 3,105},
        {66, 0, 1, 4,106},
        {100,1, 1, 1,107},
        {100,0, 1, 2,108},
        };
    
    /**
     * Builds one H.264 level list and sets it into both the audio/video and the BFCP config;
     * packet mode and payload type come from each row.
     */
    public void setH264QualityLevelTable(boolean isSupportHp)
    {
        TupCallCfgAudioVideo tpCallCfgAudioVideo = new  TupCallCfgAudioVideo();
        TupCallCfgBFCP tupCallCfgBFCP = new TupCallCfgBFCP();
        List<H264QualityLevelSet> levelSetList = new ArrayList<H264QualityLevelSet>();
        // With HP support all four rows keep their priorities 3, 4, 1, 2, so the HP rows rank
        // first. Without it the HP rows are skipped and 2 is subtracted, giving the two BP rows
        // priorities 1 and 2.
        int index = isSupportHp ? 0 : 2;
        
        for( int i = 0; i < H264_QUALITYLEVEL_TABLE.length; i++ )
        {
            H264QualityLevelSet levelSet = new H264QualityLevelSet();
            // Only profile 100 counts as HP; any other value, here 66, is treated as BP.
            VideoProfileType type = H264_QUALITYLEVEL_TABLE[i][0] == 100 ? VideoProfileType.HP :VideoProfileType.BP;
            if (isSupportHp || type != VideoProfileType.HP)
            {
                levelSet.setCodecName("H264");
                levelSet.setLevelAsymmetry(TupBool.TUP_TRUE );
                levelSet.setPacketMode(H264_QUALITYLEVEL_TABLE[i][1]);
                levelSet.setPriority(H264_QUALITYLEVEL_TABLE[i][3] - index);
                levelSet.setProfileIdc(type);
                levelSet.setPt(H264_QUALITYLEVEL_TABLE[i][4]);
                levelSetList.add(levelSet);                
            }
        }
        // The count is taken from the filtered list, so it is 4 with HP support and 2 without.
        H264QualityLevelTable levelTable = new  H264QualityLevelTable(levelSetList.size(), levelSetList);
        tpCallCfgAudioVideo.setH264QualityLevelTable(levelTable);
        tupCallCfgBFCP.setH264QualityLevelTable(levelTable);
        tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
        tupCallManager.setCfgBFCP(tupCallCfgBFCP);
    }
    
    // 质量优先
    // bps|width|height|fps|maxBitrate|dataBw|framesize
    public static final int[][] VIDEOPARAMQUALITY = {
        {64 , 176, 96 , 10, 600,  0,  2},
        {128, 176, 96 , 10, 600,  64, 2},
        {256, 320, 176, 15, 1500, 128,7},
        {384, 320, 176, 20, 1500, 192,7},
        {512, 640, 368, 15, 1500, 300,8},
        {768, 640, 368, 15, 1500, 300,8}
        };
    
    /**
     * Same columns as the quality table; every row stays at 176x96. It is chosen on devices with
     * at most two cores when smoothness is preferred, and its rows are matched by their first
     * column against the call bandwidth.
     */
    public static final int[][] DOUBLECPUVIDEOPARAMSMOOTHER = {
        {64 , 176, 96 , 10, 600,  0,  2},
        {128, 176, 96 , 15, 600,  64, 2},
        {256, 176, 96 , 25, 1000, 128,2},
        {384, 176, 96 , 25, 1000, 192,2},
        {512, 176, 96 , 25, 1500, 300,2},
        {768, 176, 96 , 25, 1500, 300,2}
        };
    //单核或者双核
    // bps|width|height|fps|maxBitrate|dataBw|framesize
    public static final int[][] VIDEOPARAMSMOOTHER = {
        {64 , 176, 96 , 10, 600,  0, 2},
        {128, 176, 96 , 15, 600,  64,2},
        {256, 176, 96 , 25, 1000, 128,2},
        {384, 176, 96 , 25, 1000, 192,2},
        {512, 320, 176, 25, 1500, 300,7},
        {768, 320, 176, 25, 1500, 300,7}
        };
    //加速
    public static final int[][] VIDEOPARAMQUALITYHDACCELERATE = {
        {64 , 176, 96 , 10, 600,  0, 2},
        {128, 176, 96 , 10, 600,  64,2},
        {256, 320, 176, 15, 1500, 128,7},
        {384, 320, 176, 20, 1500, 192,7},
        {512, 640, 368, 20, 1500, 300,8},
        {768, 1280, 720, 20, 1500, 300,9}
        };
    // BFCP 单路
    // bps|width|height|fps|maxBitrate|dataBw
    public static final int[][] VIDEOBFCPSMOOTHER = 
    {
        {64,  176,  96, 10, 600,  64},
        {128, 176, 96 , 10, 1000, 128},
        {192, 176, 96 , 10, 1000, 192},
        {212, 176, 96 , 10, 1500, 300},
        {468, 176, 96 , 10, 1500, 300}
    };
    // 一般质量
    // bps|width|height|fps|maxBitrate|dataBw
    public static final int[][] VIDEOBFCPQUALITY = {
        {64,  176,  96,  10, 600,  64},
        {128, 176, 96 , 10, 1000, 128},
        {192, 176, 96 , 10, 1000, 192},
        {212, 320, 176, 10, 1500, 300},
        {468, 320, 176, 10, 1500, 300}
    };
    //加速
    public static final int[][] VIDEOBFCPQUALITYHDACCELERATE = {
        {64,  176,  96,  10, 600,  64},
        {128, 176, 96 , 10, 1000, 128},
        {192, 176, 96 , 15, 1000, 192},
        {212, 320, 176, 15, 1500, 300},
        {468, 640, 368, 15, 1500, 300}
    };
    
    /**
     * Decode frame-size index for main video, recomputed by setVideoDataParam: 11 with 720p, else
     * 8, forced to 6 on devices with at most two cores. setVideoDataLevel uses it to pick the
     * level row.
     */
    private int videoDecodeFramesize = 8;
    /**
     * Decode frame-size index for the data stream: 11 when bandwidth is at most 384, otherwise 14.
     */
    private int dataDecodeFramesize = 14;
    /* profile-level-id | frame size index | max frame size | max macroblocks per second | bitrate
     */
    public static final int[][] PROFILE_LEVEL_TABLE_16_9 = {
            { 10,  3,   99,      1485,   64},
            { 12,  6,   396,     6000,   384},
            { 12,  7,   690,     13800,  768},
            { 21,  8,   920,     19800,  4000},
            { 22,  10,  1620,    20250,  4000},
            { 21,  11,  3600,    18000,  4000},
            { 22,  14,  9000,    27000,  10000},
           
    };
    /**
     * Level values used instead of a table row when main video decodes at frame-size index 11;
     * same column layout as the level tables.
     */
    public static final int[] VIDEO_PROFILE_LEVEL_TABLE_720P = {
        30,  11, 3600, 72000 , 4000
    };
    /* profile-level-id | frame size index | max frame size | max macroblocks per second | bitrate
     */
    public static final int[][] PROFILE_LEVEL_TABLE = {
            { 10,  3,   99,      1485,   64},
            { 12,  6,   396,     6000,   384},
            { 12,  7,   690,     13800,  768},
            { 21,  8,   1200,    19800,  4000},
            { 22,  10,  1620,    20250,  4000},
            { 21,  11,  3600,    18000,  4000},
            { 22,  14,  9000,    27000,  10000},
           
    };
    
    /**
     * Builds one video parameter table and sends it in a fresh audio/video config. configCall
     * calls this for all four combinations of quality or smoother and regular or lower-level.
     */
    public void setVideoParamTable(boolean isQuality, TupBool lowerLevelType)
    {
        TupCallCfgAudioVideo tpCallCfgAudioVideo = new  TupCallCfgAudioVideo();
        VideoParamTable videoParamTable = new VideoParamTable();
        List<VideoParamSet> videoParamSetList = new ArrayList<VideoParamSet>();
        
        int[][] paramTable = VIDEOPARAMQUALITY;
        
        // Lower-level tables come from the BFCP group. Only devices with more than two cores in
        // quality mode get the quality table, accelerated when isSupport720P holds; every other
        // case gets the BFCP smoother table.
        if (TupBool.TUP_TRUE == lowerLevelType)
        {
            if ( (2 < PlatformInfo.getNumCores()) && isQuality)
            {
                paramTable = isSupport720P() ? VIDEOBFCPQUALITYHDACCELERATE : VIDEOBFCPQUALITY;
            }
            else
            {
                paramTable = VIDEOBFCPSMOOTHER;
            }
        }
        else
        {
            // Regular tables on at most two cores use the smoother table, or the double-CPU
            // smoother when !isQuality. With more cores they use the quality or accelerated table,
            // or the plain smoother when !isQuality.
            if (2 >= PlatformInfo.getNumCores())
            {
                paramTable =  VIDEOPARAMSMOOTHER; 
                if (!isQuality)
                {
                    paramTable = DOUBLECPUVIDEOPARAMSMOOTHER;
                }
            }
            else
            {
                paramTable = isSupport720P() ? VIDEOPARAMQUALITYHDACCELERATE : VIDEOPARAMQUALITY;
                if (!isQuality)
                {
                    paramTable = VIDEOPARAMSMOOTHER; 
                }
            }
        }
       
        // Only bps, width, height, fps and max bitrate are copied. The data-bandwidth and
        // frame-size columns are not read here, and the BFCP tables have no frame-size column.
        for( int i = 0; i < paramTable.length; i++ )
        {
            VideoParamSet videoParamSet = new VideoParamSet();
            videoParamSet.setBps(paramTable[i][0]);
            videoParamSet.setFps(paramTable[i][3]);
            videoParamSet.setHeight(paramTable[i][2]);
            videoParamSet.setMaxBitrate(paramTable[i][4]);
            videoParamSet.setWidth(paramTable[i][1]);
            videoParamSetList.add(videoParamSet);                
        }
   
        // The smoother flag is the inverse of isQuality, so quality and smoother tables reach the
        // call manager as separate entries.
        TupBool isSmoother = isQuality ? TupBool.TUP_FALSE : TupBool.TUP_TRUE;

        videoParamTable.setVideoSmoother(isSmoother);
        videoParamTable.setIsLowerLevelTable(lowerLevelType);
        videoParamTable.setVideoParamSet(videoParamSetList);
        tpCallCfgAudioVideo.setVideoParamTable(videoParamTable);
        tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
    }
    
    /**
     * Finds the row of the current table whose first column equals bw exactly. With no match the
     * defaults stay (max rate 2000, 15 fps, frame size 8), and curMaxDataBw keeps its previous
     * value. Example: bw 512, more than two cores, mode not 1, no 720p matches
     * {512,640,368,15,1500,300,8}. That gives max rate 1500, data bandwidth 300, 15 fps and frame
     * size 8.
     */
    public void setVideoDataParam(int bw)
    {
        if(bw <= 384)
        {
            dataDecodeFramesize = 11;
        }
        else
        {
            dataDecodeFramesize = 14;
        }
        // The two-core override runs after the 720p choice, so a two-core device gets 6 even when
        // 720p is supported.
        videoDecodeFramesize = isSupport720P() ? 11 :8;
        if ( 2 >= PlatformInfo.getNumCores() )
        {
            videoDecodeFramesize = 6;               
        }
        TupCallCfgAudioVideo tpCallCfgAudioVideo = new  TupCallCfgAudioVideo();
        TupCallCfgBFCP tupCallCfgBFCP = new TupCallCfgBFCP();
        
        int[][] curTable = this.getCurUseTable();
        int maxDaterate = 2000;
        int curFramerate = 15;
        int curFramesize = 8;

        for(int i = 0; i < curTable.length; i++)
        {
            if(bw == curTable[i][0])
            {

                maxDaterate = curTable[i][4];
                curMaxDataBw = curTable[i][5];
                curFramerate = curTable[i][3];
                curFramesize = curTable[i][6];
                break;
            }
        }
        
        // bw fills three of the four rate arguments; only the maximum comes from the matched row.
        tpCallCfgAudioVideo.setVideoDatarate(bw, bw, maxDaterate, bw);
        // The decode frame size is looked up in VideoCaps.FRAME_SIZE_MAP by the index computed
        // above.
        tpCallCfgAudioVideo.setVideoFramesize(curFramesize, 1, VideoCaps.FRAME_SIZE_MAP.get(videoDecodeFramesize));
        tpCallCfgAudioVideo.setVideoFramerate(curFramerate, 10);
        tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
        
        // Data-stream rates are fixed apart from the last argument, which comes from the matched
        // row or from an earlier call.
        tupCallCfgBFCP.setDataDatarate(300, 150, 300, curMaxDataBw);
        tupCallCfgBFCP.setDataFramerate(3, 1);
        tupCallCfgBFCP.setDataFramesize(9, 1, VideoCaps.FRAME_SIZE_MAP.get(dataDecodeFramesize));
        tupCallManager.setCfgBFCP(tupCallCfgBFCP);
        // Levels are set last, each in its own config, from the decode sizes computed at the top
        // of this method.
        this.setVideoDataLevel(true,videoDecodeFramesize);
        this.setVideoDataLevel(false,dataDecodeFramesize);
    }
    
    /**
     * 设置attribute level
     */
    private void setVideoDataLevel(boolean isVideo, int decodeFramesize)
    {       
        int profileLevelId = 0;
        int maxFs = 0;
        int maxMBPs = 0;
        int index = 0;
        // Steps past every row whose frame-size index (column 1) is at most decodeFramesize, then
        // steps back one, with 0 as the floor. Example: 8 passes rows 3, 6, 7 and 8 and stops at
        // 10, so index 4 becomes 3, the {21,8,920,19800,4000} row. Size 14 runs to the end and
        // takes the last row; size 2 stays on row 0.
        while ((index < PROFILE_LEVEL_TABLE_16_9.length) && (decodeFramesize >= PROFILE_LEVEL_TABLE_16_9[index][1]))
        {
            index++;
        }
      
        index = Math.max(0, index - 1);
        profileLevelId = PROFILE_LEVEL_TABLE_16_9[index][0];
        maxMBPs = PROFILE_LEVEL_TABLE_16_9[index][3];
        maxFs = PROFILE_LEVEL_TABLE_16_9[index][2];
        // When VideoCaps.screenRatio is 4, max frame size comes from PROFILE_LEVEL_TABLE instead.
        // The two tables differ only in row 3, 1200 against 920.
        if (VideoCaps.screenRatio == 4)
        {
            maxFs = PROFILE_LEVEL_TABLE[index][2];
        }


        if (isVideo)
        {
            // For main video at index 11, the 720p row replaces the table's 21, 18000 and 3600
            // with profile-level-id 30, 72000 macroblocks per second and frame size 3600.
            if (decodeFramesize == 11)
            {
                profileLevelId = VIDEO_PROFILE_LEVEL_TABLE_720P[0];
                maxMBPs  = VIDEO_PROFILE_LEVEL_TABLE_720P[3];
                maxFs  = VIDEO_PROFILE_LEVEL_TABLE_720P[2];
            }
            TupCallCfgAudioVideo tpCallCfgAudioVideo = new  TupCallCfgAudioVideo();
            tpCallCfgAudioVideo.setVideoLevel(profileLevelId, maxMBPs, maxFs, 0);
            tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
        }
        else
        {
            // The data stream always takes the table values, even at index 11.
            TupCallCfgBFCP tupCallCfgBFCP = new TupCallCfgBFCP();
            tupCallCfgBFCP.setDataLevel(profileLevelId, maxMBPs, maxFs, 0);
            tupCallManager.setCfgBFCP(tupCallCfgBFCP);
        }

    }
     
    /**
     * Mirrors the regular branch of setVideoParamTable, with voipConfig video mode 1 standing for
     * !isQuality. Mode 1 selects the smoother tables and any other mode the quality ones, so
     * setVideoDataParam matches bw against the table the configured mode uses.
     */
    private int[][] getCurUseTable()
    {
        int[][] struct = VIDEOPARAMQUALITY;
        // 只有单核处理器，或者设置了流畅优先，设置视频流畅的参数
        if ( 2 >= PlatformInfo.getNumCores() )
        {
            if( voipConfig.getVideoMode() == 1)
            {
                struct = DOUBLECPUVIDEOPARAMSMOOTHER;
            }
            else
            {
                struct = VIDEOPARAMSMOOTHER;
            }
        }
        else
        {
            if( voipConfig.getVideoMode() == 1)
            {
                struct = VIDEOPARAMSMOOTHER;
            }
            // 除此之外，设置视频质量优先
            else
            {
                struct = isSupport720P() ? VIDEOPARAMQUALITYHDACCELERATE : VIDEOPARAMQUALITY;
            }
        }
        return struct;

    }
    
    /**
     * 设置媒体加密
     */
    public void setMediaEncryptMode()
    {
        TupCallCfgMedia cfgMedia = new TupCallCfgMedia();

        int encryptMode = 1; 
        // Maps configured mode 1 to 0, 2 to 2, 3 to 1, and any other value to the default 1.
        switch(voipConfig.getEncryptMode())
        {
            case 1:
                encryptMode = 0;
                break;
            case 2:
                encryptMode = 2;
                break;
            case 3:
                encryptMode = 1;
                break;
            default:break;
        }
        // RTP priority is 1 only when the mapped mode is 0, otherwise 2; both values go out
        // together in a fresh media config.
        int rtpPriority = 2;
        if(encryptMode == 0)
        {
            rtpPriority = 1;
        }
        cfgMedia.setMediaRtpPriority(rtpPriority);
        cfgMedia.setMediaSrtpMode(encryptMode);
        tupCallManager.setCfgMedia( cfgMedia);
    }
    
    /**
     * 设置音视频端口
     */
    public void setMediaPort(int port)
    {
        // Spaces the ranges two ports apart, each 20 wide. Example: port 10000 gives audio
        // 10000-10020, video 10002-10022 and data 10004-10024.
        int videoPort = port + 2;
        int bfcpPort = videoPort + 2;
        TupCallCfgAudioVideo tpCallCfgAudioVideo = new  TupCallCfgAudioVideo();
        TupCallCfgBFCP tupCallCfgBFCP = new TupCallCfgBFCP();
        tpCallCfgAudioVideo.setAudioPortRange(port, port + 20);
        tpCallCfgAudioVideo.setVideoPortRange(videoPort, videoPort + 20);
        tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
        tupCallCfgBFCP.setDataPortRange(bfcpPort, bfcpPort + 20);
        tupCallManager.setCfgBFCP( tupCallCfgBFCP);
    }
    
    /**
     * 是否支持sip会话定时器
     * 
     * @param isSupport
     *            是否支持sip会话定时器
     */
    public void setSupportSipSessionTimer(boolean isSupport)
    {
        LogSDK.i("set suppot Sip sessiontimer " + isSupport);
        TupCallCfgSIP tupCallCfgSIP = new TupCallCfgSIP();
        boolean isEnableSessionTimerCfg = voipConfig.isEnableSessionTimerCfg();
        // The timer gets the default expiry only when both the caller and voipConfig allow it;
        // otherwise it is disabled explicitly rather than left as it was.
        if(isSupport&& isEnableSessionTimerCfg)
        { 
            tupCallCfgSIP.setSipSessionTime(VOIPConfigParamsData.DEFAULT_SESSION_EXPIRES);
        }
        else
        {
            LogSDK.i("tupCallCfgSIP.setSipSessionTimerEnable(false) ");
            tupCallCfgSIP.setSipSessionTimerEnable(TupBool.TUP_FALSE);

        }
        tupCallManager.setCfgSIP( tupCallCfgSIP);
    }
    
    /**
     * Applies the full configuration from voipConfig in the order call, media, SIP. configCall
     * also runs setVideoDataParam and the table setters, and configMedia applies encryption and
     * render info.
     */
    public void tupConfig()
    {
        this.configCall(); 
        this.configMedia(); 
        this.configSip();
    }
    
    /**
     * 配置视频硬件
     */
    public void configVideoHdacceleType()
    {
        // Repeats the hardware-acceleration step of configCall on its own: hardware encode only
        // when isSupport720P holds, decode always set to Other.
        TupCallCfgAudioVideo tpCallCfgAudioVideo = new  TupCallCfgAudioVideo();

        HdacceleRate videoHdacceleRate = new HdacceleRate();   
        if(isSupport720P())
        {
            videoHdacceleRate.setEncode(HdacceleType.Hard);
        }
        else
        {
            videoHdacceleRate.setEncode(HdacceleType.Other);
        }
        videoHdacceleRate.setDecode(HdacceleType.Other);
        tpCallCfgAudioVideo.setVideoHdaccelerate(videoHdacceleRate);
        tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);

    }
    
    /**
     * 网络改变重置本地ip地址
     */
    public void resetLocalNetAddress()
    {
        // The new SIP config carries only the local address from voipConfig, for use after the
        // network changes.
        String localIpAddress = voipConfig.getLocalIpAddress();
        LogSDK.i("localIpAddress: "+localIpAddress);
        TupCallCfgSIP tupCallCfgSIP = new TupCallCfgSIP();
        tupCallCfgSIP.setNetAddress(localIpAddress);
        tupCallManager.setCfgSIP(tupCallCfgSIP);
    }
    
    /**
     * 配置Sip
     */
    private void configSip()
    {
        TupCallCfgSIP tupCallCfgSIP = new TupCallCfgSIP();
        
        tupCallCfgSIP.setSubAuthType(TupBool.TUP_TRUE);
        //本地获取地址
        tupCallCfgSIP.setServerRegPrimary(voipConfig.getDomain(), StringUtil.stringToInt(voipConfig.getServerPort()));
        // Registration goes to the domain and the proxy to the server IP, both on the same server
        // port parsed with StringUtil.stringToInt.
        tupCallCfgSIP.setServerProxyPrimary(voipConfig.getServerIp(),StringUtil.stringToInt(voipConfig.getServerPort()));
        tupCallCfgSIP.setIfUseVPPCallId(TupBool.TUP_FALSE);
        tupCallCfgSIP.setNetAddress(voipConfig.getLocalIpAddress());//本地获取
        tupCallCfgSIP.setSipPort(StringUtil.stringToInt(voipConfig.getSipPort()));

        tupCallCfgSIP.setSipSupport100rel(TupBool.TUP_TRUE);
        tupCallCfgSIP.setSipRegistTimeout(voipConfig.getRegExpires());

        tupCallCfgSIP.setDscpEnable(TupBool.TUP_TRUE);
        tupCallCfgSIP.setDscpSip(voipConfig.getSipDSCP());
        tupCallCfgSIP.setSipReregisterTimeout(30);

        tupCallCfgSIP.setEnvUseagent(voipConfig.getUserAgent()); 
        // Transport mode is chosen by comparing the configured protocol with
        // VOIPConfigParamsData.TLS_PROTOCOL_TYPE; a null protocol gives 0, because equals on the
        // constant returns false.
        String protocal = voipConfig.getProtocolType();
        // 1: TLS, 0: other transport
        tupCallCfgSIP.setSipTransMode(VOIPConfigParamsData.TLS_PROTOCOL_TYPE.equals(protocal)?1:0);

        tupCallCfgSIP.setEnvProductType(2);
        tupCallCfgSIP.setSessionTimerLenient(TupBool.TUP_TRUE);
        tupCallCfgSIP.setRejectVideoType(RejectVideoType.CALL_D_REJECTVIDEOTYPE_603);
        tupCallCfgSIP.setSipRejectType(2);
        tupCallCfgSIP.setCheckCSeq(TupBool.TUP_FALSE);
        tupCallCfgSIP.setTlsNoStandard(TupBool.TUP_TRUE);
        tupCallCfgSIP.setReferMode(ReferMode.CALL_E_CFG_REFER_MODE_USE_PAST_AV);
        tupCallCfgSIP.setReferAutoBye(1);
        // Every SIP setting above goes to the call manager in this one call.
        tupCallManager.setCfgSIP(tupCallCfgSIP);
    }
    
    /**
     * 配置Call
     */
    private void configCall()
    {
        TupCallCfgAudioVideo tpCallCfgAudioVideo = new  TupCallCfgAudioVideo();
        TupCallCfgBFCP tupCallCfgBFCP = new TupCallCfgBFCP();
        
        // Audio ports start at the configured media port, video two above and data four above, the
        // same spacing setMediaPort uses.
        tpCallCfgAudioVideo.setAudioPortRange(voipConfig.getMediaPort(),VOIPConfigParamsData.MAX_AUDIOPORT);//本地获取    
 
        tpCallCfgAudioVideo.setAudioCodec(VOIPConfigParamsData.DEFAULT_AUDIO_CODE);
        
        // Two bandwidth thresholds, 64 and 384, each paired with a fallback audio codec constant.
        AudioBandLimit audioBandLimit = new AudioBandLimit();
        audioBandLimit.setLowestAudioCodec(VOIPConfigParamsData.LOW_BANDWIDTH_AUDIO_CODE);
        audioBandLimit.setLowestBandWidth(64);
        audioBandLimit.setLowerAudioCodec(VOIPConfigParamsData.ILBC_PRI_AUDIO_CODE);
        audioBandLimit.setLowerBandWidth(384);
        tpCallCfgAudioVideo.setAudioBandLimit(audioBandLimit);

        tpCallCfgAudioVideo.setLowBandWidthAbility(TupBool.TUP_TRUE);
        tpCallCfgAudioVideo.setAudioAnr(1);
        tpCallCfgAudioVideo.setAudioAec(1);
        tpCallCfgAudioVideo.setAudioAgc(1);
        
        tpCallCfgAudioVideo.setDscpAudio(voipConfig.getAudioDSCP());
        tpCallCfgAudioVideo.setAudioNetatelevel(TupBool.TUP_TRUE);
        tpCallCfgAudioVideo.setAudioDtmfMode(2);
        tpCallCfgAudioVideo.setAudioBits(16);
        tpCallCfgAudioVideo.setAudioChannels(1);  
        tpCallCfgAudioVideo.setAudioClockrate(8000); 
        tpCallCfgAudioVideo.setAudioIlbcmode(30);
        
        // Audio redundancy in the RFC 2198 format is switched on with level 1 and payload type
        // 121.
        AudioRfc2198 audioRfc2198 = new AudioRfc2198();
        audioRfc2198.setbSwitch(TupBool.TUP_TRUE);
        audioRfc2198.setRedLevel(1);
        audioRfc2198.setRedPt(121);      
        tpCallCfgAudioVideo.setAudioRFC2198(audioRfc2198);
        
        ////////////////////////VIDEO态/////////////////////////
        tpCallCfgAudioVideo.setVideoPortRange(voipConfig.getMediaPort() + 2,65530);//本地获取
        tpCallCfgAudioVideo.setVideoCoderQuality(2);
        tpCallCfgAudioVideo.setVideoCodec(VOIPConfigParamsData.DEFAULT_VIDEO_CODE);
        tpCallCfgAudioVideo.setDscpVideo(0);   
        // setVideoDataParam sends its own audio/video, BFCP and level configs here, before this
        // method's configs are sent at the end.
        int callBwWidth = voipConfig.getCallBandWidth();   
        
        this.setVideoDataParam(callBwWidth);
        
        HdacceleRate videoHdacceleRate = new HdacceleRate();  
        if(isSupport720P())
        {
            videoHdacceleRate.setEncode(HdacceleType.Hard);
        }
        else
        {
            videoHdacceleRate.setEncode(HdacceleType.Other);
        }
        videoHdacceleRate.setDecode(HdacceleType.Other);
        tpCallCfgAudioVideo.setVideoHdaccelerate(videoHdacceleRate);

        tpCallCfgAudioVideo.setVideoTactic(voipConfig.getVideoMode());
        tpCallCfgAudioVideo.setPreviewType(2);
        //视频清晰度/流畅度优先
        tpCallCfgAudioVideo.setVideoClarityFluencyEnable(TupBool.TUP_TRUE);

        /************************** BFCP Group **************************/
        tupCallCfgBFCP.setDataPortRange(voipConfig.getMediaPort() + 4,65532);
        BFCPPortRange bfcpport = new  BFCPPortRange();
        //本地获取
        int localPort = StringUtil.stringToInt( voipConfig.getSipPort());
        bfcpport.setMinPort(localPort + 10);
        bfcpport.setMaxPort(localPort + 30);
        tupCallCfgBFCP.setBfcpPortRange(bfcpport);
        BFCPParam bfcpParam = new  BFCPParam();

        bfcpParam.setTransType(TransferType.UDP);     
        bfcpParam.setFloorCtrl(FloorCtrl.SEND_AND_RECEIVE);
        bfcpParam.setUiSetup(BFCPSetupType.ACTIVEANDPASSITIVE);     
        tupCallCfgBFCP.setBfcpParam( bfcpParam);
        tupCallCfgBFCP.setDataCodec(VOIPConfigParamsData.DEFAULT_DATA_CODE);

        HdacceleRate bfcpHdacceleRate = new HdacceleRate(); 
        bfcpHdacceleRate.setEncode(HdacceleType.Other);
        bfcpHdacceleRate.setDecode(HdacceleType.Other);
        tupCallCfgBFCP.setDataHdaccelerate(bfcpHdacceleRate);
        tupCallCfgBFCP.setDataTactic(voipConfig.getVideoMode());
        tupCallCfgBFCP.setDataArq(TupBool.TUP_FALSE);
        tpCallCfgAudioVideo.setVideoArq(TupBool.TUP_FALSE);
        tpCallCfgAudioVideo.setVideoArs(1, 1, 1, 1, 1, 1);
        tupCallCfgBFCP.setDataArs(0, 0, 1, 1, 1, 1);
        tpCallCfgAudioVideo.setVideoErrorcorrecting(TupBool.TUP_TRUE);
        tupCallCfgBFCP.setDataErrorcorrecting(TupBool.TUP_TRUE);

        tpCallCfgAudioVideo.setVideoKeyframeinterval(10);
        tupCallCfgBFCP.setDataKeyframeinterval(10);
        tpCallCfgAudioVideo.setVideoNetLossRate(100);
        tupCallCfgBFCP.setBFCPDataNetLossRate(100);
        tpCallCfgAudioVideo.setCaptureRotateCtrlMode(TupBool.TUP_TRUE);
        // Final order: this audio/video config, the camera index from getCameraIndex (-1 with no
        // device list), the BFCP config, then the H.264 levels with HP and the four video
        // parameter tables.
        tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
        tupCallManager.mediaSetVideoIndex(this.getCameraIndex());
        tupCallManager.setCfgBFCP( tupCallCfgBFCP);  
        this.setH264QualityLevelTable(true);
        this.setVideoParamTable(true,TupBool.TUP_FALSE);
        this.setVideoParamTable(false,TupBool.TUP_FALSE);
        this.setVideoParamTable(true,TupBool.TUP_TRUE);
        this.setVideoParamTable(false,TupBool.TUP_TRUE);
    }
    
    /**
     * 配置媒体
     */
    private void configMedia()
    {
        TupCallCfgMedia cfgMedia = new TupCallCfgMedia();

        cfgMedia.setMediaCryptosuite("1,2");
		
        cfgMedia.setCt(voipConfig.getCT());       
        
        cfgMedia.setMediaMergeSrtpRtp(TupBool.TUP_TRUE);
        cfgMedia.setMediaSrtpmki(TupBool.TUP_FALSE);
        cfgMedia.setMediaDelPort0Line(TupBool.TUP_FALSE);
        cfgMedia.setMediaFluidControl(TupBool.TUP_TRUE);
        cfgMedia.setMediaIframeMethod(TupBool.TUP_TRUE);
        cfgMedia.setMediaUsepackmode(TupBool.TUP_TRUE);
        cfgMedia.setEnableBFCP(TupBool.TUP_TRUE);

        // The media config is sent before the assist stream is enabled. setMediaEncryptMode and
        // setVideoRenderInfo each send their own media config afterwards.
        tupCallManager.setCfgMedia(cfgMedia);
        tupCallManager.setAssistStreamEnable(voipConfig.isBfcpEnable());
        tupCallManager.setAssistStreamDataCaptureFunction(1);
                
        this.setMediaEncryptMode();
        this.setVideoRenderInfo(null, VideoWndType.local);
        this.setVideoRenderInfo(null, VideoWndType.remote);
    }
    
    private void tupInit()
    {
        // Native call init, then the call manager's receiver registration, then conference-control
        // init; only the constructor calls this, after loadSo.
        tupCallManager.callInit();
        tupCallManager.registerReceiver();
        tupConfCtrlManager.tupConfctrlInit();
 
    }
    
    private void tupUninit()
    {
        tupCallManager.callUninit();
        tupCallManager.unregisterReceiver();
        corpManager.tupNetCorpdirUnInit();
    }
    
    public void tupSubscribeStatePresenceEnable()
    {
        tupCallManager.enablePrecence();
    }
    
    /**
     * Data-stream callbacks below are logged and forwarded unchanged to notify.
     */
    @Override
    public void onNetAddressDownLoadResult(int success)
    {
        notify.onNetAddressDownLoadResult(success);
    }
    
    @Override
    public void onDataReady(int dataHandle,int result)
    {
        LogSDK.i("recv onDataReady");
        notify.onDataReady(dataHandle, result); 
    }
    
    @Override
    public void onDataReceiving(int dataHandle)
    {
        LogSDK.i("recv onDataReceiving");
        notify.onDataReceiving(dataHandle);
    }
    
    @Override
    public void onDataSending(int dataHandle)
    {
        LogSDK.i("recv onDataSending");
        notify.onDataSending(dataHandle);
    }
    
    @Override
    public void onDataStartErr(int dataHandle,int opcode)
    {
        LogSDK.i("recv onDataStartErr");
        notify.onDataStartErr(dataHandle, opcode);
    }
  
    @Override
    public void onDataStopped(int dataHandle)
    {
        LogSDK.i("recv onDataStopped");
        notify.onDataStopped(dataHandle);
    }
    
    @Override
    public void onDataFramesizeChange(TupCall call)
    {
        LogSDK.i("recv onDataFramesizeChange");
        notify.onDataFramesizeChange(call);      
    }
    
    @Override
    public void onDecodeSuccess(DecodeSuccessInfo decodeInfo)
    {
        LogSDK.i("recv onDecodeSuccess");
        notify.onDecodeSuccess(decodeInfo);        
    }

    /**
     * Online-state changes are forwarded without logging; failed results are handled separately in
     * onOnLineStateResult.
     */
    @Override
    public void onLineStateNotify(OnLineState onLineState)
    {
        notify.onLineStateNotify(onLineState);        
    }
    
    @Override
    public void onBeKickedOut(KickOutInfo kickOutinfo)
    {
        LogSDK.i("recv onBeKickedOut");
        notify.onBeKickedOut(kickOutinfo);
    }
    /**
     * A nonzero result counts as a failure and re-enables presence for the first nine failures;
     * the tenth and later failures are only logged. A zero result changes nothing, and accountID
     * is not used.
     */
    public void onOnLineStateResult(int accountID,int result)
    {
        if(result != 0)
        {
            onLineStateCount ++;
            LogSDK.i("onOnLineStateResult---failed");
            if(onLineStateCount < 10)
            {
                tupCallManager.enablePrecence();
            }
        }
    }
    
    public void onOnSRTPStateChange(int type, int srsPstate){
    	
    }
    
    public void OnConfListNotify(ConfList confList)
    {

    }

    /**
     * Conference callbacks forward to confNotify, which must already be set through setConfNotify.
     */
    @Override
    public void onBookConfAuthFailed()
    {
        confNotify.onBookConfAuthFailed();
    }
    
    @Override
    public void onBookConfResult(int resultCode, String reason)
    {
        confNotify.onBookConfResult(resultCode,reason);
    }

    @Override
    public void onBookConfTimeOut()
    {
        confNotify.onBookConfTimeOut();
    }

    /**
     * Used both as the booking's terminal data rate and as every site's bandwidth.
     */
    private static final int MEETING_BANDWIDTH = 19200;
    /**
     * Appended to the host name to form the conference name; its length is sent alongside it.
     */
    private static final String CONF_NAME_POSTFIX = "'s Meeting";
    
    /**
     * Books an immediate conference for the given terminals; a null or empty list only logs an
     * error and returns.
     */
    public void doBookConf(List<Terminal> confNumbers, String host, String confPassword){  
    
        LogSDK.i("do bookConf enter");
   
        if (confNumbers == null || confNumbers.size() == 0)
        {
            LogSDK.e("confNumberStrs is null or there is no conference Number");
            return;
        }
        
        // A domain name that is not an IP makes the auth account number@domain, and the server IP
        // is resolved through DNS. If resolution fails, the domain string stays as the server
        // address. An IP domain keeps the bare number.
        String domain =  voipConfig.getDomain();
        String account = voipConfig.getVoipNumber();
        String serverIp = domain;
        if(!StringUtil.isIPAddress(domain))
        {
            account = account + '@' + domain;
            try
            {      
                serverIp = InetAddress.getByName(domain).getHostAddress();
            }
            catch (UnknownHostException e)
            {
                LogSDK.e("DNS trans to IP error UnknownHostException");
            }

        } 

        LogSDK.i("ConfctrlSetAuthCode account is: "+account);
        LogSDK.i("ConfctrlSetAuthCode serverIp is: "+serverIp);
        // The auth code must be set before the booking request below.
        tupConfCtrlManager.tupConfctrlSetAuthCode(account, voipConfig.getVoipPassword());
        
        BookInfo info = new BookInfo();

       
        info.setSiteNumber(confNumbers.size());
        info.setConfName(host + CONF_NAME_POSTFIX);
        info.setConfNameLen((host + CONF_NAME_POSTFIX).length());

        info.seteAudioProto(AudioProtocol.CC_AUDIO_PROTOCOL_BUTT);
        info.seteVideoProto(VideoProtocol.CC_VIDEO_PROTO_BUTT);
        info.seteVideoFormat(VideoFormat.CC_VIDEO_FORMAT_RESOLFOR_BUTT);
        info.seteVideoFrameRate(VideoFrameRate.TUP_BUT);
        info.setHasAuxVideo(confctrl.common.TupBool.TUP_TRUE);
        // A null password is sent as an empty string.
        info.setPassword(confPassword == null ? "" : confPassword);
       
        IPAddr ip = new  IPAddr();

        ip.setEnIpVer(IpVersion.CC_IP_V4);
        ip.setIpv4(serverIp);
   
        //连接ConfServer
        info.setStServerAddr(ip);
        // SRTP is set to automatic only when the configured encrypt mode is 2; any other mode
        // turns it off.
        info.seteSipSrtpPolicy((voipConfig.getEncryptMode() == 2) ?  SRTPPolicy.CC_SRTP_USED_AUTO: SRTPPolicy.CC_SRTP_NOTUSED);
        info.setTerminalDataRate(MEETING_BANDWIDTH);
        info.setUcSiteCallMode(SiteCallMode.IMMEDIATE);


        TerminalInfo terminalInfo;
        List<TerminalInfo> terminalInfoList = new ArrayList<TerminalInfo>(0);   
        Terminal terminal = null;        
        int terminalCallType = 0;
        SiteCallTerminalType terminalType = SiteCallTerminalType.CC_sip;
        String terminalNum = "";
        String nationCode = "";
        String internationCode = "";
        for(int i = 0;i<confNumbers.size();i++)
        {
            terminalInfo = new TerminalInfo();
           
            terminal = confNumbers.get(i);
            terminalCallType = terminal.getCallType();
            terminalNum = terminal.getTerminalNumber();     
            // Each site starts with the raw number as both number and terminal ID; the ISDN branch
            // below replaces both.
            terminalInfo.setUdwSiteBandwidth(MEETING_BANDWIDTH);
            terminalInfo.setPucNumber(terminalNum);
            terminalInfo.setNumberLen(terminalNum.length());
            terminalInfo.setTerminalID(terminalNum);
            terminalInfo.setTerminalIDLength(terminalNum.length());
            
            // call type 3/7: H.323, 2: ISDN
            boolean isterminalCallTypeContainH323 = (3 == terminalCallType || 7 == terminalCallType);  
            // ISDN (call type 2) numbers are parsed as [+international-]national-subscriber.
            // Example "+1-22-333,444": international "1", national "22", subscriber "333,444".
            // Only "333" goes into telNum and becomes the terminal ID, and the number field is
            // cleared.
            if(2 == terminalCallType)
            {     
                terminalType = SiteCallTerminalType.CC_isdnVideo; 
                internationCode = parseInternationCode(terminalNum);
                if(internationCode != null)
                {
                    terminalInfo.setInternationCode(internationCode);
                    terminalInfo.setInternationCodeLen(internationCode.length());       
                }
                
                nationCode = parseNationCode(terminalNum);
                if(nationCode != null)
                {
                    terminalInfo.setNationCode(nationCode);
                    terminalInfo.setNationCodeLen(nationCode.length());   
           
                }
                           
                terminalNum = parseTerminalNumber(terminalNum);    
                terminalInfo.setPucNumber("");
                terminalInfo.setNumberLen(0);
                List<CC_E164NUM> telNum = new ArrayList<CC_E164NUM>(0);                    
                String[] numStrs = terminalNum.split(ISDN_NUM_SPILIT_CON);
                int telcount = numStrs.length;
                CC_E164NUM ccE164Num;
                // The loop logs every comma-separated piece but adds only j == 0, and split
                // returns at least one element, so telcount is always 1.
                for(int j = 0;j<telcount;j++)
                {
                    LogSDK.i("j: " + j +" telcount: "+telcount+" numStr: "+numStrs[j]);
                    if(j==0)
                    {
                        ccE164Num = new CC_E164NUM();
                        ccE164Num.setNum(numStrs[j]);
                        ccE164Num.setNumLen(numStrs[j].length());
                        telNum.add(ccE164Num);
                    }                   
                }
            
                terminalInfo.setTelcount(telNum.size());
                    
                terminalInfo.setTelNum(telNum);     
            	
                terminalInfo.setTerminalID(numStrs[0]);
                terminalInfo.setTerminalIDLength(numStrs[0].length());
      
            }
            else if(isterminalCallTypeContainH323)
            {
                // Call types 3 and 7 go as H.323; every other type except 2 goes as SIP.
                terminalType = SiteCallTerminalType.CC_h323;
            }
            else
            {
                terminalType = SiteCallTerminalType.CC_sip;
            }
            
            // terminalType is set in every branch, so a value from an earlier terminal never
            // carries over.
            terminalInfo.setTerminalType(terminalType);
            
            terminalInfoList.add(terminalInfo);
        }
        
        info.setTerminalInfo(terminalInfoList);

        
        //Set Language
        String language = Locale.getDefault().getLanguage() + LANGUAGE_AND_COUNTRY_CON + Locale.getDefault().getCountry();
        boolean isPTLanguage = (PT_BR.equalsIgnoreCase(language) || PT_PT.equalsIgnoreCase(language));
        if(isPTLanguage)
        {
            language = EN_US;
        }
        info.setLanguage(language);
        tupConfCtrlManager.tupConfctrlBookConf(info);
        
        LogSDK.i("do bookConf leave");
    }
    

    /**
     * Derives the account number and server the same way doBookConf does: number@domain plus a DNS
     * lookup for a non-IP domain, keeping the domain if the lookup fails. The account parameter is
     * sent separately from that derived number.
     */
    public void changePassword(String account, String oldPassword, String newPassword, ProtocolType eProtocol)
    {
    	LogSDK.i("changePassword enter");
	   	String domain =  voipConfig.getDomain();
	    String acNumber = voipConfig.getVoipNumber();
	    String serverIp = domain;
        if(!StringUtil.isIPAddress(domain))
        {
            acNumber = acNumber + '@' + domain;
            try
            {      
                serverIp = InetAddress.getByName(domain).getHostAddress();
            }
            catch (UnknownHostException e)
            {
                LogSDK.e("DNS trans to IP error UnknownHostException");
            }

        } 
        LogSDK.i("changePassword acNumber is: "+acNumber);
        LogSDK.i("changePassword serverIp is: "+serverIp);    
        
        ChangePwdParam changePwdParam = new ChangePwdParam();
    	
        changePwdParam.setAccount(account);
	     
        changePwdParam.setOldPassword(oldPassword);
	     
        changePwdParam.setNewPassword(newPassword);
	     
        changePwdParam.setAcNumber(acNumber);
	     
        changePwdParam.setAcServer(serverIp);
	     
        changePwdParam.seteProtocol(eProtocol);
	     
        tupCallManager.changeRegisterPassword(changePwdParam);

    	 LogSDK.i("changePassword leave");
    }
    
    /**
     * Uses the shared confHandel, which stays -1 until onIdoOverBFCPSupport creates a handle;
     * attendee must not be null because it is logged first.
     */
    public void muteAttendee(TEAttendee attendee, confctrl.common.TupBool isMute)
    {
        LogSDK.i("attendee.getTerminalNum(): "+attendee.getTerminalNum()+"attendee.getMCUNum(): "+attendee.getMCUNum()+"isMute:"+isMute);
        tupConfCtrlManager.tupConfctrlMuteAttendee(confHandel,attendee,isMute);
    }
    
    /**
     * Same handle rule as muteAttendee: before a handle exists the call goes out with -1.
     */
    public void watchAttendeeList(TEAttendee attendee){
        LogSDK.i("attendee.getTerminalNum(): "+attendee.getTerminalNum()+"attendee.getMCUNum(): "+attendee.getMCUNum());
        tupConfCtrlManager.tupConfctrlWatchAttendee(confHandel,attendee);
    }
    
    @Override
    public void OnAttendeeUpdateNotify(int confHandle, AttendeeUpdateType updateType, SiteInfo siteInfo){

    	LogSDK.i("AttendeeUpdateType: "+updateType+"SiteInfo: "+siteInfo);
    	confNotify.OnAttendeeUpdateNotify(confHandle,updateType,siteInfo);
    }

    /**
     * Creates the MCU conference handle for callId at most once. It is skipped while a handle
     * exists or when the flag is 0, and the local name and password come from voipConfig. Setting
     * isCreateConfHandle makes later notifications log an error until destoryHandler clears it.
     */
    public void onIdoOverBFCPSupport(int callId,int isBFCPIdo){
        if(isCreateConfHandle || isBFCPIdo == 0)
        {
            LogSDK.e("onIdoOverBFCPSupport : isCreateConfHandle is "+isCreateConfHandle +"isBFCPIdo : "+ isBFCPIdo);
        }
        else
        {
            LogSDK.i("onIdoOverBFCPSupport" + callId + isBFCPIdo);
            MCUConfInfo mcuInfo = new MCUConfInfo();
            mcuInfo.setCallId(callId);
            mcuInfo.setLocalName(voipConfig.getVoipNumber());
            mcuInfo.setPassword(voipConfig.getVoipPassword());
            confHandel = tupConfCtrlManager.tupConfctrlCreateConfHandle(ConfType.CONFCTRL_CONF_TYPE_MCU, mcuInfo);
            isCreateConfHandle = true;
        }
    }
    
    @Override
    public void OnConfConnected(int confHandle, int mNumber, int tNumber){
    	 LogSDK.i("onConfConnected received" + mNumber+ tNumber);
         confNotify.OnConfConnected(confHandle,mNumber,tNumber);
    }
    
    public void OnConfPostponeResult(int confHandle, int result){
        
    }
    
    /**
     * Tests the handle value rather than isCreateConfHandle; both are changed in
     * onIdoOverBFCPSupport and destoryHandler.
     */
    public boolean isConfHandelCreated()
    {
        if(confHandel != -1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    @Override
    public void onPasswordChangedResult(int resultCode)
    {
        notify.onPasswordChangedResult(resultCode);
    }
    
    public void OnAddAttendeeResult(int confHandle, int result){
        
    }
    
    @Override
    public void OnAttendeeBroadCastNotify(int confHandle, int tNumber, int mNumber){
    	confNotify.OnAttendeeBroadCastNotify(confHandle,tNumber,mNumber);
    }
    
    /**
     * Empty conference handlers like this one stop the event here; confNotify never sees it.
     */
    public void OnBroadcastAttendeeResult(int confHandle, int result){
        
    }
    
    public void OnCallAttendeeResult(int confHandle, int result){
        
    }
    
    public void OnChairmanInd(int confHandle, confctrl.common.TupBool isChairMan, int numberOfAttendee, int attendeeList){
        
    }
    
    public void OnConfFloorAttendeeInd(int confHandle, List<FloorAttendee> attendeeList){
        
    }
    
    public void OnConfHangupAttendeeResult(int confHandle, int result){
        
    }
    
    public void OnDelAttendeeResult(int confHandle, int result){
        
    }
    
    @Override
    public void OnLocalBroadCastStatusNotify(int confHandle, confctrl.common.TupBool isBroadCast){
    	confNotify.OnLocalBroadCastStatusNotify(confHandle, isBroadCast);
        
    }
    
    public void OnMultiPicResult(int confHandle, int result){
        
    }
    
    public void OnReleaseChairmanResult(int confHandle, int result){
        
    }
    
    public void OnReleasedNotify(int confHandle, ReleaseType releaseType){
        
    }
    
    public void OnReqChairmanResult(int confHandle, int result){
        
    }
    
    public void OnTimeRemantNotify(int confHandle, int remaindTime){
        
    }
    
    public void OnConfCancelBroadCastAttendeeResult(int confHandle, int result){
        
    }
    @Override
    public void OnWatchAttendeeResult(int confHandle, int result){
    	confNotify.OnWatchAttendeeResult(confHandle, result);
    }
    
    /**
     * Authorization and device-status events go to the call-side listener, not to confNotify.
     */
    @Override
    public void onAuthorizeTypeNotify(int result,AuthType authType)
    {
        notify.onAuthorizeTypeNotify(result, authType);
    }

    @Override
    public void onDeviceStatusNotify(DeviceStatus deviceStatus)
    {
        LogSDK.i("onDeviceStatusNotify received");
        notify.onDeviceStatusNotify(deviceStatus);
    }


    /**
     * Dialog, QoS and transfer-response events end in these empty handlers.
     */
    public void onCallDialoginfo(int callid, String dialogId, String remoteTag, String localTag) {
    }


    public void onNotifyLocalQosinfo(TupCallLocalQos localQosinfo)
    {
    }


    public void onNotifyQosinfo(TupCallQos qosinfo)
    {
    }


    public void onCallBldTransferRecvSucRsp(TupCall call)
    {
    }
    
    /**
     * Only a number containing '+' has an international code: every '+' is removed and the text
     * before the first '-' is returned. Example: "+1-22-333" gives "1"; without '+' the result is
     * null.
     */
    private String parseInternationCode( String terNum  )
    {
         if(terNum.contains(PLUS))
         {
             terNum = terNum.replace(PLUS, "");
             String[] splitStrs = terNum.split(LANGUAGE_AND_COUNTRY_CON);
             return splitStrs[0];
         }       
         return null;
    }
    
    /**
     * Splits on '-'. Three parts return the middle one; two parts return the first only when there
     * is no '+', because with '+' the first part is the international code; anything else returns
     * null. Examples: "22-333" gives "22", "+1-333" gives null, "333" gives null.
     */
    private String parseNationCode( String terNum  )
    {
        String[] splitStrs = terNum.split(LANGUAGE_AND_COUNTRY_CON);
        int count = splitStrs.length; 
        
        if(3 == count)
        {
            return splitStrs[1];
        }
        else if(!terNum.contains(PLUS)&&2 == count)
        {
            return splitStrs[0];
        }
        return null;
    }
    
    private String parseTerminalNumber( String terNum)
    {
        // Returns the text after the last '-', or the whole string when there is none. Example:
        // "+1-22-333,444" gives "333,444", which doBookConf splits on commas.
        String[] splitStrs = terNum.split(LANGUAGE_AND_COUNTRY_CON);
        int count = splitStrs.length; 
        return splitStrs[count - 1];
    }
    
    /**
     * Destroys the conference handle only if one was created, then clears the flag and sets the
     * handle back to -1 so onIdoOverBFCPSupport can create a new one.
     */
    public void destoryHandler()
    {
        if(isCreateConfHandle)
        {
            tupConfCtrlManager.tupConfctrlDestroyConfHandle(confHandel);
            isCreateConfHandle = false;
            confHandel = -1;
        }
    }
    
    public void getLicenseType()
    {       
        tupCallManager.GetLicenseType();     
    }

    /**
     * License credentials reuse the VoIP name and password, with the license server taken from
     * voipConfig; the return code comes from the call manager.
     */
    public int setLicenseManageParam()
    {  
        LogSDK.i("setLicenseManageParam");
        LicenseManageParam licenseManageParam = new LicenseManageParam();
        licenseManageParam.setUsername(voipConfig.getVoipName());
        licenseManageParam.setPassword(voipConfig.getVoipPassword());
        licenseManageParam.setServer(voipConfig.getLicenseServer());
        return tupCallManager.setLicenseManageParam(licenseManageParam);
    }
    
    public int applyLicense()
    {
        return tupCallManager.ApplyLicense();
    }
    
    public void releaseLicense()
    {
        tupCallManager.ReleaseLicense(); 
    }
    
    /**
     * License results are forwarded unchanged to notify.
     */
    @Override
    public void onApplyLicenseResult(int result)
    {
        notify.onApplyLicenseResult(result);
    }

    @Override
    public void onGetLicenseTypeResult(int ret, int licenseType)
    {
        notify.onGetLicenseTypeResult(ret, licenseType); 
    }

    @Override
    public void onRefreshLicenseFailed()
    {
        notify.onRefreshLicenseFailed(); 
    }

    @Override
    public void onReleaseLicenseResult(int result)
    {
        notify.onReleaseLicenseResult(result); 
    }
    
    /**
     * Refer notifications pass only the call id to notify.
     */
    @Override
    public void onReferNotify(int callid)
    {
        notify.onReferNotify(callid); 
    }

}
