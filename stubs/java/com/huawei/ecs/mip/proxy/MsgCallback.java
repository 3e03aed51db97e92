/* Stand-in for the IM protocol's message callback: onMsg runs the message's onProcess with the callback's parameter. */
package com.huawei.ecs.mip.proxy;

import com.huawei.ecs.mip.common.BaseMsg;

public class MsgCallback
{
    private final String name;

    private final Object param;

    private volatile int id;

    public MsgCallback(String name)
    {
        this(name, null);
    }

    public MsgCallback(String name, Object param)
    {
        this.name = name;
        this.param = param;
    }

    public void onMsg(BaseMsg msg)
    {
        msg.onProcess(param);
    }

    /** Id of the message Proxy.sendMsg last bound this callback to; 0 before. */
    public int id()
    {
        return id;
    }

    void bind(int id)
    {
        this.id = id;
    }

    /** Drops that binding and its timeout: the reply, if it comes, no longer reaches this callback. */
    public void cancel()
    {
        Proxy.unbind(id, this);
    }

    @Override
    public String toString()
    {
        return name;
    }
}
