/* Stand-in for the IM protocol's incoming friend request notice; the SDK only registers its class, so it carries just its command code (117). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class FriendAddingNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public FriendAddingNotify()
    {
        super(CmdCode.get(117));
    }
}
