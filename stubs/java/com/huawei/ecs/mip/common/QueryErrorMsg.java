/* Stand-in for the IM protocol's query error reply: the reply to a command with an error id. */
package com.huawei.ecs.mip.common;

public class QueryErrorMsg extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    private final int errid;

    public QueryErrorMsg(CmdCode cmdCode, int errid)
    {
        super(cmdCode);
        this.errid = errid;
    }

    public int errid()
    {
        return errid;
    }
}
