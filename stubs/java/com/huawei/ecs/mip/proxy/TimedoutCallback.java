package com.huawei.ecs.mip.proxy;
public class TimedoutCallback {  }
