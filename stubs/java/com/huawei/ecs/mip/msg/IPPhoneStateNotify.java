/* Stand-in for the IM protocol's IP phone state notice; the SDK only registers its class, so it carries just its command code (128). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class IPPhoneStateNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public IPPhoneStateNotify()
    {
        super(CmdCode.get(128));
    }
}
