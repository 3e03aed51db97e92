/* Stand-in for the IM protocol's sender kinds of a binary message. */
package com.huawei.ecs.mip.common;

public enum SenderType
{
    ST_MAA
}
