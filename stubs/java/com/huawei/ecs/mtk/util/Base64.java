/* Stand-in for the toolkit's Base64 helper: java.util.Base64 underneath; null instead of an exception. */
package com.huawei.ecs.mtk.util;

public final class Base64
{
    private Base64()
    {
    }

    public static String encode(byte[] data)
    {
        return data == null ? null : java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String data)
    {
        try
        {
            return java.util.Base64.getDecoder().decode(data);
        }
        catch (RuntimeException e)
        {
            return null;
        }
    }
}
