package com.huawei.ecs.mip.proxy;
public class TcpSocket {  }
