/* Stand-in for the IM protocol's friend state change notice; the SDK only registers its class, so it carries just its command code (120). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class FriendStateChangedNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public FriendStateChangedNotify()
    {
        super(CmdCode.get(120));
    }
}
