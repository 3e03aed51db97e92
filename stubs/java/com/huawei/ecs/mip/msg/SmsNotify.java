/* Stand-in for the IM protocol's SMS notice; the SDK only registers its class, so it carries just its command code (129). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class SmsNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public SmsNotify()
    {
        super(CmdCode.get(129));
    }
}
