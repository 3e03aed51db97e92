/*
 * Gathers the string constants used around heartbeat messaging: a reconnect action name, message
 * type tags, a friend state key and system notification values. Being interface fields, they are
 * implicitly public, static and final, so any implementing class can use them without
 * qualification.
 */
package com.huawei.service;

public interface HeartBeatConfig {
    /**
     * Unlike the bare tag values below, this one is a fully qualified, package-style name.
     */
    public static final String ACTION_RECONNECT =
            "com.huawei.TEMobile.module.action.reconnect";
    
    // 消息类型
    public static final String HB_TYPE_ENTERPRISE_STATUS = "enterpriseQueryResult";
    public static final String HB_TYPE_TEMPGROUPCHAT = "tempgroupchat";
    public static final String HB_TYPE_MRGTEMPGROUP = "managetempgroup";
    public static final String HB_TYPE_SYSTEM = "system";
    public static final String HB_TYPE_GROUPCHAT = "groupchat";
    public static final String HB_TYPE_CHAT = "chat";
    public static final String HB_TYPE_CHATUNDELIVER = "chatundeliver";
    public static final String HB_TYPE_CHATOVERSIZE = "chatoversize";
    public static final String HB_TYPE_GROUPCHATUNDELIVER = "groupchatundeliver";
    public static final String HB_TYPE_GROUPCHATOVERSIZE = "groupchatoversize";
    public static final String HB_TYPE_SENDFAILED = "sendfailed";
    public static final String HB_TYPE_REMOVE_FRIEND = "friendremove";
    public static final String HB_TYPE_INVIYETO_QUN = "inviteto";
    public static final String HB_TYPE_GROUP_KICK = "kick";
    /**
     * Listed with the message types but named without the HB_TYPE_ prefix.
     */
    public static final String MES_SMS = "smschat";

    // 好友状态
    public static final String FRIEND_STATE = "state";

    // 系统通知元素
    public static final String KICK_OUT = "kickout";
    public static final String SUSPENDED = "suspended";
    public static final String OVERDUE = "overdue";
}
