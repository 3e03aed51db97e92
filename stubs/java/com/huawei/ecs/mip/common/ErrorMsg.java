/* Stand-in for the IM protocol's error reply: the reply to a command with an error id. */
package com.huawei.ecs.mip.common;

public class ErrorMsg extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    private final int errid;

    public ErrorMsg(CmdCode cmdCode, int errid)
    {
        super(cmdCode);
        this.errid = errid;
    }

    public int errid()
    {
        return errid;
    }
}
