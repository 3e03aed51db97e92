/* Stand-in for the IM protocol's local event: an open connection was closed by the other side or the network. */
package com.huawei.ecs.mip.common;

public class TcpClosed extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public TcpClosed()
    {
        super(CmdCode.get(2));
    }
}
