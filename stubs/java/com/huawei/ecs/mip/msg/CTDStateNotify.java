/* Stand-in for the IM protocol's CTD state notice; the SDK only registers its class, so it carries just its command code (109). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class CTDStateNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public CTDStateNotify()
    {
        super(CmdCode.get(109));
    }
}
