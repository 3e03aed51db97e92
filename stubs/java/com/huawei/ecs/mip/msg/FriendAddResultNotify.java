/* Stand-in for the IM protocol's friend request result notice; the SDK only registers its class, so it carries just its command code (116). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class FriendAddResultNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public FriendAddResultNotify()
    {
        super(CmdCode.get(116));
    }
}
