/*
 * Central constant table for the SDK. It holds preference and configuration key names, JSON field
 * names read from server responses, request field names for contacts and group discussion, numeric
 * result and error codes, and two resolution tables. There is no state or behaviour: callers only
 * read fields, and nested classes group related codes. Every String or primitive field initialised
 * with a literal is a compile-time constant that javac copies into each class reading it, so a
 * changed value reaches only recompiled callers.
 */
package com.huawei.common;

public class Resource {

    // 回车符
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Same string as CFG_AUTO, so both names address one entry wherever both are used as keys in
     * the same store.
     */
    public static final String EXTRA_CHECK_AUTO_LOGIN = "autologin";

    // 广播接收权限
    public static final String EXTRA_BROADCAST_RECEIVER_PERMISSION = "BroadcastReceiverPermission";

    public static final String SDK_CONFIG_PARAM = "eSpaceSDKConfig";

    /**
     * The three enterprise authorisation levels are byte values 0, 1 and 2, ordered all, part,
     * none, so they fit wherever a byte is stored or compared.
     */
    public static final byte ENT_AUTH_ALL = 0;
    public static final byte ENT_AUTH_PART = 1;
    public static final byte ENT_AUTH_NONE = 2;

    /**
     * The three encryption types use the distinct values 0 (session), 1 (AES) and 2 (RSA),
     * declared here out of numeric order; a new type needs a value outside 0 to 2.
     */
    public static final int AES_ENCRYPT_TYPE = 1; // 业务层AES加密类型
    public static final int SESSION_ENCRYPT_TYPE = 0; // 会话加密类型
    public static final int RSA_ENCRYPT_TYPE = 2; // COM层RSA加密类型

    /**
     * -1 lies outside the 0 to 2 range of the encryption types above, so it can never be mistaken
     * for one of them.
     */
    public static final int UNSUPPORT_RSA_ENCRYPT = -1; // 不支持RSA密码加密

    /**
     * These are the values stored under the S_GROUP_TCPV3 key, whose comment gives the same 1 =
     * yes, 0 = no rule.
     */
    public static final int SUPPORT_GROUP_TCPV3 = 1; // 支持名字组切换到TCPV3UDP
    public static final int UNSUPPORT_GROUP_TCPV3 = 0; // 不支持名字组切换到TCPV3UDP

    /**
     * Differs from S_CFG_NAME ("$_eSpaceCfg") and S_CFG_MANE, so the three names refer to separate
     * files.
     */
    public static final String CFG_NAME = "eSpaceCfg"; // 保存参数的文件名
    /**
     * The CFG_ and S_CFG_ families share several values: server, port, user, language, timestamp
     * and version keys are equal strings in both, so writing one overwrites the other in a shared
     * store.
     */
    public static final String CFG_SERVER = "serviceurl"; // 服务器地址
    public static final String CFG_CALLRINGID = "callringid"; // 来电铃声ID
    public static final String CFG_NOTIFYRINGID = "notifyringid"; // 通知铃声ID
    public static final String CFG_PORT = "serviceport"; // 服务器端口
    public static final String CFG_USER = "loginuser"; // 用户名
    public static final String CFG_PWD = "loginpsw"; // 密码
    /**
     * Not equal to S_CFG_LOCKCOUNT ("lockCount"); the two counters are separate entries.
     */
    public static final String ERROR_LOCKCOUNT = "errorLoginCount"; // 登录错误次数
    /**
     * Equal to EXTRA_CHECK_AUTO_LOGIN; changing one without the other splits them into two
     * entries.
     */
    public static final String CFG_AUTO = "autologin"; // 是否自动登录
    public static final String CFG_LAN = "language";// 区域信息
    public static final String CFG_KEY = "MobileOfficeeSpace";// 密码
    public static final String CFG_TSP = "timestamp";
    public static final String CFG_VERSION = "version";
    public static final String CFG_PHONE_NUMBER = "phoneNumber";
    public static final String SAVE_VOIP_ACCOUNT = "VoIP"; // 存电话账号的文件名
    public static final String SAVE_SET_COMMON = "SetCommon";
    public static final String HTTP_LOG_PATH = "http_log_path";

    public static final String ENTERPTISE = "ENTERPTISE";

    public static final String LOCAL = "LOCAL";

    public static final String S_CFG_MANE = "TEMobile_SDK_config"; // 保存参数的文件名

    // 参数选项
    public static final String S_CFG_NAME = "$_eSpaceCfg";
    public static final String S_CFG_LOGIN = "$_eSpaceTp";
    public static final String S_CFG_LOCKCOUNT = "lockCount"; // 锁住的数目;
    public static final String S_CFG_LOCKTIME = "lockTime"; // 锁住的时间;
    public static final String S_CFG_SERVER = "serviceurl"; // 服务器地址
    public static final String S_CFG_PORT = "serviceport"; // 服务器端口
    public static final String S_CFG_USER = "loginuser"; // 用户名
    /**
     * Holds "name", not "loginuser" like S_CFG_USER, so despite the identical comment these are
     * two separate entries.
     */
    public static final String S_CFG_USERNAME = "name"; // 用户名
    public static final String S_CFG_ENCRYPTVALUE = "encryptvalue"; // 加密串
    /**
     * Holds "password", while CFG_PWD holds "loginpsw", so the two families do not share a
     * password entry.
     */
    public static final String S_CFG_PWD = "password"; // 密码

    public static final String S_CFG_LAN = "language";// 区域信息
    public static final String S_CFG_MOBILE_TYPE = "mobiletype";
    public static final String S_CFG_MOBILE_OS_TYPE = "mobileostype";

    // 同步联系人域（from是控制台中配置文件中导出的），这些联系人域放在配置文件中，保存格式为 name:1@tel:2@xxx:n@
    public static final String SYNCHRO_CONTACTS_FIELDS = "synfields";

    // 获取SDK最新的版本信息，上次取SDK信息时保存的版本
    public static final String S_CFG_ADDRBOOK_VERSION_INFO = "addrbookversioninfo";

    public static final String S_CFG_TSP = "timestamp";
    /**
     * Separate from S_CFG_TSP: "configtimestamp" and "timestamp" are distinct keys.
     */
    public static final String S_CFG_CONF_TSP = "configtimestamp";
    public static final String S_CFG_VERSION = "version";
    public static final String S_CFG_DEVICID = "devicId";
    public static final String S_CFG_UPF = "updateFlag";
    public static final String S_CFG_INTTRANS = "intTransId";
    public static final String S_CFG_IM_RING_TONE = "IM_ringTone";
    public static final String S_CFG_IM_VIBRATE = "IM_vibrate";
    public static final String S_CFG_NEW_MESSAGE_TITLE_ID = "NewMessageTitleID";
    public static final String S_CFG_NOTIFY_CHAT_ID = "notifyChatID";
    // 是否启动二密;
    public static final String S_IS_SECREAT = "isSecreat";
    // 添加是否使用VoIP功能设置;
    public static final String S_IS_VOIP = "isVoip";
    // 功能一致性，CTC开关
    public static final String S_IS_CTC = "isCTC";

    // 功能一致性，呼叫转移开关
    public static final String S_IS_CALLFORWARD = "isCallForward";

    // 功能一致性，电话会议开关
    public static final String S_ALLOW_PHONECALL = "allowPhoneCall";

    // 功能一致性，数据会议开关
    public static final String S_ALLOW_DATA_CONFERENCE = "allowDataConference";

    // 功能一致性，公用号码组开关
    public static final String S_IS_CTD = "isCTD";

    // 记录服务器的版本信息;
    public static final String S_SERVER_TYPE = "serverType";
    // 记录服务器支持的加密类型;
    public static final String S_SUPPORT_ENCRYPT_TYPE = "ServerSupportEncryptType";

    // 区分是的统一消息功能;
    public static final String S_UM_ABILITY = "umAbility";
    // 区分2.0自定义加密类型功能;
    public static final String S_ENCTYPT2_TYPE = "encrypt2Ability";
    // 记录服务器是否支持名字组切换至TCPV3UDP, 1-yes 0-no
    public static final String S_GROUP_TCPV3 = "tcpv3GroupSupport";

    /**
     * Distinct from HTTP_LOG_PATH ("http_log_path"), so SIP and HTTP log locations are kept apart.
     */
    public static final String S_CFG_SIP_LOG_PATH = "sipLogPath";// Sip日志保存路径
    public static final String S_CFG_SIP_LOG_SWITCH = "isLogOpen";// Sip日志开关

    public static final String S_IS_WIFIONLY = "isWifiOnly";

    // 无线话机设置相关项
    public static final String EXTRA_PROTOCOL_VERSION = "protocolVersion";// 无线话机：协议版本
    
    /**
     * The five SVN keys are independent strings; each value is read and written on its own.
     */
    public static final String S_CFG_SVNENABLE = "enablesvn";//SVN是否使能
    public static final String S_CFG_SVN_SERVERADDRESS = "svnServerAddress";//SVN服务器地址
    public static final String S_CFG_SVN_SERVERPORT = "svnServerPort";//SVN服务器端口
    public static final String S_CFG_SVN_ACCOUNT = "svnAccount";//SVN账号
    public static final String S_CFG_SVN_WORDPASS = "svnPassword";//SVN密码
    public static final String IS_FIRST_LOGIN="isFirstLogin";
    //通知用户创建固定名字组和自治名字组能力标识
    public static final String FIX_GROUP_ABILITY="fixGroupAbility";
    public static final String ADD_USER_DOMAIN="addUserDomain";
    /**
     * 客户端内部使用的常量;
     */
    public static final String EXTRA_CHAT_NOTIFICATION = "MESSAGE_NOTIFY";

    /**
     * CONTACT_SYNCED (0) and FRIEND_STATE_CHANGED (1) must stay distinct, since the same int
     * variable can hold either.
     */
    public final static int CONTACT_SYNCED = 0; // 下载个人联系人内容
    // 服务器增加上报接口，表示服务器的联系人组有更新;
    public final static int FRIEND_STATE_CHANGED = 1;

    /**
     * 服务器返回值的JSON解析参数;
     */
    public static final String SERVICE_RESPONSE_RESULT = "result";
    /**
     * Together with SERVICE_RESPONSE_RESULT these are JSON member names, so they must match the
     * server's spelling and case exactly.
     */
    public static final String SERVICE_RESPONSE_DATA = "data";
    public static final String SERVICE_CLIENT_TYPE = "clientType";
    public static final String SERVICE_RESPONSE_TYPE = "type";
    public static final String NOTIFY_MESSAGE_TYPE = "notifymessagetype";

    /**
     * The error texts below are compared as whole strings, so spelling, case and spacing are part
     * of each value.
     */
    public static final String SERVICE_ERROR_DATA = "error";
    public static final String LOGIN_ACCOUNTNUM_OVERLIMIT = "AccountNum OverLimit";
    public static final String LOGIN_ACCOUNT_ERROR = "Account error";
    public static final String SERVICE_ERRORLOGIN_LAVECOUNT = "lave count";
    public static final String LOGIN_SERVER_ERROR = "Conect error";
    public static final String LOGIN_SERVER_TIMEOUT = "Time out";
    public static final String NETWORK_INVALID = "Network invalid";
    public static final String CERTIFICATE_ERROR = "Certificate error";
    public static final String LICENSEAPPLY_FAILED = "License apply failed";
    /**
     * SimpleDateFormat pattern with HH as the 24-hour clock; every formatted value is 19
     * characters: 4 year, 2 month and 2 day digits, then 2 digits each for hour, minute and
     * second, plus 5 separators.
     */
    public static final String IM_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Parallel to VIDEOYRESOLUTION: index i gives width VIDEOXRESOLUTION[i] and height
     * VIDEOYRESOLUTION[i], for example index 2 gives 352 x 288 and index 8 gives 1280 x 720.
     */
    public static final int[] VIDEOXRESOLUTION = {
            128, 176, 352, 704, 1408, 160, 320, 640, 1280
    };
    /**
     * Also holds 9 entries, matching VIDEOXRESOLUTION, so an edit to one array needs the same edit
     * at the same index in the other.
     */
    public static final int[] VIDEOYRESOLUTION = {
            96, 144, 288, 576, 1152, 120, 240, 480, 720
    };

    // 在线状态标识：
    public static final String IM_STATUS_XA = "2";
    /**
     * Declared alongside IM_STATUS_XA under the same heading: "2" is the numeric form, "xa" the
     * text form.
     */
    public static final String IM_STATUS_XA_CHAR = "xa";

    // 在线离开标识：
    public static final String IM_TWO_INDICATOR_AWAY = "0";
    public static final String IM_TWO_INDICATOR_ON = "1";

    // 现在聊天号码对应的方式
    public static final String IM_NOW_CHAT = "0";
    // 好友聊天号码对应的方式
    public static final String IM_MY_FRIEND = "1";
    // 陌生人聊天号码对应的方式
    public static final String IM_STRANGER = "2";

    public static final int PHONE_RECORD_NUM = 10;
    public static final int PHONEBOOK_RECORD_NUM = 50;
    public static final int LOGIN_ACCOUNT_MAX_NUM = 10;
    public static final int EMOTION_COUNT = 80;
    public static final int SIGNATURE_NUM = 50;

    public static final String IS_ZIP = "0";

    public static final String XML_TEXT_TYPE = "1";
    public static final int MAX_LEN = 5;
    /**
     * Charset names accepted by java.nio.charset.Charset.forName and String.getBytes(String); an
     * unknown name there fails with an exception.
     */
    public static final String ENC = "UTF-8";
    public static final String ISO = "ISO-8859-1";
    public static final String ASCII = "US-ASCII";

    // 分组讨论
    // 分组讨论查询组成员请求的命令字段
    public static final String GET_CONF_LIST = "GetConfList";
    /**
     * Command names for the group-discussion member queries, sent as literal strings.
     */
    public static final String GET_USER_INFO = "GetConfUserInfo";

    // 创建分组讨论的请求包的字段
    public static final String ACCOUNT = "p_account";
    /**
     * The p_ prefix marks the personal contact fields of the request; the f_ fields from FACCNAME
     * onwards are a separate set.
     */
    public static final String NAME = "p_name";
    public static final String ID = "p_id";
    public static final String MOBILE = "p_mobil";
    public static final String HOMETEL = "p_homeTel";
    public static final String FAX = "p_fex";
    public static final String MAIL = "p_mail";
    public static final String SHORT_NO = "p_shortNo";
    public static final String OFFICE_NO = "p_officeNo";
    public static final String BIND_NO = "p_bindNo";
    public static final String ESPACEACCOUNT = "p_espaceAccount";
    /**
     * The f_ fields, listed up to FMAIL, are a second field set beside the p_ ones.
     */
    public static final String FACCNAME = "f_accname";
    public static final String FWRITE = "f_write";
    public static final String FNKNAME = "f_nkname";
    // 与服务器含义不同，通讯录服务器使用p_dspname表示显示名，siap代码中用f_name表示显示名
    public static final String FNAME = "f_name";
    public static final String FMOBILE = "f_mobile";
    public static final String FTEL = "f_tel";
    public static final String UCNUM = "f_uc";
    public static final String FFAX = "f_fax";
    public static final String FMAIL = "f_mail";

    /**
     * Upgrade decision codes as shorts 0, 1, 2: none needed, forced, optional.
     */
    public final static short NOUPDATE = 0; // 客户端版本一致，不需要升级
    public final static short COERCEUPDATE = 1; // 客户端版本不匹配，需要强制升级
    public final static short NEEDUPDATE = 2; // 客户端版本不一致，可选择性升级

    /**
     * Page size and page number are held as strings, not ints.
     */
    public static final String PAGECOUNT = "50";
    public static final String PAGENUM = "4";

    public static final int KEYLENGTH = 16;

    public static final String DB_PREFIX = "e";

    public static final int REQUEST_LGOIN_FOUR = 4;

    /**
     * Success here is 0, while REQUEST_OK below is 1 and REQUEST_FAIL is 0; a result must be
     * compared against the constant from its own family.
     */
    public static final int MAA_SUEECSS = 0;
    // 通用
    public static final int REQUEST_OK = 1; // 下载成功
    /**
     * Failure codes are 0 or negative: 0 for plain failure, -1 for network timeout, -2 for parse
     * error.
     */
    public static final int REQUEST_FAIL = 0; // 下载失败
    public static final int REQUEST_TIMEOUT = -1; // 网络超时或失败
    public static final int REQUEST_ERROR = -2; // 数据解析错误

    // 同步手机联系人常量
    public static final int SYN_CONTACT_NO = 0;
    /**
     * FULL (2) is declared before PART (1); the values, not the declaration order, give NO < PART
     * < FULL.
     */
    public static final int SYN_CONTACT_FULL = 2;
    public static final int SYN_CONTACT_PART = 1;
    /**
     * Contact change operations are the strings "0", "1", "2" for add, delete, modify, not ints.
     */
    public static final String OPT_ADD = "0";
    public static final String OPT_DEL = "1";
    public static final String OPT_MDY = "2";

    /**
     * Named int literals; ONE_K is 1024 (2 to the 10th), not 1000.
     */
    public static class Num {
        public static final int ZERO = 0;
        public static final int ONE = 1;
        public static final int TWO = 2;
        public static final int THREE = 3;
        public static final int FOUR = 4;
        public static final int FIVE = 5;
        public static final int SIX = 6;
        public static final int SEVEN = 7;
        public static final int EIGHT = 8;
        public static final int NINE = 9;
        public static final int TEN = 10;
        public static final int ELEVEN = 11;
        public static final int TWELVE = 12;
        public static final int THIRTEEN = 13;
        public static final int FOURTEEN = 14;
        public static final int FIFTEEN = 15;
        public static final int SIXTEEN = 16;
        public static final int SEVENTEEN = 17;
        public static final int EIGHTEEN = 18;
        public static final int NINETEEN = 19;
        public static final int TWENTY = 20;
        public static final int THIRTY = 30;

        public static final int ONE_K = 1024;
    }

    /**
     * String counterparts of common literals: empty, single space, and the digit zero.
     */
    public static class CharCharacter {
        public static final String EMPTY = "";
        public static final String SPACE = " ";
        public static final String ZERO = "0";
    }

    /**
     * 重用结构的注册错误码
     * 
     */
    public static class REG_ERR_CODE {
        /**
         * Grouping by value range: 402 and 403 are account problems, 503 a registration timeout,
         * 801 and 802 certificate problems, 1001 licence application failure.
         */
        public static final int ERR_ACCOUNT_COUNT_OVER = 402; // 账号数超出限制
        public static final int ERR_ACCOUNT_ERROR = 403; // 账号或密码错误
        public static final int ERR_REG_TIMEOUT = 503; // 注册超时
        
        public static final int ERR_CERT_WRONG = 801; // 本地证书错误（RSA证书错误）
        public static final int ERR_CERT_RECV_FAILED = 802; // 客户端未收到证书

        public static final int ERR_LICENSE_APPLY_FAILED = 1001;
    }

    /**
     * Two int limits, 4 and 13, kept together under one nested class.
     */
    public static class CallTransformRes {
        public static final int NO_LIMIT = 4;
        public static final int MAX_LENGTH = 13;
    }

    public static final class Constant {
        /**
         * Transfer type codes as shorts: 0 for the 1.X presence transfer, 1 for the call transfer.
         */
        public static final short TRANSFER_TYPE_PRESENCE_UC1X = 0; // 1.X状态迁移
        public static final short TRANSFER_TYPE_CALL_UC2 = 1; // 呼叫迁移
        /**
         * Declared long, so an int multiplied by it is computed in long arithmetic: 2,000,000,000
         * * 1000 gives 2,000,000,000,000 instead of overflowing int.
         */
        public static final long UTC_TIME_MULTIPLE = 1000;
    }

    public static final class DefaultConfigValue {
        /**
         * Compile-time constant, so classes that read it keep the old text until they are
         * recompiled.
         */
        public static final String SDK_VERSION = "1.8.0_2005";

    }
    
    /**
     * Result of adding a user: -1 for error, 1 accepted, 2 refused, 3 waiting for validation; 0 is
     * not used.
     */
    public static class IMAddUserRes {
        public static final int ERROR=-1;
        public static final int ACCEPT=1;
        public static final int REFUSE=2;
        public static final int WAIT_FOR_VALIDATE=3;
    }
    
    /**
     * Codes 0 to 19 are booking outcomes, 0 for success and 1 to 19 for failures; 20 is a
     * conference-list notification whose string form is NOTIFY_CONF_LIST_STR.
     */
    public static class CONF_REPORT_NOTIFICATION {
        public static final int BOOK_CONF_SUCCESS = 0; // 成功预约一个会议,预约成功
        public static final int BOOK_CONF_INVALID_USER = 1; // 用户已经下线，预约不成功
        public static final int BOOK_CONF_NO_EXIST_USER = 2; // 用户不存在，预约不成功
        public static final int BOOK_CONF_PWD_ERROR = 3; // 预约密码错误，预约不成功
        public static final int BOOK_CONF_SYSTEM_ERROR = 4; // 系统错误，预约不成功
        public static final int BOOK_CONF_CONFERENCE_COLLIDE = 5; // 会议碰撞，预约不成功
        public static final int BOOK_CONF_CARD_ALREADY_ON_LINE = 6; // 卡已经上线，预约不成功
        public static final int BOOK_CONF_USER_FORBIDDENEDE = 7; // 用户被禁用
        public static final int BOOK_CONF_PWD_CHG_INVALID = 8; // 密码过于简单
        public static final int BOOK_CONF_OUT_OF_MONEY = 9; // 用户余额不足
        public static final int BOOK_CONF_NETWORK_ERROR = 10; // 网络错误
        public static final int BOOK_CONF_UNKNOWN_REASON = 11; // 未知错误
        public static final int BOOK_CONF_EXIST_SITECALL = 12; // 预约失败，因为存在站点呼叫
        public static final int BOOK_CONF_FAIL_PEER_NOCAPS = 13; // 预约失败，服务器不支持能力集
        public static final int BOOK_CONF_FAIL_SENDDATA_TOMCU = 14; // 预约失败，发送数据到mcu失败
        public static final int BOOK_CONF_CANNOT_SETUPCHANNEL = 15; // 预约失败，不能建立H239控制通道
        public static final int BOOK_CONF_FAIL_E1_LINEBUSY = 16; // 预约失败，E1线忙
        public static final int BOOK_CONF_FAIL_PEER_REJECT = 17; // 预约失败，服务器拒绝呼叫
        public static final int BOOK_CONF_TIME_OUT = 18; // 预约超时
        public static final int BOOK_CONF_GK_AUTHOR_FAILED = 19; // GK鉴权失败
        public static final int NOTIFY_CONF_LIST = 20; // 获取会议列表
        public static final String NOTIFY_CONF_LIST_STR = "CONFLIST"; // 获取会议列表
    }

    /**
     * String reasons, one for each failure code 1 to 19 of CONF_REPORT_NOTIFICATION, as their
     * comments show; success (0) and the list notification (20) have no entry here.
     */
    public static class CONF_FAIL_REASON {
        public static final String CONF_FAIL_INVALID_USER = "INVALID_USER"; // 用户已经下线，预约不成功
        public static final String CONF_FAIL_NO_EXIST_USER = "NO_EXIST_USER"; // 用户不存在，预约不成功
        public static final String CONF_FAIL_PWD_ERROR = "PWD_ERROR"; // 预约密码错误，预约不成功
        public static final String CONF_FAIL_SYSTEM_ERROR = "SYSTEM_ERROR"; // 系统错误，预约不成功
        public static final String CONF_FAIL_CONFERENCE_COLLIDE = "CONFERENCE_COLLIDE"; // 会议碰撞，预约不成功
        public static final String CONF_FAIL_CARD_ALREADY_ON_LINE = "CARD_ALREADY_ON_LINE"; // 卡已经上线，预约不成功
        public static final String CONF_FAIL_USER_FORBIDDENEDE = "USER_FORBIDDENEDE"; // 用户被禁用
        public static final String CONF_FAIL_PWD_CHG_INVALID = "PWD_CHG_INVALID"; // 密码过于简单
        public static final String CONF_FAIL_OUT_OF_MONEY = "OUT_OF_MONEY"; // 用户余额不足
        public static final String CONF_FAIL_NETWORK_ERROR = "NETWORK_ERROR"; // 网络错误
        public static final String CONF_FAIL_UNKNOWN_REASON = "UNKNOWN_REASON"; // 未知错误
        public static final String CONF_FAIL_EXIST_SITECALL = "EXIST_SITECAL"; // 预约失败，因为存在站点呼叫
        public static final String CONF_FAIL_FAIL_PEER_NOCAPS = "FAIL_PEER_NOCAPS"; // 预约失败，服务器不支持能力集
        public static final String CONF_FAIL_FAIL_SENDDATA_TOMCU = "FAIL_SENDDATA_TOMCU"; // 预约失败，发送数据到mcu失败
        public static final String CONF_FAIL_CANNOT_SETUPCHANNEL = "CANNOT_SETUPCHANNEL"; // 预约失败，不能建立H239控制通道
        public static final String CONF_FAIL_FAIL_E1_LINEBUSY = "FAIL_E1_LINEBUSY"; // 预约失败，E1线忙
        public static final String CONF_FAIL_FAIL_PEER_REJECT = "FAIL_PEER_REJECT"; // 预约失败，服务器拒绝呼叫
        public static final String CONF_FAIL_TIME_OUT = "TIME_OUT"; // 预约超时
        public static final String CONF_FAIL_GK_AUTHOR_FAILED = "GK_AUTHOR_FAILED"; // GK鉴权失败

    }
}
