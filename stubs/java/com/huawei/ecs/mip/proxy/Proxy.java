/*
 * Stand-in for the IM protocol's client proxy: a TCP client whose wire format is Java serialization of
 * BaseMsg objects (one ObjectOutputStream per direction per connection, reset after each message).
 */
package com.huawei.ecs.mip.proxy;

import android.util.Log;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.TcpClosed;
import com.huawei.ecs.mip.common.TcpConnected;
import com.huawei.ecs.mip.common.TcpTimedout;
import com.huawei.ecs.mip.common.TcpUnreachable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class Proxy
{
    private static final String TAG = "Proxy";

    private static final Map<Class<?>, MsgCallback> CALLBACKS = new ConcurrentHashMap<Class<?>, MsgCallback>();

    /** Event class -> the registered processor class that extends it, instantiated in its place. */
    private static final Map<Class<?>, Class<? extends BaseMsg>> PROCESSORS =
            new ConcurrentHashMap<Class<?>, Class<? extends BaseMsg>>();

    private static final Map<Integer, Pending> PENDING = new ConcurrentHashMap<Integer, Pending>();

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private static ScheduledExecutorService timer;

    private static volatile TcpSocket sockImpl = new TcpSocket();

    private static volatile Link link;

    private static String[] lastHosts;

    private static int lastPort;

    private static int lastTimeout;

    private static volatile int sessionid;

    private Proxy()
    {
    }

    public static void open()
    {
        timer();
    }

    /** Disconnects and forgets callbacks, processors and pending requests. */
    public static void close()
    {
        disconnect();
        CALLBACKS.clear();
        PROCESSORS.clear();
        for (Pending p : PENDING.values())
        {
            p.stop();
        }
        PENDING.clear();
        synchronized (Proxy.class)
        {
            if (timer != null)
            {
                timer.shutdownNow();
                timer = null;
            }
        }
    }

    private static synchronized ScheduledExecutorService timer()
    {
        if (timer == null)
        {
            timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "mip-timer"));
        }
        return timer;
    }

    private static Thread daemon(Runnable r, String name)
    {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    public static void setSessionid(int id)
    {
        sessionid = id;
    }

    public static String sessionidString()
    {
        return String.valueOf(sessionid);
    }

    /** Accepted and ignored: messages travel unencrypted (the key includes a random part no server is told). */
    public static void setCryptType(int type, byte[] key, byte[] iv)
    {
    }

    public static void setSockImpl(TcpSocket impl)
    {
        sockImpl = impl;
    }

    public static void registerCallback(Class<? extends BaseMsg> msgClass, MsgCallback cb)
    {
        if (cb == null)
        {
            CALLBACKS.remove(msgClass);
        }
        else
        {
            CALLBACKS.put(msgClass, cb);
        }
    }

    public static void registerProcessor(Class<? extends BaseMsg> processor)
    {
        PROCESSORS.put(processor.getSuperclass(), processor);
    }

    public static void connect(String host, int port, Object unused1, Object unused2, int version, int timeout)
    {
        connect(new String[] {host}, port, unused1, unused2, version, timeout);
    }

    /**
     * Tries the addresses in order on a new thread, each with the timeout, and reports TcpConnected or
     * TcpUnreachable. The two options the SDK passes as null and the protocol version are not used.
     */
    public static synchronized void connect(String[] hosts, int port, Object unused1, Object unused2, int version,
            int timeout)
    {
        lastHosts = hosts == null ? new String[0] : hosts.clone();
        lastPort = port;
        lastTimeout = timeout;
        start();
    }

    /** Connects again to the addresses of the last connect; does nothing before one. */
    public static synchronized void reconnect(Object unused1, Object unused2)
    {
        if (lastHosts != null)
        {
            start();
        }
    }

    private static synchronized void start()
    {
        Link old = link;
        link = new Link(lastHosts, lastPort, lastTimeout);
        if (old != null)
        {
            old.close();
        }
        daemon(link, "mip-proxy").start();
    }

    /** Closes the connection without reporting TcpClosed. */
    public static void disconnect()
    {
        Link old;
        synchronized (Proxy.class)
        {
            old = link;
            link = null;
        }
        if (old != null)
        {
            old.close();
        }
    }

    /**
     * Writes the message (giving it an id when it has none) and binds cb to that id; when tcb is given
     * and no reply with the id comes within its waitMillis, tcb gets a TcpTimedout. False when not connected
     * or the write fails.
     */
    public static boolean sendMsg(BaseMsg msg, MsgCallback cb, TimedoutCallback tcb)
    {
        Link l = link;
        if (msg == null || l == null || !l.isOpen())
        {
            return false;
        }
        if (msg.id() == 0)
        {
            msg.setId(NEXT_ID.incrementAndGet());
        }
        final int id = msg.id();
        final Pending p = new Pending(cb, tcb);
        if (cb != null || tcb != null)
        {
            bind(id, p);
        }
        if (l.write(msg))
        {
            return true;
        }
        PENDING.remove(id, p);
        p.stop();
        return false;
    }

    private static void bind(final int id, final Pending p)
    {
        for (MsgCallback c : new MsgCallback[] {p.cb, p.tcb})
        {
            if (c != null)
            {
                c.bind(id);
            }
        }
        Pending old = PENDING.put(id, p);
        if (old != null)
        {
            old.stop();
        }
        if (p.tcb != null)
        {
            p.timeout = timer().schedule(() -> timedOut(id, p), p.tcb.waitMillis(), TimeUnit.MILLISECONDS);
        }
    }

    static void unbind(int id, MsgCallback cb)
    {
        Pending p = PENDING.get(id);
        if (p != null && (p.cb == cb || p.tcb == cb) && PENDING.remove(id, p))
        {
            p.stop();
        }
    }

    private static void timedOut(int id, Pending p)
    {
        if (PENDING.remove(id, p))
        {
            BaseMsg ev = newEvent(TcpTimedout.class);
            ev.setId(id);
            call(p.tcb, ev);
        }
    }

    /** A message whose id has a binding goes to that callback, any other to the callback of its class. */
    private static void receive(BaseMsg msg)
    {
        Pending p = msg.id() == 0 ? null : PENDING.remove(msg.id());
        if (p != null)
        {
            p.stop();
        }
        call(p != null && p.cb != null ? p.cb : callbackFor(msg), msg);
    }

    private static void event(Class<? extends BaseMsg> type)
    {
        BaseMsg ev = newEvent(type);
        call(callbackFor(ev), ev);
    }

    private static BaseMsg newEvent(Class<? extends BaseMsg> type)
    {
        Class<? extends BaseMsg> p = PROCESSORS.get(type);
        try
        {
            return (p != null ? p : type).getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static MsgCallback callbackFor(BaseMsg msg)
    {
        for (Class<?> c = msg.getClass(); c != null; c = c.getSuperclass())
        {
            MsgCallback cb = CALLBACKS.get(c);
            if (cb != null)
            {
                return cb;
            }
        }
        return null;
    }

    private static void call(MsgCallback cb, BaseMsg msg)
    {
        if (cb == null)
        {
            return;
        }
        try
        {
            cb.onMsg(msg);
        }
        catch (RuntimeException e)
        {
            Log.e(TAG, "callback " + cb + " failed on " + msg.info(), e);
        }
    }

    private static final class Pending
    {
        final MsgCallback cb;

        final TimedoutCallback tcb;

        volatile Future<?> timeout;

        Pending(MsgCallback cb, TimedoutCallback tcb)
        {
            this.cb = cb;
            this.tcb = tcb;
        }

        void stop()
        {
            Future<?> f = timeout;
            if (f != null)
            {
                f.cancel(false);
            }
        }
    }

    /** One connection attempt and, once open, its reader thread. */
    private static final class Link implements Runnable
    {
        private final String[] hosts;

        private final int port;

        private final int timeout;

        private volatile Socket socket;

        private ObjectOutputStream out;

        Link(String[] hosts, int port, int timeout)
        {
            this.hosts = hosts;
            this.port = port;
            this.timeout = timeout;
        }

        @Override
        public void run()
        {
            Socket s = null;
            for (int i = 0; s == null && i < hosts.length && link == this; i++)
            {
                try
                {
                    s = sockImpl.open(hosts[i], port, timeout);
                }
                catch (IOException | RuntimeException e)
                {
                    Log.i(TAG, "connect " + hosts[i] + ":" + port + " failed: " + e);
                }
            }
            if (s == null)
            {
                if (finish())
                {
                    event(TcpUnreachable.class);
                }
                return;
            }
            socket = s;
            try
            {
                synchronized (this)
                {
                    out = new ObjectOutputStream(s.getOutputStream());
                    out.flush();
                }
                if (link != this)
                {
                    close();
                    return;
                }
                event(TcpConnected.class);
                ObjectInputStream in = new ObjectInputStream(s.getInputStream());
                while (true)
                {
                    receive((BaseMsg) in.readObject());
                }
            }
            catch (IOException | ClassNotFoundException | ClassCastException e)
            {
                Log.i(TAG, "connection ended: " + e);
            }
            close();
            if (finish())
            {
                event(TcpClosed.class);
            }
        }

        private boolean finish()
        {
            synchronized (Proxy.class)
            {
                if (link != this)
                {
                    return false;
                }
                link = null;
                return true;
            }
        }

        synchronized boolean isOpen()
        {
            return out != null;
        }

        synchronized boolean write(BaseMsg msg)
        {
            try
            {
                out.writeObject(msg);
                out.reset();
                out.flush();
                return true;
            }
            catch (IOException e)
            {
                close();
                return false;
            }
        }

        void close()
        {
            Socket s = socket;
            if (s != null)
            {
                try
                {
                    s.close();
                }
                catch (IOException e)
                {
                    Log.i(TAG, "close: " + e);
                }
            }
        }
    }
}
