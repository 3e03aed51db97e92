/*
 * Static helpers for reflective two-argument calls, mapping login error codes to text, reading a
 * UTF-8 file into one string, deleting a file, and turning byte-array slices into ints or strings.
 * subByte2Int and subByte2String copy a slice and hand it to anybytes2Integer or byte2hex.
 * Failures mostly come back as null or 0 after logging rather than as exceptions.
 */
package com.huawei.voip;

import com.huawei.common.LogSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;

public class VoipUtil
{
     
    public final static int MIN_PRESENCE_BYTES_NUM = 11;
    public final static int MIN_ADDRBOOK_BYTES_NUM = 18;
    
    
    /**
     * Looks up a public method whose parameter types are exactly the runtime classes of the two
     * arguments, so one declared with primitives or supertypes is not found. Any failure,
     * including a null argument, is logged and gives null, the same as a method that returns null.
     */
    public static Object doMethodHasReturn(Object clazz, String methodName, Object parm1, Object parm2)
    {
        Object retObj = null;
        try
        {
            Method method = clazz.getClass().getMethod(methodName,
                parm1.getClass(), parm2.getClass());
            retObj = method.invoke(clazz, parm1, parm2);
        }
        catch (Exception e)
        {
            LogSDK.e("do method error." );
        }

        return retObj;
    }
    
    /**
     * Same lookup as doMethodHasReturn; the result is discarded and failures are only logged.
     */
    public static void doMethod(Object clazz, String methodName, Object parm1, Object parm2)
    {
        try
        {
            Method method = clazz.getClass().getMethod(methodName,
                parm1.getClass(), parm2.getClass());
            method.invoke(clazz, parm1, parm2);
        }
        catch (Exception e)
        {
            LogSDK.e("do method error." );
        }
    }
   

    /**
     * Unlisted codes fall back to "Time out": "403" gives "Account error", "503" gives "Time out".
     * A null code throws.
     */
    public static String parserErrorCode(String errorCode)
    {
        String loginError = "Time out";

        if (errorCode.equals("402"))
        {
            loginError = "AccountNum OverLimit";
        }

        if (errorCode.equals("403"))
        {
            loginError = "Account error";
        }
       
        if (errorCode.equals("801") || 
                errorCode.equals("802"))
        {
            loginError = "Certificate error";
        }
        if (errorCode.equals("1001"))
        {
            loginError = "License apply failed";
        }
        return loginError;
    }

    /**
     * Lines are joined with no separator, so lines "ab" and "cd" give "abcd". An empty file gives
     * ""; a missing path, a directory or a read error gives null.
     */
    public static String readFileEx(String pathInfo)
    {
        String fileInfo = "";
        
        InputStreamReader read = null;
        BufferedReader bufferedReader = null;
        try
        {
            String encoding = "UTF-8";
            File file = new File(pathInfo);
            if (file.isFile() && file.exists()) // 判断文件是否存在
            {
                read = new InputStreamReader(new FileInputStream(file), encoding);// 考虑到编码格式
                bufferedReader = new BufferedReader(read);
                String lineTxt = null;
                while ((lineTxt = bufferedReader.readLine()) != null)
                {
                    fileInfo += lineTxt;
                }
            }
            else
            {
                LogSDK.i("read file:" + pathInfo + " fail.");
                fileInfo = null;
            }
        }
        catch (Exception e)
        {
            LogSDK.i("read file:" + pathInfo + " fail.");
            fileInfo = null;
        }
        finally
        {
            closeInputStreamReader(read);
            closeBufferedReader(bufferedReader);
        }
        
        return fileInfo;
    }
    
    /**
     * A null or empty path is logged; a path that does not exist is passed over without a message.
     */
    public static void deleteFile(String filePath)
    {
        
        if (filePath == null || "".equals(filePath))
        {
            LogSDK.e("delete file error. [filePath=" + filePath + "]" );
        } 
        else
        {
            File file = new File(filePath);
            if (file.exists())
            {
                file.delete();
                return;
            }
        }
        
    }
    
    private static void closeInputStreamReader(InputStreamReader is) 
    {
        if (is != null)
        {
            try
            {
                is.close();
            }
            catch (IOException e)
            {
                LogSDK.d("close inputStream error." );
            }
        }
    }
    
    private static void closeBufferedReader(BufferedReader br)
    {
        if (br != null)
        {
            try
            {
                br.close();
            }
            catch (IOException e)
            {
                LogSDK.d("close bufferedReader error." );
            }
        }
    }
    
    
    /*
             *  将各种类型的byte[]转化为int
             */
    public static int anybytes2Integer(byte[] byteVal) 
    {
        // Reads up to four bytes as a big-endian number right-aligned in an int; more than four
        // gives 0, as does an empty array. Example {0x01, (byte)0xFF}: tmp becomes {0, 0, 0x01,
        // 0xFF}, the last byte masks from -1 to 0xFF, and the result is 0x1FF = 511. A four-byte
        // value whose first byte has its top bit set comes out negative.
        int len = byteVal.length;

        if (len > 4) // 超过4个字节int就无法处理，会导致数据丢失
        {
            return 0;
        }

        int result = 0;

        byte[] tmp = new byte[4];

        // 先倒序转换
        for (int i = 0; i < len; i++) 
        {
            tmp[3 - i] = byteVal[len - 1 - i];
        }

        for (int i = 0; i < tmp.length; i++) 
        {
            // Each byte is sign-extended when promoted to int; the masks for positions 1 to 3
            // strip that extension, and position 0 needs none because shifting by 24 pushes it
            // out.
            int tmpVal = tmp[i] << (8 * (3 - i));

            switch (i) {
            case 0:
                tmpVal = tmpVal & 0xffffffff;
                break;
            case 1:
                tmpVal = tmpVal & 0x00ff0000;
                break;
            case 2:
                tmpVal = tmpVal & 0x0000ff00;
                break;
            case 3:
                tmpVal = tmpVal & 0x000000ff;
                break;
            default:
                break;
            }

            result = result | tmpVal;
        }

     return result;
    }
    
    /**
     * Decodes the bytes as UTF-8; every Java platform must support UTF-8, so the null branch is
     * not reached in practice.
     */
    public static String byte2hex(byte[] b)
    { // 二进制转字符串

            try

            {
                return new String(b,"UTF-8");
            }
            catch(UnsupportedEncodingException e)
            {
                return null;
            }
    
    }
    
    /**
     * Copies byteLen bytes from indexStart and decodes them; byteLen of zero or less gives null,
     * and a range past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String subByte2String(byte[] data, int byteLen, int indexStart)
    {
        if (byteLen <= 0)
        {
            return null;
        }
        byte[] subData = new byte[byteLen];
        for(int i = 0 ; i < byteLen; i++){
            subData[i] = data[indexStart+i];
        }
        return byte2hex(subData);
    }
    
    /**
     * Same slice copy, decoded by anybytes2Integer, so byteLen above 4 gives 0 just as zero or
     * less does.
     */
    public static int subByte2Int(byte[] data, int byteLen, int indexStart)
    {
        if(byteLen <= 0)
        {
            return 0;
        }
        byte[] subData = new byte[byteLen];
        for(int i = 0; i < byteLen; i++){
            subData[i] = data[indexStart+i];
        }
        return anybytes2Integer(subData);
    }

}
