/* Stand-in for the IM protocol's kick-off notice; the SDK only registers its class, so it carries just its command code (127). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class KickOffNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public KickOffNotify()
    {
        super(CmdCode.get(127));
    }
}
