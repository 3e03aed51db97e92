/* Stand-in for the IM protocol's "message was read" notice; the SDK only registers its class, so it carries just its command code (106). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class ChatMsgReadNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public ChatMsgReadNotify()
    {
        super(CmdCode.get(106));
    }
}
