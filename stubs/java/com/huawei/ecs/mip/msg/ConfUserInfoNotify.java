/* Stand-in for the IM protocol's conference user information notice; the SDK only registers its class, so it carries just its command code (113). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class ConfUserInfoNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public ConfUserInfoNotify()
    {
        super(CmdCode.get(113));
    }
}
