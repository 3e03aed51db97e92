/* Stand-in for the IM protocol's message base: a command code and a message id; travels serialized. */
package com.huawei.ecs.mip.common;

import java.io.Serializable;

public class BaseMsg implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final CmdCode cmdCode;

    private int id;

    public BaseMsg(CmdCode cmdCode)
    {
        this.cmdCode = cmdCode;
    }

    public CmdCode getCmdCode()
    {
        return cmdCode;
    }

    /** Given by Proxy.sendMsg when still 0; a reply carries the id of its request. */
    public int id()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    /** Run by MsgCallback.onMsg with the callback's parameter; processors override it. */
    public void onProcess(Object param)
    {
    }

    public String info()
    {
        return getClass().getSimpleName() + "[cmd=" + cmdCode + ", id=" + id + "]";
    }

    public String toXml()
    {
        return "<" + getClass().getSimpleName() + " cmd=\"" + cmdCode + "\" id=\"" + id + "\"/>";
    }
}
