/* Stand-in for the IM protocol's plain acknowledgement: the reply to a command with its return value. */
package com.huawei.ecs.mip.common;

public class DefaultAckMsg extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    private final int retval;

    public DefaultAckMsg(CmdCode cmdCode, int retval)
    {
        super(cmdCode);
        this.retval = retval;
    }

    public int getRetval()
    {
        return retval;
    }
}
