package com.huawei.ecs.mip.common;
public class DefaultAckMsg {  }
