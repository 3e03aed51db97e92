/* Stand-in for the IM protocol's group removed notice; the SDK only registers its class, so it carries just its command code (123). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class GroupRemovedNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public GroupRemovedNotify()
    {
        super(CmdCode.get(123));
    }
}
