/*
 * Resolves a File to its canonical path as a string, giving an empty string for a null file or
 * when the lookup throws IOException.
 */
package com.huawei.utils;

import java.io.File;
import java.io.IOException;

/**
 * ZipUtil
 */
public final class ZipUtil {
    
    private ZipUtil() {
        
    }
    
    /**
     * 
     * @param pathname File 类型
     * @return 返回文件的规范路径
     */
    public static String getCanonicalPath(File pathname) {
        if (pathname == null) {
            return "";
        }
        String filePath = "";
        try {
            filePath = pathname.getCanonicalPath();
        } catch (IOException e) {
        }
        return filePath;
    }
}
