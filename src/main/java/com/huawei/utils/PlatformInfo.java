/*
 * Reports facts about the Android device: a platform type from Build.DISPLAY, whether the CPU
 * counts as v7 with NEON or as v6, the number of cores and the SDK version. getCPUInfo combines
 * the ABI string with a scan of /proc/cpuinfo in isNeon. isSingleCore builds on getNumCores, which
 * lists /sys/devices/system/cpu. I/O failures fall back to the v6 answer or to one core rather
 * than throwing.
 */
package com.huawei.utils;

import android.os.Build;

import com.huawei.common.LogSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

public final class PlatformInfo {
    private PlatformInfo() {
        
    }
    
    /**
     * android版本号为3.0
     */
    public static final int ANDROID_VER_3_0 = 11;
    
    /**
     * CPU支持的指令集 armeabi-v7a支持 neon指令集 ;armeabi 使用为v6指令;其它不用这两种指令集
     * 
     */
    public static enum CPUInstruction {
        CPU_V7, CPU_V6
    }
    
    public static enum CPUDISPLAY {
        S10, S7
    }
    
    /**
     * 根据Build.DISPLAY判断平台类型
     * 
     * @return
     */
    public static CPUDISPLAY getCPUDisplay() {
        // S7 is chosen when the display string contains the marker, and every other build is S10.
        if (Build.DISPLAY.contains("")) {
            return CPUDISPLAY.S7;
        } else {
            return CPUDISPLAY.S10;
        }
    }
    
    /**
     * 平台指令判断 CPU是否支持neon指令集
     * 
     * @return
     */
    public static CPUInstruction getCPUInfo() {
        LogSDK.d("CPUINFO:" + Build.CPU_ABI);
        // armeabi-v7a为armeabi的另一种支持的指令集
        if (Build.CPU_ABI.contains("armeabi-v7a")) {
            if (isNeon()) {
                return CPUInstruction.CPU_V7;
            } else {
                return CPUInstruction.CPU_V6;
            }
        } else { // 其它指令集按v6处理
            return CPUInstruction.CPU_V6;
        }
    }
    
    /**
     * CPU是否支持neon指令集
     * 
     * @return
     */
    private static boolean isNeon() {
        boolean result = false;
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr, 1024);
            
            String str = null;
            // Lines are lowercased and the scan runs to the end; any single line holding both
            // "features" and "neon" sets the result, and a read failure leaves it false.
            while ((str = br.readLine()) != null) {
                str = str.toLowerCase();
                if (str.contains("neon")) {
                    if (str.contains("features")) {
                        result = true;
                    }
                }
            }
        } catch (IOException e) {
        } finally {
            // The BufferedReader is closed first, then the FileReader; each close ignores its own
            // IOException and skips a null left by a failed open.
            closeBufferedReader(br);
            closeFileReader(fr);
        }
        LogSDK.d("CPU neon info " + result);
        return result;
    }
    
    /**
     * 关闭缓存读取
     * 
     * @param b
     */
    public static void closeBufferedReader(BufferedReader b) {
        if (null == b) {
            return;
        }
        try {
            b.close();
        } catch (IOException e) {
        }
    }
    
    /**
     * 关闭文件读取
     * 
     * @param f
     */
    private static void closeFileReader(FileReader f) {
        if (null == f) {
            return;
        }
        try {
            f.close();
        } catch (IOException e) {
        }
    }
    
    private static final int SINGLE_CORES = 1;
    
    /**
     * 返回当前 CPU 个数
     * 
     * @return
     */
    public static int getNumCores() {
        // Private Class to display only CPU devices in the directory listing
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                // Check if filename is "cpu", followed by a single digit number
                if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                    String filePath = ZipUtil.getCanonicalPath(pathname);
                    LogSDK.d("filePath:" + filePath);
                    return true;
                }
                return false;
            }
        }
        
        try {
            
            // Get directory containing CPU info
            // 获取目录CPU信息
            String filePath = "/sys/devices/system/cpu/";
            File dir = new File(filePath);
            
            // Filter to only list the devices we care about
            // 过滤我们关心的设备
            File[] files = dir.listFiles(new CpuFilter());
            // listFiles returns null when the directory is missing or unreadable. That case, and
            // any exception, reports one core, but an existing directory with no matching entries
            // reports 0.
            if (files == null) {
                return SINGLE_CORES;
            }
            LogSDK.d("cpu count:" + files.length);
            
            // Return the number of cores (virtual CPU devices)
            // 返回的核心数
            return files.length;
            
        } catch (Exception e) {
            // Default to return 1 core
            // 默认返回1核
            return SINGLE_CORES;
        }
    }
    
    /**
     * 判断 当前设备是否单核
     * 
     * @return
     */
    public static Boolean isSingleCore() {
        // True only when exactly one core was counted, so the 0 case is not single core; the
        // result is boxed as Boolean.
        if (SINGLE_CORES == getNumCores()) {
            return true;
        }
        return false;
    }
    
    /**
     * 返回当前SDK 版本号
     * 
     * @return
     */
    public static int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }
    
}
