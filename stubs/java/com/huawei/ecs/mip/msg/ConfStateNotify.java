/* Stand-in for the IM protocol's conference state notice; the SDK only registers its class, so it carries just its command code (112). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class ConfStateNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public ConfStateNotify()
    {
        super(CmdCode.get(112));
    }
}
