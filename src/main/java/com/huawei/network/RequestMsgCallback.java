/*
 * Routes server-initiated messages to the onRequest method of the handler registered for their
 * command code. TcpCirChannel registers chat, group and news messages here. The base callback
 * always runs afterwards.
 */
package com.huawei.network;

import com.huawei.common.IpMessageHandler;
import com.huawei.common.MessageDispatcher;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.proxy.MsgCallback;

/**
 * <p>
 * SDK request请求分发处理器
 */
public class RequestMsgCallback extends MsgCallback
{
    
    public RequestMsgCallback(String _name)
    {
        super(_name);
    }
    
    public void onMsg(BaseMsg _msg)
    {
        // 得到消息的命令码
        com.huawei.ecs.mip.common.CmdCode cmdcode = _msg.getCmdCode();
        // 获取事件处理器
        IpMessageHandler handler =MessageDispatcher.getInstnace().dispatcherMap.get(cmdcode);
        // A message with no registered handler still reaches super.onMsg.
        if (handler != null)
        {
            handler.onRequest(_msg);
        }
        super.onMsg(_msg);
    }
    
}
