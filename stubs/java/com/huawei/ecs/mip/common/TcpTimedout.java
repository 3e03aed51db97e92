/* Stand-in for the IM protocol's local event: a request got no reply in time (given to its TimedoutCallback, id = the request's id). */
package com.huawei.ecs.mip.common;

public class TcpTimedout extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public TcpTimedout()
    {
        super(CmdCode.get(4));
    }
}
