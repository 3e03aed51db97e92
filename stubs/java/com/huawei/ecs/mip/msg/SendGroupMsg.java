/* Stand-in for the IM protocol's group message the server delivers; the SDK only registers its class, so it carries just its command code (102). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class SendGroupMsg extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public SendGroupMsg()
    {
        super(CmdCode.get(102));
    }
}
