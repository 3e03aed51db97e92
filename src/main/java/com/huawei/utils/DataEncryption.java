/*
 * Offers encryption in three forms: a repeating-key XOR pair, AES through the AES helper with a
 * built-in or caller-supplied key and vector, and Base64-wrapped AES strings. The Base64 strings
 * are keyed by the caller or by a hash of the device serial number. The string helpers build on
 * the byte helpers, and the serial-number helpers build on the string helpers through getKey.
 * Failures are swallowed and surface as null, except that the Base64 decrypt path returns its
 * input. setEncryptType separately passes a session-derived key to Proxy.
 */
package com.huawei.utils;

import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.ecs.mtk.util.AES;
import com.huawei.ecs.mtk.util.Base64;

public final class DataEncryption {
    
    @Deprecated
    public static byte[] encrypt(final String sourceData, final String key) {
        byte[] szBuffer = null;
        
        try {
            byte[] bKey = key.getBytes();
            byte[] bSourceData = sourceData.getBytes(DataEncryption.ENC);
            szBuffer = new byte[bSourceData.length];
            
            // k walks the key bytes and wraps back to 0, so a 2-byte key over 5 data bytes uses
            // key indexes 0,1,0,1,0.
            int k = 0;
            for (int i = 0; i < bSourceData.length; i++) {
                szBuffer[i] = (byte)(bSourceData[i] ^ bKey[k++]);
                k %= bKey.length;
            }
        } catch (Exception e) {
        }
        
        return szBuffer;
    }
    
    @Deprecated
    public static String unEncrypt(byte[] encryptData, String key) {
        // XOR with the same key bytes undoes encrypt, so this reverses it only when both sides use
        // the same key string.
        byte[] bKey = key.getBytes();
        
        byte[] szBuffer = new byte[encryptData.length];
        int k = 0;
        for (int i = 0; i < encryptData.length; i++) {
            szBuffer[i] = (byte)(encryptData[i] ^ bKey[k++]);
            k %= bKey.length;
        }
        
        String context = null;
        try {
            context = new String(szBuffer, DataEncryption.ENC);
        } catch (Exception e) {
        }
        return context;
    }
    
    @Deprecated
    public static byte[] encrypt(final String sourceData) {
        byte[] buf = null;
        
        try {
            byte[] key_bytes = DataEncryption.ENCRYPT_KEY.getBytes();
            byte[] vector = DataEncryption.ENCRYPT_VECTOR.getBytes();
            AES aes = new AES(key_bytes, vector);
            buf = aes.encrypt(sourceData.getBytes());
        } catch (Exception e) {
        }
        
        return buf;
    }
    
    @Deprecated
    public static String unEncrypt(byte[] encryptData) {
        byte[] decryptData = null;
        try {
            byte[] key_bytes = DataEncryption.ENCRYPT_KEY.getBytes();
            byte[] vector = DataEncryption.ENCRYPT_VECTOR.getBytes();
            AES aes = new AES(key_bytes, vector);
            decryptData = aes.decrypt(encryptData);
            
        } catch (Exception e) {
            
        }
        String rtn = null;
        try {
            // AES.getValidSize decides how many decrypted bytes form the text; a failed decrypt
            // leaves decryptData null, and the exception that follows is caught, so null is
            // returned.
            rtn = new String(decryptData, 0, AES.getValidSize(decryptData));
        } catch (Exception e) {
        }
        return rtn;
    }
    
    /**
     * aes 加密
     */
    public static byte[] aesEncrypt(final String key, final String vector, final byte[] data) {
        byte[] result = null;
        
        // A null data, or a key that StringUtil.isStringEmpty rejects, returns null without
        // touching AES; a null vector throws inside the try and also yields null.
        if (null == data || StringUtil.isStringEmpty(key)) {
            return result;
        }
        
        try {
            byte[] key_bytes = key.getBytes();
            byte[] vector_bytes = vector.getBytes();
            AES aes = new AES(key_bytes, vector_bytes);
            result = aes.encrypt(data);
        } catch (Exception e) {
        }
        
        return result;
    }
    
    /**
     * aes 解密
     */
    public static String aesUnEncrypt(final String key, final String vector, final byte[] data) {
        // Any null argument, or any exception from decryption or decoding, gives null.
        if (null == key || null == vector || null == data) {
            return null;
        }
        
        try {
            byte[] key_bytes = key.getBytes();
            byte[] vector_bytes = vector.getBytes();
            AES aes = new AES(key_bytes, vector_bytes);
            byte[] decryptData = aes.decrypt(data);
            return new String(decryptData, 0, AES.getValidSize(decryptData));
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * 加密base64转码后的内容; null when the data cannot be encrypted, never the plain data
     */
    public static String aesEncrypt(final String key, String data) {
        if (null == data) {
            return data;
        }
        
        // The encrypted bytes are Base64 encoded so they can be stored as text; if encryption
        // fails the result is null.
        byte[] data_encrypt = aesEncrypt(key, "", data.getBytes());
        if (null != data_encrypt) {
            data = Base64.encode(data_encrypt);
        } else {
            data = null;
        }
        
        return data;
    }
    
    /**
     * 解密base64转码后的内容
     */
    public static String aesUnEncrypt(final String key, String data) {
        if (null == data) {
            return data;
        }
        
        // If decryption gives null, the input string is returned as given, so callers receive the
        // original text rather than null.
        String data_str = aesUnEncrypt(key, "", Base64.decode(data));
        if (null != data_str) {
            data = data_str;
        }
        
        return data;
    }
    
    /**
     * 设置通信加解密模式
     * 
     * @param encryptType - 加解密类型
     */
    public static void setEncryptType(int encryptType, String sessionID) {
        
        // The key passed to Proxy is sessionID followed by what StringUtil.getSecureRandomString
        // returns for 16, so it differs on every call; sessionID's bytes go as the other argument,
        // and any exception from Proxy is ignored.
        if (sessionID == null) {
            return;
        }
        String key = sessionID;
        key += StringUtil.getSecureRandomString(16);
        
        try {
            Proxy.setCryptType(encryptType, key.getBytes(), sessionID.getBytes());
        } catch (Exception e) {
        }
    }
    
    private static final String ENC = "";
    
    public static final String SHA256_ALGORITHM = "";
    
    public static final String ENCRYPT_KEY = "";
    
    public static final String ENCRYPT_VECTOR = "";
    
    /**
     * [摘要] 构造函数
     */
    private DataEncryption() {
    }
    
    /**
     * 根据serialNum生成加密用的key
     * 
     * @return
     */
    private static String getKey() {
        // Appending "" turns whatever getSerialNum returns into text, and get16Encrypt reduces it
        // to a hex digest slice, so the same serial number yields the same key.
        final String serialNum = DeviceManager.getSerialNum() + "";
        return EncryptUtil.get16Encrypt(serialNum);
    }
    
    /**
     * 使用serialNum生成的key加密
     * 
     * @param data
     * @return
     */
    public static String encryptWithSerialNum(String data) {
        // Null or empty input comes back unchanged instead of being encrypted.
        if (StringUtil.isStringEmpty(data)) {
            return data;
        }
        return aesEncrypt(getKey(), data);
    }
    
    /**
     * 使用serialNum生成的key解密
     * 
     * @param data
     * @return
     */
    public static String unEncryptWithSerialNum(String data) {
        // Null or empty input comes back unchanged instead of being decrypted.
        if (StringUtil.isStringEmpty(data)) {
            return data;
        }
        
        return aesUnEncrypt(getKey(), data);
    }
    
}
