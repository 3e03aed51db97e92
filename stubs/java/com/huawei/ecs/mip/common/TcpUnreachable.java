/* Stand-in for the IM protocol's local event: no address could be connected. */
package com.huawei.ecs.mip.common;

public class TcpUnreachable extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public TcpUnreachable()
    {
        super(CmdCode.get(3));
    }
}
