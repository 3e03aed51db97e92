/* Stand-in for the IM protocol's group invitation notice; the SDK only registers its class, so it carries just its command code (121). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class GroupJoiningNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public GroupJoiningNotify()
    {
        super(CmdCode.get(121));
    }
}
