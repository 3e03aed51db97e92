/* Stand-in for the IM protocol's chat message the server delivers; the SDK only registers its class, so it carries just its command code (101). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class ChatMessage extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public ChatMessage()
    {
        super(CmdCode.get(101));
    }
}
