/*
 * Writes debug, info and error messages through Logger under two tags, one for SDK messages and
 * one for UI messages. Each method opens a record at its level with a begin call, adds the text
 * with p and closes the record with end. Each message therefore appears as one record.
 */
package com.huawei.utils;

import com.huawei.ecs.mtk.log.Logger;

/**
 * 用于UI的日志管理
 * 
 */
public class Log {
    
    private static final String SDK_LOG = "TESDK";
    
    public static void dSDK(String msg) {
        Logger.beginDebug(SDK_LOG).p(msg).end();
    }
    
    public static void iSDK(String msg) {
        Logger.beginInfo(SDK_LOG).p(msg).end();
    }
    
    public static void eSDK(String msg) {
        Logger.beginError(SDK_LOG).p(msg).end();
    }
    
    private static final String UI_LOG = "TEMobile";
    
    // API:UI的日志信息

    /**
     * 用于UI的调试信息
     * 
     * @param msg
     */
    public static void dUI(String msg) {
        Logger.beginDebug(UI_LOG).p(msg).end();
    }

    /**
     * 用于UI的信息
     * @param msg
     */
    public static void iUI(String msg) {
        Logger.beginInfo(UI_LOG).p(msg).end();
    }

    /**
     * 用于UI的错误信息
     * @param msg
     */
    public static void eUI(String msg) {
        Logger.beginError(UI_LOG).p(msg).end();
    }
    
}
