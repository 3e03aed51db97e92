/* Stand-in for the IM protocol's news message the server delivers; the SDK only registers its class, so it carries just its command code (103). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class NewsMessage extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public NewsMessage()
    {
        super(CmdCode.get(103));
    }
}
