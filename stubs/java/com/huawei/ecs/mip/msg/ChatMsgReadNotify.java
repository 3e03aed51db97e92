package com.huawei.ecs.mip.msg;
public class ChatMsgReadNotify {  }
