/*
 * Keeps one process-wide map from command code to handler, filled by registerHandler and emptied
 * by unRegisterHandler. errorHandler routes a failed message to the handler registered for its
 * command code. The static methods act on the single instance that getInstnace returns, so a
 * handler must be registered before errorHandler runs for its messages to reach it.
 */
package com.huawei.common;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

import java.util.HashMap;

/**
 * 消息派发中心
 */
public final class MessageDispatcher {
    
    /** 消息ID类型，事件处理句柄映射。 */
    public HashMap<CmdCode, IpMessageHandler> dispatcherMap = new HashMap<CmdCode, IpMessageHandler>();
    
    private static MessageDispatcher messageDispatcher = new MessageDispatcher();
    
    private MessageDispatcher() {
    }
    
    /**
     * 外部调用来得到唯一的MessageDispatcher.
     */
    public static MessageDispatcher getInstnace() {
        return messageDispatcher;
    }
    
    /**
     * 注册事件处理句柄。
     * @param handler  IPMessageHandler派生类的实例。
     */
    public static void registerHandler(IpMessageHandler handler) {
        if (handler != null) {
            int cmdID = handler.cmdID();
            CmdCode _cmd = CmdCode.get(cmdID);
            // HashMap.put keeps one value per key, so registering a second handler whose cmdID
            // gives the same code replaces the first.
            messageDispatcher.dispatcherMap.put(_cmd, handler);
        }
    }
    
    /**
     * 反注册处理句柄。
     */
    public static void unRegisterHandler() {
        if (messageDispatcher.dispatcherMap != null) {
            // Removes every handler at once; there is no way to remove a single one.
            messageDispatcher.dispatcherMap.clear();
        }
    }
    
    /**
     * 错误分发
     * @param msg BaseMsg 错误消息
     */
    public boolean errorHandler(BaseMsg msg, int status) {
    	
        boolean bIsHandle=false;
        CmdCode _cmd = msg.getCmdCode();
        IpMessageHandler handler = dispatcherMap.get(_cmd);
        if (handler != null) {
        	bIsHandle=true;
        	handler.onError(msg, status);
        }
        
        // false means no handler was found for the message's code, so onError was not called.
        return bIsHandle;
    }
}
