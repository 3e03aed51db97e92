/* Stand-in for the IM protocol's temporary group message notice; the SDK only registers its class, so it carries just its command code (124). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class TempGroupMsgNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public TempGroupMsgNotify()
    {
        super(CmdCode.get(124));
    }
}
