/*
 * Groups the SDK's integer codes into nested constant-only classes: conference types, a log on/off
 * switch, log levels, SIP command IDs and individual-conference step IDs. Nothing here holds state
 * or runs logic; callers compare numeric codes they send or receive against these fields. The same
 * values repeat across groups, so a code only has meaning together with the group it was read
 * from.
 */
package dorranex;

/**
 * imssdk参数合集
 */
public final class Param {

    /**
     * 会议类型列表
     */
    public static final class E_CONF_TYPE_ID {
        /**
         * The values do not run in sequence: 0x01, 0x02, 0x0E and 0x10 are the only type IDs
         * defined, so a received type outside these four matches none of them.
         */
        public final static int E_MAA_AUDIO_CONF_ID = 0x01;
        public final static int E_MAA_MULTI_MEDIA_CONF_ID = 0x02;
        public final static int E_SIP_MULTI_MEDIA_CONF_ID = 0x0E;
        public final static int E_SIP_AUDIO_CONF_ID = 0x10;
    }

    /**
     * 日志开关
     */
    public static final class E_LOG_SWITCH_ID {
        public static final int LOG_CLOSE = 0x00;
        public static final int LOG_OPEN = 0x01;
    }

    /**
     * 日志级别
     */
    public static final class E_LOG_LEVEL_ID{
        /**
         * Levels run from 0x00 to 0x03 in the order closed, error, info, debug, each one higher
         * than the last.
         */
        public static final int LEVEL_CLOSE = 0x00;
        public static final int LEVEL_ERR = 0x01;
        public static final int LEVEL_INFO = 0x02;
        public static final int LEVEL_DEBUG = 0x03;
    }

    /**
     * SIP_CMD ID,
     */
    public static final class E_SIP_CMD_ID{

        //---------------------------我要开会相关--------------------------//
        public static final int E_REQ_RANDOM_NUM_RSP        = 0x3FD; //随机数响应
        /**
         * Both random-number responses, 0x3FD and the no-auth 0x3FE, sit below the request 0x3FF,
         * unlike the later pairs where the response follows the request.
         */
        public static final int E_REQ_RANDOM_NUM_RSP_NO_AUTH        = 0x3FE; //随机数响应(服务器不校验)
        public static final int E_REQ_RANDOM_NUM            = 0x3FF; //获取随机数
        /**
         * From here on, each request is paired with a response one higher: for example, create
         * conference 0x7D1 is answered by 0x7D2, and report terminal type 0x41A by 0x41B.
         */
        public static final int E_REQ_REPORT_TERMINAL_TYPE  = 0x41A; //上报终端类型
        public static final int E_REQ_REPORT_TERMINAL_TYPE_RSP  = 0x41B; //上报终端类型响应
        public static final int E_REQ_UPGRADE_CONFERENCE    = 0x41C; //升级会议
        public static final int E_REQ_UPGRADE_CONFERENCE_RSP= 0x41D; //升级会议响应

        public static final int  E_REQ_CREATE_CONF                      = 0x7D1; //请求 创建会议
        public static final int  E_REQ_CREATE_CONF_RSP                  = 0x7D2; //创建会议响应


        public static final int  E_REQ_INVITE_ATTENDEE                  = 0x7D5; //请求 邀请与会人员
        public static final int  E_REQ_INVITE_ATTENDEE_RSP              = 0x7D6; //邀请与会人员响应


        public static final int  E_REQ_EJECT_ATTENDEE                   = 0x7D7; //请求 移除与会人员
        public static final int  E_REQ_EJECT_ATTENDEE_RSP               = 0x7D8; //移除与会人员响应

        public static final int  E_REQ_END_CONF                         = 0x7D9; //请求 结束会议
        public static final int  E_REQ_END_CONF_RSP                     = 0x7DA; //结束会议响应



        public static final int  E_REQ_MODIFY_SPK_RIGHT                 = 0x7E3; //请求 修改发言权限
        public static final int  E_REQ_MODIFY_SPK_RIGHT_RSP             = 0x7E4; //修改发言权限响应


        /**
         * Notifications pushed to this side are paired with an ACK code one above, here 0x7E7 with
         * 0x7E8, rather than with a RSP code.
         */
        public static final int  E_NTF_CONF_URL                         = 0x7E7; //通知 会议网址
        public static final int  E_NTF_CONF_URL_ACK                     = 0x7E8; //通知 会议网址确认


        public static final int  E_NTF_CONF_STATE_ATTENDEES_INFO        = 0x7E9; //通知 会议状态、与会人员相关信息
        public static final int  E_NTF_CONF_STATE_ATTENDEES_INFO_ACK    = 0x7EA; //通知 会议状态、与会人员相关信息确认




        /**
         * These join, leave and end notifications stand alone, with no matching ack or response
         * code in this class.
         */
        public static final int  E_HOSTER_JOIN_CONF_NTF                 = 0x7EE; //通知 主持人加入会议 (监控、listen 专用)
        public static final int  E_ATTENDEE_JOIN_CONF_NTF               = 0x7EF; //通知 与会人员加入会议(新增、notify 专用)



        public static final int  E_ATTENDEE_LEAVE_CONF_NTF              = 0x7F2; //通知 与会人员退出会议(删减、notify 专用)



        public static final int  E_END_CONF_NTF                         = 0x7F4; //通知 会议终止



        public static final int  E_REQ_INQ_CONF_LIST                    = 0x7F9; //请求 获取会议列表
        public static final int  E_REQ_QUERY_CONF_LIST_RSP              = 0x7FA; //查询会议列表 响应


        public static final int  E_REQ_QUERY_CONF_DETAIL_WITH_CONF_ID     = 0x7FB; //请求 根据会议ID查询简要会议信息
        public static final int  E_REQ_QUERY_CONF_DETAIL_WITH_CONF_ID_RSP = 0x7FC; //根据会议ID查询简要会议信息 响应



        public static final int  E_REQ_QUERY_CONF_ATTENDEES_WITH_CONF_ID        = 0x7FD; //请求 根据会议ID查询与会人员状态
        public static final int  E_REQ_QUERY_CONF_ATTENDEES_WITH_CONF_ID_RSP    = 0x7FE; //根据会议ID查询与会人员状态响应

        /**
         * 0x1388 lies far outside the 0x7D1 to 0x7FE conference range and is a one-way
         * notification with no response code.
         */
        public static final int  E_NTF_CALLEE_CALL_TO_CONF_SUCCESS              = 0x1388; //通知 被叫入会成功




    }

    /**
     *  个人会议 ID
     */
    public static final class E_INDIVIDUAL_CONF_ID{
        /**
         * The step IDs form an unbroken run from 0x00 to 0x0F, one code per step, and they overlap
         * the conference type values, so 0x0E here is not the SIP multimedia type.
         */
        public static final int E_INDIVIDUAL_CONF_CREATE_REQ             = 0x00;//创建个人会议,收主叫GUI的创建会议请求
        //中间有通过KDM获取vmr地址相关请求，并且创建AS用户
        public static final int E_INDIVIDUAL_CONF_NTF_INVITE_RSP         = 0x01;//通知主叫创建个人会议成功,并携带会议地址
        public static final int E_INDIVIDUAL_CONF_NTF_AS_INVITE          = 0x02;//AS邀请被叫
        public static final int E_INDIVIDUAL_CONF_CMD_GUI_INVITE_RSP     = 0x03;//邀请被叫应答，收到GUI主动响应
        public static final int E_INDIVIDUAL_CONF_NTF_AS_ACK             = 0x04;//邀请第三方构建会议的应答响应ok
        public static final int E_INDIVIDUAL_CONF_CMD_JOIN_REQ           = 0x05;//被叫入会，收被叫GUI发起入会的申请
        public static final int E_INDIVIDUAL_CONF_CMD_CANCEL_REQ         = 0x06;//被叫取消应答
        public static final int E_INDIVIDUAL_CONF_CMD_ADD_USER_REQ       = 0x07;//会议中叫人
        public static final int E_INDIVIDUAL_CONF_CMD_DEL_USER_REQ       = 0x08;//会议中取消叫人
        public static final int E_INDIVIDUAL_CONF_CMD_REFER_RSP          = 0x09;//激励词响应，收GUI发送会议中激励词
        /**
         * Hang-up is a request and answer pair, 0x0A then 0x0B, while 0x0C separately tells the
         * caller that the callee left.
         */
        public static final int E_INDIVIDUAL_CONF_CMD_BYE_REQ            = 0x0A;//会议中挂断，收被叫GUI主动挂断申请
        public static final int E_INDIVIDUAL_CONF_CMD_BYE_RSP            = 0x0B;//会议中挂断，给被叫GUI应答。
        public static final int E_INDIVIDUAL_CONF_NTF_AS_BYE             = 0x0C;//通知主叫被叫已经离开会议;发给主叫
        public static final int E_INDIVIDUAL_CONF_NTF_AS_NOTIFY          = 0x0D;//被叫入会状态 NOTIFY 包//个人会议，被叫入会状态 notify 包,发给主叫
        public static final int E_INDIVIDUAL_CONF_CMD_SEND_MSG_REQ       = 0x0E;//child gui 发送消息
        public static final int E_INDIVIDUAL_CONF_NTF_MSG                = 0x0F;//child notify 消息
    }

}
