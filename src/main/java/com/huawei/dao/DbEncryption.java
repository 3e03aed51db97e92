/*
 * Converts strings to and from the stored form used for the call record columns: AES with a fixed
 * key and vector, then Base64 text. Both directions return null for null and hand back the input
 * unchanged when the cipher call returns null, so values stored without encryption still read back
 * as they are.
 */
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
        String result = value;
        if (null != result)
        {
            // getBytes uses the platform default charset.
            byte[] encryptedData = DataEncryption.aesEncrypt(ENCRYPT_KEY, ENCRYPT_VECTOR, result.getBytes());
            if (null != encryptedData)
            {
                result = Base64.encode(encryptedData);
            }
        }

        return result;
    }

    public static String unEncrypt(String value)
    {
        String result = value;
        if (null != result)
        {
            String dataString = DataEncryption.aesUnEncrypt(ENCRYPT_KEY, ENCRYPT_VECTOR, Base64.decode(result));
            if (null != dataString)
            {
                result = dataString;
            }
        }

        return result;
    }
}
