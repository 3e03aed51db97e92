/* Stand-in for the IM protocol's CTC state notice; the SDK only registers its class, so it carries just its command code (111). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class CtcStateNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public CtcStateNotify()
    {
        super(CmdCode.get(111));
    }
}
