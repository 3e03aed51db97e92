/*
 * Serializes SIP registration and unregistration for the call layer and tracks their state.
 * registerVOIP and unRegisterVOIP only queue work on a single-thread executor, and each task also
 * holds the SIPRegister.class monitor. A register task does one-time setup and sends the request.
 * It then polls the shared status each second until onRegisterRsp, called from outside, moves it
 * to REGISTED or UNREGISTE, or a timeout forces a failure. Unregister mirrors this with
 * onUnRegisterRsp. status and regTag are shared with those callbacks and change only under
 * regStatusLock.
 */
package com.huawei.voip;

import com.huawei.common.CommonVariables;
import com.huawei.common.LogSDK;
import com.huawei.manager.DataManager;
import com.huawei.service.eSpaceService;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.CallManager.State;
import com.huawei.voip.data.RegInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import object.TupRegisterResult;

public class SIPRegister {
    private static SIPRegister instance;
    private CallManager callManager;
    /**
     * Set once the first register has done its setup. fastUnInit clears it, as does a register
     * that gives up for want of the service, so the next register repeats the setup.
     */
    private boolean isSIPInit = false;
    
    //配置目录
    public final static String SIPCONFIG_FILE_DIR = "config";

    /** 注册后得到的ID，用于注销和判断收到的REGISTER响应是否本机请求带出 */
    
    private String registerID;
    /**
     * Register ID stored for anonymous login, where no request goes out; a non-anonymous register
     * stores "0" instead, and isMyRegister compares incoming IDs against whichever is stored.
     */
    private final static String ANONYMOUS_REG_ID = String.valueOf(-1);
    
    /** 注册线程锁 */
    private byte[] regStatusLock = new byte[0];
    /** 注册状态 */
    private State status = State.UNREGISTE;
    /** 强制回调注册/注销响应前的等待时间 */
    private final static int NOTIFY_WAIT_TIME = 3000;
    /**
     * REG_TAG            描述
     * 0x00000001        中断注册响应等待
     * 
     */
    private int regTag = 0;
    
    /**
     * Bit values for regTag; TAG_STOP_WAIT_REG_RSP is set by unRegisterVOIP and cleared by
     * processUnRegister.
     */
    private static class REG_TAG{
        public final static int TAG_STOP_WAIT_REG_RSP = 0x00000001;
    }
    /** 注册线程池 */
    private ExecutorService regThreadPool = Executors.newSingleThreadExecutor();

    /**
     * Needed before registerVOIP runs, because processRegister uses callManager without a null
     * check on every path.
     */
    public synchronized void setCallManager(CallManager callManager)
    {
        this.callManager = callManager;
    }
    
    /**
     * Lazily creates the one shared instance; being static synchronized keeps two first callers
     * from each creating one.
     */
    public synchronized static SIPRegister getIns(){
        if(instance == null){
            instance = new SIPRegister();
        }
        
        return instance;
    }
    
    /**
     * Reads status without regStatusLock, so callers get a snapshot that a running task or
     * callback may change right after.
     */
    public State getRegStatus()
    {
        return status;
    }

    /**
     * Every status change goes through here under regStatusLock, the same lock the wait loops and
     * response callbacks check status under.
     */
    private void setRegStatus(State status)
    {
        synchronized (regStatusLock)
        {
            LogSDK.i("setRegStatus: " + status);
            this.status = status;
        }
    }
    
    /**
     * If the executor rejects the task, the exception is only logged and the task never runs, so
     * no result comes from it.
     */
    private void threadPoolExecute(Runnable run)
    {
        try
        {
            regThreadPool.execute(run);
        }
        catch (Exception e)
        {
            LogSDK.e("regThreadPool execute fail. + " + run + ",  error.");
        }
    }
     
    /**
     * Returns at once; the work runs later on the register thread, after any task queued before
     * it.
     */
    public void registerVOIP()
    {
        LogSDK.i("registerVOIP enter.");

        threadPoolExecute(new Runnable()
        {
            @Override
            public void run()
            {
                // The task holds the SIPRegister.class monitor for its whole run, including every
                // one-second wait, so a register and an unregister never overlap.
                synchronized(SIPRegister.class)
                {
                    processRegister();
                }
            }
        });
        
        LogSDK.i("registerVOIP leave.");
    }
    
    /**
     * Returns at once; the queued unregister runs after any register task already running, which
     * the stop flag set below cuts short.
     */
    public void unRegisterVOIP()
    {
        LogSDK.i("unRegisterVOIP enter.");
        
        // Set on the caller thread before queuing, so a register loop already waiting for a
        // response stops at its next one-second check and the unregister task can run. The flag
        // changes under regStatusLock, the lock that loop reads it under.
        synchronized (regStatusLock)
        {
            regTag |= REG_TAG.TAG_STOP_WAIT_REG_RSP;
        }
        LogSDK.d("unRegisterVOIP regTag: " + regTag);
        
        threadPoolExecute(new Runnable()
        {
            @Override
            public void run()
            {
                synchronized(SIPRegister.class)
                {
                    processUnRegister();
                }
            }
        });
        
        LogSDK.i("unRegisterVOIP leave.");
    }
    
 
    /**
     * Possible outcomes: if already REGISTED, success is re-sent; a send failure reports 403; no
     * status change within 35 seconds reports 503; a stop flag or a status change ends the wait
     * with no report from here.
     */
    private void processRegister()
    {
        LogSDK.i("processRegister enter.");
        
        synchronized (regStatusLock)
        {
            // A repeat register sends no request and leaves status REGISTED, only telling
            // callManager again that registration succeeded.
            if(State.REGISTED == status)
            {
                LogSDK.w("processRegister repeat, status is " + status + " notifyRegisterSuccess.");
                notifyRegisterSuccess();
                LogSDK.i("processRegister leave.");
                return ;
            }
        }
        // onRegisterRsp accepts a response only in REGISTING, so this is set before the request
        // goes out.
        setRegStatus(State.REGISTING);
        
        // Setup runs only on the first register after start or after fastUnInit; the service check
        // and corporate directory step apply only to non-anonymous login.
        if(!isSIPInit)
        {
            isSIPInit = true;
            
            callManager.setLogSwitch();
            if(!callManager.getVoipConfig().isAnonymousLogin()){
                eSpaceService service = eSpaceService.getService();
                // Without the service nobody hears a result, so the register ends at UNREGISTE
                // with isSIPInit cleared, and a later register sets up again.
                if(service==null){
                    isSIPInit = false;
                    setRegStatus(State.UNREGISTE);
                    return;
                }
                String logFilePath = ZipUtil.getCanonicalPath(service.getFilesDir())+
                		CommonVariables.getIns().getFastLogRelativePath();
                LogSDK.i("logFilePath: " + logFilePath);
                
                callManager.getTupManager().corpManager
                        .tupNetCorpdirInit(5120, 1, 3,logFilePath);
                callManager.getTupManager().tupCallManager.enableCorporate_directory();
            }
            // For anonymous login this and the log switch are the whole setup.
            fastConfig();
        }

        boolean bRet = sendRegisterRequest();
        if(bRet)
        {
            int waitTime = 0;
            // Checks status, then sleeps a second: checks fall at 0, 1000, … 34000 ms, 35 in all,
            // so a response at 2500 ms is seen at the 3000 ms check.
            while(35000 > waitTime)
            {
                synchronized (regStatusLock)
                {
                    if(State.REGISTED == status || State.UNREGISTE == status)
                    {
                        LogSDK.i("wait reg status changed, return. :" + status);
                        LogSDK.i("processRegister leave.");
                        return ;
                    }
                    
                    // Set by unRegisterVOIP; returning here without a report lets the queued
                    // unregister start within about a second, with status still REGISTING.
                    if((regTag & REG_TAG.TAG_STOP_WAIT_REG_RSP) != 0)
                    {
                        LogSDK.i("wait reg is interrupted, regTag: " + regTag);
                        LogSDK.i("processRegister leave.");
                        return ;
                    }
                }
                
                threadSleep(1000);
                waitTime += 1000;
                LogSDK.d("register wait: " + waitTime);
            }

            //注册结果响应超时
            LogSDK.w("sendRegisterRequest timeout, nofify callManager.");
            // 503 marks a response timeout; notifyRegisterFail then waits up to three more seconds
            // before forcing the failure.
            notifyRegisterFail(503);
            LogSDK.e("sendRegisterRequest timeout, change reg status to " + status);
        }
        else
        {
            //发送注册请求失败
            LogSDK.e("sendRegisterRequest fail, notify callManager.");
            // 403 marks a request that could not be sent; no wait loop runs in this case.
            notifyRegisterFail(403);
            LogSDK.e("sendRegisterRequest fail, change reg status to " + status);
        }
        
        LogSDK.i("processRegister leave.");
    }
    
    /**
     * Reports failure with regState 0 and the given reason code, then gives a late real response
     * up to NOTIFY_WAIT_TIME to settle status before forcing one.
     */
    private void notifyRegisterFail(int errorCode)
    {
        LogSDK.w("notifyRegisterFail enter.");
        
        TupRegisterResult regRet = new TupRegisterResult();
        regRet.setRegState(0);
        regRet.setReasonCode(errorCode);
        callManager.onRegisterResult(regRet);
        
        int waitTime = 0;
        // Polls in thirds of NOTIFY_WAIT_TIME: sleeps start at 0, 1000 and 2000 ms, leaving
        // waitTime at 3000 if status never left REGISTING.
        while(State.REGISTING == status && NOTIFY_WAIT_TIME > waitTime)
        {
            threadSleep(NOTIFY_WAIT_TIME / 3);
            waitTime += NOTIFY_WAIT_TIME / 3;
            LogSDK.w("wait process onRegisterRsp: " + waitTime);
        }
        
        // The forced onRegisterRsp(false) clears registerID, runs fastUnInit and sets UNREGISTE,
        // so the next register repeats setup.
        if(State.REGISTING == status && NOTIFY_WAIT_TIME <= waitTime)
        {
            LogSDK.i("FAST_REGISTER_NTF_REGISTER_RSP timeout, force call onRegisterRsp.");
            onRegisterRsp(false);
        }
        
        LogSDK.w("notifyRegisterFail status: " + status);
        LogSDK.w("notifyRegisterFail leave.");
    }

    /**
     * regState 3 is the value this class sends for success; status is not changed here.
     */
    private void notifyRegisterSuccess()
    {
        LogSDK.i("notifyRegisterSuccess enter.");
        TupRegisterResult regRet = new TupRegisterResult();
        regRet.setRegState(3);
        callManager.onRegisterResult(regRet);
        LogSDK.i("notifyRegisterSuccess leave.");
    }
    
    /**
     * Unregister waits 4 seconds, against 35 for register, before reporting 503; a send failure or
     * a null registerID reports 403.
     */
    private void processUnRegister()
    {
        LogSDK.i("processUnRegister enter.");
        
        synchronized (regStatusLock)
        {
            // Clears the stop flag set by unRegisterVOIP, so a register queued after this
            // unregister can wait its full time.
            regTag &= ~REG_TAG.TAG_STOP_WAIT_REG_RSP;
        }
        LogSDK.d("processUnRegister regTag: " + regTag);
        synchronized (regStatusLock)
        {
            // Already unregistered: returns without sending a request or notifying callManager.
            if(State.UNREGISTE == status)
            {
                LogSDK.w("processUnRegister repeat, status is " + status + " notifyUnRegisterSuccess.");
                LogSDK.i("processUnRegister leave.");
                return ;
            }
        }
        setRegStatus(State.UNREGISTING);
        
        // Returns false when registerID is null, so an unregister after a failed or cleared
        // register takes the 403 path.
        boolean bRet = sendUnRegisterRequest(false);
        if(bRet)
        {
            int waitTime = 0;
            // Checks at 0, 1000, 2000 and 3000 ms, four in all, for onUnRegisterRsp to set
            // UNREGISTE.
            while(4000 > waitTime)
            {
                synchronized (regStatusLock)
                {
                    if(State.UNREGISTE == status)
                    {
                        LogSDK.i("wait reg status is UNREGISTE, return.");
                        LogSDK.i("processUnRegister leave.");
                        return ;
                    }
                }
                
                threadSleep(1000);
                waitTime += 1000;
                LogSDK.d("unregister wait: " + waitTime);
            }
            
            //注销结果响应超时
            LogSDK.w("sendUnRegisterRequest timeout, nofify callManager.");
            notifyUnRegisterFail(503);
            LogSDK.w("sendUnRegisterRequest timeout, change reg status to " + status);
        }
        else
        {
            //发送注销请求失败
            LogSDK.e("sendUnRegisterRequest fail, notify callManager.");
            notifyUnRegisterFail(403);
            LogSDK.e("sendUnRegisterRequest fail, change reg status to " + status);
        }
            
        LogSDK.i("processUnRegister leave.");
    }
    
    private void notifyUnRegisterSuccess()
    {
        LogSDK.i("notifyUnRegisterSuccess enter.");
        callManager.notifyUnRegResp();
        LogSDK.i("notifyUnRegisterSuccess leave.");
    }
    
    /**
     * Calls the same notifyUnRegResp as the success path, so callManager sees an unregister
     * response either way, then waits like notifyRegisterFail.
     */
    private void notifyUnRegisterFail(int errorCode)
    {
        LogSDK.w("notifyUnRegisterFail enter.");
        callManager.notifyUnRegResp();
        
        int waitTime = 0;
        while(State.UNREGISTING == status && NOTIFY_WAIT_TIME > waitTime)
        {
            threadSleep(NOTIFY_WAIT_TIME / 3);
            waitTime += NOTIFY_WAIT_TIME / 3;
            LogSDK.w("wait process onUnRegisterRsp: " + waitTime);
        }
        
        // Forcing onUnRegisterRsp finishes the teardown locally: registerID is cleared, status
        // becomes UNREGISTE, and the LDAP and fast setup are uninitialized.
        if(State.UNREGISTING == status && NOTIFY_WAIT_TIME <= waitTime)
        {
            LogSDK.i("FAST_REGISTER_NTF_DEREGISTER_RSP timeout, force call onUnRegisterRsp.");
            onUnRegisterRsp();
        }
        
        LogSDK.w("notifyUnRegisterFail status: " + status);
        LogSDK.w("notifyUnRegisterFail leave.");
    }
    
    
    /**
     * Undoes the setup done in processRegister and clears isSIPInit so the next register repeats
     * it; a second call only logs.
     */
    private void fastUnInit()
    {
        LogSDK.d("fastUnInit enter.");
        
        if(isSIPInit)
        {
            LogSDK.i("process fast uninit.");
            if(!callManager.getVoipConfig().isAnonymousLogin()){
                callManager.getTupManager().corpManager.tupNetCorpdirUnInit();
            }
            callManager.clearAllCallSession();
            isSIPInit = false;
            if(DataManager.getIns()!=null){
            	DataManager.getIns().refreshStatePresenceOffline();
            }
        }
        else
        {
            LogSDK.e("fast has not init.");
        }
        
        LogSDK.d("fastUnInit leave.");
    }
    
    private void fastConfig()
    {
        LogSDK.d("fastConfig enter.");
        eSpaceService service = eSpaceService.getService();
        // Without the service all configuration is skipped, but processRegister has already marked
        // setup done and still sends the request.
        if(service==null){
            LogSDK.d("fastConfig leave.");
            return ;
        }
        
        callManager.getVoipConfig().resetLocalIp();
        callManager.getTupManager().tupConfig();
        if(callManager.getVoipConfig().isAnonymousLogin()){
            callManager.setSupportSipSessionTimer(false);
        }
        LogSDK.d("fastConfig leave.");
    }
    
    /**
     * An interrupt only cuts the current sleep short; callers still add the full step to waitTime,
     * so interrupts shorten the waits.
     */
    private void threadSleep(int waitTime)
    {
        try
        {
            Thread.sleep(waitTime);
        }
        catch (InterruptedException e)
        {
            LogSDK.e("wait thread is interrupted");
        }
    }

    /**
     * Returns false when registerVoip returns non-zero, so the failure is reported with 403 at
     * once instead of as a timeout after the 35-second wait.
     */
    private boolean sendRegisterRequest()
    {
        LogSDK.i("sendRegisterRequest enter.");
        boolean bRet = true;
        // Anonymous login sends nothing: it stores the anonymous ID, reports success at once and
        // returns true, leaving status for onRegisterRsp to settle.
        if(callManager.getVoipConfig().isAnonymousLogin()){
            registerID = ANONYMOUS_REG_ID;
            LogSDK.i(" AnonymousLogin  register !");
            notifyRegisterSuccess();
        }else{
            int ret = callManager.getTupManager().registerVoip();
            // "0" is stored whether or not registerVoip succeeded; a failure shows only in the
            // false return.
            registerID = "0";
            
            bRet = (ret == 0);
            if (ret == 0)
            {
                LogSDK.i(" VOIP register registerID is " + registerID + ", status = " + getRegStatus());
            }
            else
            {
                LogSDK.e("sendRregisterRequest fail.");
            }
        }
        LogSDK.i("register result: " + bRet);
        LogSDK.i("sendRegisterRequest leave.");
        return bRet;
    }
   
    private boolean sendUnRegisterRequest(boolean noSend)
    {
        LogSDK.i("sendUnRegisterRequest enter.");
        // registerID is null before the first register and after a failed register, an unregister
        // or unInitFast; then nothing is sent and processUnRegister reports 403.
        if (registerID == null){
            LogSDK.w("sendUnRegisterRequest registerID  is null ");
            LogSDK.i("sendUnRegisterRequest leave.");
            return false;
        }
        boolean bRet = true;
        
        if(callManager.getVoipConfig().isAnonymousLogin()){
            LogSDK.i("Anonymous logout!");
            notifyUnRegisterSuccess();
        }else{
            int ret = callManager.getTupManager().unRegistVoip();
            bRet = (ret == 0);
            LogSDK.i("sendUnRegisterRequest  registerId  = " + registerID + ", result = " + bRet);
        }
        
        LogSDK.i("sendUnRegisterRequest leave.");
        return bRet;
    }
    
    /**
     * Responses are accepted only in REGISTING, so one arriving after a timeout, a forced failure
     * or an unregister is logged and dropped.
     */
    public void onRegisterRsp(boolean isRegSuccess)
    {
        LogSDK.i("onRegisterRsp enter.");
        LogSDK.i("onRegisterRsp: " + isRegSuccess);
    
        synchronized (regStatusLock)
        {
            if(State.REGISTING != status)
            {
                LogSDK.e("onRegisterRsp stauts is not REGISTING: " + status);
                LogSDK.i("onRegisterRsp leave.");
                return ;
            }
            
            if(isRegSuccess)
            {
                LogSDK.i("register sucess");
                
                // Success enables IP address calls and subscribes to presence before status
                // becomes REGISTED, all under regStatusLock.
                callManager.getTupManager().tupCallManager.enableIpAddrCall();
                //注册成功以后订阅好友状态
                callManager.tupSubscribeStatePresence();
            }
            else
            {
                // Failure clears registerID so isMyRegister rejects later IDs, and tears setup
                // down so the next register repeats it.
                registerID = null;
                LogSDK.e("sendRegisterRequest fail, do fast uninit.");
                fastUnInit();
            }
            
            // Set while regStatusLock is held. setRegStatus takes the same lock again, which Java
            // allows because monitors are reentrant.
            State status = isRegSuccess ? State.REGISTED : State.UNREGISTE;
            setRegStatus(status);
        }
        
        LogSDK.i("onRegisterRsp leave.");
    }
    
    public void onUnRegisterRsp()
    {
        LogSDK.i("onUnRegisterRsp enter.");

        synchronized (regStatusLock)
        {
            // Accepted only in UNREGISTING; after status becomes UNREGISTE, LDAP and the fast
            // setup are torn down while regStatusLock is still held.
            if(State.UNREGISTING != status)
            {
                LogSDK.e("onUnRegisterRsp stauts is not UNREGISTING: " + status);
                LogSDK.i("onUnRegisterRsp leave.");
                return ;
            }
            registerID = null;
            
            setRegStatus(State.UNREGISTE);
            
            LdapManager.getIns().uninit();
            fastUnInit();
        }
        
        LogSDK.i("onUnRegisterRsp leave.");
    }

    /**
     * @param inRegisterId 注册ID
     * @return        true,则为本次注册,false则不为本次注册
     */
    public boolean isMyRegister(String inRegisterId)
    {
        // Null or empty IDs never match; otherwise the ID must equal the stored one, "0" after a
        // non-anonymous register or "-1" after an anonymous one, and nothing matches once
        // registerID is null.
        if (inRegisterId == null || inRegisterId.isEmpty())
        {
            return false;
        }
        return inRegisterId.equals(registerID);
    }
    
    /**
     * Tears down at once whatever the status, with no request or callManager notification; a
     * register wait loop in progress sees UNREGISTE at its next check and returns.
     */
    public void unInitFast()
    {
        LogSDK.i("unInitFast enter.");
        synchronized (regStatusLock)
        {
            registerID = null;
            setRegStatus(State.UNREGISTE);
            fastUnInit();
        }
        LogSDK.i("unInitFast leave.");
    }
    
    /**
     * A null regInfo counts as unchanged; otherwise the voip config decides.
     */
    public boolean isRegInfoChange(RegInfo regInfo)
    {
        if(regInfo == null)
        {
            LogSDK.i("regInfo is null.");
            return false;
        }
        LogSDK.d("regInfo: " + regInfo.toString());
        
        boolean isChange = callManager.getVoipConfig().isRegInfoChange(regInfo);
        
        LogSDK.d("reg info is change: " + isChange);
        return  isChange;
    }
    
}
