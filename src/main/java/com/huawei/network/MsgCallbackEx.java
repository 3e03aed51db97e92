/*
 * Routes incoming server notifications and replies to the handler that MessageDispatcher
 * registered for the message's command code. It takes a result code from a DefaultAckMsg, ErrorMsg
 * or QueryErrorMsg. If that code is kicked out, session timeout or session overdue, the handler
 * gets onError with -2 and the service receives the common error. In every other case the handler
 * gets onResponse and the base callback runs.
 */
package com.huawei.network;

import com.huawei.common.IpMessageHandler;
import com.huawei.common.LogSDK;
import com.huawei.common.MessageDispatcher;
import com.huawei.common.ResponseCodeHandler.ACK_STATUS;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.DefaultAckMsg;
import com.huawei.ecs.mip.common.ErrorMsg;
import com.huawei.ecs.mip.common.QueryErrorMsg;
import com.huawei.ecs.mip.proxy.MsgCallback;
import com.huawei.service.eSpaceService;

/**
 * 
 *异常信息分发处理器
 */
public class MsgCallbackEx extends MsgCallback
{
    
    public MsgCallbackEx(String _name)
    {
        super(_name);
    }
    
    public void onMsg(BaseMsg _msg)
    {
        LogSDK.d("enter onMsg.");
        
        //得到消息的命令码
        com.huawei.ecs.mip.common.CmdCode cmdcode = _msg.getCmdCode();
        
        //获取事件处理器
        IpMessageHandler handler =  MessageDispatcher.getInstnace().dispatcherMap.get(cmdcode);

        LogSDK.d("msg="+_msg.toXml()+"].");
        LogSDK.d("[handler="+handler+"].");

        // Stays 0 for any message that is not one of the three types below, so such messages
        // always take the normal response path.
        int result = 0;
        if (_msg instanceof DefaultAckMsg)
        {
        	DefaultAckMsg msg = (DefaultAckMsg)_msg;
            result = msg.getRetval();
            LogSDK.d("DefaultAckMsg."+"[result="+result+']');
        }
        else if(_msg instanceof ErrorMsg){
        	ErrorMsg e = (ErrorMsg)_msg;
            result = e.errid();
            LogSDK.d("ErrorMsg."+"[result="+result+']');
        }
        else if(_msg instanceof QueryErrorMsg)
        {
        	QueryErrorMsg qMsg = (QueryErrorMsg)_msg;
            result = qMsg.errid();
            LogSDK.d("QueryErrorMsg."+"[result="+result+']');
        }

        // Only on this session-ending path is super.onMsg skipped; the message goes no further
        // than the handler and the service.
        if(ACK_STATUS.BE_KICKED_OUT == result || ACK_STATUS.SESSION_TIMEOUT == result
                || ACK_STATUS.SESSION_OVERDUE == result)
        {
            LogSDK.d("[result="+result+']');
            if(handler != null)
            {
                // -2 marks a session error here. The timeout callback reports -1, so handlers can
                // tell the two cases apart.
                handler.onError(_msg,-2);
            }

            eSpaceService.getService().onMessagCommonError(result);
        }
        else
        {
            if (handler != null)
            {
                handler.onResponse(_msg);
            }

            super.onMsg(_msg);

        }
        
        LogSDK.d("leave onMsg.");
    }
    
    
    
    
}
