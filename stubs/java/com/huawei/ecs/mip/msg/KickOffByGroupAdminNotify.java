/* Stand-in for the IM protocol's "removed by the group's creator" notice; the SDK only registers its class, so it carries just its command code (126). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class KickOffByGroupAdminNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public KickOffByGroupAdminNotify()
    {
        super(CmdCode.get(126));
    }
}
