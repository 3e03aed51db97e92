package com.huawei.service;

import android.content.Context;
import android.util.Log;

import com.huawei.common.CommonVariables;
import com.huawei.common.LogSDK;
import com.huawei.common.MessageDispatcher;
import com.huawei.data.ExecuteResult;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.proxy.MsgCallback;
import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.module.SDKConfigParam;
import com.huawei.network.MsgCallbackEx;
import com.huawei.network.MsgTimeoutCallbackEx;
import com.huawei.utils.DeviceManager;
import com.huawei.voip.CallManager;
import com.huawei.voip.ConfManager;
import com.huawei.voip.data.LoginInfo;

/**
 * Entry point for the SDK; every call goes through eSpaceService.getService() and degrades to
 * false or null when that is null.
 */
public class ServiceProxy {

    /**
     * 获取voip电话登录状态
     * @return 如果登录成功，返回true
     *         否则返回false
     * @sdk_api
     */
    public boolean isConnected() {
        // Returns false when the service does not exist yet, not only when login failed.
        boolean isLoginSuccess = false;
        eSpaceService service = eSpaceService.getService();
        if(service != null)
        {
            isLoginSuccess = service.isLoginSuccess();
        }
        
        return isLoginSuccess;
    }

    /**
     * Set whether the TE can connect to service through wifi only. If the
     * connectTypeIsWifiOnly is true, TE can connect to service only under
     * wifi-connected situation; else TE can connect to service under wifi or
     * data network.
     * 
     * @param isWifiOnly whether the TE can connect to service single
     *            through wifi.
     * @sdk_api
     */
    public void setConnectTypeIsWifiOnly(final boolean isWifiOnly) {
        CommonVariables.getIns().setWifiOnly(isWifiOnly);
    }

    /**
     * 注销业务
     * @sdk_api
     */
    public void logout() {
        LogSDK.d("enter logout.");
        eSpaceService service = eSpaceService.getService();
        if(service == null)
        {
            LogSDK.d("service is null.");
            LogSDK.d("leave logout.");
            return;
        }
        // The order matters: mark the logout as user-initiated and clear the error count and login
        // flag before unregistering VoIP.
        service.setActiveLogout(true);
        service.setErrorLoginCount(0);
        service.setLoginSuccess(false);
        //注销VOIP电话注册
        service.callManager.unRegister();
        LogSDK.d("leave logout.");
    }

    /**
     * 获取呼叫管理器
     * @see com.huawei.voip.CallManager
     * @return CallManager
     * @sdk_api
     */
    public CallManager getCallManager() {
        // Returns null while the service is not running, so callers must check it.
        CallManager ret = null;
        eSpaceService service = eSpaceService.getService();
        if (service != null) {
            ret = service.callManager;
        }
        return ret;
    }

    /**
     * 获取会议管理器
     * @see com.huawei.voip.ConfManager
     * @return ConfManager
     * @sdk_api
     */
    public ConfManager getConfManager() {
        // Returns null while the service is not running, so callers must check it.
        ConfManager ret = null;
        eSpaceService service = eSpaceService.getService();
        if (service != null) {
            ret = service.confManager;
        }
        return ret;
    }


    /**
     * 异步发送消息，结果通过回调返回
     * @param arg 需要发送的Msg
     * @param waiteTime 超时时间
     * @return ExecuteResult该命令执行的结果
     * @sdk_api
     */
    public ExecuteResult sendRequest(BaseMsg arg , int waiteTime) {
        // Passes no callback, so a default MsgCallbackEx is created because isReplay is false.
        return sendRequest(arg, null, waiteTime, false);
    }

    /**
     * 异步发送消息，结果通过回调返回,默认超时时间60s
     * @param arg 需要发送的Msg
     * @param cb 回调函数
     * @return ExecuteResult该命令执行的结果
     * @sdk_api
     */
    public ExecuteResult sendRequest(BaseMsg arg, MsgCallback cb) {
        return sendRequest(arg, cb, 60000, false);
    }
    
    /**
     * 异步发送消息，结果通过回调返回
     * @param arg 需要发送的Msg
     * @param Msgcb 回调函数
     * @param waiteTime 超时时间
     * @param isReplay 是否需要发送重发
     * @return ExecuteResult该命令执行的结果
     */
    public ExecuteResult sendRequest(BaseMsg arg, MsgCallback Msgcb, int waiteTime, boolean isReplay) {
        ExecuteResult result = new ExecuteResult(false);
        if (arg == null) {
            return result;
        }
        // With isReplay true and no callback, null goes to Proxy.sendMsg; otherwise a default
        // MsgCallbackEx is made, and it is also handed back through the result.
        if (null == Msgcb && !isReplay) {
            Msgcb = new MsgCallbackEx("sendRequestCallBack");
        }

        MsgTimeoutCallbackEx timeOut = null;
        // A waiteTime of 0 means no timeout callback is registered, so the request never times out
        // here.
        if (0 != waiteTime) {
            timeOut = new MsgTimeoutCallbackEx("sendRequestTimeoutCallBack", this, waiteTime, arg);
        }

        boolean bRet = Proxy.sendMsg(arg, Msgcb, timeOut);
        result.setResult(bRet);
        result.setCb(Msgcb);
        // A failed send is reported as error -2 (server unreachable) only for first sends; replays
        // fail silently, so a retry does not raise a second error.
        if (!bRet && !isReplay) {
            // -2: 服务器不可达
            MessageDispatcher.getInstnace().errorHandler(arg, -2);
        }

        return result;
    }
    
    /**
     * 异步发送消息，结果通过回调返回,默认超时时间60s
     * @param arg 需要发送的Msg
     * @return ExecuteResult该命令执行的结果
     */
    public ExecuteResult sendRequest(BaseMsg arg) {
        // 60 * 1000 = 60000 ms, the same 60 s default as the callback overload.
        return sendRequest(arg,60 * 1000);
    }

    /**
     * 停止业务服务
     * @sdk_api
     */
    public void stopService() {
        LogSDK.i("stopService enter.");
        eSpaceService service = eSpaceService.getService();
        if (service != null) {
            service.stopService();
        }
        LogSDK.i("stopService leave.");
    }

    /**
     * 设置是否发送聊天通知
     * @param isSendSystemNotify 是否发送通知
     * @sdk_api
     */
    public void openSystemNotify(boolean isSendSystemNotify){
        CommonVariables.getIns().setChatNotification(isSendSystemNotify);
    }

    /**
     * 设置log开关
     * @param path 文件路径
     * @param logSwitch log开关
     * @return 如果成功返回true，否则返回false
     * @sdk_api
     */
    public boolean setLogSwitch(String path, boolean logSwitch) {
        eSpaceService service = eSpaceService.getService();
        if (service == null) {
            return false;
        }
        // The log switch is stored first so that callManager.setLogSwitch sees the new path and
        // flag.
        CommonVariables.getIns().setFastLogSwitch(path, logSwitch);
        service.callManager.setLogSwitch();
        return true;
    }

    /**
     * 初始化配置文件
     * @param parm 配置信息
     * @return 如果成功返回true，否则返回false
     * @sdk_api
     */
    public boolean setSDKConfigparam(SDKConfigParam parm) {
        eSpaceService service = eSpaceService.getService();
        if (service != null) {
            service.initConfig(parm);
            return true;
        } else {
            LogSDK.e("service null");
            return false;
        }
    }
        
    /**
     * APP登录接口
     * @param loginInfor 登录信息
     * @param context 上下文
     * @return 如果成功返回true，否则返回false
     * @sdk_api
     */
    public boolean login(LoginInfo loginInfor, Context context) {
        LogSDK.d("login enter.");
         eSpaceService service = eSpaceService.getService();
        if (service == null) {
            Log.e("seriviceProxy login:", "service is null ");
            LogSDK.d("login leave.");
            return false;
        }
        
        // Registration only starts when Wi-Fi or a mobile data network is available; otherwise
        // login returns false and nothing is registered.
        if (DeviceManager.isWifiOr3GAvailable(service) == true) {
            service.callManager.getVoipConfig().initData(loginInfor, context);
            service.callManager.register();
            LogSDK.d("login leave.");
            return true;
        } else {
            LogSDK.e("current network connection is neither 3g nor wifi, login forbidden! ");
            LogSDK.d("login leave.");
            return false;
        }
    }
    
    /**
     *  获取ip是否改变
     *  @return
     *  true：Ip发生变化
     *  false：Ip没发生变化
     *  @sdk_api
     */
    public boolean isIpChange() {
        boolean isIpChange = false;
        eSpaceService service = eSpaceService.getService();
        // Guards callManager as well as service, unlike the other methods here, which dereference
        // callManager directly.
        if (service != null && service.callManager != null) {
            isIpChange =service.callManager.getVoipConfig().isIPchanged();
        } else {
            Log.e("isIpChange()", "service is null ");            
        }
        return isIpChange;
    }
    
}
