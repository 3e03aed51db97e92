/* Stand-in for the IM protocol's current conference speaker notice; the SDK only registers its class, so it carries just its command code (115). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class SpeakerNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public SpeakerNotify()
    {
        super(CmdCode.get(115));
    }
}
