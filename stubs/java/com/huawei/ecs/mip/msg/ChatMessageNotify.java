/* Stand-in for the IM protocol's chat message notice; the SDK only registers its class, so it carries just its command code (104). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class ChatMessageNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public ChatMessageNotify()
    {
        super(CmdCode.get(104));
    }
}
