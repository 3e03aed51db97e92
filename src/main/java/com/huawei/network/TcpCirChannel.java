/*
 * Manages one TCP session to the server through the static Proxy. The constructor opens Proxy,
 * sets the session id and encryption, and registers the message callbacks and connection-event
 * processors. connect() loads the address list and starts a connection. The processor classes then
 * receive TcpConnected, TcpClosed and TcpUnreachable events, cast their param to this class, and
 * update isConnected and notify the ImpsConnection. After a close, Proxy.reconnect is called
 * unless shutdown has set mDone. Connected notices go through a shared single-thread executor, so
 * they run one at a time in the order they were queued.
 */
package com.huawei.network;

import com.huawei.common.LogSDK;
import com.huawei.ecs.mip.common.TcpClosed;
import com.huawei.ecs.mip.common.TcpConnected;
import com.huawei.ecs.mip.common.TcpTimedout;
import com.huawei.ecs.mip.common.TcpUnreachable;
import com.huawei.ecs.mip.msg.CTDStateNotify;
import com.huawei.ecs.mip.msg.ChatMessage;
import com.huawei.ecs.mip.msg.ChatMessageNotify;
import com.huawei.ecs.mip.msg.ChatMsgInputNotify;
import com.huawei.ecs.mip.msg.ChatMsgReadNotify;
import com.huawei.ecs.mip.msg.ChatResultNotify;
import com.huawei.ecs.mip.msg.ConfStateNotify;
import com.huawei.ecs.mip.msg.ConfUserInfoNotify;
import com.huawei.ecs.mip.msg.ConfigChangeNotify;
import com.huawei.ecs.mip.msg.CtcFieldNotify;
import com.huawei.ecs.mip.msg.CtcStateNotify;
import com.huawei.ecs.mip.msg.FriendAddResultNotify;
import com.huawei.ecs.mip.msg.FriendAddingNotify;
import com.huawei.ecs.mip.msg.FriendRelationChangedNotify;
import com.huawei.ecs.mip.msg.FriendRemovedNotify;
import com.huawei.ecs.mip.msg.FriendStateChangedNotify;
import com.huawei.ecs.mip.msg.GroupChatResultNotify;
import com.huawei.ecs.mip.msg.GroupJoiningNotify;
import com.huawei.ecs.mip.msg.GroupMsgNotify;
import com.huawei.ecs.mip.msg.GroupRemovedNotify;
import com.huawei.ecs.mip.msg.IPPhoneStateNotify;
import com.huawei.ecs.mip.msg.KickOffByGroupAdminNotify;
import com.huawei.ecs.mip.msg.KickOffNotify;
import com.huawei.ecs.mip.msg.NewsMessage;
import com.huawei.ecs.mip.msg.SendGroupMsg;
import com.huawei.ecs.mip.msg.SmsNotify;
import com.huawei.ecs.mip.msg.SpeakerNotify;
import com.huawei.ecs.mip.msg.TempGroupAdminMsgNotify;
import com.huawei.ecs.mip.msg.TempGroupMsgNotify;
import com.huawei.ecs.mip.proxy.MsgCallback;
import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.ecs.mip.proxy.TcpSocket;
import com.huawei.ecs.mtk.log.AndroidLogger;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.service.ImpsConnection;
import com.huawei.utils.DataEncryption;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * 令牌环数据传输
 */
public class TcpCirChannel
{
    private static final String TAG = "TcpCirChannel";
    
    /**
     * Supplies addresses, port, TCP version, session id and encryption type, and receives the
     * connected and unreachable notices.
     */
    private ImpsConnection connect;
    
    /**
     * Set by shutdown so that tcpClosed stops reconnecting; connect and reconnect clear it. It is
     * volatile so a write on one thread is visible to event handling on another.
     */
    private volatile boolean mDone;
    
    /**
     * Passed to both Proxy.connect overloads as their last argument.
     */
    private static final int CONNECT_TIME = 30000;
    
    /**
     * Static, so every channel instance shares one worker thread and all connected notices are
     * serialized in submission order.
     */
    private static final ExecutorService SEXECUTOR = Executors.newSingleThreadExecutor();
    
    /**
     * Used only to label log lines, built from the connection's hashCode.
     */
    private String mUser;
    
    /**
     * Set true by tcpConnected and false by connect, reconnect, shutdown, tcpClosed and
     * tcpUnreachable. The queued connected notice reads it again before it fires.
     */
    private volatile boolean isConnected = false;
    
    /**
     * connect() installs this same socket object each time it runs.
     */
    private TcpSocket defaultSocket = new TcpSocket();
    
    /**
     * Runs once when the class loads and installs an AndroidLogger only if no logger is set yet,
     * so a logger set earlier is kept.
     */
    static
    {
        if (Logger.getLogger() == null)
        {
            Logger.setLogger(new AndroidLogger());
        }
    }

    /**
     * Filled by connect(); reconnect() reuses it without reloading the addresses.
     */
    private String[] ipArrays;

	/**
	 * Order matters here: the session id must be set on Proxy before DataEncryption reads
	 * Proxy.sessionidString(), and callbacks are registered before any connect call can produce
	 * events.
	 */
	public TcpCirChannel(ImpsConnection connection)
    {
        LogSDK.d("Construct TcpCirChannel begin");
        isConnected = false;
        connect = connection;
        mUser = "TCP USER : " + connection.hashCode();
        //初始化令牌环
        Proxy.open();
        Proxy.setSessionid(connect.getTransId());
        DataEncryption.setEncryptType(connect.getEncryptType(),Proxy.sessionidString());
        //注册事件监听器.
        registerCallbacks();
        //注册请求处理器
        registerProcessors();
        LogSDK.d("Construct TcpCirChannel end");
    }
    
    /**
     * Synchronized with reconnect on this instance, so two connection attempts cannot interleave
     * their flag resets and address use.
     */
    public synchronized void connect()
    {
        isConnected = false;
        mDone = false;
        Proxy.setSockImpl(defaultSocket);
        //重置
        ipArrays = connect.getLocalTcpAddress();
    	connectECS();
    }
    
    /**
     * Chooses a Proxy.connect overload by the number of addresses. Exactly one address uses the
     * single-address form. Any other count, including zero, uses the array form; for example {a,b}
     * is logged as "[a,b,]". Any exception is reported through connectUnreachable and not thrown,
     * including the one raised when ipArrays is still null.
     */
    private void connectECS()
    {
    	//发起连接
        try
        {
        	if(ipArrays.length != 1){
        		StringBuilder builder = new StringBuilder("[");
                for(String ip : ipArrays){
                	builder.append(ip).append(",");
                }
                builder.append("]");
                LogSDK.i("Connect to server  address = " + builder.toString() + "  port = " + connect.getTcpPort());
                Proxy.connect(ipArrays, connect.getTcpPort(), null, null, connect.getTCPVersion(), CONNECT_TIME);
        	}
        	else{
        		LogSDK.i("Connect to server  address = " + ipArrays[0] + "  port = " + connect.getTcpPort());
        		Proxy.connect(ipArrays[0], connect.getTcpPort(), null, null, connect.getTCPVersion(), CONNECT_TIME);
        	}
        }
        catch (Exception e)
        {
        	connect.connectUnreachable();
        }
    }
    
    /**
     * Unlike connect(), this keeps the previous socket and address list. If connect() has never
     * run, ipArrays is null, and the attempt ends in connectUnreachable.
     */
    public synchronized void reconnect()
    {
        isConnected = false;
        mDone = false;
        connect.getTcpPort();
        //发起连接
        connectECS();
    }
    
    /**
     * mDone is set before disconnect, so a close event that arrives meanwhile does not trigger
     * Proxy.reconnect.
     */
    public void shutdown()
    {
        LogSDK.d("shut down, user:" + mUser);
        mDone = true;
        Proxy.disconnect();
        // Cleared after disconnect. tcpClosed also clears it if the disconnect produces a close
        // event.
        isConnected = false;
    }
    
    public boolean isShutdown()
    {
        return mDone;
    }
    
    public boolean isConnected()
    {
        return isConnected;
    }
    
    /**
     * Sets up three routes. Connection events go to a plain MsgCallback created with this channel.
     * Server notifications go to a single MsgCallbackEx. Server-initiated chat, group and news
     * messages go to a RequestMsgCallback.
     */
    private void registerCallbacks()
    {
        //注册和TCP服务器连接相关异常监听器
        MsgCallback cbTcp = new MsgCallback("TCP_CALLBACK", this);
        Proxy.registerCallback(TcpConnected.class, cbTcp);
        Proxy.registerCallback(TcpClosed.class, cbTcp);
        Proxy.registerCallback(TcpUnreachable.class, cbTcp);
        Proxy.registerCallback(TcpTimedout.class, cbTcp);
        // One MsgCallbackEx instance serves every notification type below and looks up the handler
        // for each message by its command code.
        MsgCallback cbNotify = new MsgCallbackEx("NotifyCallback");
        //好友状态改变
        Proxy.registerCallback(FriendStateChangedNotify.class, cbNotify);
        //好友删除
        Proxy.registerCallback(FriendRemovedNotify.class, cbNotify);
        //和好友建立好友关系（好友请求）
        Proxy.registerCallback(FriendAddingNotify.class, cbNotify);
        Proxy.registerCallback(FriendAddResultNotify.class, cbNotify);
        Proxy.registerCallback(GroupRemovedNotify.class, cbNotify);
        Proxy.registerCallback(GroupJoiningNotify.class, cbNotify);//有邀请人加入群
        //接受到聊天消息
        Proxy.registerCallback(ChatMessageNotify.class, cbNotify);
        Proxy.registerCallback(SmsNotify.class, cbNotify);
        Proxy.registerCallback(GroupMsgNotify.class, cbNotify);
        Proxy.registerCallback(CTDStateNotify.class, cbNotify);
        Proxy.registerCallback(CtcStateNotify.class, cbNotify);
        Proxy.registerCallback(FriendRelationChangedNotify.class, cbNotify);
        // 当该用户被会议的创建者从与会人员中删除时，收到该消息
        Proxy.registerCallback(KickOffByGroupAdminNotify.class, cbNotify);
        //聊天结果通知
        Proxy.registerCallback(ChatResultNotify.class, cbNotify);
        Proxy.registerCallback(GroupChatResultNotify.class, cbNotify);
        Proxy.registerCallback(KickOffNotify.class, cbNotify);
        Proxy.registerCallback(TempGroupMsgNotify.class, cbNotify);
        Proxy.registerCallback(TempGroupAdminMsgNotify.class, cbNotify);
        Proxy.registerCallback(CtcFieldNotify.class, cbNotify);
        Proxy.registerCallback(IPPhoneStateNotify.class, cbNotify);
        Proxy.registerCallback(ConfStateNotify.class, cbNotify);        
        //接收是否已读通知
        Proxy.registerCallback(ChatMsgReadNotify.class, cbNotify);        
        //接收是否输入通知
        Proxy.registerCallback(ChatMsgInputNotify.class, cbNotify);
        //接收会议用户信息通知
        Proxy.registerCallback(ConfUserInfoNotify.class, cbNotify);
        //接收配置变更通知
        Proxy.registerCallback(ConfigChangeNotify.class, cbNotify);
        //接收电话会议当前讲话人通知
        Proxy.registerCallback(SpeakerNotify.class, cbNotify);
        
        // These messages arrive as requests from the server, so their handlers get onRequest, not
        // onResponse.
        MsgCallback cbReqMsg = new RequestMsgCallback("RequestMsgCallback");
        Proxy.registerCallback(ChatMessage.class,cbReqMsg);
        Proxy.registerCallback(SendGroupMsg.class,cbReqMsg);
        //接收无序消息
        Proxy.registerCallback(NewsMessage.class,cbReqMsg);
    }
    
    /**
     * Each processor class below extends its event type. Its onProcess casts the param to
     * TcpCirChannel and forwards the event to the matching instance method.
     */
    private void registerProcessors()
    {
        //注册tcp 链接处理器
        Proxy.registerProcessor(TcpConnectedProcessor.class);
        Proxy.registerProcessor(TcpClosedProcessor.class);
        Proxy.registerProcessor(TcpUnreachableProcessor.class);
    }
    
    /**
     * 连接成功事件处理
     */
    public static class TcpConnectedProcessor extends TcpConnected
    {
        private static final long serialVersionUID = 2507870537404083249L;
        
        /**
         * The cast requires the param to be a TcpCirChannel; any other object throws
         * ClassCastException.
         */
        public void onProcess(Object param)
        {
            ((TcpCirChannel) param).tcpConnected(this);
        }
    }
    
    /**
     * 连接成功事件处理
     * 
     * @param msg 连接成功事件
     * 
     */
    public void tcpConnected(TcpConnected msg)
    {
        // Set before the notification is queued, so isConnected() can be true before the client
        // hears of it. A close before the queued notification runs drops it.
        isConnected = true;
        SEXECUTOR.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // An unreachable event or a shutdown before this task runs also drops the notice.
                // If a later connection sets the flag true again before this stale task runs, the
                // notice still fires.
                if (!isConnected)
                {
                    return;
                }
                LogSDK.d(mUser + " callback connectNotify");
                //通知客户端链接状态发生变化
                connect.connectedNotify(true);
            }
        });
    }
    
    /**
     * 连接关闭处理器
     */
    public static class TcpClosedProcessor extends TcpClosed
    {
        private static final long serialVersionUID = 4516811371635320293L;
        
        public void onProcess(Object param)
        {
            ((TcpCirChannel) param).tcpClosed(this);
        }
    }

    /**
     * 连接关闭
     * 
     * @param msg 关闭连接事件
     * 
     */
    public void tcpClosed(TcpClosed msg)
    {
        // Notified directly on the calling thread, not through SEXECUTOR. The flag is cleared
        // first, so a connected notice still in the queue skips itself.
        isConnected = false;
        connect.connectedNotify(false);
        // After shutdown, mDone is true and the channel stays down. Otherwise Proxy is asked to
        // reconnect, with both arguments null.
        if (!mDone)
        {
            Proxy.reconnect(null, null);
        }
    }
    
    /**
     * 连接不可达事件处理
     */
    public static class TcpUnreachableProcessor extends TcpUnreachable
    {
        private static final long serialVersionUID = 4516811371635320293L;
        
        public void onProcess(Object param)
        {
            ((TcpCirChannel) param).tcpUnreachable(this);
        }
    }
    
    /**
     * 连接不可达
     * 
     * @param msg 连接不可达相关事件
     * 
     */
    public void tcpUnreachable(TcpUnreachable msg)
    {
        // Unlike tcpClosed, this neither checks mDone nor starts a reconnect; it only tells the
        // connection that the server is unreachable.
        isConnected = false;
        connect.connectUnreachable();
    }
    
}
