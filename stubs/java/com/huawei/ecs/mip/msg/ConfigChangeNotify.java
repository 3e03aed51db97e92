/* Stand-in for the IM protocol's configuration change notice; the SDK only registers its class, so it carries just its command code (114). */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

public class ConfigChangeNotify extends BaseMsg
{
    private static final long serialVersionUID = 1L;

    public ConfigChangeNotify()
    {
        super(CmdCode.get(114));
    }
}
