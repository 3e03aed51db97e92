package com.huawei.service;

import com.huawei.network.TcpCirChannel;

/**
 * Owns the service's TCP channel to the IM server: initialize creates it and connects it to the
 * address and port kept in CommonVariables (read through the service), shutdown closes the
 * connection, clear forgets the channel.
 */
public final class AndroidSystemService
{
    /**
     * Created eagerly, so getInstance never returns null and needs no lock.
     */
    private static final AndroidSystemService INSTANCE = new AndroidSystemService();

    private TcpCirChannel channel;

    private AndroidSystemService()
    {
    }

    public static AndroidSystemService getInstance()
    {
        return INSTANCE;
    }

    /**
     * A channel left from an earlier service is shut down first, so only one connection is open.
     */
    public synchronized void initialize(eSpaceService service)
    {
        if (channel != null)
        {
            channel.shutdown();
        }
        channel = new TcpCirChannel(service);
        channel.connect();
    }

    /**
     * The channel is kept after shutdown, so a later initialize still finds it and shuts it down.
     */
    public synchronized void shutdown()
    {
        if (channel != null)
        {
            channel.shutdown();
        }
    }

    /**
     * Forgets the channel without shutting it down; call shutdown first to close the connection.
     */
    public synchronized void clear()
    {
        channel = null;
    }
}
