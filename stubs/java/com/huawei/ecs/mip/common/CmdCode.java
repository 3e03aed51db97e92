/* Stand-in for the IM protocol's command code: an int value, equal when the values are equal. */
package com.huawei.ecs.mip.common;

import java.io.Serializable;

public final class CmdCode implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final int value;

    private CmdCode(int value)
    {
        this.value = value;
    }

    public static CmdCode get(int value)
    {
        return new CmdCode(value);
    }

    public int value()
    {
        return value;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof CmdCode && ((CmdCode) o).value == value;
    }

    @Override
    public int hashCode()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return String.valueOf(value);
    }
}
