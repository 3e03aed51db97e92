/* Stand-in for the IM protocol's binary message: only its sender is read. */
package com.huawei.ecs.mip.common;

public class BinMsg
{
    private final SenderType sender;

    public BinMsg(SenderType sender)
    {
        this.sender = sender;
    }

    public SenderType getSender()
    {
        return sender;
    }
}
