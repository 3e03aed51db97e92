/* Stand-in for the IM protocol's friend relation change notice; the SDK only registers its class, so it carries just its command code (118). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class FriendRelationChangedNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public FriendRelationChangedNotify()
    {
        super(CmdCode.get(118));
    }
}
