/* Stand-in for the IM protocol's socket implementation: opens the plain TCP connection Proxy uses. */
package com.huawei.ecs.mip.proxy;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TcpSocket
{
    Socket open(String host, int port, int timeout) throws IOException
    {
        Socket s = new Socket();
        try
        {
            s.connect(new InetSocketAddress(host, port), timeout);
            s.setTcpNoDelay(true);
            return s;
        }
        catch (IOException | RuntimeException e)
        {
            s.close();
            throw e;
        }
    }
}
