/* Stand-in for the IM protocol's temporary group admin message notice; the SDK only registers its class, so it carries just its command code (125). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class TempGroupAdminMsgNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public TempGroupAdminMsgNotify()
    {
        super(CmdCode.get(125));
    }
}
