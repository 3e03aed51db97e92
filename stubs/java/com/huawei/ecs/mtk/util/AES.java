/* Stand-in for the toolkit's AES helper: AES/CBC/PKCS5Padding, key and IV cut or zero-padded to 16 bytes; null on failure. */
package com.huawei.ecs.mtk.util;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES
{
    private final SecretKeySpec key;

    private final IvParameterSpec iv;

    public AES(byte[] key, byte[] iv)
    {
        this.key = new SecretKeySpec(to16(key), "AES");
        this.iv = new IvParameterSpec(to16(iv));
    }

    private static byte[] to16(byte[] b)
    {
        return b == null ? new byte[16] : Arrays.copyOf(b, 16);
    }

    public byte[] encrypt(byte[] data)
    {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    public byte[] decrypt(byte[] data)
    {
        return run(Cipher.DECRYPT_MODE, data);
    }

    private byte[] run(int mode, byte[] data)
    {
        try
        {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, key, iv);
            return c.doFinal(data);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /** Length of the data without trailing zero bytes. */
    public static int getValidSize(byte[] data)
    {
        int n = data == null ? 0 : data.length;
        while (n > 0 && data[n - 1] == 0)
        {
            n--;
        }
        return n;
    }
}
