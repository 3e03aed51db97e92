/* Stand-in for the IM protocol's local event: the connection to the server is open. */
package com.huawei.ecs.mip.common;

public class TcpConnected extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public TcpConnected()
    {
        super(CmdCode.get(1));
    }
}
