/*
 * Holds logging switches and the tag prefixes for call and conference messages; appendToLog is the
 * one value here that can change at run time.
 */
package com.huawei.utils;

/**
 * <p>
 * 标题：ImpsLog
 * </p>
 * <p>
 * 功能：存储日志使用的常量
 * </p>
 *
 */
public final class ImpsLog {
    /**
     * [功能]:构造函数
     */
    private ImpsLog() {
    }

    /**
     * 写log文件
     */
    public static final boolean WRITE_LOG_FILE = false;

    public static boolean appendToLog = false;

    public static final String CALL_TAG = "[SIP_CALL_MSG][SDK]";

    public static final String CONF_TAG = "[CONFERENCE_MSG][SDK]";
}
