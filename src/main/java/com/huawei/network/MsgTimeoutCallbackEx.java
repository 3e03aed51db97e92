/*
 * When a request times out, passes the request stored as this callback's argument to
 * MessageDispatcher's errorHandler with code -1, then runs the base timeout handling.
 */
package com.huawei.network;

import com.huawei.common.MessageDispatcher;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.proxy.TimedoutCallback;

/**
 * <p>
 * SDK超时信息分发处理器
 */
public class MsgTimeoutCallbackEx extends TimedoutCallback
{
    
    public MsgTimeoutCallbackEx(String _name, Object _param, int _waitMillis,
            BaseMsg _arg)
    {
        super(_name, _param, _waitMillis, _arg);
    }
    
    public void onMsg(BaseMsg _msg)
    {
        BaseMsg msg = (BaseMsg) arg();
        // If the argument is null, no error is reported, but super.onMsg still runs.
        if (msg != null)
        {
            MessageDispatcher.getInstnace().errorHandler(msg,-1);
        }
        super.onMsg(_msg);
    }
    
}
