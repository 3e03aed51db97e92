/*
 * Hashes strings with a MessageDigest and renders the result as uppercase hex; get16Encrypt chains
 * the two steps and keeps a 16-character slice of the hex.
 */
package com.huawei.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncryptUtil {
    
    public static byte[] encrypt(final String str, final String encrypttype)
        throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // The algorithm is looked up by name on each call, and an unknown name raises
        // NoSuchAlgorithmException to the caller; str.getBytes uses the platform default charset.
        MessageDigest instance = MessageDigest.getInstance(encrypttype);
        
        return instance.digest(str.getBytes());
        
    }
    
    public static String bytesToHex(byte[] bts) {
        StringBuffer sb = new StringBuffer();
        // 将数据转换成Hex字符串
        for (int i = 0; i < bts.length; i++) {
            sb.append(byteToHex(bts[i]));
        }
        return sb.toString();
    }
    
    public static String byteToHex(byte b) {
        // The high nibble, then the low nibble, indexes into HEX. For b = (byte)0xA5, b >> 4
        // sign-extends to -6, and masking with 0xf gives 10, so 'A'; b & 0xf gives 5, so the
        // result is "A5".
        return "" + HEX.charAt(0xf & (b >> 4)) + HEX.charAt(0xf & b);
    }
    
    /**
     * 加密
     */
    public static String get16Encrypt(String regStr) {
        String result = null;
        
        // 进行加密
        try {
            // ENCRYPTTYPE is read through toString on each call, so the algorithm is whatever the
            // builder holds at that moment.
            byte[] encryptByte = EncryptUtil.encrypt(regStr, ENCRYPTTYPE.toString());
            
            result = bytesToHex(encryptByte);
            if (result != null) {
                // Hex longer than 24 characters is cut to characters 8 through 23; a 32-byte
                // digest gives 64 hex characters, of which 16 are kept. Shorter output is returned
                // whole, and a lookup failure gives null.
                if (result.length() > ENCRYPT_END_16) {
                    result = result.substring(ENCRYPT_START_16, ENCRYPT_END_16);
                }
                
            }
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }
        
        return result;
    }
    
    /**
     * 加密算法类型
     */
    public static final StringBuilder ENCRYPTTYPE = new StringBuilder("").append("");
    
    /**
     * SHA-256加密算法
     */
    public static final String SHA256 = "SHA-256";
    
    /**
     * 加密算法的开始值
     */
    public static final int ENCRYPT_START_16 = 8;
    
    /**
     * 加密算法的结束值
     */
    public static final int ENCRYPT_END_16 = 24;
    
    /**
     * HEX字符串
     */
    private static final String HEX = "0123456789ABCDEF";
    
}
