/* Stand-in for the IM protocol's friend removed notice; the SDK only registers its class, so it carries just its command code (119). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class FriendRemovedNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public FriendRemovedNotify()
    {
        super(CmdCode.get(119));
    }
}
