package com.huawei.service;

import com.huawei.ecs.mip.common.BinMsg;

/**
 * 网络连接对象接口 用于获取连接的基本数据，如IP，端口等
 */
public interface ImpsConnection {
    /**
     * 获取本地地址，配置时，如果本地配置优先，则下发时，提取下发的
     * 服务器地址以及端口列表，根据DNS进行解析
     * @return String[] ip列表
     */
    String[] getLocalTcpAddress();

    /**
     * 通过动态服务查找获取服务器地址
     * @return String[] ip列表中
     */
    String[] getAddressBySvnDNS();

    /**
     * 获取对端的服务器端口，如果配置了本地tcp优先模式，则从服务器
     * 配置中读取端口列表
     * @return int 服务器端口
     */
    int getTcpPort();

    /**
     * 获取TCP的版本
     * @return int
     */
    int getTCPVersion();

    /**
     * 获取当前的加密类型
     * @return int
     */
    int getEncryptType();

    /**
     * 获取会话ID
     * @return int 会话id
     */
    int getTransId();

    /**
     * 处理异常消息
     * @param msg 异常消息
     */
    void receiveMsg(BinMsg msg);

    /**
     * 通知协议栈连接建立/断开消息
     * @param connect true:建立连接 false:断开连接
     */
    void connectedNotify(boolean connect);

    /**
     * Called when the server cannot be reached, separately from connectedNotify(false).
     */
    void connectUnreachable();
}
