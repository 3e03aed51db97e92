/*
 * Runs the Android service that holds the client's server connection, login state and call and
 * conference managers, and reports each change to the app through broadcasts. Bound clients get
 * the shared ServiceProxy. The service also supplies the connection settings (addresses, port,
 * protocol, encryption) and receives the connection callbacks. Network changes reach a Handler
 * and, once a login has happened, start a new login through the proxy. Login, logout, kick-off and
 * error callbacks update synchronized flags and send broadcasts, sticky ones where late receivers
 * must still see the state. The static instance is set in onCreate and cleared in
 * cleanWhenServerStop, so postBroadcast only sends while a service is registered.
 */
package com.huawei.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.huawei.AudioDeviceAndroid;
import com.huawei.common.CommonVariables;
import com.huawei.common.LogSDK;
import com.huawei.common.MessageDispatcher;
import com.huawei.common.ResponseCodeHandler;
import com.huawei.common.ThreadTimer;
import com.huawei.contacts.StatusManager;
import com.huawei.data.BaseResponseData;
import com.huawei.ecs.mip.common.BinMsg;
import com.huawei.ecs.mip.common.SenderType;
import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.manager.DataManager;
import com.huawei.module.SDKConfigParam;
import com.huawei.utils.ArraysUtil;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.ServiceFeature;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.CallManager;
import com.huawei.voip.ConfManager;

public class eSpaceService extends Service implements HeartBeatConfig, ImpsConnection {

    public static final String NETTAG = "eSpaceNetChange";
    /**
     * 同步锁
     */
    public static final Object SYN_LOCK = new Object();
    // 定义异常登陆账号锁定时间:60s
    private static final int LOCKTIME = 60 * 1000;
    private int locklimit;
    /**
     * 系统重启
     */
    private static final int RESTART_MODE = 1;
    /**
     * 正常登陆模式
     */
    private static final int LOGIN_DEFAULT_MODE = 1;
    /**
     * 正常运行模式
     */
    private static final int NORMAL_MODE = 0;
    /**
     * 心跳时间间隔1分钟
     */
    private static final int HEART_TIME = 60 * 1000;

    private static final int EVENT_NETWORK_STATE_CHANGED = 200;

    private boolean isHadNotice = false;

    private static eSpaceService instance = null;

    public CallManager callManager;

    public ConfManager confManager;

    // 登陆账号错误次数
    private int loginAccountErrorCount = 0;
    // 检测是否重复注册看蓝牙广播消息
    private boolean blueToolthRegisted = false;

    private int loginMode = LOGIN_DEFAULT_MODE;

    /**
     * Handed out by onBind; it only exposes serviceProxy, so every bound client shares the same
     * proxy object.
     */
    private ServiceBinder mBinder = new ServiceBinder();
    /**
     * 广播权限字符串，初始化时使用SDKConfigParam中带入的字符串， 若为null，则使用系统默认的广播
     */
    private String broadcastReceiverPermission = null;

    /**
     * Volatile because connectedNotify and initConfig read it from whatever thread calls them,
     * without taking the other's lock.
     */
    private volatile int runMode = NORMAL_MODE;

    private AudioDeviceAndroid blueToothBroadcast = new AudioDeviceAndroid();

    private ServiceProxy serviceProxy = new ServiceProxy();

    private boolean isLoginSuccess = false;

    private boolean isActiveLogout = false;

    private ThreadTimer myTimer = null;
    /**
     * Set to true when a common error forces the user back to the login view, and reset to false
     * on every start command that carries an intent.
     */
    private boolean isBeKickedOut = false;

    public eSpaceService() {
        LogSDK.i("Create eSpaceService Object  hashCode = "
                + this.hashCode());
    }

    /**
     * 设置运行模式
     *
     * @param mode 模式
     */
    private void setRunMode(int mode) {
        LogSDK.i("runMode change to " + mode);
        this.runMode = mode;
    }

    public static eSpaceService getService() {
        return getInstance();
    }

    /**
     * 判断是否登陆过
     *
     * @return true login过，否则false
     */
    public synchronized boolean isLogined() {
        // Logged in is the inverse of the shared first-login flag, so the state survives in
        // CommonVariables until CommonVariables.clear() runs.
        return !CommonVariables.getIns().isFirstLogin();
    }

    /**
     * 是否第一次登陆标记
     *
     * @param isLogined 是否第一次登陆
     */
    public synchronized void setLogined(boolean isLogined) {
        CommonVariables.getIns().setFirstLogin(!isLogined);
    }

    /**
     * 判断是否已经登陆成功（即MAA模块已经登陆成功）
     *
     * @return true 已登陆，false未登陆
     */
    public synchronized boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    public synchronized void setLoginSuccess(boolean bIsLoginSuccess) {
        this.isLoginSuccess = bIsLoginSuccess;
    }

    public synchronized boolean isActiveLogout() {
        return isActiveLogout;
    }

    public synchronized void setActiveLogout(boolean bIsActiveLogout) {
        this.isActiveLogout = bIsActiveLogout;
    }

    /**
     * 网络异常/恢复通知
     *
     * @param connect 连接状态
     */
    private void postNetWorkStatusNotify(final boolean connect) {
        final Intent it = new Intent(ACTION_RECONNECT);
        it.putExtra("connectStatus", connect);
        sendBroadcast(it);
    }

    /**
     * 网络状态变化的消息体(或网络连接/断开连接处理)
     *
     * @param msg 消息体
     */
    private void networkStateChanged(Message msg) {
        // Before any login, and before onCreate creates the listener, network events are ignored,
        // so no reconnect is attempted for a user who never signed in.
        if (mNetworkConnectivityListener == null || !isLogined()) {
            LogSDK.d("networkStateChanged: return");
            return;
        }
        NetworkInfo networkInfo = (NetworkInfo) msg.obj;
        if (networkInfo == null) {
            return;
        }
        NetworkInfo.State state = networkInfo.getState();

        switch (state) {

            case CONNECTED: {
                // When the WiFi-only setting is on, a mobile-data connection is ignored and only a
                // WiFi connection leads to reConnect.
                if ((networkInfo.getType() != ConnectivityManager.TYPE_WIFI)
                        && CommonVariables.getIns().isWifiOnly()) {
                    LogSDK
                            .d("Connect type is WiFi Only, Can not connect to server!");
                    break;
                }
                reConnect();
                break;
            }
            // Losing the network only logs here; the connection layer reports the loss itself
            // through connectedNotify(false).
            case SUSPENDED:
            case DISCONNECTED: {
                LogSDK.d("DISCONNECTED");
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogSDK.i("eSpaceService onCreate, SDK Version: 1.8.0_2005");
        // The static instance must be set before any postBroadcast call can reach this service.
        setInstance(this);
        AndroidSystemService.getInstance().initialize(this);
        mServiceHandler = new ServiceHandler();
        mNetworkConnectivityListener = new NetworkConnectivityListener();
        // Network events arrive as messages on mServiceHandler with EVENT_NETWORK_STATE_CHANGED,
        // which ServiceHandler sends on to networkStateChanged.
        mNetworkConnectivityListener.registerHandler(mServiceHandler, EVENT_NETWORK_STATE_CHANGED);
        mNetworkConnectivityListener.startListening(this);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        LogSDK.d("service OnBind ");
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogSDK.d("unBind Service:" + intent.getAction());
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        LogSDK.d("reBind Service:" + intent.getAction());
        super.onRebind(intent);
    }

    @Override
    public void onDestroy() {
        // The lock timer is stopped before the service is destroyed, so its task does not run on a
        // dead service. The headset receivers are released too, since a stop by the system or in
        // meeting mode skips the cleanup that would release them.
        resetMytimer();
        unRegisgerBlueTooth();
        mNetworkConnectivityListener.stopListening();
        super.onDestroy();
        LogSDK.d("eSpaceService onDestroy ...... ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent means the system restarted the service, so it is handled like an
        // auto-login start.
        if (null != intent) {
            isBeKickedOut = false;
            // 自动登陆标识
            boolean bAutoLogin = intent.getBooleanExtra("autologin", true);
            if (bAutoLogin) {
                LogSDK
                        .i("onStartCommand service restart by user, AutoLoginMode ");
                autoStart();
            } else {
                // 用户手动点下登陆,正常走登陆流程
                CommonVariables.getIns().clear();
                LogSDK
                        .i("onStartCommand service start  by user, NormalMode");
                setRunMode(NORMAL_MODE);
            }
        } else {
            LogSDK
                    .i("onStartCommand service restart by System, AutoLoginMode");
            autoStart();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void autoStart() {
        // Auto start only builds the managers and restores the broadcast permission from the
        // values kept in CommonVariables; it does not log in by itself.
        featureInit();
        broadcastReceiverPermission =
                CommonVariables.getIns().getBroadcastReceiverPermission();
    }

    public void stopService() {
        LogSDK.i("stopService enter.");
        // In meeting mode the connection and state are left in place and only the service stops;
        // otherwise the connection is torn down first and local data is cleaned up after.
        if (!ServiceFeature.isSupport(SDKConfigParam.Ability.ISMEETING)) {
            setActiveLogout(false);
            // 断开登陆连接
            clearAllWhenConnectFailed();
            cleanWhenServerStop();
        }
        stopSelf();
        LogSDK.i("stopService leave.");
    }

    /**
     * 当服务停止时清理本地数据
     *
     */
    private void cleanWhenServerStop() {
        LogSDK.i("cleanWhenServerStop enter.");
        // This check repeats the one in stopService because the method is private but carries its
        // own guard for the meeting case.
        if (ServiceFeature.isSupport(SDKConfigParam.Ability.ISMEETING)) {
            LogSDK.i("ServiceFeature suport meeting.");
            LogSDK.i("cleanWhenServerStop leave.");
            return;
        }
        // Marking the user as not logged in makes networkStateChanged ignore any later network
        // events.
        setLogined(false);

        if (callManager != null) {
            callManager.unRegisterNofitication(null);
            callManager.shutDownNewCallThreadPool();
        }
        if (confManager != null) {
            confManager.unRegisterNofitication(null);
        }
        setRunMode(NORMAL_MODE);
        MessageDispatcher.unRegisterHandler();
        Proxy.close();
        AndroidSystemService.getInstance().clear();
        unRegisgerBlueTooth();
        // After this block, postBroadcast finds no instance and only logs the failure.
        synchronized (SYN_LOCK) {
            CommonVariables.getIns().clear();
            setInstance(null);
        }
        LogSDK.i("cleanWhenServerStop leave.");
    }

    /**
     * 当连接服务器异常时或kickoff时清空数据
     *
     */
    public void clearAllWhenConnectFailed() {
        LogSDK.d("clearAllWhenConnectFailed begin ");
        // The flag is cleared first, so sendLogoutNotify can treat MAA as logged out once SIP has
        // also unregistered.
        setLoginSuccess(false);
        StatusManager.getInstance().clearAll();
        if (callManager != null) {
            callManager.unRegister();
        }
        AndroidSystemService.getInstance().shutdown();
        LogSDK.d("clearAllWhenConnectFailed end ");
    }

    private void sendLoginFailed(String reason, int count) {
        LogSDK.i("sendLoginFailed hadNotice" + isHadNotice + "; laveCount:"
                + count);
        // Only one failure broadcast is sent until setHadNotice(false) runs in unlockAppProcess,
        // and a null reason sends nothing.
        if (isHadNotice || reason == null) {
            return;
        }
        final Intent intent = new Intent("com.huawei.TEMobile.service.connecttoserver");
        intent.putExtra("lave count", count);
        intent.putExtra("data", false);
        intent.putExtra("error", reason);
        sendBroadcast(intent);
    }

    @Override
    public String[] getLocalTcpAddress() {
        String address = CommonVariables.getIns().getAddress();
        // The configured address string is split into IP entries and returned in random order.
        String[] loginIpArr = StringUtil.parserIPAddress(address);
        loginIpArr = ArraysUtil.randomSort(loginIpArr);
        return loginIpArr;
    }

    @Override
    public int getTcpPort() {
        return CommonVariables.getIns().getPort();
    }

    @Override
    public int getTCPVersion() {
        return CommonVariables.getIns().getProtocolVersion();
    }

    @Override
    public int getEncryptType() {
        return CommonVariables.getIns().getEncryptType();
    }

    @Override
    public int getTransId() {
        return CommonVariables.getIns().getIntTransId();
    }

    @Override
    public void receiveMsg(BinMsg binMsg) {
        // An incoming message is only checked for its sender and logged if that sender is not MAA;
        // it is not processed any further.
        if (binMsg.getSender() != SenderType.ST_MAA) {
            LogSDK.e("ReceiveMsg: Unexpected sender:"
                    + binMsg.getSender());
        }
        binMsg = null;
    }

    @Override
    public synchronized void connectedNotify(boolean status) {
        LogSDK.d("connectedNotify: runMode:" + this.runMode
                + ", ConnectStatus: " + status);
        // A lost connection tells listeners the network is down and clears login state, call
        // registration and contact status.
        if (!status) {
            postNetWorkStatusNotify(false);

            clearAllWhenConnectFailed();
            return;
        }
        // The connect-to-server success broadcast goes out only before the first login and only
        // while runMode is not RESTART_MODE.
        if (runMode != RESTART_MODE && !isLogined()) {

            final Intent it = new Intent("com.huawei.TEMobile.service.connecttoserver");
            it.putExtra("data", true);
            sendBroadcast(it);
        }

    }

    @Override
    public void connectUnreachable() {
        LogSDK.e("Connect is unreachable , should reconnect");
        // Only contact status is cleared here; login flags and the SIP registration are left as
        // they are.
        StatusManager.getInstance().clearAll();
    }

    private native void setAndroidObjects(String classPath);

    public String getUniSwitchFrameLibPath() {
        LogSDK.d("loadUniSwitchFrame()");
        // The class name is given in slash-separated form, the way native code names Java classes.
        String classPath = "com/huawei/AudioDeviceAndroid";
        setAndroidObjects(classPath);

        String filesDir = ZipUtil.getCanonicalPath(getFilesDir());
        // The path goes from the app's files directory up to the sibling lib directory, where
        // native libraries are found.
        return filesDir + "/../lib/";
    }

    private Handler mServiceHandler;

    private final class ServiceHandler extends Handler {
        @Override
        public void handleMessage(Message hMsg) {
            super.handleMessage(hMsg);
            // Any other message type is ignored.
            if (hMsg.what == EVENT_NETWORK_STATE_CHANGED) {
                networkStateChanged(hMsg);
                return;
            }
        }
    }

    private NetworkConnectivityListener mNetworkConnectivityListener;

    public void registerBlueTooth() {
        IntentFilter intentfilter = new IntentFilter();
        // Covers SCO audio, wired headset plug and both Bluetooth headset state actions, all
        // handled by one receiver.
        intentfilter.addAction("android.media.SCO_AUDIO_STATE_CHANGED");
        intentfilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentfilter.addAction("android.bluetooth.headset.action.STATE_CHANGED");
        intentfilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        // The holder is set to null after each successful unregister, so a new one is made here
        // before registering again.
        if (blueToothBroadcast == null) {
            blueToothBroadcast = new AudioDeviceAndroid();
        }
        registerReceiver(blueToothBroadcast.broadcastReceiver, intentfilter);
        // This flag lets unRegisgerBlueTooth skip unregistering when nothing was registered.
        blueToolthRegisted = true;
    }

    public void unRegisgerBlueTooth() {
        if (blueToolthRegisted) {
            try {
                unregisterReceiver(blueToothBroadcast.broadcastReceiver);
                // After a successful unregister the receiver holder is dropped, and
                // registerBlueTooth makes a new one.
                blueToothBroadcast = null;
            } catch (Exception e) {
                // Receiver not registered.
            }
        }
        blueToolthRegisted = false;
    }

    @Override
    public void sendBroadcast(Intent intent) {
        if (null == intent) {
            return;
        }
        // Head-photo broadcasts are not logged, while every other action is.
        if (!intent.getAction().equals("com.huawei.TEMobile.service.view_headphoto")) {
            LogSDK.d("SendBroadcast:" + intent.getAction());
        }

        /**
         * 只有连接服务器广播用默认广播，其他广播用初始化时指定的广播权限
         */
        if (intent.getAction().equals("com.huawei.TEMobile.service.connecttoserver")) {
            // Connect-to-server broadcasts are sent without a permission; every other action uses
            // the configured permission.
            super.sendBroadcast(intent);
        } else {
            super.sendBroadcast(intent, broadcastReceiverPermission);
        }
    }

    public static void postBroadcast(final Intent intent) {
        if (null == intent) {
            LogSDK.e("the intent is null.");
            return;
        }
        // A static entry point for code that has no service reference; it sends nothing if no
        // instance is set.
        final eSpaceService service = getInstance();
        if (null != service) {
            service.sendBroadcast(intent);
        } else {
            LogSDK.d("SendBroadcast '" + intent.getAction() + "'  failed . service is null ");
        }
    }

    public void sendLogoutNotify(BaseResponseData bResponseData) {
        if (callManager == null) {
            LogSDK.i("Logout reason is callManager == null");
            return;
        }
        CallManager.State bSipState = callManager.getStatus();
        // sip 已去注册、MAA 已经登出且为主动注销
        if (CallManager.State.UNREGISTE == bSipState && !isLoginSuccess && isActiveLogout()) {
            Intent intent = new Intent("com.huawei.TEMobile.module.login_out_success");
            intent.putExtra("result", 1);
            // With no server response, a response marked REQUEST_SUCCESS is made up so receivers
            // always get data.
            if (bResponseData == null) {
                bResponseData = new BaseResponseData(null);
                bResponseData.setStatus(ResponseCodeHandler.ResponseCode.REQUEST_SUCCESS);
            }
            intent.putExtra("data", bResponseData);
            sendBroadcast(intent);
            // Clearing the flag stops a second call from broadcasting the same logout again.
            setActiveLogout(false);
            LogSDK.i("  >>>>>>>>>>>>>>>>Logout Success>>>>>>>>>>>>>>>>>>");
        } else {
            LogSDK.i(" >>Logout wait >> SIP wait  = " + bSipState + "  MAA wait = "
                    + isLoginSuccess + " is active logout: " + isActiveLogout());
        }
    }

    public void onMessagCommonError(int errorCode) {
        LogSDK.i("eSpace has got  a commonError  code = " + errorCode);

        switch (errorCode) {
            // Session timeout and overdue codes are ignored here.
            case ResponseCodeHandler.ACK_STATUS.SESSION_TIMEOUT:
            case ResponseCodeHandler.ACK_STATUS.SESSION_OVERDUE:
                break;
            // Code -1 is handled as a lost connection, the same as connectedNotify(false).
            case -1:
                connectedNotify(false);
                break;
            default:
                // Any other code is treated as a kick-out: state is cleared and a sticky broadcast
                // sends the UI back to the login view with BE_KICKED_OUT.
                clearAllWhenConnectFailed();
                isBeKickedOut = true;
                Intent intent = new Intent("com.huawei.TEMobile.module.back_to_login_view");
                intent.putExtra("error", ResponseCodeHandler.ResponseCode.BE_KICKED_OUT);
                sendStickyBroadcast(intent);
                break;
        }
    }

    public void configLoginSuccess() {
        setLoginSuccess(true);
        loginMode = LOGIN_DEFAULT_MODE;
        // The first success marks the user logged in and registers headset receivers once; a later
        // success, such as after reConnect, only announces that the network is back.
        if (!isLogined()) {
            setLogined(true);
            registerBlueTooth();
        } else {
            postNetWorkStatusNotify(true);
        }
    }

    public ServiceProxy getServiceProxy() {
        return serviceProxy;
    }

    public class ServiceBinder extends Binder {
        public ServiceProxy getService() {
            return serviceProxy;
        }
    }

    private void featureInit() {
        // Managers are made only once and reused on every later call.
        if (callManager == null) {
            callManager = new CallManager();
        }

        if (null == confManager) {
            confManager = new ConfManager();
        }
        // The conference manager and the call manager's TUP manager are linked both ways, so
        // callManager must exist before this line runs.
        callManager.getTupManager().setConfNotify(confManager);
        confManager.setTupManager(callManager.getTupManager());
    }

    /**
     * 获取Service实例
     *
     * @return Service实例
     */
    private static eSpaceService getInstance() {
        return instance;
    }

    /**
     * 设置实例对象
     *
     * @param service 实例
     */
    public static void setInstance(eSpaceService service) {
        instance = service;
    }

    public String getMacAddr() {
        return DeviceManager.getMacAddress(this);
    }

    public String getIMEI() {
        return DeviceManager.getIMEI(this);
    }

    // 初始化配置参数
    public void initConfig(SDKConfigParam cParam) {
        // The permission from the caller's config replaces any restored one before CommonVariables
        // keeps the config.
        broadcastReceiverPermission = cParam.getBooadcastPermission();
        CommonVariables.getIns().initConfig(cParam);
        // Managers are built here only in normal mode.
        if (runMode == NORMAL_MODE) {
            featureInit();
        }
    }

    public void onLoginResult(CallManager.State registerState, String errCause) {
        // A null state is rejected before the call manager's VoIP config is read.
        if (registerState == null) {
            LogSDK.e("sipRegisterResult:status is null");
            return;
        }
        String loginAccount = callManager.getVoipConfig().getVoipName();
        String loginIp = callManager.getVoipConfig().getServerIp();
        switch (registerState) {
            case REGISTED: {
                // 清计数
                loginAccountErrorCount = 0;
                setErrorLoginCount(loginAccountErrorCount);
                boolean ret = DataManager.getIns().init(this, loginAccount);
                // If the database fails to open, the method returns before login success is
                // recorded, so no success broadcast is sent.
                if (!ret) {
                    LogSDK.e("SQL initdatebase error,can not login");
                    return;
                }
                configLoginSuccess();
                LogSDK.i("user:" + loginAccount + ";ip:" + loginIp
                        + " login success!~");
                sendloginSuccess();
                break;
            }
            case UNREGISTE: {
                LogSDK
                        .i("user:" + loginAccount + "login fail!~ reason:" + errCause);
                // The remaining-attempts count is always 0 here.
                sendLoginFailed(errCause, 0);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void sendloginSuccess() {
        LogSDK.i("sendStickyBroadcast loginSuccess");
        Intent intent = new Intent();
        intent.setAction("com.huawei.TEMobile.service.login");
        intent.putExtra("result", 1);
        // Sent sticky so a receiver registered after login still gets the result.
        sendStickyBroadcast(intent);

    }

    private void resetMytimer() {
        if (myTimer != null) {
            myTimer.stop();
            myTimer = null;
        }
    }

    private Runnable lockTask = new Runnable() {

        // When run, resets the error count, tells the app it is unlocked, allows the next failure
        // broadcast and then stops and drops the timer.
        @Override
        public void run() {
            LogSDK.i("Error login  limit,app unlock run!!");
            unlockAppProcess();
            resetMytimer();
        }
    };

    private void unlockAppProcess() {
        loginAccountErrorCount = 0;
        setErrorLoginCount(loginAccountErrorCount);
        Intent intent = new Intent();
        intent.setAction("com.huawei.TEMobile.service.unlockapp");
        LogSDK.i("sendStickyBroadcast ,service has unlocked!");
        sendStickyBroadcast(intent);
        setHadNotice(false);
    }

    public void onKickedOff(String kickedIP) {
        if (kickedIP == null) {
            return;
        }
        // Only the MAA login flag is cleared; SIP registration and the logged-in flag stay as they
        // are.
        resetServiceData();// 重置登陆状态
        Intent intent = new Intent();
        intent.setAction("com.huawei.TEMobile.service.kickoff");
        intent.putExtra("kickedIP", kickedIP);
        LogSDK.i("kicked off by IP:" + kickedIP + ", AutoLoginMode ");
        sendStickyBroadcast(intent);
    }

    private void resetServiceData() {
        setLoginSuccess(false);
    }

    private void reConnect() {
        // A null first argument, with this service as the connection callback.
        serviceProxy.login(null, this);
    }

    public void setErrorLoginCount(int count) {
        // Negative counts are ignored; commit writes the value to the private preferences file
        // before it returns.
        if (count < 0) {
            return;
        }
        SharedPreferences sp = getSharedPreferences("$_eSpaceTp", MODE_PRIVATE);
        sp.edit().putInt("errorLoginCount", count).commit();
    }

    private void setHadNotice(boolean isHadNotice) {
        this.isHadNotice = isHadNotice;
    }

    @Override
    public String[] getAddressBySvnDNS() {
        // Always returns an empty array, so this service supplies no DNS-resolved addresses.
        return new String[0];
    }

    public void onTerminate() {
        Intent intent = new Intent();
        intent.setAction("com.huawei.TEMobile.service.terminate");
        LogSDK.i("receive Terminate!~");
        // Sent sticky so components that register later still learn that the service was
        // terminated.
        sendStickyBroadcast(intent);
    }

    public void onRefreshLicenseFailed() {
        LogSDK.i("onRefreshLicenseFailed sendStickyBroadcast.");
        Intent intent = new Intent();
        intent.setAction("com.huawei.TEMobile.service.refreshlicensefailed");
        // Sticky like the other state broadcasts, so a receiver registered later still learns that
        // the license refresh failed.
        sendStickyBroadcast(intent);
    }
}
