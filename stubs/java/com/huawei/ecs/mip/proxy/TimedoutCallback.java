/* Stand-in for the IM protocol's timeout callback: gets a TcpTimedout (id = the request's) when no reply came within waitMillis. */
package com.huawei.ecs.mip.proxy;

import com.huawei.ecs.mip.common.BaseMsg;

public class TimedoutCallback extends MsgCallback
{
    private final int waitMillis;

    private final Object arg;

    public TimedoutCallback(String name, Object param, int waitMillis, BaseMsg arg)
    {
        super(name, param);
        this.waitMillis = waitMillis;
        this.arg = arg;
    }

    public Object arg()
    {
        return arg;
    }

    int waitMillis()
    {
        return waitMillis;
    }
}
