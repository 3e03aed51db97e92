/*
 * Places and receives calls on a freshly logged-in service, playing the engine by calling
 * TupManager's callbacks directly. Recorder is a dynamic-proxy listener registered as the
 * IpCallNotification; it keeps each callback as {name, args...}, and its await removes the first
 * callback of a name while idling the main looper. IncomingCall stands in for an engine call and
 * logs each command the SDK sends it, so a test can check the exact sequence of those commands.
 */
package com.huawei.voip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.huawei.service.SdkHost;
import com.huawei.voip.data.CallCommandParams;
import com.huawei.voip.data.SessionBean;
import com.huawei.voip.data.VideoCaps;

import common.ProtocolType;
import object.ChangePwdParam;
import tupsdk.TupCall;
import tupsdk.TupCallManager;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    /** A listener of any callback interface that keeps each callback as {name, args...}. */
    static final class Recorder implements InvocationHandler {
        final List<Object[]> events = new CopyOnWriteArrayList<Object[]>();

        <T> T as(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this));
        }

        @Override
        public Object invoke(Object proxy, Method m, Object[] args) {
            // equals and hashCode are answered by identity, so the proxy behaves as a normal
            // listener in collections and comparisons and these calls are not recorded.
            if (m.getName().equals("equals")) {
                return proxy == args[0];
            } else if (m.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            Object[] event = new Object[1 + (args == null ? 0 : args.length)];
            event[0] = m.getName();
            if (args != null) {
                System.arraycopy(args, 0, event, 1, args.length);
            }
            events.add(event);
            // A null return for an int method would make the proxy throw NullPointerException, so
            // int methods get a boxed 0.
            return m.getReturnType() == int.class ? (Object) 0 : null;
        }

        /** Takes the first callback of that name, waiting a bounded time for it. */
        Object[] await(String name) throws InterruptedException {
            // 500 rounds of 10 ms give about 5 s; the looper is idled between scans because
            // callbacks may be posted to it.
            for (int i = 0; i < 500; i++) {
                for (Object[] event : events) {
                    if (event[0].equals(name)) {
                        // Removing the match lets a second await for the same name take the next
                        // such callback.
                        events.remove(event);
                        return event;
                    }
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            throw new AssertionError("no " + name);
        }
    }

    /** An incoming call as the engine hands it over; it keeps the requests the SDK makes on it. */
    static final class IncomingCall extends TupCall {
        final List<String> requests = new CopyOnWriteArrayList<String>();

        /**
         * Each override records the command and its argument and returns 0, so the SDK sees
         * success.
         */
        @Override public int acceptCall(int video) { requests.add("accept " + video); return 0; }
        @Override public int mediaMuteMic(int on) { requests.add("mic " + on); return 0; }
        @Override public int mediaMuteSpeak(int on) { requests.add("speaker " + on); return 0; }
        @Override public int sendDTMF(int tone) { requests.add("dtmf " + tone); return 0; }
        @Override public int addVideo() { requests.add("addVideo"); return 0; }
        @Override public int delVideo() { requests.add("delVideo"); return 0; }
        @Override public int replyAddVideo(int accept) { requests.add("replyAddVideo " + accept); return 0; }
    }

    /** Starts and configures the service and logs in anonymously, as an app does before calling. */
    static SdkHost loggedIn() {
        SdkHost host = SdkHost.configured().loginAnonymously("demo");
        assertTrue(host.proxy.isConnected());
        return host;
    }

    private final Recorder ui = new Recorder();

    private CallManager calls() throws InterruptedException {
        CallManager calls = loggedIn().proxy.getCallManager();
        // Every call to calls() logs in again and registers a new recorder-backed listener.
        calls.registerNofitication(ui.as(IpCallNotification.class));
        return calls;
    }

    private static CallCommandParams params(String callId) {
        CallCommandParams params = new CallCommandParams();
        params.setCallID(callId);
        // An empty VideoCaps is set so commands have caps to read; the video test checks that this
        // same instance reaches the session.
        params.setCaps(new VideoCaps());
        return params;
    }

    private static SessionBean bean(Object[] event) {
        return (SessionBean) event[1];
    }

    @Test
    public void audioCallRingsConnectsAndHangsUp() throws InterruptedException {
        CallManager calls = calls();
        CallCommandParams dial = new CallCommandParams();
        dial.setCallNumber("2001");
        // A number without a video flag gives an audio call (type 0) addressed to
        // sip:number@domain.
        CallSession session = calls.makeCall(dial);
        TupCall call = session.getTupCall();
        String id = String.valueOf(call.getCallId());
        assertEquals(id, session.getCallID());
        assertEquals(0, call.getCallType());
        assertEquals("sip:2001@" + calls.getVoipConfig().getDomain(), call.getToNumber());

        // With haveSDP set to 1, the ring-back bean reports isSdp true.
        call.setHaveSDP(1);
        calls.getTupManager().onCallRingBack(call);
        SessionBean ring = bean(ui.await("onRingBack"));
        assertEquals(id, ring.getCallID());
        assertTrue(ring.isSdp());
        calls.getTupManager().onCallConnected(call);
        assertEquals(id, bean(ui.await("onCallConnect")).getCallID());

        // Hangup returns "0"; a local hangup gives an empty release reason, and after destroy the
        // media info for the id is gone.
        assertEquals("0", calls.executeCallCommand("hangup", params(id)));
        assertEquals("", bean(ui.await("onCallend")).getReleaseReason());
        assertEquals(id, bean(ui.await("onCallDestroy")).getCallID());
        assertNull(calls.getMediaInfo(id));
    }

    @Test
    public void videoCallAppliesItsCapsAndConnectsAsVideo() throws InterruptedException {
        CallManager calls = calls();
        CallCommandParams dial = params(null);
        dial.setCallNumber("2002");
        dial.setVideo(true);
        CallSession session = calls.makeCall(dial);
        assertEquals(1, session.getTupCall().getCallType());
        // The caps are applied asynchronously, so this polls up to about 5 s before the identity
        // check.
        for (int i = 0; i < 500 && session.getCaps() == null; i++) {
            Thread.sleep(10);
        }
        assertSame(dial.getCaps(), session.getCaps());

        calls.getTupManager().onCallConnected(session.getTupCall());
        assertTrue(bean(ui.await("onCallConnect")).isVideoCall());
    }

    @Test
    public void incomingCallIsAnsweredControlledUpgradedAndEndedByTheFarEnd() throws InterruptedException {
        CallManager calls = calls();
        TupManager engine = calls.getTupManager();
        IncomingCall call = new IncomingCall();
        call.setCallId(900);
        call.setTelNumber("3001");
        call.setToNumber("demo");
        // The caller number is the remote URI without its "sip:" prefix; the display name comes
        // from the tel number.
        call.setRemoteURI("sip:3001@10.9.9.9");
        engine.onCallComing(call);
        SessionBean coming = bean(ui.await("onCallComing"));
        assertEquals("900", coming.getCallID());
        assertEquals("3001@10.9.9.9", coming.getCallerNumber());
        assertEquals("3001", coming.getCallerDisplayname());
        assertFalse(coming.isVideoCall());

        CallCommandParams p = params("900");
        // Answering an audio call sends accept 0.
        calls.executeCallCommand("answer", p);
        p.setNeedMute(true);
        // With the default mute type, muting sends mic 1; type 1 with needMute false then sends
        // speaker 0.
        calls.executeCallCommand("mute", p);
        p.setMuteType(1);
        p.setNeedMute(false);
        calls.executeCallCommand("mute", p);
        for (String tone : new String[] {"*", "#", "7"}) {
            p.setDialCode(tone);
            // DTMF maps "*" to 10 and "#" to 11, while digits pass through as themselves.
            calls.executeCallCommand("reDial", p);
        }
        // updateToVideo sends addVideo and closeVideo sends delVideo; the replies to the far end's
        // request follow as replyAddVideo 1 and 0.
        calls.executeCallCommand("updateToVideo", p);
        assertEquals("0", calls.executeCallCommand("closeVideo", p));

        engine.onCallAddVideo(call);
        assertEquals("add", bean(ui.await("onCallAddVideo")).getOperation());
        calls.executeCallCommand("agreeVideoUpdate", p);
        calls.executeCallCommand("disagreeVideoUpdate", p);
        call.setIsviedo(1);
        engine.onCallViedoResult(call);
        SessionBean upgraded = bean(ui.await("onCallViedoResult"));
        assertEquals("add", upgraded.getOperation());
        assertEquals(1, upgraded.getVideoModifyState());
        assertEquals(Arrays.asList("accept 0", "mic 1", "speaker 0", "dtmf 10", "dtmf 11", "dtmf 7", "addVideo",
                "delVideo", "replyAddVideo 1", "replyAddVideo 0"), call.requests);

        // Reason code 486 is reported as release reason "busy".
        call.setReasonCode(486);
        engine.onCallEnded(call);
        assertEquals("busy", bean(ui.await("onCallend")).getReleaseReason());
        engine.onCallDestroy(call);
        ui.await("onCallDestroy");
        // Once the call is destroyed, a command naming its id returns null.
        assertNull(calls.executeCallCommand("mute", p));
    }

    @Test
    public void contentSharingFollowsTheEngineAndReportsDataReadyInDeclaredOrder() throws InterruptedException {
        CallManager calls = calls();
        TupManager engine = calls.getTupManager();
        CallCommandParams dial = new CallCommandParams();
        dial.setCallNumber("2003");
        CallSession session = calls.makeCall(dial);
        int id = session.getTupCall().getCallId();
        CallCommandParams p = params(session.getCallID());

        assertEquals("0", calls.executeCallCommand("startBFCP", p));
        // startBFCP on an idle session sets the states to 4.
        assertEquals(4, session.getBfcpStates());
        engine.onDataReady(id, 77);
        // The listener gets (77, id), the declared parameter order, although the engine callback
        // takes (id, 77).
        assertArrayEquals(new Object[] {"onDataReady", 77, id}, ui.await("onDataReady"));

        engine.onDataReceiving(id);
        ui.await("onDataReceiving");
        calls.executeCallCommand("startBFCP", p);
        // Receiving adds 2, so a second start gives 2 | 4 = 6; the start error clears 4, leaving
        // 2.
        assertEquals(2 | 4, session.getBfcpStates());
        engine.onDataStartErr(id, 9);
        assertArrayEquals(new Object[] {"onDataStartErr", id, 9}, ui.await("onDataStartErr"));
        assertEquals(2, session.getBfcpStates());
        // Stopping clears the states to 0; onDataSending then sets them to 1.
        assertEquals("0", calls.executeCallCommand("stopBFCP", p));
        assertEquals(0, session.getBfcpStates());
        engine.onDataSending(id);
        ui.await("onDataSending");
        assertEquals(1, session.getBfcpStates());
    }

    @Test
    public void newCallCommandPlacesACallThatHangupEnds() throws InterruptedException {
        CallManager calls = calls();
        CallCommandParams dial = params(null);
        dial.setCallNumber("2005");
        // newCall returns the new call's id, which hangup then takes.
        String id = calls.executeCallCommand("newCall", dial);
        assertEquals("0", calls.executeCallCommand("hangup", params(id)));
        assertEquals(id, bean(ui.await("onCallDestroy")).getCallID());
    }

    @Test
    public void unknownCommandOrCallGivesNull() throws InterruptedException {
        CallManager calls = calls();
        CallCommandParams dial = new CallCommandParams();
        dial.setCallNumber("2004");
        String id = calls.makeCall(dial).getCallID();
        // An unknown command name and an unknown call id both give null.
        assertNull(calls.executeCallCommand("transferTo", params(id)));
        assertNull(calls.executeCallCommand("hangup", params("404404")));
    }

    @Test
    public void passwordChangeReachesTheEngineAndItsResultTheListener() throws InterruptedException {
        CallManager calls = calls();
        TupManager engine = calls.getTupManager();
        final List<ChangePwdParam> sent = new CopyOnWriteArrayList<ChangePwdParam>();
        TupCallManager real = engine.tupCallManager;
        // Swaps the engine's TupCallManager for a subclass that records the request and returns 0;
        // the finally restores the real one even if changePassword throws.
        engine.tupCallManager = new TupCallManager(engine, RuntimeEnvironment.getApplication()) {
            @Override
            public int changeRegisterPassword(ChangePwdParam param) {
                sent.add(param);
                return 0;
            }
        };
        try {
            calls.changePassword("demo", "old", "new", ProtocolType.CALL_E_PROTOCOL_SIP);
        } finally {
            engine.tupCallManager = real;
        }
        assertEquals(1, sent.size());
        // Result 0 reaches the listener as onPasswordSuccess(0).
        engine.onPasswordChangedResult(0);
        assertArrayEquals(new Object[] {"onPasswordSuccess", 0}, ui.await("onPasswordSuccess"));
    }
}
