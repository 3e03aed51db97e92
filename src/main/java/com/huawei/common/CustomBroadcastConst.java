package com.huawei.common;

/** 发送应用内的广播的方式，传递约束 */
public interface CustomBroadcastConst {
    
    /** 退出到登录界面广播 */
    public final static String BACK_TO_LOGIN_VIEW = "com.huawei.TEMobile.module.back_to_login_view";
    
    /** 登出SDK成功广播 */
    public final static String ACTION_LOGINOUT_SUCCESS = "com.huawei.TEMobile.module.login_out_success";
    
    /** 客户端检测新版本上报消息 */
    public final static String ACTION_CHECKVERSION_RESPONSE = "com.huawei.TEMobile.service.checkversion";
    
    /** 更新首页通讯录（UI通知） */
    public final static String UPDATE_CONTACT_VIEW = "com.huawei.TEMobile.module.update_contact_view";
    
    /** 会议UI层广播事件 */
    public final static String UPDATE_ENTERPRISE_STATUS = "com.huawei.TEMobile.module.update_enterprise_status";
    
    /** 登陆 */
    public final static String ACTION_LOGIN_RESPONSE = "com.huawei.TEMobile.service.login";
    
    /** 连接SDK服务器 */
    public final static String ACTION_CONNECT_TO_SERVER = "com.huawei.TEMobile.service.connecttoserver";
    
    /** 搜索联系人 */
    public final static String ACTION_SEARCE_CONTACT_RESPONSE = "com.huawei.TEMobile.service.search";
    
    /** 发送信息 */
    public final static String ACTION_SEND_MESSAGE_RESPONSE = "com.huawei.TEMobile.service.sendmessage";
    
    /** 设置状态 */
    public final static String ACTION_SET_STATUS_RESPONSE = "com.huawei.TEMobile.service.setstatus";
    
    /** 签名消息设置反馈 */
    public final static String ACTION_SET_SIGNATURE_RESPONSE = "com.huawei.TEMobile.service.setsignature";
    
    /** 查询转移号码数据下发反馈 */
    public final static String ACTION_QUERY_TRANSPHONE_RESPONSE = "com.huawei.TEMobile.service.querytransphone";
    
    /** 设置转移号码数据下发反馈 */
    public final static String ACTION_SET_TRANSPHONE_RESPONSE = "com.huawei.TEMobile.service.settransphone";
    
    /** 查询呼叫前转号码数据下发反馈 */
    public final static String ACTION_QUERY_CALLFORWARD_RESPONSE = "com.huawei.TEMobile.service.querycallforwardpolicy";
    
    /** 设置呼叫前转数据下发反馈 */
    public final static String ACTION_SET_CALLFORWARD_RESPONSE = "com.huawei.TEMobile.service.setcallforwardpolicy";
    
    /** 获取敏感词下发反馈 */
    public final static String ACTION_GET_SENSITIVE_RESPONSE = "com.huawei.TEMobile.service.getsensitive";
    
    /** CTD呼叫数据下发反馈 */
    public final static String ACTION_CTD_CALL_RESPONSE = "com.huawei.TEMobile.service.ctdcall";
    
    /** SVN认证错误 */
    public final static String ACTION_SVN_AUTHENTICATION_RESPONSE = "com.huawei.TEMobile.SvnAuthenticationError";
    
    /** 拒绝加好友的信息反馈 */
    public final static String ACTION_REJECT_FRIEND_RESP = "com.huawei.TEMobile.service.regjectFriendResp";
    
    /** 获取本地位置反馈 */
    public final static String ACTION_GET_LOCATION = "com.huawei.TEMobile.service.getlocation";
    
    /** 设置位置信息反馈 */
    public final static String ACTION_SET_LOCATION = "com.huawei.TEMobile.service.setlocation";
    
    /** 设置地区信息反馈 */
    public final static String ACTION_SET_COUNTRY = "com.huawei.TEMobile.service.setcountry";
    
    /** 获取地区信息反馈 */
    public final static String ACTION_GET_COUNTRY = "com.huawei.TEMobile.service.getcountry";
    
    /** 匹配手机号反馈 */
    public final static String ACTION_MATCH_MOBILE = "com.huawei.TEMobile.service.matchmobile";
    
    /** 获取新闻列表数据下发反馈 */
    public final static String ACTION_GET_NEWSLIST = "com.huawei.TEMobile.service.getnewslist";
    
    /** 获取新闻详情页 */
    public final static String ACTION_GET_NEWSDETAIL = "com.huawei.TEMobile.service.getnewsdetail";
    
    /** 获取通话记录 */
    public final static String ACTION_GET_CALLLOG = "com.huawei.TEMobile.service.getCallLog";
    
    /** 删除通话记录 */
    public final static String ACTION_DELET_CALLLOG = "com.huawei.TEMobile.service.DelCallLog";
    
    /** 获取语音留言列表 */
    public final static String ACTION_GET_VOICE_MAIL_LIST = "com.huawei.TEMobile.service.getVoiceMialList";
    
    /** 转发语音留言 */
    public final static String ACTION_FORWARD_VOICE_MAIL = "com.huawei.TEMobile.service.forwardVoiceMail";
    
    /** 删除语音留言列表 */
    public final static String ACTION_DELET_VOICE_MAIL = "com.huawei.TEMobile.service.deletVoiceMail";
    
    /** 设备登陆是否占用扬声器上报消息 */
    public final static String ACTION_CONFIG_CHANGE_NOTIFY = "com.huawie.TEMobile.service.configChangeNotify";
    
    /** 设置扬声器上报消息 */
    public final static String ACTION_CONFIG_SPEAKER_NOTIFY = "com.huawie.TEMobile.service.speakerNotify";
    
    /** 删除消息日志 */
    public final static String ACTION_DEL_MESSAGE_LOG = "com.huawie.TEMobile.service.delmsglog";
    
    /** 查询消息日志 */
    public final static String ACTION_GET_MESSAGE_LOG = "com.huawie.TEMobile.service.getmsglog";
    
    /** 未读消息置为已读 */
    public final static String ACTION_MARK_READ = "com.huawie.TEMobile.service.markmsgread";
    
    /** 获取通讯录配置 */
    public final static String ACTION_GETADDRESSBOOK_CONFIG = "com.huawie.TEMobile.service.getaddressbookconfig";
    
    /** 消息通知 */
    public final static String ACTION_BULLETIN_PUSH_NOTIFY = "com.huawie.TEMobile.service.bulletinPushNotify";
    
    /** 创建会议响应广播 */
    public final static String CTC_CREATE_CONFERENCE_RESPONSE = "com.huawei.TEMobile.module.ctc.create_conference";
    
    /** 停止会议响应广播 */
    public final static String CTC_STOP_CONFERENCE_RESPONSE = "com.huawei.TEMobile.module.ctc.stop_conference";
    
    /** 邀请与会者进会议 */
    public final static String CTC_ADD_MEMBER_RESPONSE = "com.huawei.TEMobile.module.ctc.add_member";
    
    /** 踢出会议 */
    public final static String CTC_DEL_MEMBER_RESPONSE = "com.huawei.TEMobile.module.ctc.del_member";
    
    /** 切换会议类型 */
    public final static String CTC_MODIFY_TALKMODE_RESPONSE = "com.huawei.TEMobile.module.ctc.modify_talkmode";
    
    /** 获取会议列表 */
    public final static String CTC_GET_CONFLIST_RESPONSE = "com.huawei.TEMobile.module.ctc.get_conflist";
    
    /** 选择站点 */
    public final static String CTC_SELECT_SITE = "com.huawei.TEMobile.ctc.selectSite";
    
    /** 推送和会后的会议列表 */
    public final static String CTC_UPDATE_CONF_STATUS_PUSH = "com.huawei.TEMobile.module.ctc.upate_conf_status";
    
    /** 会议即将结束提醒 */
    public final static String CTC_CONF_NOTIFY_PUSH = "com.huawei.TEMobile.conf_notify";
    
    /** 更新与会成员状态 */
    public final static String CTC_UPDATE_MEMBERSTATUS_PUSH = "com.huawei.TEMobile.module.ctc.upate_memberstatus";
    
    /** 获取与会者列表 */
    public final static String CTC_GET_MEMBER_RESPONSE = "com.huawei.TEMobile.module.ctc.get_member";
    
    /** 获取会议信息 */
    public final static String CTC_GET_CONF_INFO_RESPONSE = "com.huawei.TEMobile.module.ctc.get_conf_info";
    
    /** CTD登陆状态推送 */
    public final static String CTD_STATUS_PUSH = "com.huawei.TEMobile.module.ctd.status";
    
    /** 加入会议通知 */
    public final static String CTC_JOIN_CONF = "com.huawei.TEMobile.module.ctc.conference_join";
    
    /** 会议即将结束上报通知 */
    public final static String CTC_END_CONF_NTF = "com.huawei.TEMobile.module.ctc.conference_end_ntf";
    
    /** 查询会议列表 */
    public final static String CTC_QUERY_CONF_LIST = "com.huawei.TEMobile.module.ctc.query_conf_list";
    
    /** 查看头像 */
    public final static String ACTION_VIEW_HEADPHOTO = "com.huawei.TEMobile.service.view_headphoto";
    
    /** 设置头像 */
    public final static String ACTION_SET_HEADPHOTO = "com.huawei.TEMobile.service.set_headphoto";
    
    /** 发送临时群组信息 */
    public final static String ACTION_SEND_TEMPGROUPCHAT = "com.huawei.TEMobile.service.send_tempgroupchat";
    
    /** 管理临时群组 */
    public final static String ACTION_SEND_MANAGETEMPGROUP = "com.huawei.TEMobile.service.send_managetempgroup";
    
    /** P2P会议上报终端类型 */
    public final static String CTC_REPORT_TERMINAL = "com.huawei.TEMobile.service.reporttype";
    
    /** P2P会议升级 */
    public final static String CTC_UPGRADE_CONF = "com.huawei.TEMobile.service.upgrade";
    
    /** 临时群组通知 */
    public final static String ACTION_NOTIFY_MANAGETEMPGROUP = "com.huawei.TEMobile.service.notify_managetempgroup";
    
    /** 请求随机字串 */
    public final static String CTC_REQUEST_RANDOMNUM = "com.huawei.TEMobile.service.randomnum";
    
    /** 创建p2p会议 */
    public final static String ACTION_P2P_CONF_CONTROL_RESPONSE = "com.huawei.TEMobile.service.p2p_conf_control";
    
    /** 推送会议信息 */
    public final static String CTC_PUSH_CONFINFO = "com.huawei.TEMobile.service.confinfo";
    
    /** 推送视频会议 */
    public final static String CTC_PUSH_DATACONF_INFO = "com.huawei.TEMobile.service.conf_url";
    
    /** 加好友请求 */
    public final static String ACTION_HB_TYPE_FRIEND_INVITE = "com.huawei.TEMobile.action.friendinvite";
    
    /** 好友删除或加好友不通过 */
    public final static String ACTION_HB_TYPE_REMOVE_FRIEND = "com.huawei.TEMobile.action.removefriend";
    
    /** 呼叫成为会议成功，原语呼叫就失败 */
    public final static String ACTION_CALL_TO_CONF_SUCCESS = "com.huawei.TEMobile.action.call_to_conf_success";
    
    /** 组成员同意加群 */
    public final static String ACTION_GROUPSEND_ACCEPTJOININGROUP = "com.huawei.TEMobile.action.acceptjoiningroup";
    
    /** 组成员拒绝加群 */
    public final static String ACTION_GROUPSEND_REJECTJOININ = "com.huawei.TEMobile.action.rejectjoiningroup";
    
    /** 申请加入群广播 */
    public final static String ACTION_GROUPNOTIFY_REQUESTJOINGROUP = "com.huawei.TEMobile.action.requestjoingroup";
    
    /** 查询视频会议信息列表 */
    public final static String ACTION_QUERYCONFINFO_RESPONSE = "com.huawei.TEMobile.service.queryconfinfo";
    
    /** 查询会议成员信息 */
    public final static String ACTION_QUERYCONFMEMBER_RESPONSE = "com.huawei.TEMobile.service.queryconf_member";
    
    /** 发送邮件通知 */
    public final static String ACTION_SENDMAININVITEATTENDEE_RESPONSE = "com.huawei.TEMobile.service.sendmailinviteattendee";
    
    /** 配置重定向地址 */
    public final static String ACTION_REDIRECT_REQ = "com.huawei.TEMobile.service.redirect_req";
    
    /** 重定向登陆 */
    public final static String ACTION_REDIRECT_RES = "com.huawei.TEMobile.service.redirect_res";
    
    /** http返回错误 */
    public final static String ACTION_HTTPERROR_RESPONSE = "com.huawei.TEMobile.service.http_res_error";
    
    /** 锁定本端上报通知 */
    public final static String ACTION_LOCKAPP_NOTIFY = "com.huawei.TEMobile.service.lockapp";
    
    /** 解锁本端 */
    public final static String ACTION_UNLOCKAPP_NOTIFY = "com.huawei.TEMobile.service.unlockapp";
    
    /** 踢下线 */
    public final static String ACTION_KICKOFF_NOTIFY = "com.huawei.TEMobile.service.kickoff";
    
    /** 网络状态 */
    public final static String DEVICE_NETSTATUSCHANGED_NOTIFY = "com.huawei.TEMobile.service.netstatuschanged";
    
    /** 系统请求客户端下线终端退出数据库 */
    public final static String ACTION_TERMINATE_NOTIFY = "com.huawei.TEMobile.service.terminate";
    
    /** 获取license失败终端退出 */
    public final static String ACTION_REFRESHLICENSEFAILED_NOTIFY = "com.huawei.TEMobile.service.refreshlicensefailed";
    
}
