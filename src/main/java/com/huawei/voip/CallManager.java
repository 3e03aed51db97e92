/*
 * Connects a native call stack to the app's UI listeners: stack events arrive through the
 * TupNotify methods, are turned into SessionBean or quality objects, and are sent to every
 * registered IpCallNotification, while commands from the UI go out through TupManager.
 * Registration is a chain of asynchronous steps: register() asks for the license type,
 * onGetLicenseTypeResult may apply a license, onApplyLicenseResult or a license type of 0 starts
 * the register runnable on the Handler, and onRegisterResult reports the outcome to the service.
 * The calls map holds one CallSession per call under the decimal string of its call id. Sessions
 * are added by executeCallCommand, makeCall, onCallComing and onCallGoing, and removed in
 * onCallDestroy, except for the call id stored by onReferNotify. Address book notifications either
 * start an FTP download, parsed into the contact database when onNetAddressDownLoadResult reports
 * 0, or restart the LDAP stack when the stored LDAP settings differ.
 */
package com.huawei.voip;

import android.os.Handler;

import com.company.TupResultValue;
import com.huawei.common.CommonVariables;
import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.dao.DbEncryption;
import com.huawei.manager.DataManager;
import com.huawei.service.eSpaceService;
import com.huawei.utils.AnalysisUtil;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.data.CallCommandParams;
import com.huawei.voip.data.CameraViewRefresh;
import com.huawei.voip.data.EventData;
import com.huawei.voip.data.RegInfo;
import com.huawei.voip.data.SessionBean;
import com.huawei.voip.data.VOIPConfigParamsData;
import com.huawei.voip.data.VideoCaps;
import com.huawei.voip.data.VoiceQuality;

import common.AuthType;
import common.DeviceStatus;
import common.EUAType;
import common.MediaSendMode;
import common.MediaType;
import common.ProtocolType;
import common.TupBool;
import common.VideoWndType;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import object.ContactInfo;
import object.CorpdirDownloadInfo;
import object.DecodeSuccessInfo;
import object.KickOutInfo;
import object.NetAddress;
import object.OnLineState;
import object.StreamInfo;
import object.TupAudioQuality;
import object.TupAudioStatistic;
import object.TupCallCfgAudioVideo;
import object.TupCallCfgMedia;
import object.TupCallLocalQos;
import object.TupCallQos;
import object.TupMsgWaitInfo;
import object.TupRegisterResult;
import object.TupVideoQuality;
import object.TupVideoStatistic;

import tupsdk.TupCall;

/**
 * CallManager
 */
public class CallManager implements TupNotify {
    //VoIP callback constant
    public static enum State {
         // registing
        REGISTING,
        //registed
        REGISTED,
        // unregisting
        UNREGISTING,
        //unregiste
        UNREGISTE
    }

    /**
     * voip dynamic configuration parameters
     */
    private VOIPConfigParamsData voipConfig = new VOIPConfigParamsData();
    private boolean isNeedClosePreView = false;

    /**
     * before new call, to check if need to close the preview
     */
    public boolean getIsNeedClosePreView() {
        return isNeedClosePreView;
    }

    public void setIsNeedClosePreView(boolean isNeedClosePreView) {
        this.isNeedClosePreView = isNeedClosePreView;
    }

    // List of call, multi support
    private Map<String, CallSession> calls = null;
    /**
     * Every register, unregister and uninit step is posted to this Handler, so those steps run one
     * at a time and in posting order on the Looper thread of whoever built this object.
     */
    private Handler registerHandler = null;

    /**
     * A copy-on-write list, so each notification loop iterates over a snapshot while listeners are
     * added or removed. Every loop wraps each listener call in its own try/catch, so one failing
     * listener does not stop the rest.
     */
    private CopyOnWriteArrayList<IpCallNotification> mCallNofiticationListeners;
    /**
     * A single-thread executor that is shut down in unRegisterNofitication once the listener list
     * becomes empty. Shutdown is one-way: adding listeners afterwards does not restart it.
     */
    private ExecutorService fastCallBackThreadPool;

    /**
     * Set from the config when an FTP address book notification arrives and read again by
     * analysisFtpFile after the download. The download result must therefore come after an FTP
     * notification on the same instance, or the parser reads the wrong directory.
     */
    private String addressBookPathInfo = "";                       // addressbook local path

    public static final String TAG_CDATA_START = "<![CDATA[";
    public static final String TAG_CDATA_END = "]]>";

    /**
     * The SIPRegister singleton. getStatus reads the register state from it, and onRegisterResult
     * and applyLicenseFailedReport move that state through onRegisterRsp.
     */
    private SIPRegister sipRegister = null;

    /**
     * Static, so all CallManager instances share both trackers. resetCallNetQuality clears them
     * when a call connects or its video changes, and the quality callbacks below read and update
     * them.
     */
    private static VoiceQuality audioQuality = new VoiceQuality();
    private static VoiceQuality videoQuality = new VoiceQuality();

    private TupManager tupManager = null;

    /**
     * getToNumber uses the prefix and separator below to build dial strings. OP_ADD and OP_DEL are
     * the operation strings written into SessionBean for video add and delete events.
     */
    private static final String SIP = "sip:";
    private static final String colon = ":";
    private static final String OP_ADD = "add";
    private static final String OP_DEL = "del";

    //sendmode constant maybe common maybe need to redefine.
    private static final int CALL_E_MEDIA_SENDMODE_INACTIVE = 0;
    /**
     * onSessionModified copies these values into SessionBean.setRemoteVideoState. Inactive is 0,
     * send-only 1, receive-only 2, send-receive 4 and invalid 8.
     */
    private static final int CALL_E_MEDIA_SENDMODE_SENDONLY = 1;
    private static final int CALL_E_MEDIA_SENDMODE_RECVONLY = 2;
    private static final int CALL_E_MEDIA_SENDMODE_SENDRECV = 4;
    private static final int CALL_E_MEDIA_SENDMODE_INVALID  = 8;
    
    /**
     * Set on each fresh successful registration from the server type string and returned by
     * isBrekekeOrOpenSipSX. When true, SIP session timer support is turned off.
     */
    private boolean isCloseSipSessionTimer = false;
    /**
     * Starts as true and is not reassigned in this class, so register() always takes the license
     * branch. unRegister also releases the license when one is held.
     */
    private boolean iseSDK = true;
    /**
     * Set by unRegister and cleared only by the license path of register(). The license callbacks
     * check it so that a cancel made during the asynchronous license exchange stops registration
     * from starting.
     */
    private boolean isCancleRegister = false;
    /**
     * True after a successful license apply. It goes back to false on a release result or a
     * refresh failure, and it decides whether unRegister and a failed registration call
     * releaseLicense.
     */
    private boolean isLicenseAlive = false;
    // refer call id, ipc will get a oncalldestory callback which should be ignore
    // when refer notify is reach
    private int prepareReferCallID = -1;
    // make new call threadpool
    private ExecutorService newCallThreadPool;

    /**
     * CallManager constructor
     */
    public CallManager() {
        // A concurrent map, because sessions are added from stack callbacks and from the UI path.
        // Keys are String.valueOf of the TupCall call id, for example call id 7 is stored under
        // "7".
        calls = new ConcurrentHashMap<String, CallSession>();
        mCallNofiticationListeners = new CopyOnWriteArrayList<IpCallNotification>();
        // Links the shared SIPRegister back to this manager, so register responses can reach this
        // instance.
        this.sipRegister = SIPRegister.getIns();
        sipRegister.setCallManager(this);
        //inital a fastThreadPool
        fastCallBackThreadPool = Executors.newSingleThreadExecutor();
        if(registerHandler == null) {
            this.registerHandler = new Handler();
        }

        // TupManager receives this object as its notify target and shares the same voipConfig
        // instance, so later changes to the config are seen by both.
        tupManager = TupManager.getIns(this);
        tupManager.setVoipConfig(voipConfig);

        // initial newcall threadpool 
        newCallThreadPool = Executors.newSingleThreadExecutor();
    }

    public TupManager getTupManager() {
        return tupManager;
    }

    public void setTupManager(TupManager tupManager) {
        this.tupManager = tupManager;
    }

    /**
     * start register process
     */
    private void startRegister() {
        // The runnable is posted rather than called directly. registerVOIP then runs on the
        // Handler thread after any queued steps, and stopRegisterProcess can still remove it while
        // it is pending.
        LogSDK.i("user: " + voipConfig.getVoipName() + " register.");
        registerHandler.post(registerRunnable);
    }

    /**
     * get sip register
     * @return SIPRegister
     */
    private SIPRegister getSipRegister() {
        return this.sipRegister;
    }

    /**
     * Kept as a single field instance, because removeCallbacks only finds a runnable by identity.
     * A new Runnable per post could not be cancelled.
     */
    private Runnable registerRunnable = new Runnable() {
        @Override
        public void run() {
            LogSDK.d("registerRunnable--> status:" + sipRegister.getRegStatus());
            getSipRegister().registerVOIP();
        }
    };

    /**
     * stop register process
     */
    private void stopRegisterProcess() {
        // Removes only pending posts of registerRunnable. A registration that has already started
        // is not stopped here.
        registerHandler.removeCallbacks(registerRunnable);
    }

    /**
     * register
     */
    public void register() {
        // Non-eSDK mode and anonymous login go straight to startRegister. Otherwise registration
        // does not start here. Only the license-type request is sent, and registration continues
        // in onGetLicenseTypeResult.
        LogSDK.d("register enter.");
        LogSDK.i("iseSDK: " + iseSDK);
        // only eSDK need get licencetype
        if (iseSDK)
        {
            if (voipConfig.isAnonymousLogin())
            {
                startRegister();
                LogSDK.d("register leave.");
                return;
            }

            // reset the local net address
            tupManager.resetLocalNetAddress();

            // A nonzero result ends the attempt, and no login result is sent to the service, so
            // callers see no failure callback on this path.
            int iRet = tupManager.setLicenseManageParam();
            if (iRet != 0) {
                LogSDK.e("setLicenseManageParam failed, iRet:" + iRet);
                LogSDK.d("register leave.");
                return ;
            }
            // Clears a cancel left from an earlier unRegister before the asynchronous license
            // exchange starts. The license callbacks check this flag when they return.
            isCancleRegister = false;
            tupManager.getLicenseType();
            return ;
        }
        startRegister();
        LogSDK.d("register leave.");
    }

    /**
     * un register
     */
    public void unRegister() {
        LogSDK.i("user: " + voipConfig.getVoipName() + " unRegister.");

        // The cancel flag is set first, so any license callback still pending will not start a new
        // registration after this unregister.
        if (iseSDK) {
            isCancleRegister = true;
            if (isLicenseAlive) {
            	LogSDK.i("unRegister releaseLicense.");
                tupManager.releaseLicense();
            }
        }
        stopRegisterProcess();
        // clear ldap address 
        setLdapNetAddr(null);
        // Posted to the same Handler as registration, so the unregister runs after any register
        // step already queued there.
        registerHandler.post(new Runnable() {
            @Override
            public void run() {
                sipRegister.unRegisterVOIP();
            }
        });
    }

    /**
     * uninit
     */
    public void uninit() {
        // Queued behind any pending register or unregister work on the same Handler, so the fast
        // uninit runs last.
        registerHandler.post(new Runnable() {
            @Override
            public void run() {
                getSipRegister().unInitFast();
            }
        });
    }

    /**
     * on receive address book notification info
     * @param netAddrBookDownloadInfo netAddrBookDownloadInfo
     */
    public EventData onRecvAddressBookNtfInfo(NetAddress netAddrBookDownloadInfo) {
        // Always returns null. The work is done through side effects on listeners, the download
        // manager and the LDAP manager.
        LogSDK.d("onRecvAddressBookNtfInfo enter.");
        if(null == netAddrBookDownloadInfo)
        {
            LogSDK.e("netAddrBookDownloadInfo is null.");
            return null;
        }
        EUAType addressType = netAddrBookDownloadInfo.getEuaType();
        // FTP branch: listeners are first told that LDAP is not in use. The download starts only
        // when an address is present, and the result arrives later in onNetAddressDownLoadResult.
        if (EUAType.CALL_E_EUA_TYPE_FTP == addressType) {
            LogSDK.d("load ftp addrbook.");
            //close addrbook item
            notifyEnterpriseAddressBookType(false);
            if (StringUtil.isNotEmpty(netAddrBookDownloadInfo.getAddress())) {
                // Saved in the field so that analysisFtpFile uses the same directory once the
                // download finishes.
                addressBookPathInfo = voipConfig.getAddrBookPathInfo();
                CorpdirDownloadInfo downloadParam = getNetAddrBookDownloadParam(netAddrBookDownloadInfo, addressBookPathInfo);
                getNetAddrBook(downloadParam);
            }
            LogSDK.d("onRecvAddressBookNtfInfo leave.");
        } else if (EUAType.CALL_E_EUA_TYPE_LDAP == addressType ) {
            LogSDK.d("load ldap addrbook.");

            // An LDAP notification identical to the stored one is ignored, so the LDAP stack is
            // not restarted for a repeat notification.
            if (isLdapNetAddrInfoEqual(netAddrBookDownloadInfo)) {
                return null;
            }

            // previous ldap info differs, uninit the ldap stack first
            if (null != ldapNetAddress) {
                LogSDK.i("ldap info has change, uninit ldap stack.");
                LdapManager.getIns().uninit();
            }
            
            //receive notify update ui include setting and address book
            setLdapNetAddr(netAddrBookDownloadInfo);
            // close ftp address book item
            notifyEnterpriseAddressBookType(true);
            LdapManager.getIns().init(netAddrBookDownloadInfo, voipConfig);
        } else {
            LogSDK.e("EUAType is invalid. " + netAddrBookDownloadInfo.getEuaType());
        }

        LogSDK.d("onRecvAddressBookNtfInfo leave.");
        return null;
    }

    // cmp the ldap info is same whether or not
    private boolean isLdapNetAddrInfoEqual(NetAddress netAddrBookDownloadInfo) {
        // The stored password is kept encrypted, so the incoming password is encrypted before
        // comparing. For example, the same address, user, password and DN give true, and the
        // caller returns without touching the LDAP stack.
        if ( (null != ldapNetAddress)
            && ldapNetAddress.getAddress().equals(netAddrBookDownloadInfo.getAddress())
            && ldapNetAddress.getUserName().equals(netAddrBookDownloadInfo.getUserName())
            && ldapNetAddress.getPassword().equals(DbEncryption.encrypt(netAddrBookDownloadInfo.getPassword()))
            && ldapNetAddress.getDNValue().equals(netAddrBookDownloadInfo.getDNValue()))
        {
            return true;
        }
        return false;
    }

    /**
     * A copy of the last accepted LDAP notification with its password encrypted. Null means no
     * LDAP settings are stored.
     */
    private NetAddress ldapNetAddress;
    // we need store ldap address info to judge whether we need close ftp
    private void setLdapNetAddr(NetAddress netAddrBookDownloadInfo) {
        // Null clears the stored settings. unRegister uses this to forget LDAP state.
        if (null == netAddrBookDownloadInfo) {
            ldapNetAddress = null;
            return;
        }
        ldapNetAddress = new NetAddress();
        ldapNetAddress.setAddress(netAddrBookDownloadInfo.getAddress());
        ldapNetAddress.setUserName(netAddrBookDownloadInfo.getUserName());
        ldapNetAddress.setPassword(DbEncryption.encrypt(netAddrBookDownloadInfo.getPassword()));
        ldapNetAddress.setDNValue(netAddrBookDownloadInfo.getDNValue());
    }

    public void notifyEnterpriseAddressBookType(boolean bLdapEnterprise) {
        // Each listener is called inside its own try/catch, so an exception in one does not stop
        // the others from being told the address book type.
        for (IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.onNotifyEnterpriseAddressBookType(bLdapEnterprise);
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * notify presence status when register success
     * @param onLineState  OnLineState
     */
    private EventData onRecvPresenceNtfInfo(OnLineState onLineState) {
        // An empty parse result leaves the stored presence map unchanged. Always returns null.
        Map<String, ContactInfo> statePresenceMap = AnalysisUtil.analysisPresenceNtfInfo(onLineState);
        if (!(statePresenceMap.isEmpty())) {
            DataManager.getIns().setRegisterUserStatePreseneceMap(statePresenceMap);
            statePresenceMap.clear();
            statePresenceMap = null;
        }
        return null;
    }

    /**
     * remove a call
     * @param callId callId type string
     */
    public void removeCallSession(String callId) {
        // A null or empty id, or an id not in the map, is ignored without error.
        if (null != calls && (!StringUtil.isStringEmpty(callId))) {
            if (calls.containsKey(callId)) {
                calls.remove(callId);
            }
        }
    }

    // remove all call record
    public void clearAllCallSession() {
        if (null != calls) {
            calls.clear();
        }
    }

    // if call finish, should reset the video and audio quality info
    public void resetCallNetQuality() {
        // Clears both static trackers, so the next quality reports start from a fresh state
        // instead of comparing against the previous call's level.
        this.audioQuality.clear();
        this.videoQuality.clear();
    }

    /**
     * @param sessionId sessionId
     * @return call session
     */
    private CallSession findCallsessionById(String sessionId) {
        // Matches on each session's getSessionID by a linear scan, not on the map key. Returns
        // null when nothing matches, and the BFCP callbacks then skip both the state change and
        // the notification. The id must not be null.
        CallSession callSession = null;
        CallSession bfcpCallSession = null;
        Collection<CallSession> callSessionCollection = this.calls.values();
        Iterator<CallSession> it = callSessionCollection.iterator();
        while (it.hasNext()) {
            callSession = it.next();
            if (sessionId.equals((callSession.getSessionID()))) {
                bfcpCallSession = callSession;
                break;
            }
        }
        return bfcpCallSession;
    }

    public VOIPConfigParamsData getVoipConfig() {
        return voipConfig;
    }

    /**
     * Get VoIP status
     * @return sate of VoIP Status
     */
    public State getStatus() {
        // SIPRegister is the only holder of register state. This class reads it and changes it
        // only through onRegisterRsp and onUnRegisterRsp.
        return this.sipRegister.getRegStatus();
    }

    /**
     * subscribe state presence
     */
    public synchronized void tupSubscribeStatePresence()
    {
        LogSDK.i("subscribeStatePresence enter.");
        // anonymous login don't need to subscribe contact state
        if (getVoipConfig().isAnonymousLogin()) {
            return;
        }
        tupManager.tupSubscribeStatePresenceEnable();
        LogSDK.i("subscribeStatePresence leave.");
    }

    /**
     * Register the callback
     * @param listener call state listener
     */
    public synchronized void registerNofitication(IpCallNotification listener) {
        // Null is ignored and a listener already present is not added twice, so each listener gets
        // one copy of every event.
        if (null != listener) {
            if (!mCallNofiticationListeners.contains(listener)) {
                mCallNofiticationListeners.add(listener);
            }
        }
    }

    /**
     * remove Nofitication
     * @param listener callback
     */
    public synchronized void unRegisterNofitication(IpCallNotification listener) {
        // A null argument removes every listener. Once the list is empty, the fast callback pool
        // is shut down for good.
        if (null == listener) {
            LogSDK.d("CallManager remove all CallBack");
            mCallNofiticationListeners.clear();
        } else {
            mCallNofiticationListeners.remove(listener);
        }

        if (mCallNofiticationListeners.isEmpty() && !this.fastCallBackThreadPool.isShutdown()) {
            try {
                LogSDK.d("shutdown fastCallBackThreadPool");
                this.fastCallBackThreadPool.shutdown();
            } catch (Exception e) {
                LogSDK.e("shutdown fastCallBackThreadPool error");
            }
        }
    }

    /**
     * shut down the new call thread pool
     */
    public synchronized void shutDownNewCallThreadPool() {
    	// Once this pool is shut down, setUpNewCall skips the asynchronous video window and render
    	// setup for new calls.
    	if (newCallThreadPool.isShutdown()) {
    		return;
    	}
        try {
        	LogSDK.d("shutdown newCallThreadPool");
            newCallThreadPool.shutdown();
        } catch (Exception e) {
            LogSDK.e("shutdown newCallThreadPool error");
        }
    }

    /**
     * set audio route
     * @param audioSwitch audioSwitch
     * @return isSuccess
     */
    public boolean setAudioRoute(int audioSwitch) {
        // TupManager returns 0 on success, and any other code is reported as false.
        if( tupManager.setAudioRoute(audioSwitch) == 0)
        {
            return true;
        }
        return false;
    }

    /**
     * get audio route
     * @return audioRoute
     */
    public int getAudioRoute() {
        return tupManager.getAudioRoute();
    }

    /**
     * reset video caps
     * @param caps VideoCaps
     * @return the set result
     */
    public boolean resetVideoCaps(VideoCaps caps) {
        return true;
    }

    public void setLogSwitch() {
        LogSDK.d("setLogSwitch enter.");
        // When no service is running, the log switch is left unchanged. Otherwise the fast log
        // switch setting is passed on, with false as the second argument.
        eSpaceService service = eSpaceService.getService();
        if(service == null)
        {
            LogSDK.d("setLogSwitch fail, service is null.");
        }
        else {
            boolean bLogSwitch = CommonVariables.getIns().getFastLogSwtich();
            tupManager.setTupLogSwitch(bLogSwitch, false);
        }
        LogSDK.d("setLogSwitch leave.");
    }

    /**
     * Dispatches by reflection: callCommand must name a public CallSession method that takes a
     * CallCommandParams. A given call id selects the existing session. Without an id, only
     * "newCall" creates a session. An unknown id, a missing method, a failing invoke or a null
     * return all give null.
     */
    public String executeCallCommand(String callCommand, CallCommandParams param) {
        CallSession callSession = null;
        if (param.getCallID() != null) {
            callSession = calls.get(param.getCallID());
        }
        else if ("newCall".equals(callCommand)) {
            callSession = new CallSession(this);
        }

        LogSDK.i("executeCallCommand: " + callCommand);
        if(callSession == null) {
            LogSDK.e("callSession is null.");
            return null;
        }

        String strRet = null;
        try {
            Method cmdMethod = callSession.getClass().getMethod(callCommand, CallCommandParams.class);
            // The method's return value is converted with toString. For "newCall", that string
            // becomes the map key. For example, a return of 5 stores the session under "5".
            strRet = cmdMethod.invoke(callSession, param).toString();
            // put callsession when new call
            if("newCall".equals(callCommand) && (null != strRet)) {
                calls.put(strRet, callSession);
            }
        } catch (Exception e) {
        }
        return strRet;
    }

    public StreamInfo getMediaInfo(String callId) {
        // An unknown call id gives null instead of a stream info object.
        CallSession callSession = this.calls.get(callId);
        if (callSession == null) {
            return null;
        }
        return callSession.getTupCall().getChannelInfo();
    }

    /**
     * notify message to UI
     * @param comId comId
     * @param ntfId ntfId
     * @param eventData eventData
     */
    public void notifyMessageToUI(String comId, int ntfId, EventData eventData) {
        // Each listener call is isolated by try/catch, so a failing listener does not block the
        // rest.
        if (mCallNofiticationListeners == null) {
            return;
        }

        for (IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.reportNofitication(comId, ntfId, eventData);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    /**
     * whether the registration information changes
     * @param regInfo regInfo
     * @return the changed result
     */
    public boolean isRegInfoChange(RegInfo regInfo) {
        return sipRegister.isRegInfoChange(regInfo);
    }

    private CorpdirDownloadInfo getNetAddrBookDownloadParam(NetAddress netAddrBookDownloadInfo,
        String addressBookPathInfo) {
        // Without a context there is no files directory for the certificate path, so an empty
        // parameter object is returned.
        CorpdirDownloadInfo params = new CorpdirDownloadInfo();

        if( voipConfig.getCfgContext() == null ) {
            return params;
        }
        // The certificate path is the canonical files directory plus the PEM certificate name
        // defined in TupManager.
        params.setCertFileDir(ZipUtil.getCanonicalPath(voipConfig.getCfgContext().getFilesDir()) +
            "/" + TupManager.TLS_USE_PEM_CERTIFICATE);
        params.setLen(netAddrBookDownloadInfo.getAddress().length());
        // An empty or missing remote file path or version falls back to the default remote names
        // below.
        if ((netAddrBookDownloadInfo.getFilePath() != null)
            && !(netAddrBookDownloadInfo.getFilePath().equals(""))) {
            params.setRemoteCorpDirName(netAddrBookDownloadInfo.getFilePath());
        } else {
            params.setRemoteCorpDirName("./Netaddrs.vcf");
        }

        if ((netAddrBookDownloadInfo.getVersion() != null)
        && !(netAddrBookDownloadInfo.getVersion().equals(""))) {
            params.setRemoteVerName(netAddrBookDownloadInfo.getVersion());
        } else {
            params.setRemoteVerName("./Version.txt");
        }
        params.setAccount(netAddrBookDownloadInfo.getUserName());
        params.setPassword(netAddrBookDownloadInfo.getPassword());
        params.setFTPAddress(netAddrBookDownloadInfo.getAddress());
        // The local names are fixed. analysisFtpFile reads NetaddrBook.vcf from the same directory
        // given here, so both must change together.
        params.setLocalVerName("Version.txt");
        params.setLocalVerPath(addressBookPathInfo);
        params.setLocalCorpDirPath(addressBookPathInfo);
        params.setLocalCorpDirName("NetaddrBook.vcf");
        return params;
    }

    /**
     * download the network address book
     * @param downloadParam download parameters
     */
    public void getNetAddrBook(CorpdirDownloadInfo downloadParam) {
        LogSDK.d("getNetAddrBook enter");
        // Only starts the download. The outcome arrives in onNetAddressDownLoadResult, which
        // triggers the parse.
        tupManager.corpManager.tupNetCorpdirDownloadNetAddr(downloadParam);
        LogSDK.d("getNetAddrBook leave");
    }

    /**
     * Always returns 0. The order matters: the before-update hook runs, the vcf is parsed, the
     * file is deleted, the contacts are stored, then the after-update hook runs. The file is
     * deleted before the database write, so parsing must already be finished.
     */
    private int analysisFtpFile() {
        LogSDK.d("enter analysisFtpFile.");
        if (DataManager.getIns() != null) {
            DataManager.getIns().execEnterpriseBeforeUpdate();
        }
        // 1.analysis and change the data
        List<PersonalContact> contactInfoList = AnalysisUtil.analysisNetAddrBook(addressBookPathInfo);
        // 2.delete vcf file
        VoipUtil.deleteFile(addressBookPathInfo + "/NetaddrBook.vcf");

        // An empty parse result clears the enterprise contacts instead of keeping the old ones, so
        // an empty downloaded book empties the local one.
        if (!contactInfoList.isEmpty()) {
            // 3. insert db
            DataManager.getIns().updateEnterpriseContacts(contactInfoList);
        } else {
            LogSDK.d("analysisNetAddrBook is empty do not update addressBook.");
            // 3. clear db
            DataManager.getIns().clearEnterpriseContactData();
        }

        if (DataManager.getIns() != null) {
            DataManager.getIns().execEnterpriseAfterUpdate();
        }
        LogSDK.d("leave analysisFtpFile.");
        return 0;
    }

    /* implements Notify start */
    @Override
    public void onAudioEndFile(int fileId) {
    }

    /**
     * Only tells listeners that the remote side asked to add video, with the operation "add". No
     * reply is sent to the stack here.
     */
    @Override
    public void onCallAddVideo(TupCall call) {
        SessionBean sessionBean = new SessionBean();
        sessionBean.setCallID(String.valueOf(call.getCallId()));
        sessionBean.setOperation(CallManager.OP_ADD);

        for(IpCallNotification listener: mCallNofiticationListeners) {
            try {
                listener.onCallAddVideo(sessionBean);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    @Override
    public void onCallBldTransferFailed(TupCall call) {
    }

    @Override
    public void onCallBldTransferSuccess(TupCall call) {
    }

    /**
     * new call
     * @param call call
     */
    @Override
    public void  onCallComing(TupCall call) {
        String callId = String.valueOf(call.getCallId());
        // A call type of 1 marks a video call. Any other value is treated as audio.
        boolean isVideo = (1 == call.getCallType()) ? true : false;
        String callerNum = call.getTelNumber();
        String calleeNum = call.getToNumber();
        String callerDisplayName = call.getFromDisplayName();

        if (callerNum == null) {
            callerNum = "";
        }
        if (calleeNum == null) {
            calleeNum = "";
        }
        // Falls back to the bare caller number. This is set before the domain suffix below is
        // added, so the display name never includes it.
        if (StringUtil.isStringEmpty(callerDisplayName)) {
            callerDisplayName = callerNum;
        }

        CallSession callSession = new CallSession(this, call);

        // The session is stored before listeners are notified, so a listener can issue commands
        // for this call id right away.
        calls.put(callId, callSession);
        LogSDK.i("call coming callid: " + callId +
            "isVideo: " + call.getCallType() +
            "callerNumber: " + call.getTelNumber() +
            "callerDisplayname: " + call.getFromDisplayName() +
            "calleeNumber: " + call.getToNumber() +
            "call.getRemoteURI() : " + call.getRemoteURI());

        String serverAddr = StringUtil.getDomainAddrFromUri(call.getRemoteURI());
        if (!(serverAddr == null)) {
            if(!(StringUtil.isIPAddress(serverAddr))
                || !(voipConfig.getDomain().equals(serverAddr))) {
                callerNum += '@' + serverAddr;
            }
        }

        SessionBean sessionBean = new SessionBean();
        sessionBean.setVideoCall(isVideo);
        sessionBean.setCallID(callId);
        sessionBean.setCallerNumber(callerNum);
        sessionBean.setCallerDisplayname(callerDisplayName);
        sessionBean.setCalleeNumber(calleeNum);

        for (IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.onCallComing(sessionBean);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    /**
     * Called when a call is connected
     * @param call call
     */
    @Override
    public void onCallConnected(TupCall call) {
        SessionBean sessionBean = new SessionBean();
        //clear  call quality when call
        resetCallNetQuality();
        sessionBean.setCallID(String.valueOf(call.getCallId()));
        sessionBean.setVideoCall((1 == call.getCallType()) ? true : false);
        
        CallSession session = this.calls.get(String.valueOf(call.getCallId()));
        // For video calls with a known session, camera rotation and the remote render window are
        // set before listeners hear about the connection.
        if (session != null && 1 == call.getCallType()) {
            session.setCameraRotation();
            session.setVideoRenderInfo(VideoWndType.remote);
        }
        for (IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.onCallConnect(sessionBean);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    @Override
    public void onCallDelVideo(TupCall call) {
        //receive del Video,should reply del Video.
        call.replyDelVideo(1);
        SessionBean sessionBean = new SessionBean();
        sessionBean.setCallID(String.valueOf(call.getCallId()));
        //clear call quality when modify call
        resetCallNetQuality();
        sessionBean.setOperation(CallManager.OP_DEL);
        sessionBean.setRemoteVideoState(0);
        //del video type is audio.
        sessionBean.setVideoModifyState(0);

        for(IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.onCallDelViedo(sessionBean);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    @Override
    public void onCallDestroy(TupCall call) {
        SessionBean sessionBean = new SessionBean();
        String callid = String.valueOf(call.getCallId());
        sessionBean.setCallID(callid);
        // A destroy for the call id stored by onReferNotify is swallowed. The id is reset to -1,
        // the session stays in the map and no listener is told. This lets a referred call be
        // replaced without the UI seeing it end.
        if(prepareReferCallID != -1 && call.getCallId() ==  prepareReferCallID) {
            LogSDK.i("refer process onCallDestroy return.");
            prepareReferCallID = -1;
            return;
        }
        // we need destroy call info when not call in refer case
        removeCallSession(callid);
        for(IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.onCallDestroy(sessionBean);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    @Override
    public void onCallEnded(TupCall call) {
        SessionBean sessionBean = new SessionBean();
        String callid = String.valueOf(call.getCallId());
        sessionBean.setCallID(callid);
        String reasonCode = "";
        // Maps the stack's SIP-style reason codes to release strings. 0 and 302 give an empty
        // reason. Any code not listed, for example 500, becomes "network-failure". The session
        // itself is removed later in onCallDestroy, not here.
        switch(call.getReasonCode()) {
        case 0:
        case 302:
        	reasonCode = "";
        	break;
        case 487:
            reasonCode = "cancelled";
            break;
        case 404:
        case 604:
            reasonCode = "not-found";
            break;
        case 603:
            reasonCode = "reject";
            break;
        case 408:
            reasonCode = "no-answer";
            break;
        case 486:
            reasonCode = "busy";
            break;
        case 480:
            reasonCode = "temp-unvailable";
            break;
        case 403:
            reasonCode = "forbidden";
            break;
        case 488:
            reasonCode = "media-not-acceptable";
            break;
        default:
            reasonCode = "network-failure";
            break;
        }
        sessionBean.setReleaseReason(reasonCode);

        for(IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.onCallend(sessionBean);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    /**
     * refer call
     * @param call call
     */
    @Override
    public void onCallGoing(TupCall call) {
        int iRefer = call.getIsReplace();
        // Only replacement calls are handled. An ordinary outgoing call with isReplace 0 gets no
        // session and no notification here.
        if (iRefer == 0) {
            return;
        }
        String oldcallID = String.valueOf(call.getReplaceId());
        String newCallID = String.valueOf(call.getCallId());
        String referNum = call.getTelNumber();
        // String.valueOf always gives a non-empty string, so in practice the map lookup decides
        // whether the old call is known.
        if (StringUtil.isStringEmpty(oldcallID) || (false == calls.containsKey(oldcallID))) {
            LogSDK.e("oldcallID id error. oldcallID is " + oldcallID);
            return;
        }

        CallSession oldCallsession = calls.get(oldcallID);
        if(oldCallsession == null ) {
            LogSDK.e("oldcallsession is null.");
            return;
        }
        // The video and data caps and the video flag are read from the old session, so the
        // replacement call renders with the same settings.
        VideoCaps videoCaps = oldCallsession.getCaps();
        VideoCaps dataCaps = oldCallsession.getDataCaps();
        boolean isVideo = oldCallsession.isVideoCall();
        LogSDK.i("destory handler");
        // The stack handler is destroyed and listeners are told to disable conference control
        // before the replacement session is set up.
        tupManager.destoryHandler();
        for (IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.onCallReferSetConfCtrlDesable();
            } catch (Exception e) {
                //CallBack exception
            }
        }

        CallSession callSession = new CallSession(this, call);
        LogSDK.i("isVideo:" + isVideo);
        CallCommandParams newCallParam = new CallCommandParams();
        newCallParam.setCallNumber(referNum);
        newCallParam.setVideo(isVideo);
        if (isVideo) {
            newCallParam.setCaps(videoCaps);
            newCallParam.setDataCaps(dataCaps);
            callSession.setRenderCaps(newCallParam);
        }
        // The new session is stored under the new id. The old session stays under the old id, and
        // its later destroy is suppressed if onReferNotify stored that id.
        calls.put(newCallID, callSession);

        SessionBean sessionBean = new SessionBean();
        // Listeners get both ids, so they can move UI state from the old call to the new one.
        sessionBean.setCallID(oldcallID);
        sessionBean.setVideoCall(isVideo);
        sessionBean.setNewCallID(newCallID);
        sessionBean.setReferNumber(referNum);
        for(IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.onCallGoing(sessionBean);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    @Override
    public void onCallHoldFailed(TupCall call) {
    }

    @Override
    public void onCallHoldSuccess(TupCall call) {
    }

    @Override
    public void onCallRTPCreated(TupCall call) {
    }

    @Override
    public void onCallRefreshView(TupCall call) {
        // Copies the media type and event code of the view refresh into a plain object for
        // listeners. No session state changes.
        CameraViewRefresh data = new CameraViewRefresh();
        data.setMediaType(call.getMediaType());
        data.setViewType(call.getEvent());
        for(IpCallNotification listener: mCallNofiticationListeners) {
            try {
                listener.onCallRefreshView(data);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    @Override
    public void onCallRingBack(TupCall call) {
        SessionBean sessionBean = new SessionBean();
        sessionBean.setCallID(String.valueOf(call.getCallId()));
        boolean isHaveSdp = false;
        // Only a value of 1 counts as carrying SDP. Any other value reports false.
        if (1 == call.getHaveSDP()) {
            isHaveSdp = true;
        }
        sessionBean.setSdp(isHaveSdp);

        for(IpCallNotification listener :  mCallNofiticationListeners) {
            try {
                listener.onRingBack(sessionBean);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    @Override
    public void onCallStartResult(TupCall call) {
    }

    @Override
    public void onCallUnHoldFailed(TupCall call) {
    }

    @Override
    public void onCallUnHoldSuccess(TupCall call) {
    }

    public void onCallUpateRemoteinfo(TupCall call) {
    }

    @Override
    public void onCallViedoResult(TupCall call) {
        SessionBean sessionBean = new SessionBean();
        sessionBean.setCallID(String.valueOf(call.getCallId()));
        //clear  call quality when call
        resetCallNetQuality();

        // Outcome table: on success, isviedo 0 gives "del" with state 0, and isviedo 1 gives "add"
        // with state 1 and resets camera rotation. On failure, isviedo 0 gives "add" with state 0,
        // and isviedo 1 gives "del" with state 1. Any other isviedo keeps "add" and leaves the
        // modify state unset.
        String opers = CallManager.OP_ADD;
        int iRet = call.getModifyVideoResult();
        if (iRet == 0) {
            if(call.getIsviedo() == 0) {
                opers = CallManager.OP_DEL;
                sessionBean.setVideoModifyState(0);
            } else if(1 == call.getIsviedo()) {
                opers = CallManager.OP_ADD;
                sessionBean.setVideoModifyState(1);
                calls.get(sessionBean.getCallID()).setCameraRotation();
            }
        } else if (call.getIsviedo() == 0){
            opers = CallManager.OP_ADD;
            sessionBean.setVideoModifyState(0);
        } else if (1 == call.getIsviedo()) {
            opers = CallManager.OP_DEL;
            sessionBean.setVideoModifyState(1);
        }
        sessionBean.setOperation(opers);
        sessionBean.setRemoteVideoState(0);

        for(IpCallNotification listener: mCallNofiticationListeners) {
            try {
                listener.onCallViedoResult(sessionBean);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }


    @Override
    public void onImsForwardResult(List<String> numbers) {
    }

    @Override
    public void onMobileRouteChange(TupCall call) {
        // The raw TupCall is passed to listeners instead of a SessionBean, so listeners read the
        // route themselves.
        for (IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.onMobileRouteChanged(call);
            } catch (Exception e) {
                //CallBack exception
            }
        }

    }

    @Override
    public void onDeviceStatusNotify(DeviceStatus status) {
        for (IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.onDeviceStatusChanged(status);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    /**
     * register result
     * @param regRet regRet
     */
    @Override
    public void onRegisterResult(TupRegisterResult regRet) {
        // Without a service, nothing is done, and the SIPRegister state is not moved either.
        eSpaceService service = eSpaceService.getService();
        if (service == null){
            LogSDK.e(" service is null.");
            return;
        }
        int regState = regRet.getRegState();
        int errorCode = regRet.getReasonCode();
        LogSDK.i("regState: " + regState +
            " register errorcode: " + errorCode);

        // 3: registered, 0: unregistered, 4: unregistering
        if (3 == regState) {
            LogSDK.i("register success.");
            // A repeat success while already registered only sends the login result again. Server
            // type detection and timer settings are not run again.
            if (getStatus() == CallManager.State.REGISTED) {
                service.onLoginResult(getStatus(), "");
            }
            else {
                // The register state is moved first, so the getStatus() reported to the service
                // below already reflects the new state.
                sipRegister.onRegisterRsp(true);
                String remoteUacUas = regRet.getServerType();

                if (null != remoteUacUas) {
                    // Case-insensitive substring checks on the server type string. The first match
                    // turns off the H264 quality level table, and a match on any of the three
                    // turns off SIP session timer support.
                    boolean isBrekekeServer = ("" != remoteUacUas) && remoteUacUas.toLowerCase().contains("brekeke");
                    //set target qos
                    tupManager.setH264QualityLevelTable(!isBrekekeServer);
                    boolean isopenSIPSXServer = ("" != remoteUacUas) && remoteUacUas.toLowerCase().contains("opensipsx");
                    boolean isTANDBERGServer = ("" != remoteUacUas) && remoteUacUas.toLowerCase().contains("tandberg");
                    isCloseSipSessionTimer = isBrekekeServer | isopenSIPSXServer | isTANDBERGServer;
                    setSupportSipSessionTimer(!isCloseSipSessionTimer);
                }
                
                service.onLoginResult(getStatus(), "");
            }
        }
        else if (0 == regState) {
            // A drop to state 0 while registering is a failed attempt: a held license is released,
            // the state moves to failed, and the stack's reason code is turned into an error type
            // for the service.
            if (getStatus() == CallManager.State.REGISTING) {
                LogSDK.i("register failure.");
                
                //register failed,need to release license
                if (isLicenseAlive) {
                    LogSDK.i("register failed releaseLicense.");
                    tupManager.releaseLicense();
                }
                
                sipRegister.onRegisterRsp(false);
                String errorType = VoipUtil.parserErrorCode("" + errorCode);
                service.onLoginResult(getStatus(), errorType);
            } else if (getStatus() == CallManager.State.REGISTED) {
            	LogSDK.i("recv onTerminate.");
                service.onTerminate();
                DataManager.getIns().refreshStatePresenceOffline();
            }
        } else if (4 == regState
                && getStatus() == CallManager.State.UNREGISTING) {
        	LogSDK.i("onUnRegisterRsp.");
            notifyUnRegResp();
        }
    }

    /**
     * whether the sip session timer is closed for the backgroud svr
     * @return the settings result
     */
    public boolean isBrekekeOrOpenSipSX() {
    	// Returns the flag from the last fresh successful registration: true when the server type
    	// matched any of the three checked strings.
    	return isCloseSipSessionTimer;
    }

    public void setSupportSipSessionTimer(boolean isSupport) {
        tupManager.setSupportSipSessionTimer(isSupport);
    }

    public void notifyUnRegResp() {
        // The register state is updated before the logout notify. The notify is sent while holding
        // the service lock, so it cannot interleave with other holders of that lock.
        sipRegister.onUnRegisterRsp();
        synchronized(eSpaceService.SYN_LOCK)
        {
            eSpaceService service = eSpaceService.getService();
            if(service == null)
            {
                LogSDK.i("VOIP unregister success  service is null");
            }
            else
            {
                service.sendLogoutNotify(null);
            }
        }
    }

    @Override
    public void onSessionCodec(TupCall call) {
    }

    /**
     * modify remote call action
     * @param call call
     */
    @Override
    public void onSessionModified(TupCall call) {
        SessionBean sessionBean = new SessionBean();
        sessionBean.setCallID(String.valueOf(call.getCallId()));
        final int isVideoCall = call.getIsviedo();
        LogSDK.i("isVideoCall" + isVideoCall);
        // The send mode is read from the video stream when isviedo is 1, otherwise from the audio
        // stream.
        MediaSendMode videoOrAudioSendMode = (1 == isVideoCall) ? call.getVideoSendMode() :
            call.getAudioSendMode();

        LogSDK.i("VideoOrAudioSendMode" + videoOrAudioSendMode);
        boolean isVideo = (1 == isVideoCall) ? true : false;
        sessionBean.setVideoCall(isVideo);
        // Each enum value maps to the matching int constant. For example, a receive-only video
        // stream reports 2. A mode that matches none of them, including null, stays 0, the same as
        // inactive.
        int remoteVideoOrAudioState = 0;
        if (MediaSendMode.CALL_E_MEDIA_SENDMODE_INACTIVE == videoOrAudioSendMode) {
            remoteVideoOrAudioState = CALL_E_MEDIA_SENDMODE_INACTIVE;
        } else if (MediaSendMode.CALL_E_MEDIA_SENDMODE_SENDONLY == videoOrAudioSendMode) {
            remoteVideoOrAudioState = CALL_E_MEDIA_SENDMODE_SENDONLY;
        } else if (MediaSendMode.CALL_E_MEDIA_SENDMODE_RECVONLY == videoOrAudioSendMode) {
            remoteVideoOrAudioState = CALL_E_MEDIA_SENDMODE_RECVONLY;
        } else if (MediaSendMode.CALL_E_MEDIA_SENDMODE_SENDRECV == videoOrAudioSendMode) {
            remoteVideoOrAudioState = CALL_E_MEDIA_SENDMODE_SENDRECV;
        } else if (MediaSendMode.CALL_E_MEDIA_SENDMODE_INVALID == videoOrAudioSendMode) {
            remoteVideoOrAudioState = CALL_E_MEDIA_SENDMODE_INVALID;
        }

        sessionBean.setRemoteVideoState(remoteVideoOrAudioState);

        for(IpCallNotification listener: mCallNofiticationListeners) {
            try {
                listener.onSessionModified(sessionBean);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }


    public void onSetIptServiceFal(int errorCode) {
    }

    public void onSetIptServiceSuc(int result) {
    }


    @Override
    public void onStatisticMos(int callId, int mos) {
    }

    /**
     * audio Quality Change
     * @param audioLevel  AudioQualityInfo
     */
    @Override
    public void onNetQualityChange(TupAudioQuality audioLevel) {
        // Only records the new level. Listeners hear about it later from onStatisticNetinfo, and
        // only when a refresh is due and the level has changed.
        this.audioQuality.convertFrom(audioLevel.getAudioNetLevel()+"");
    }

    @Override
    public void onStatisticNetinfo(TupAudioStatistic audioStat) {
        // The level set in onNetQualityChange is published here, so audio notifications depend on
        // both callbacks arriving.
        this.audioQuality.onRecvChange();
        if (this.audioQuality.isNeedRefresh() && this.audioQuality.isLevelChange()) {
            for (IpCallNotification listener : mCallNofiticationListeners) {
                try {
                    listener.onAudioQuality(audioQuality);
                } catch (Exception e) {
                    //CallBack exception
                }
            }
        }
    }

    public void onVideoFramesizeChange(TupCall call) {
    }

    public void onVideoOperation(TupCall call) {
    }

    /**
     * video Quality Change
     * @param videoLevel videoLevel
     */
    @Override
    public void onVideoQuality(TupVideoQuality videoLevel) {
        // Unlike audio, the video level is converted only when a refresh is due, so levels
        // reported between refreshes are dropped.
        this.videoQuality.onRecvChange();
        if (this.videoQuality.isNeedRefresh()) {
            this.videoQuality.convertFrom(videoLevel.getVideoNetLevel() + "");
            if (this.videoQuality.isLevelChange()) {
                for (IpCallNotification listener : mCallNofiticationListeners) {
                    try {
                        listener.onVideoQuality(videoQuality);
                    } catch (Exception e) {
                        //CallBack exception
                    }
                }
            }
        }
    }

    /**
     * video Quality
     * @param videonetstat TupVideoStatistic
     */
    @Override
    public void onVideoStatisticNetinfo(TupVideoStatistic videonetstat) {
        // Shares the same videoQuality tracker as onVideoQuality, so statistics and level
        // callbacks both feed its refresh timing and change detection.
        this.videoQuality.onRecvChange();
        if (this.videoQuality.isNeedRefresh()) {
            this.videoQuality.convertFromNetInfo(videonetstat);
            if (this.videoQuality.isLevelChange()) {
                for (IpCallNotification listener : mCallNofiticationListeners) {
                    try {
                        listener.onVideoStatisticNetinfo(videoQuality);
                    } catch (Exception e) {
                        //CallBack exception
                    }
                }
            }
        }
    }

    public void onVoicemailSubFal() {
    }

    public void onVoicemailSubSuc() {
    }

    @Override
    public void onNotifyNetAddress(NetAddress netAddress) {
        // The returned EventData is always null and is not used.
        this.onRecvAddressBookNtfInfo(netAddress);
    }

    public void onSipaccountWmi(List<TupMsgWaitInfo> msgWaitInfoList) {
    }

    @Override
    public void onLineStateNotify(OnLineState onLineState) {
        this.onRecvPresenceNtfInfo(onLineState);
    }

    /**
     * invoke sdk function
     * make call
     * @param param CallParams
     * @return CallSession
     */
    public CallSession makeCall(final CallCommandParams param) {
        // The dial string is built first. A null TupCall means nothing is stored or queued and
        // null is returned.
        String toNum = getToNumber(param);
        final TupCall call = tupManager.makeCall(toNum, param.isVideo());
        if (null == call) {
            // tupCall is null 
            return null;
        }
        final CallSession callSession = new CallSession(this, call);
        // Video setup is queued on the new-call pool, and the session is stored right after
        // queueing. The queued task may run before or after the map insert.
        setUpNewCall(param, call, callSession);

        // put to calls
        calls.put(String.valueOf(call.getCallId()), callSession);
        return callSession;
    }

    void setUpNewCall(final CallCommandParams param, final TupCall call, final CallSession callSession) {
        // With the pool shut down, a video call gets no window update, render caps or camera
        // rotation at all. Video calls need non-null caps in the params.
        if (!newCallThreadPool.isShutdown()) {
            newCallThreadPool.execute(new Runnable() {

                @Override
                public void run() {
                    // add video window
                    if (param.isVideo()) {
                        updateVideoWindow(1,
                                param.getCaps().getPlaybackLocal(),
                                String.valueOf(call.getCallId()),
                                2);
                        
                        // set media info and set rotation 
                        callSession.setRenderCaps(param);
                        callSession.setCameraRotation();
                    }   
                }
            });
        }
    }

    public String operateVideoWindow(int type, int index, String callId, int display) {
        int iRet = 0;
        // A null call id creates a new window, and any other id updates that call's window. The
        // TupManager result code is returned as a decimal string.
        if (null == callId)
        {
            iRet = createVideoWindow(type, index, display);
        }
        else {
            iRet = updateVideoWindow(type, index, callId, display);
        }
        return String.valueOf(iRet);
    }

    private int createVideoWindow(int type, int index, int displayType) {
        return tupManager.createVideoWindow(type, index, displayType);
    }

    private int updateVideoWindow(int type, int index, String callId, int displayType) {
        return tupManager.updateVideoWindow(type, index, callId, displayType);
    }

    /**
     * video control
     * @param callId locate current callId on screen
     * @param operation operation action
     * @param module vodeo module
     * @return result when control success
     */
    public int vedioControl(int callId, int operation, int module) {
        return tupManager.vedioControl(callId, operation, module);
    }

    public int setVideoCaptureFile(int callId, String path) {
        return tupManager.setVideoCaptureFile(callId, path);
    }

    public int setVideoIndex(int index) {
        return tupManager.setVideoIndex(index);
    }

    /**
     * set video mode
     * @param mode mode index
     */
    public void setVideoMode(int mode) {
        // The order matters: the video tactic is set first, then hardware acceleration, bandwidth,
        // and finally the parameter tables. The first table argument is true only for mode 0.
        TupCallCfgAudioVideo cfgAudioVideoParam = new TupCallCfgAudioVideo();
        cfgAudioVideoParam.setVideoTactic(mode);
        tupManager.setAudioVideoParams(cfgAudioVideoParam);
        tupManager.configVideoHdacceleType();
        // video mode change, we need make sure the bandwidth
        tupManager.setVideoDataParam(voipConfig.getCallBandWidth());
        // set GDR video param
        tupManager.setVideoParamTable(mode == 0, TupBool.TUP_FALSE);
        // set vsc video param
        tupManager.setVideoParamTable(mode == 0, TupBool.TUP_TRUE);
    }
    /**
     * call setting
     * @param ct ct
     */
    public void setCT(int ct) {
        // Sends a media config that carries only the ct value to TupManager.
        TupCallCfgMedia cfgMedaiParam = new TupCallCfgMedia();
        cfgMedaiParam.setCt(ct);
        tupManager.setMediaParams(cfgMedaiParam);
    }

    /**
     * set Video Data Param
     * @param bw band wide
     */
    public void setVideoDataParam(int bw) {
        // Uses the configured video mode instead of an argument, so voipConfig must already hold
        // the current mode. For example, mode 0 passes true to both tables.
        tupManager.setVideoDataParam(bw);
        // when bandwidth change, video should set bandwidth limit
        tupManager.configVideoHdacceleType();
        // set GDR video param
        tupManager.setVideoParamTable(voipConfig.getVideoMode() == 0, TupBool.TUP_FALSE);
        // set vsc video param
        tupManager.setVideoParamTable(voipConfig.getVideoMode() == 0, TupBool.TUP_TRUE);
    }

    // set audio codec type
    public void resetAudioCodec() {
        // Reads the codec from voipConfig, so the config must be updated before this is called.
        TupCallCfgAudioVideo cfgAudioVideoParam = new TupCallCfgAudioVideo();
        cfgAudioVideoParam.setAudioCodec(voipConfig.getAudioCodec());
        tupManager.setAudioVideoParams(cfgAudioVideoParam);
    }

    // set bfcp open
    public void setIsEnableBfcp() {
        // Reads the BFCP switch from voipConfig, so the config must be updated before this is
        // called.
        tupManager.setIsEnableBFCP(voipConfig.isBfcpEnable());
    }

    /**
     * get num
     *
     * @param param CallCommandParams
     * @return the called num
     */
    public String getToNumber(CallCommandParams param) {
        // A domain given in the params wins over the configured domain.
        String domain = param.getDomain();
        if (StringUtil.isStringEmpty(domain)) {
            domain = getVoipConfig().getDomain();
        }
        String outgoingAccessCode = getVoipConfig().getOutgoingAccessCode();
        String countryCode = getVoipConfig().getCountryCode();

        String strNumber = null;
        String strTo = param.getCallNumber();
        boolean isIpCall = StringUtil.isIPAddress(strTo);
        if (isIpCall) {
            strNumber = strTo;
            if (!strTo.contains(CallManager.colon)) {
                strNumber += CallManager.colon + VOIPConfigParamsData.DEFAULTPORT;
            }
        } else if (0 == strTo.indexOf("+")) {
            if (-1 != strTo.indexOf('@')) {
                strNumber = CallManager.SIP + outgoingAccessCode + strTo;
            } else {
                strNumber = CallManager.SIP + outgoingAccessCode + strTo + '@' + domain;
            }
        } else if (StringUtil.isStringEmpty(countryCode)) {
            if (-1 != strTo.indexOf('@')) {
                strNumber = CallManager.SIP + outgoingAccessCode + strTo;
            } else {
                strNumber = CallManager.SIP + outgoingAccessCode + strTo + '@' + domain;
            }
        } else {
            // With a country code set, the code goes in front of the number after
            // StringUtil.remove has processed it.
            if (-1 != strTo.indexOf('@')) {
                strNumber = CallManager.SIP + outgoingAccessCode + countryCode
                    + StringUtil.remove(strTo, 0, '0');
            } else {
                strNumber = CallManager.SIP + outgoingAccessCode + countryCode
                    + StringUtil.remove(strTo, 0, '0')
                    + '@' + domain;
            }
        }

        return strNumber;
    }

    @Override
    public void onNetAddressDownLoadResult(int success) {
        // Only result 0 triggers parsing. On any failure, the existing enterprise contacts are
        // kept.
        if (success == 0) {
            analysisFtpFile();
        }
        else {
            LogSDK.i("FTP download failed, onNetAddressDownLoadResult unsuccess.");
        }
    }

    /**
     * when data is ready, notify the listeners
     * @param callId  callId
     * @param bfcpRet bfcp result
     */
    @Override
    public void onDataReady(int callId, int bfcpRet) {
        for (IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.onDataReady(bfcpRet, callId);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    @Override
    public void onDataReceiving(int callId) {
        // BFCP events are matched by session id and not by map key. An unknown id changes no
        // session state and notifies no listener.
        CallSession callSession =  this.findCallsessionById(callId+"");
        if(callSession == null)
        {
            return;
        }
        LogSDK.i("BFCP is Recving");
        callSession.callWhenBFCPRecv();

        for (IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.onDataReceiving(callId);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    @Override
    public void onDataSending(int callId) {
        CallSession callSession =  this.findCallsessionById(callId+"");
        if(callSession == null)
        {
            return;
        }
        LogSDK.i("BFCP is Sending");
        callSession.callWhenBFCPSend();

        for (IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.onDataSending(callId);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    @Override
    public void onDataStartErr(int callId, int errorCode) {
        // A start error and a stop both call callWhenBFCPStopOrFailed, so the session's
        // data-sharing state is reset the same way in both cases.
        CallSession callSession =  this.findCallsessionById(callId+"");
        if(callSession == null)
        {
            return;
        }
        LogSDK.i("BFCP is Failure");
        // not allow to send,bfcp presetation is done
        callSession.callWhenBFCPStopOrFailed();
        for (IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.onDataStartErr(callId,errorCode);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    @Override
    public void onDataStopped(int callId) {
        CallSession callSession =  this.findCallsessionById(callId+"");
        if(callSession == null)
        {
            return;
        }
        LogSDK.i("BFCP is stopped");
        //because bfcp presetation is stoped,so we must set device used is done
        callSession.callWhenBFCPStopOrFailed();

        for (IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.onDataStopped(callId);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    @Override
    public void onDataFramesizeChange(TupCall call) {
    }

    /**
     * on Decode Success
     * @param decodeInfo decodeInfo
     */
    @Override
    public void onDecodeSuccess(DecodeSuccessInfo decodeInfo) {
        for (IpCallNotification listener : mCallNofiticationListeners) {
            try {
                // Only decode successes for the data stream are forwarded. Audio and video decode
                // events are dropped.
                if (decodeInfo.getMediaType() == MediaType.CALL_E_DECODE_SUCCESS_DATA) {
                    listener.onDecodeSuccess(decodeInfo.getCallId());
                }
            } catch (Exception e) {
                // can't notify
            }
        }
    }

    /**
     * onBeKickedOut from kicking
     * @param kickOutInfo kickOutInfo
     */
    @Override
    public void onBeKickedOut(KickOutInfo kickOutInfo) {
        // Acts only when the stack marks the event as a real kick-off. A null event or a false
        // flag is ignored.
        if (null == kickOutInfo || TupBool.TUP_TRUE != kickOutInfo.getIsKickOff()) {
            return;
        }

        eSpaceService service = eSpaceService.getService();
        if(service == null)
        {
            LogSDK.i("service is null");
        }
        else {
            String ipAddress = kickOutInfo.getIpAddress();
            service.onKickedOff(ipAddress);
        }
    }

    public void onOnLineStateResult(int state, int result) {
    }

    public void onOnSRTPStateChange(int callId, int state) {
    }

    /**
     * password change result
     * @param success result
     */
    @Override
    public void onPasswordChangedResult(int success) {
        LogSDK.i("onPasswordSuccess is \uff1a" + success);
        for (IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.onPasswordSuccess(success);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    public void onIdoOverBFCPSupport(int callId, int supported) {

    }

    /**
     * change password
     * @param account account
     * @param oldPassword oldPassword
     * @param newPassword newPassword is new password
     * @param eProtocol protocol
     */
    public void changePassword(String account, String oldPassword,
        String newPassword, ProtocolType eProtocol) {
        // Only sends the request. The result comes back through onPasswordChangedResult to the
        // listeners.
        tupManager.changePassword(account, oldPassword, newPassword, eProtocol);
    }

    @Override
    public void onAuthorizeTypeNotify(int result, AuthType authType) {
        // The result code is not forwarded. Listeners receive only the auth type.
        for (IpCallNotification listener : mCallNofiticationListeners) {
            try {
                listener.onAdConfirmation(authType);
            } catch (Exception e) {
                //CallBack exception
            }
        }
    }

    public void onTupLdapCallBack(TupResultValue result) {

    }

    public void onCallBldTransferRecvSucRsp(TupCall call) {
    }

    public void onNotifyLocalQosinfo(TupCallLocalQos localQos) {

    }

    public void onNotifyQosinfo(TupCallQos qos) {

    }

    public void onCallDialoginfo(int callId, String multipartType, String headers, String content) {

    }

    /**
     * on apply license result
     * @param ret 0:success other failed
     */
    @Override
    public void onApplyLicenseResult(int ret) {
        LogSDK.i("onApplyLicenseResult ret: " + ret);

        // A failed apply is reported to the service as a register failure, and the register state
        // moves to failed.
        if (0 != ret) {
            LogSDK.e("ApplyLicense failed.");
            // applylicese faile report error
            applyLicenseFailedReport();
            return;
        }
        // The license is marked alive even when registration was cancelled, and registration
        // starts only when no cancel is pending.
        isLicenseAlive = true;
        // during register cancel register,not to start register process
        if (isCancleRegister) {
            LogSDK.i("when registering cancel button is clicked.");
            return;
        }
        startRegister();
    }

    /**
     * on get licencetype result,if thirdsipserver, then apply license
     * @param ret return value 0:success ,other value, failed
     * @param liceseType licese type 1 need applyLicense,0 don't need to applyLicense
     */
    @Override
    public void onGetLicenseTypeResult(int ret, int liceseType) {
        LogSDK.i("onGetLicenseTypeResult enter.");
        // when register failed cancel button is clicked
        if(isCancleRegister) {
            LogSDK.i("when registering cancel button is clicked.");
            LogSDK.i("onGetLicenseTypeResult leave.");
            return;
        }

        if (0 != ret) {
            LogSDK.i("GetLicenseType failed, ret: " + ret);
            //onGetLicenseTypeResult faile report error
            applyLicenseFailedReport();
            LogSDK.i("onGetLicenseTypeResult leave.");
            return;
        }

        // License type 0 needs no license, so registration starts directly. Type 1 goes on to
        // applyLicense. Any other type is reported as a failure.
        if (0 == liceseType) {
            LogSDK.i("not thirdpart sip server, liceseType: " + liceseType);
            if (isCancleRegister) {
                LogSDK.i("when registering cancel button is clicked.");
                LogSDK.i("onGetLicenseTypeResult leave.");
                return;
            }
            startRegister();
            LogSDK.i("onGetLicenseTypeResult leave.");
            return;
        } else if (1 != liceseType) {
        	LogSDK.i("invalid liceseType: " + liceseType);
        	applyLicenseFailedReport();
        	LogSDK.i("onGetLicenseTypeResult leave.");
            return ;
        }
        // The result arrives in onApplyLicenseResult. A nonzero immediate return is only logged
        // here.
        int iRet = tupManager.applyLicense();
        if (iRet != 0) {
        	LogSDK.e("exec ApplyLicense failed, iRet:" + iRet);
        }
        LogSDK.i("onGetLicenseTypeResult leave.");
        return ;
    }

    /**
     * on refresh license failed
     */
    @Override
    public void onRefreshLicenseFailed() {
        LogSDK.i("onRefreshLicenseFailed enter");
        // The license flag is cleared before the service check, so it is false even when no
        // service is running.
        isLicenseAlive = false;
        eSpaceService service = eSpaceService.getService();
        if (service == null)
        {
            LogSDK.e(" service is null.");
            return;
        }
        service.onRefreshLicenseFailed();
        DataManager.getIns().refreshStatePresenceOffline();
        LogSDK.i("onRefreshLicenseFailed leave");
    }

    @Override
    public void onReleaseLicenseResult(int ret) {
        LogSDK.i("onReleaseLicenseResult ret: " + ret);
        if (0 != ret) {
            LogSDK.e("ReleaseLicense failed.");
        }
        // The flag is cleared whatever the release result is, so a failed release is not retried
        // by a later unRegister.
        isLicenseAlive = false;
    }

    // report a license failure as a register failure
    private void applyLicenseFailedReport() {
        LogSDK.i("applyLicenseFailedReport enter");
        // The register state moves to failed before the service check, so SIPRegister reflects the
        // failure even without a service. A fixed error code is parsed into the error type.
        sipRegister.onRegisterRsp(false);
        String errorType = VoipUtil.parserErrorCode("1001");
        eSpaceService service = eSpaceService.getService();
        if (service == null)
        {
            LogSDK.e(" service is null.");
            return;
        }
        service.onLoginResult(getStatus(), errorType);
        LogSDK.i("applyLicenseFailedReport leave");
    }

    /**
     * refer notify
     * @param callID callId
     */
    @Override
    public void onReferNotify(int callID) {
        LogSDK.i("onReferNotify enter.");
        // The stored id is read by the next onCallDestroy for that call, which suppresses the
        // destroy and resets the id to -1.
        prepareReferCallID = callID;
    }
}
