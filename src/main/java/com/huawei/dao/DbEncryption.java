package com.huawei.dao;

import com.huawei.ecs.mtk.util.Base64;
import com.huawei.utils.DataEncryption;

public class DbEncryption
{
    /*
     * db encryption key
     */
    public final static String ENCRYPT_KEY = "ENCRYPT_KEY_PLACEHOLDER";

    /*
     * db encryption vector
     */
    public final static String ENCRYPT_VECTOR = "ENCRYPT_VECTOR_PLACEHOLDER";

    public static String encrypt(String value)
    {
        String decryValue = value;
        if (null != decryValue)
        {
            byte[] desData = DataEncryption.aesEncrypt(ENCRYPT_KEY, ENCRYPT_VECTOR, decryValue.getBytes());
            if (null != desData)
            {
                decryValue = Base64.encode(desData);
            }
        }

        return decryValue;
    }

    public static String unEncrypt(String value)
    {
        String desValue = value;
        if (null != desValue)
        {
            String dataString = DataEncryption.aesUnEncrypt(ENCRYPT_KEY, ENCRYPT_VECTOR, Base64.decode(desValue));
            if (null != dataString)
            {
                desValue = dataString;
            }
        }

        return desValue;
    }
}
