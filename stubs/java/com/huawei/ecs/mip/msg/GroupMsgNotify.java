/* Stand-in for the IM protocol's group message notice; the SDK only registers its class, so it carries just its command code (122). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class GroupMsgNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public GroupMsgNotify()
    {
        super(CmdCode.get(122));
    }
}
