/* Stand-in for the IM protocol's CTC field notice; the SDK only registers its class, so it carries just its command code (110). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class CtcFieldNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public CtcFieldNotify()
    {
        super(CmdCode.get(110));
    }
}
