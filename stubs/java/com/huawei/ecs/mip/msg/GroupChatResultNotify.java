/* Stand-in for the IM protocol's group chat send result notice; the SDK only registers its class, so it carries just its command code (108). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class GroupChatResultNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public GroupChatResultNotify()
    {
        super(CmdCode.get(108));
    }
}
