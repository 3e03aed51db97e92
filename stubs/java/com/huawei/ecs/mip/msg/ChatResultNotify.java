/* Stand-in for the IM protocol's chat send result notice; the SDK only registers its class, so it carries just its command code (107). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class ChatResultNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public ChatResultNotify()
    {
        super(CmdCode.get(107));
    }
}
