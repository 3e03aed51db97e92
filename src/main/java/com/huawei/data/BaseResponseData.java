/*
 * Base holder for a server response. It keeps a status that starts as COMMON_ERROR until it is
 * set, an optional description, and the BaseMsg the response came from, whose id getID returns.
 */
package com.huawei.data;

import com.huawei.common.ResponseCodeHandler.ResponseCode;
import com.huawei.ecs.mip.common.BaseMsg;

import java.io.Serializable;

public class BaseResponseData implements Serializable
{
    private static final long serialVersionUID = 3552686326281481879L;

    /**
     * Starts as COMMON_ERROR, so a response whose status is never set reads as a failure.
     */
    protected ResponseCode status = ResponseCode.COMMON_ERROR;

    protected String desc;

    protected BaseMsg msg = null;

    public ResponseCode getStatus()
    {
        return status;
    }

    public void setStatus(ResponseCode status)
    {
        this.status = status;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public BaseResponseData(BaseMsg msg)
    {
        this.msg = msg;
    }

    public int getID()
    {
        // Without a message getID returns 0.
        if (msg != null)
        {
            return msg.id();
        }
        else
        {
            return 0;
        }
    }
}
