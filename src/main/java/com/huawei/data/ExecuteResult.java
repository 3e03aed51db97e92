/*
 * Carries a request's success flag and, once setCb attaches the request's MsgCallback, exposes
 * that callback's id and lets the caller cancel it. Without a callback getID returns 0 and
 * cancelRequest does nothing.
 */
package com.huawei.data;

import com.huawei.ecs.mip.proxy.MsgCallback;

/**
 * 用来返回网络请求结果，包含消息ID，以及成功与否，以及取消消息的方法，用来控制网络请求
 * 
 */
public class ExecuteResult
{

    private boolean result = false;

    private MsgCallback cb = null;

    public void setCb(MsgCallback cb)
    {
        this.cb = cb;
    }

    public int getID()
    {
        if (cb != null)
        {
            return cb.id();
        }
        else
        {
            return 0;
        }
    }

    public boolean getResult()
    {
        return result;
    }

    public void setResult(boolean result)
    {
        this.result = result;
    }

    public ExecuteResult(boolean result)
    {
        this.result = result;
    }

    public boolean cancelRequest()
    {
        if (cb != null)
        {
            cb.cancel();
        }

        // Returns true whether or not a callback was attached.
        return true;
    }

}
