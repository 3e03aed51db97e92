/*
 * Translates numeric result codes from two kinds of server, MAA and SIP, into ResponseCode enum
 * constants. The two servers reuse the same numbers with different meanings. The static block
 * therefore registers each known code in one shared map under a string key prefixed "M" or "S",
 * built by genMaaKey or genSipKey. getResponseCode builds the same kind of key for the caller's
 * server type and looks it up. For MAA, an unregistered code falls back to COMMON_ERROR and the
 * -9999 default return counts as success. For SIP an unregistered code, and for CONFERENCE any
 * code, gives null.
 */
package com.huawei.common;

import java.util.HashMap;

public class ResponseCodeHandler {
    /**
     * Lookup table from prefixed string key to ResponseCode, for example "M-1" to COMMON_ERROR and
     * "S-1" to SYSTEM_ERROR. It must exist before the static block fills it, which the textual
     * order of static initialisation guarantees because this declaration comes first. Within this
     * class it is written only by the static block and afterwards only read by getResponseCode.
     */
    static HashMap<String, ResponseCode> respCodeMap = new HashMap<String, ResponseCode> ();
    
    /**
     * response code
     */
    public static final int MAA_DEFAULT_RETURN                          = -9999;
    /**
     * Raw int codes as the servers send them, in two groups that share one number space. Several
     * names carry equal values: SYSTEM_ERROR and COMMON_ERROR are both -1, NO_NEED_TO_MODIFY and
     * NOT_SUBSCRIBER_THE_FEATURE are both -43, and WINK_DISCONNECT and
     * BOOK_CONF_TIME_EXCEED__MAX_VALUE are both 4. An int alone therefore cannot tell which
     * meaning applies without knowing the server type.
     */
    public static class ACK_STATUS {
        public static final int REQUEST_SUCCESS                                                             = 0;                  // 请求成功
        public static final int COMMON_ERROR                                                                = -1;                 // 一般性错误
        public static final int SESSION_OVERDUE                                                             = -2;                 // 会话过期
        public static final int DISABLED_ACCOUNT                                                            = -3;                 // 帐号被禁用
        public static final int TERMINAL_REQUEST_ERROR                                                      = -4;                 // 终端请求有误
        public static final int SERVER_INTERFACE_ERROR                                                      = -5;                 // 服务器接口异常
        public static final int BE_KICKED_OUT                                                               = -6;                 // 被踢下线
        public static final int BAD_PAGENUMBER                                                              = -7;                 // 页码超出范围
        public static final int NO_MSG_SERVER                                                               = -8;                 // 没有对应的消息服务器，无法下发消息
        public static final int SESSION_TIMEOUT                                                             = -9;                 // 会话时间过期
        public static final int NO_MOBILE_PERMISSIONS                                                       = -10;                // 没有移动权限
        public static final int INCORRECT_DEVICEID                                                          = -11;                // 设备id不正确
        public static final int NO_QUERY_RESULT                                                             = -12;                // 查询没结果
        public static final int JOINCONF_FAILED                                                             = -20;                // 入会失败
        public static final int CONF_NOT_EXIST                                                              = -30;                // 无该会议
        public static final int INVITE_ATTENDEE_FAILED                                                      = -31;                // 邀请参会人失败
        public static final int ATTENDEE_NOT_IN_CONF                                                        = -35;                // 该用户不是会议的参会人
        public static final int NO_NEED_TO_MODIFY                                                           = -43;                // 无需修改
        public static final int SERVER_FORWARD                                                              = -50;                // 服务器转发
        /**
         * One of the few positive codes in the MAA group. Its value 4 is also
         * BOOK_CONF_TIME_EXCEED__MAX_VALUE in the SIP group, so the two are kept apart only by the
         * "M4" and "S4" keys.
         */
        public static final int WINK_DISCONNECT                                                             = 4;
        public static final int SERVICE_SET_CONFLICT                                                        = -106;  
        public static final int PS_RESET_ERROR																= -412;	                // 重置密码错误
        
        /*
         * 会议平台错误码
         */
        public static final int SYSTEM_ERROR                                                                = -1;                 // 系统错误
        /**
         * The SIP group starts reusing MAA numbers here: -2 is SESSION_OVERDUE for MAA but this
         * value for SIP, and -12 likewise collides with NO_QUERY_RESULT.
         */
        public static final int HOSTER_UC_ACCOUNT_NOT_EXIST                                                 = -2;                 // 主持人UC帐号不合法系统中不存在此主持人
        public static final int SYSTEM_TIME_OUT                                                             = -12;                // 系统处理超穿
        public static final int REQUIRED_PARAMETER_ILLEGAL                                                  = -25;                // 必选参数非法，如主持人的UC帐号填NULL或会议ID填NULL
        public static final int ORGNIZER_STATUS_NOT_ACTIVITED                                               = -27;                // 调用者的所属企业状态为未开户
        public static final int NOT_SUBSCRIBER_THE_FEATURE                                                  = -43;                // 没有订购该功能
        /**
         * From here on the SIP codes are positive. A positive value is therefore not a success
         * indicator; only 0 is REQUEST_SUCCESS.
         */
        public static final int NO_ENOUGH_RESOURCE                                                          = 1;                  // 资源不足需要根据错误描述返回描述
        public static final int NO_AUTH_CREATE_CONF                                                         = 2;                  // 调用者无权限创建会议
        public static final int BOOK_CONF_MEMBER_NUM_EXCEED__MAX_SIZE                                       = 3;                  // 调用者的UC帐号所属企业的与会人个数已超上限
        public static final int BOOK_CONF_TIME_EXCEED__MAX_VALUE                                            = 4;                  // 预约会议的时间超过最大预约时长
        public static final int NOT_SUBSCRIBE_THE_SERVICE_CANNOT_BOOK_CONF                                  = 6;                  // 未订购对应业务无法预约会议
        public static final int CONF_LIST_SIZE_EXCEED_MAX_SIZE                                              = 15;                 // 查询会议列表的大小超过最大的大小
        public static final int DATABASE_ERROR                                                              = 16;                 // 数据库操作失败
        public static final int AUDIO_MEDIA_NUM_BEYOND_MAX_SIZE                                             = 21;                 // 音频媒体类型的媒体流条目超上限
        public static final int VIDEO_MEDIA_NUM_BEYOND_MAX_SIZE                                             = 22;                 // 视频媒体类型的媒体流条目超上限
        public static final int DATA_MEDIA_NUM_BEYOND_MAX_SIZE                                              = 23;                 // 数据媒体类型的媒体流条目超上限
        public static final int NO_ENOUGH_MEDIA_RESOURCE                                                    = 48;                 // 媒体资源不足
        public static final int CONF_ID_NOT_EXIST                                                           = 50;                 // 该会议ID对应的会议不在其所属的企业下
        public static final int ORGANIZER_UC_ACCOUNT_NOT_MATCH_CONF_ID                                      = 51;                 // 主持人的UC帐号与该会议ID对应的会议主持人不匹配
        public static final int INVITED_NUM_NOT_CORRECT                                                     = 61;                 // 调用者上行邀请的会议终端的个数不及系统配置的个数
        public static final int USER_BUSY_CANNOT_CONNECT                                                    = 62;                 // 参会人已处于呼叫中
        public static final int CONF_IS_FULL                                                                = 63;                 // 会议已满
        public static final int NO_AUTH_INVITE_MEMBER                                                       = 64;                 // 调用者无权限再邀请与会人
        public static final int CANNOT_EJECT_MEMBER_FOR_MEMBER_ALREADY_QUIT                                 = 71;                 // 该参会人已经不再会议中，不需要踢出
        public static final int NO_AUTH_EJECT_MEMBER                                                        = 74;                 // 调用者无权限踢出与会人
        public static final int CANNOT_END_CONF_FOR_CONF_ALREADY_END                                        = 81;                 // 会议均已离会
        public static final int NO_AUTH_END_CONF                                                            = 82;                 // 调用者无权限结束会议
        public static final int MEMBER_HAS_SPK_RIGHT_CANNOT_AUTHORIZED_AGAIN                                = 111;                // 该用户已具备发言权限，不能再授权
        public static final int NO_AUTH_MODIFY_SPK_RIGHT                                                    = 112;                // 调用者无权限修改发言权权限
        public static final int MEMBER_DO_NOT_HAS_SPK_RIGHT_CANNOT_CANCEL_AGAIN                             = 121;                // 该用户不具备发言权限，不能再取消
        public static final int NO_AUTH_CANCEL_MEMBER_SPK_RIGHT                                             = 123;                // 调用者无权限取消用户发言权限

        /*
         * SDK定义错误码
         */
        public static final int PARAMETER_ILLEGAL                                                           = 9998;               // 参数不合法
        /**
         * 9999 is registered only for SIP. An MAA reply of 9999 has no "M9999" entry and becomes
         * COMMON_ERROR. It is also unrelated to MAA_DEFAULT_RETURN, which is -9999.
         */
        public static final int OTHER_ERRORS                                                                = 9999;               // 其它错误
    }

    static {
        // MAA registrations: each key is "M" followed by the decimal code, so COMMON_ERROR (-1) is
        // stored under "M-1". Only codes listed in this run are recognised for MAA; any other MAA
        // code reaches the COMMON_ERROR fallback in getResponseCode.
        respCodeMap.put(genMaaKey(ACK_STATUS.REQUEST_SUCCESS), ResponseCode.REQUEST_SUCCESS);
        respCodeMap.put(genMaaKey(ACK_STATUS.COMMON_ERROR), ResponseCode.COMMON_ERROR);
        respCodeMap.put(genMaaKey(ACK_STATUS.SESSION_OVERDUE), ResponseCode.SESSION_OVERDUE);
        respCodeMap.put(genMaaKey(ACK_STATUS.DISABLED_ACCOUNT), ResponseCode.DISABLED_ACCOUNT);
        respCodeMap.put(genMaaKey(ACK_STATUS.TERMINAL_REQUEST_ERROR), ResponseCode.TERMINAL_REQUEST_ERROR);
        respCodeMap.put(genMaaKey(ACK_STATUS.SERVER_INTERFACE_ERROR), ResponseCode.SERVER_INTERFACE_ERROR);
        respCodeMap.put(genMaaKey(ACK_STATUS.BE_KICKED_OUT), ResponseCode.BE_KICKED_OUT);
        respCodeMap.put(genMaaKey(ACK_STATUS.BAD_PAGENUMBER), ResponseCode.BAD_PAGENUMBER);
        respCodeMap.put(genMaaKey(ACK_STATUS.SESSION_TIMEOUT), ResponseCode.SESSION_TIMEOUT);
        respCodeMap.put(genMaaKey(ACK_STATUS.NO_MOBILE_PERMISSIONS), ResponseCode.NO_MOBILE_PERMISSIONS);
        respCodeMap.put(genMaaKey(ACK_STATUS.INCORRECT_DEVICEID), ResponseCode.INCORRECT_DEVICEID);
        respCodeMap.put(genMaaKey(ACK_STATUS.NO_QUERY_RESULT), ResponseCode.NO_QUERY_RESULT);
        respCodeMap.put(genMaaKey(ACK_STATUS.JOINCONF_FAILED), ResponseCode.JOINCONF_FAILED);
        respCodeMap.put(genMaaKey(ACK_STATUS.CONF_NOT_EXIST), ResponseCode.CONF_NOT_EXIST);
        respCodeMap.put(genMaaKey(ACK_STATUS.INVITE_ATTENDEE_FAILED), ResponseCode.INVITE_ATTENDEE_FAILED);
        respCodeMap.put(genMaaKey(ACK_STATUS.ATTENDEE_NOT_IN_CONF), ResponseCode.ATTENDEE_NOT_IN_CONF);
        respCodeMap.put(genMaaKey(ACK_STATUS.NO_NEED_TO_MODIFY), ResponseCode.NO_NEED_TO_MODIFY);
        respCodeMap.put(genMaaKey(ACK_STATUS.SERVER_FORWARD), ResponseCode.SERVER_FORWARD);
        // Stored under "M4", so it does not overwrite BOOK_CONF_TIME_EXCEED__MAX_VALUE, which the
        // SIP block stores under "S4".
        respCodeMap.put(genMaaKey(ACK_STATUS.WINK_DISCONNECT), ResponseCode.WINK_DISCONNECT);
        respCodeMap.put(genMaaKey(ACK_STATUS.SERVICE_SET_CONFLICT), ResponseCode.SERVICE_SET_CONFLICT); 
        respCodeMap.put(genMaaKey(ACK_STATUS.PS_RESET_ERROR), ResponseCode.PS_RESET_ERROR); 
        
        // SIP registrations use the "S" prefix. REQUEST_SUCCESS is entered here a second time,
        // under "S0", so code 0 means success for both server types. Without the distinct prefix,
        // the next line would replace the MAA entry for -1 with SYSTEM_ERROR.
        respCodeMap.put(genSipKey(ACK_STATUS.REQUEST_SUCCESS), ResponseCode.REQUEST_SUCCESS);
        respCodeMap.put(genSipKey(ACK_STATUS.SYSTEM_ERROR), ResponseCode.SYSTEM_ERROR);
        respCodeMap.put(genSipKey(ACK_STATUS.HOSTER_UC_ACCOUNT_NOT_EXIST), ResponseCode.HOSTER_UC_ACCOUNT_NOT_EXIST);
        respCodeMap.put(genSipKey(ACK_STATUS.SYSTEM_TIME_OUT), ResponseCode.SYSTEM_TIME_OUT);
        respCodeMap.put(genSipKey(ACK_STATUS.REQUIRED_PARAMETER_ILLEGAL), ResponseCode.REQUIRED_PARAMETER_ILLEGAL);
        respCodeMap.put(genSipKey(ACK_STATUS.ORGNIZER_STATUS_NOT_ACTIVITED), ResponseCode.ORGNIZER_STATUS_NOT_ACTIVITED);
        // "S-43" sits beside the MAA entry "M-43" (NO_NEED_TO_MODIFY); both survive because the
        // keys differ.
        respCodeMap.put(genSipKey(ACK_STATUS.NOT_SUBSCRIBER_THE_FEATURE), ResponseCode.NOT_SUBSCRIBER_THE_FEATURE);
        respCodeMap.put(genSipKey(ACK_STATUS.NO_ENOUGH_RESOURCE), ResponseCode.NO_ENOUGH_RESOURCE);
        respCodeMap.put(genSipKey(ACK_STATUS.NO_AUTH_CREATE_CONF), ResponseCode.NO_AUTH_CREATE_CONF);
        respCodeMap.put(genSipKey(ACK_STATUS.BOOK_CONF_MEMBER_NUM_EXCEED__MAX_SIZE), ResponseCode.BOOK_CONF_MEMBER_NUM_EXCEED__MAX_SIZE);
        respCodeMap.put(genSipKey(ACK_STATUS.BOOK_CONF_TIME_EXCEED__MAX_VALUE), ResponseCode.BOOK_CONF_TIME_EXCEED__MAX_VALUE);
        respCodeMap.put(genSipKey(ACK_STATUS.NOT_SUBSCRIBE_THE_SERVICE_CANNOT_BOOK_CONF), ResponseCode.NOT_SUBSCRIBE_THE_SERVICE_CANNOT_BOOK_CONF);
        respCodeMap.put(genSipKey(ACK_STATUS.CONF_LIST_SIZE_EXCEED_MAX_SIZE), ResponseCode.CONF_LIST_SIZE_EXCEED_MAX_SIZE);
        respCodeMap.put(genSipKey(ACK_STATUS.DATABASE_ERROR), ResponseCode.DATABASE_ERROR);
        respCodeMap.put(genSipKey(ACK_STATUS.AUDIO_MEDIA_NUM_BEYOND_MAX_SIZE), ResponseCode.AUDIO_MEDIA_NUM_BEYOND_MAX_SIZE);
        respCodeMap.put(genSipKey(ACK_STATUS.VIDEO_MEDIA_NUM_BEYOND_MAX_SIZE), ResponseCode.VIDEO_MEDIA_NUM_BEYOND_MAX_SIZE);
        respCodeMap.put(genSipKey(ACK_STATUS.DATA_MEDIA_NUM_BEYOND_MAX_SIZE), ResponseCode.DATA_MEDIA_NUM_BEYOND_MAX_SIZE);
        respCodeMap.put(genSipKey(ACK_STATUS.NO_ENOUGH_MEDIA_RESOURCE), ResponseCode.NO_ENOUGH_MEDIA_RESOURCE);
        respCodeMap.put(genSipKey(ACK_STATUS.CONF_ID_NOT_EXIST), ResponseCode.CONF_ID_NOT_EXIST);
        respCodeMap.put(genSipKey(ACK_STATUS.ORGANIZER_UC_ACCOUNT_NOT_MATCH_CONF_ID), ResponseCode.ORGANIZER_UC_ACCOUNT_NOT_MATCH_CONF_ID);
        respCodeMap.put(genSipKey(ACK_STATUS.INVITED_NUM_NOT_CORRECT), ResponseCode.INVITED_NUM_NOT_CORRECT);
        respCodeMap.put(genSipKey(ACK_STATUS.USER_BUSY_CANNOT_CONNECT), ResponseCode.USER_BUSY_CANNOT_CONNECT);
        respCodeMap.put(genSipKey(ACK_STATUS.CONF_IS_FULL), ResponseCode.CONF_IS_FULL);
        respCodeMap.put(genSipKey(ACK_STATUS.NO_AUTH_INVITE_MEMBER), ResponseCode.NO_AUTH_INVITE_MEMBER);
        respCodeMap.put(genSipKey(ACK_STATUS.CANNOT_EJECT_MEMBER_FOR_MEMBER_ALREADY_QUIT), ResponseCode.CANNOT_EJECT_MEMBER_FOR_MEMBER_ALREADY_QUIT);
        respCodeMap.put(genSipKey(ACK_STATUS.NO_AUTH_EJECT_MEMBER), ResponseCode.NO_AUTH_EJECT_MEMBER);
        respCodeMap.put(genSipKey(ACK_STATUS.CANNOT_END_CONF_FOR_CONF_ALREADY_END), ResponseCode.CANNOT_END_CONF_FOR_CONF_ALREADY_END);
        respCodeMap.put(genSipKey(ACK_STATUS.NO_AUTH_END_CONF), ResponseCode.NO_AUTH_END_CONF);
        respCodeMap.put(genSipKey(ACK_STATUS.MEMBER_HAS_SPK_RIGHT_CANNOT_AUTHORIZED_AGAIN), ResponseCode.MEMBER_HAS_SPK_RIGHT_CANNOT_AUTHORIZED_AGAIN);
        respCodeMap.put(genSipKey(ACK_STATUS.NO_AUTH_MODIFY_SPK_RIGHT), ResponseCode.NO_AUTH_MODIFY_SPK_RIGHT);
        respCodeMap.put(genSipKey(ACK_STATUS.MEMBER_DO_NOT_HAS_SPK_RIGHT_CANNOT_CANCEL_AGAIN), ResponseCode.MEMBER_DO_NOT_HAS_SPK_RIGHT_CANNOT_CANCEL_AGAIN);
        respCodeMap.put(genSipKey(ACK_STATUS.NO_AUTH_CANCEL_MEMBER_SPK_RIGHT), ResponseCode.NO_AUTH_CANCEL_MEMBER_SPK_RIGHT);
        // These SDK-level codes, 9998 and 9999, are recognised only under the SIP prefix.
        respCodeMap.put(genSipKey(ACK_STATUS.PARAMETER_ILLEGAL), ResponseCode.PARAMETER_ILLEGAL);
        respCodeMap.put(genSipKey(ACK_STATUS.OTHER_ERRORS), ResponseCode.OTHER_ERRORS);
        
    }
    
    /**
     * Returns the ResponseCode for a code received from the given server type, or null when none
     * applies. It never throws for an unknown code. A null serverType makes the switch itself
     * throw NullPointerException, because switching on an enum dereferences it.
     */
    public static ResponseCode getResponseCode(ServerType serverType, int codeKey) {
        ResponseCode respCode = null;
        switch (serverType) {
        case MAA:
            // MAA_DEFAULT_RETURN (-9999) is checked before the map lookup and mapped straight to
            // REQUEST_SUCCESS. There is no "M-9999" entry, so without this test it would fall
            // through to COMMON_ERROR.
            if (codeKey == MAA_DEFAULT_RETURN) {
                respCode = ResponseCode.REQUEST_SUCCESS;
            } else {
                // Builds the key with the MAA prefix. For example, codeKey -6 gives "M-6", which
                // yields BE_KICKED_OUT.
                respCode = respCodeMap.get(genMaaKey(codeKey));
                
                // Fallback for MAA only, so the MAA branch never returns null. Example: codeKey 7
                // gives "M7", which is not in the map, and the caller receives COMMON_ERROR.
                if (respCode == null) {
                    respCode = ResponseCode.COMMON_ERROR;
                }
            }
            
            break;
            
        case SIP:
            // The SIP branch has no fallback and no default-return special case. For example,
            // codeKey 5 gives "S5", which is absent, so respCode stays null. Likewise -9999 gives
            // "S-9999" and also null.
            respCode = respCodeMap.get(genSipKey(codeKey));
            break;
            
        // CONFERENCE has no case of its own and lands here, leaving respCode null whatever codeKey
        // is.
        default:
            break;
        }
        
        
        // May be null for SIP or CONFERENCE. A caller that goes straight to value() on the result
        // would then get a NullPointerException.
        return respCode;
    }
    
    /**
     * Appending an int writes its decimal form, including any minus sign. For example, 62 gives
     * "S62" and -12 gives "S-12".
     */
    private static String genSipKey(int code) {
        return new StringBuilder("S").append(code).toString();
    }
    
    /**
     * Same format as genSipKey with a different first letter. For example, -412 gives "M-412", so
     * no MAA key can equal a SIP key.
     */
    private static String genMaaKey(int code) {
        return new StringBuilder("M").append(code).toString();
    }

    //server type
    public static enum ServerType {
        /**
         * The only type for which getResponseCode substitutes a result (REQUEST_SUCCESS or
         * COMMON_ERROR) instead of returning null.
         */
        MAA,                    //maa server
        SIP,                    //sip server
        /**
         * getResponseCode has no case for this type and always returns null for it.
         */
        CONFERENCE              //conference server
    }
    
    /**
     * Typed result codes, one constant per ACK_STATUS name, each carrying the same number. Because
     * the numbers repeat across groups (COMMON_ERROR and SYSTEM_ERROR are both -1), compare
     * constants rather than value() when the meaning matters.
     */
    public static enum ResponseCode {
        /**
         * Shared by both server types, since the map holds it under both "M0" and "S0".
         */
        REQUEST_SUCCESS(0),                                                           // 请求成功
        COMMON_ERROR(-1),                                                             // 一般性错误
        SESSION_OVERDUE(-2),                                                          // 会话过期
        DISABLED_ACCOUNT(-3),                                                         // 帐号被禁用
        TERMINAL_REQUEST_ERROR(-4),                                                   // 终端请求有误
        SERVER_INTERFACE_ERROR(-5),                                                   // 服务器接口异常
        BE_KICKED_OUT(-6),                                                            // 被踢下线
        BAD_PAGENUMBER(-7),                                                           // 页码超出范围
        NO_MSG_SERVER(-8),                                                            // 没有对应的消息服务器，无法下发消息
        SESSION_TIMEOUT(-9),                                                          // 会话时间过期
        NO_MOBILE_PERMISSIONS(-10),                                                   // 没有移动权限
        INCORRECT_DEVICEID(-11),                                                      // 设备id不正确
        NO_QUERY_RESULT(-12),                                                         // 查询没结果
        JOINCONF_FAILED(-20),                                                         // 入会失败
        CONF_NOT_EXIST(-30),                                                          // 无该会议
        INVITE_ATTENDEE_FAILED(-31),                                                  // 邀请参会人失败
        ATTENDEE_NOT_IN_CONF(-35),                                                    // 该用户不是会议的参会人
        NO_NEED_TO_MODIFY(-43),                                                       // 无需修改
        SERVER_FORWARD(-50),                                                          // 服务器转发
        /**
         * Its value 4 equals BOOK_CONF_TIME_EXCEED__MAX_VALUE further down. value() alone cannot
         * tell these two apart.
         */
        WINK_DISCONNECT(4),
        SERVICE_SET_CONFLICT(-106),
        PS_RESET_ERROR(-412),																		  // 重置密码错误
        
        /*
         * 会议平台错误码
         */
        SYSTEM_ERROR(-1),                                                             // 系统错误
        /**
         * Values from this point repeat numbers used above, for example -2 here and in
         * SESSION_OVERDUE, and -12 in SYSTEM_TIME_OUT and NO_QUERY_RESULT.
         */
        HOSTER_UC_ACCOUNT_NOT_EXIST(-2),                                              // 主持人UC帐号不合法系统中不存在此主持人
        SYSTEM_TIME_OUT(-12),                                                         // 系统处理超穿
        REQUIRED_PARAMETER_ILLEGAL(-25),                                              // 必选参数非法，如主持人的UC帐号填NULL或会议ID填NULL
        ORGNIZER_STATUS_NOT_ACTIVITED(-27),                                           // 调用者的所属企业状态为未开户
        NOT_SUBSCRIBER_THE_FEATURE(-43),                                              // 没有订购该功能
        NO_ENOUGH_RESOURCE(1),                                                        // 资源不足需要根据错误描述返回描述
        NO_AUTH_CREATE_CONF(2),                                                       // 调用者无权限创建会议
        BOOK_CONF_MEMBER_NUM_EXCEED__MAX_SIZE(3),                                     // 调用者的UC帐号所属企业的与会人个数已超上限
        BOOK_CONF_TIME_EXCEED__MAX_VALUE(4),                                          // 预约会议的时间超过最大预约时长
        NOT_SUBSCRIBE_THE_SERVICE_CANNOT_BOOK_CONF(6),                                // 未订购对应业务无法预约会议
        CONF_LIST_SIZE_EXCEED_MAX_SIZE(15),                                           // 查询会议列表的大小超过最大的大小
        DATABASE_ERROR(16),                                                           // 数据库操作失败
        AUDIO_MEDIA_NUM_BEYOND_MAX_SIZE(21),                                          // 音频媒体类型的媒体流条目超上限
        VIDEO_MEDIA_NUM_BEYOND_MAX_SIZE(22),                                          // 视频媒体类型的媒体流条目超上限
        DATA_MEDIA_NUM_BEYOND_MAX_SIZE(23),                                           // 数据媒体类型的媒体流条目超上限
        NO_ENOUGH_MEDIA_RESOURCE(48),                                                 // 媒体资源不足
        CONF_ID_NOT_EXIST(50),                                                        // 该会议ID对应的会议不在其所属的企业下
        ORGANIZER_UC_ACCOUNT_NOT_MATCH_CONF_ID(51),                                   // 主持人的UC帐号与该会议ID对应的会议主持人不匹配
        INVITED_NUM_NOT_CORRECT(61),                                                  // 调用者上行邀请的会议终端的个数不及系统配置的个数
        USER_BUSY_CANNOT_CONNECT(62),                                                 // 参会人已处于呼叫中
        CONF_IS_FULL(63),                                                             // 会议已满
        NO_AUTH_INVITE_MEMBER(64),                                                    // 调用者无权限再邀请与会人
        CANNOT_EJECT_MEMBER_FOR_MEMBER_ALREADY_QUIT(71),                              // 该参会人已经不再会议中，不需要踢出
        NO_AUTH_EJECT_MEMBER(74),                                                     // 调用者无权限踢出与会人
        CANNOT_END_CONF_FOR_CONF_ALREADY_END(81),                                     // 会议均已离会
        NO_AUTH_END_CONF(82),                                                         // 调用者无权限结束会议
        MEMBER_HAS_SPK_RIGHT_CANNOT_AUTHORIZED_AGAIN(111),                            // 该用户已具备发言权限，不能再授权
        NO_AUTH_MODIFY_SPK_RIGHT(112),                                                // 调用者无权限修改发言权权限
        MEMBER_DO_NOT_HAS_SPK_RIGHT_CANNOT_CANCEL_AGAIN(121),                         // 该用户不具备发言权限，不能再取消
        NO_AUTH_CANCEL_MEMBER_SPK_RIGHT(123),                                         // 调用者无权限取消用户发言权限

        /**
         * SDK定义错误码
         */
        PARAMETER_ILLEGAL(9998),                                                      // 参数不合法
        /**
         * The semicolon ends the constant list; the members after it belong to every constant.
         */
        OTHER_ERRORS(9999);                                                           // 其它错误

        /**
         * Returns the number passed to the constructor for this constant, matching the ACK_STATUS
         * constant of the same name. For example, PS_RESET_ERROR gives -412.
         */
        public int value() {
            return _value;
        }

        /**
         * Final, so each constant's number is fixed once, when the enum class initialises.
         */
        private final int _value;

        /**
         * Enum constructors are implicitly private, so only the constant list above can create
         * values.
         */
        ResponseCode(int value) {
            this._value = value;
        }
    }
}
