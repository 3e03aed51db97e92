/* Stand-in for the IM protocol's "contact is typing" notice; the SDK only registers its class, so it carries just its command code (105). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class ChatMsgInputNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public ChatMsgInputNotify()
    {
        super(CmdCode.get(105));
    }
}
