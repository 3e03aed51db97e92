/*
 * Tests the service's IM channel by having a loopback ServerSocket play the server. Setup points
 * the shared CommonVariables at that socket's port, starts the service through SdkHost, accepts
 * its connection, wraps the connection in object streams and registers recording handlers for
 * three command ids. Each handler callback is queued in calls as {name, message, code}, and each
 * connect or reconnect broadcast is kept in broadcasts; tests read them through next, find and
 * await. reply reads the service's next request before it answers, so a test must call sendRequest
 * before reply, or reply blocks until the link timeout.
 */
package com.huawei.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.huawei.common.CommonVariables;
import com.huawei.common.IpMessageHandler;
import com.huawei.common.MessageDispatcher;
import com.huawei.data.ExecuteResult;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.DefaultAckMsg;
import com.huawei.ecs.mip.common.ErrorMsg;
import com.huawei.ecs.mip.common.QueryErrorMsg;
import com.huawei.ecs.mip.msg.ChatMessage;
import com.huawei.ecs.mip.msg.FriendStateChangedNotify;
import com.huawei.service.SdkHost;

/** Job 15: the service's IM channel against a loopback server of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class ImMessagingTest {
    private static final String CONNECTED = "com.huawei.TEMobile.service.connecttoserver";
    private static final String RECONNECT = "com.huawei.TEMobile.module.action.reconnect";
    private static final String BACK_TO_LOGIN = "com.huawei.TEMobile.module.back_to_login_view";
    /**
     * Command id used for every request and reply in these tests; connect registers a recording
     * handler for it.
     */
    private static final int CMD = 300;

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write, so find can iterate the list while the receiver appends to it.
     */
    private final List<Intent> broadcasts = new CopyOnWriteArrayList<Intent>();
    /**
     * Filled by handler callbacks, which may run off the test thread; the blocking poll in next
     * lets a test wait up to 10 s for one.
     */
    private final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<Object[]>();
    private ServerSocket listener;
    private Socket link;
    private ObjectOutputStream out;
    private ObjectInputStream in;
    private SdkHost host;

    /**
     * Points CommonVariables at the test's server (through its setters: the singleton outlives earlier
     * tests, so preferences alone would not be read again), starts the service and accepts its connection.
     */
    @Before
    public void connect() throws Exception {
        // Port 0 lets the system pick a free port, with a backlog of 1, bound to loopback only;
        // the chosen port is then handed to CommonVariables.
        listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // Without an accept timeout, setup would hang forever if the service never connected.
        listener.setSoTimeout(10000);
        CommonVariables vars = CommonVariables.getIns();
        vars.setSharPrefr(app.getSharedPreferences("$_eSpaceCfg", Context.MODE_PRIVATE));
        vars.setAddress(listener.getInetAddress().getHostAddress());
        vars.setPort(listener.getLocalPort());
        // The receiver is registered before the service starts, so the first connect broadcast
        // cannot be missed.
        IntentFilter filter = new IntentFilter(CONNECTED);
        filter.addAction(RECONNECT);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
        host = SdkHost.configured();
        // Blocks until the service started just above opens its connection, or for 10 s at most.
        link = listener.accept();
        link.setSoTimeout(10000);
        // The output header is written and flushed before the input stream is built, because the
        // ObjectInputStream constructor blocks until it reads the peer's header; in the other
        // order both ends could wait on each other.
        out = new ObjectOutputStream(link.getOutputStream());
        out.flush();
        in = new ObjectInputStream(link.getInputStream());
        // Handlers go in after the link is up; the two other ids get the same recording handler as
        // CMD.
        for (int cmd : new int[] {CMD, 101, 120}) {
            MessageDispatcher.registerHandler(handler(cmd));
        }
    }

    @After
    public void stop() throws Exception {
        // Stops the service before closing the sockets, so the service does not see the link drop
        // while it is still running.
        host.proxy.stopService();
        listener.close();
        link.close();
    }

    @Test
    public void connectedThenRequestGetsItsReply() throws Exception {
        // await idles the main looper until the connect broadcast shows up; its "data" extra is
        // true when the connection succeeded.
        Intent connected = await(() -> find(CONNECTED));
        assertTrue(connected.getBooleanExtra("data", false));

        BaseMsg request = new BaseMsg(CmdCode.get(CMD));
        // true here only means the request went out; the answer comes later through the handler.
        assertTrue(host.proxy.sendRequest(request).getResult());
        reply(new DefaultAckMsg(CmdCode.get(CMD), 0));
        Object[] call = next();
        assertEquals("onResponse", call[0]);
        // Matched by id, not identity, since the handler gets the deserialized reply and reply
        // copied the request's id onto it.
        assertEquals(request.id(), ((BaseMsg) call[1]).id());
    }

    @Test
    public void serverStartedMessagesReachOnRequestAndNotifiesOnResponse() throws Exception {
        // No request precedes these, so the service sees them as messages the server started.
        send(new ChatMessage());
        send(new FriendStateChangedNotify());
        // A ChatMessage arrives through onRequest, while a FriendStateChangedNotify arrives
        // through onResponse; the single queue also shows they keep their send order.
        Object[] chat = next();
        assertEquals("onRequest", chat[0]);
        assertTrue(chat[1] instanceof ChatMessage);
        Object[] notify = next();
        assertEquals("onResponse", notify[0]);
        assertTrue(notify[1] instanceof FriendStateChangedNotify);
    }

    /** -2/-9/-6 give the handler onError(-2); only -6 sends the service back to login; another code is a response. */
    @Test
    public void commonErrorRepliesGoToOnErrorAndMinusSixToLogin() throws Exception {
        // Per round the handler gets -2 -> onError(-2), -9 -> onError(-2), -3 -> onResponse, for
        // which the recording handler stores 0.
        BaseMsg[] replies = {new ErrorMsg(CmdCode.get(CMD), -2), new QueryErrorMsg(CmdCode.get(CMD), -9),
            new ErrorMsg(CmdCode.get(CMD), -3)};
        String[] expected = {"onError", "onError", "onResponse"};
        for (int i = 0; i < replies.length; i++) {
            host.proxy.sendRequest(new BaseMsg(CmdCode.get(CMD)));
            reply(replies[i]);
            Object[] call = next();
            assertEquals(expected[i], call[0]);
            assertSame(replies[i].getClass(), call[1].getClass());
            // The first two replies are reported with the common code -2; the third reply is
            // treated as a normal response.
            assertEquals(i < 2 ? -2 : 0, call[2]);
        }
        // registerReceiver with a null receiver returns the current sticky broadcast or null; null
        // shows that neither -2 nor -9 sent the service back to login.
        assertNull(app.registerReceiver(null, new IntentFilter(BACK_TO_LOGIN)));

        host.proxy.sendRequest(new BaseMsg(CmdCode.get(CMD)));
        // An ack carrying -6 yields onError(-2) like the others, and it also leaves a sticky
        // BACK_TO_LOGIN broadcast, which await polls for.
        reply(new DefaultAckMsg(CmdCode.get(CMD), -6));
        assertEquals(-2, next()[2]);
        assertNotNull(await(() -> app.registerReceiver(null, new IntentFilter(BACK_TO_LOGIN))));
    }

    @Test
    public void noReplyInTimeIsMinusOne() throws Exception {
        BaseMsg request = new BaseMsg(CmdCode.get(CMD));
        // 200 is the reply timeout passed to sendRequest.
        assertTrue(host.proxy.sendRequest(request, 200).getResult());
        // The request is taken off the wire but never answered, so the only callback can come from
        // the timeout.
        assertNotNull(in.readObject());
        Object[] call = next();
        assertEquals("onError", call[0]);
        // On a timeout the handler gets the very instance that was sent, not a copy, with code -1.
        assertSame(request, call[1]);
        assertEquals(-1, call[2]);
    }

    @Test
    public void serverClosingTheLinkIsReportedAndLaterSendsFail() throws Exception {
        // Waiting for the connect broadcast first ensures the close below hits a connection the
        // service has already reported.
        await(() -> find(CONNECTED));
        link.close();
        // Losing the link is broadcast as RECONNECT with connectStatus false.
        Intent lost = await(() -> find(RECONNECT));
        assertFalse(lost.getBooleanExtra("connectStatus", true));

        BaseMsg request = new BaseMsg(CmdCode.get(CMD));
        // Once the link is gone, sendRequest fails at once and the handler also gets the same
        // request back with code -2.
        ExecuteResult result = host.proxy.sendRequest(request);
        assertFalse(result.getResult());
        Object[] call = next();
        assertSame(request, call[1]);
        assertEquals(-2, call[2]);
    }

    /**
     * Each handler records every callback into calls; onResponse and onRequest store 0 as the
     * code, so every entry has three slots and next()[2] can be read in every case.
     */
    private IpMessageHandler handler(final int cmd) {
        return new IpMessageHandler() {
            public int cmdID() {
                return cmd;
            }

            public String getAction() {
                return null;
            }

            public void onResponse(BaseMsg msg) {
                calls.add(new Object[] {"onResponse", msg, 0});
            }

            public void onRequest(BaseMsg msg) {
                calls.add(new Object[] {"onRequest", msg, 0});
            }

            public void onError(BaseMsg msg, int code) {
                calls.add(new Object[] {"onError", msg, code});
            }
        };
    }

    /** Reads the next request and answers it with reply, given the request's id. */
    private void reply(BaseMsg reply) throws Exception {
        // Blocks for up to the 10 s link timeout waiting for the service's request.
        BaseMsg request = (BaseMsg) in.readObject();
        assertEquals(CMD, request.getCmdCode().value());
        // Copying the id lets the service pair this answer with its pending request.
        reply.setId(request.id());
        send(reply);
    }

    private void send(BaseMsg msg) throws Exception {
        out.writeObject(msg);
        // reset clears the stream's table of written objects; without it, a message instance sent
        // a second time would go out as a back-reference to the first copy, and its changed id
        // would be lost.
        out.reset();
        out.flush();
    }

    private Object[] next() throws InterruptedException {
        // Waits up to 10 s; the message "no handler call" marks the failure instead of a later
        // NullPointerException.
        Object[] call = calls.poll(10, TimeUnit.SECONDS);
        assertNotNull("no handler call", call);
        return call;
    }

    /**
     * Returns the first broadcast with that action, or null so that await keeps polling.
     */
    private Intent find(String action) {
        for (Intent intent : broadcasts) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Each round idles the main looper so queued broadcasts get delivered, then checks; 200 rounds
     * with 20 ms sleeps give about 4 s before the AssertionError.
     */
    private static <T> T await(Supplier<T> check) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
