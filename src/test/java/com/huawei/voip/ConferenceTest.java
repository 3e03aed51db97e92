/*
 * Drives the conference manager of a logged-in session through its engine object, with the
 * engine's conference-control manager swapped for a stub whose requests can be inspected. The stub
 * records bookings and mute and watch requests into sent and answers handle creation with HANDLE.
 * Engine callbacks are invoked directly, as if from the native side, and what reaches the UI is
 * read back from a recorder registered as the notification listener. setUp installs the stub and
 * tearDown puts the saved manager back.
 */
package com.huawei.voip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import confctrl.common.AttendeeUpdateType;
import confctrl.common.ConfType;
import confctrl.common.SiteCallTerminalType;
import confctrl.common.TupBool;
import confctrl.object.BookInfo;
import confctrl.object.MCUConfInfo;
import confctrl.object.SiteInfo;
import confctrl.object.TEAttendee;
import confctrl.object.TerminalInfo;
import confctrl.sdk.TupConfCtrlManager;
import dorranex.MTNumberContainer;
import dorranex.Terminal;

@RunWith(RobolectricTestRunner.class)
public class ConferenceTest {
    private static final int HANDLE = 42;

    /**
     * Registered as the ConfNotification listener; await returns the named callback followed by
     * its arguments, as the array comparisons below show.
     */
    private final CallsTest.Recorder ui = new CallsTest.Recorder();

    /** What reaches the conference engine; the engine here answers a new handle with HANDLE. */
    private final List<Object> sent = new CopyOnWriteArrayList<Object>();

    private ConfManager conf;

    private TupManager engine;

    /**
     * The engine's own manager, kept so tearDown can restore it for later tests that share the
     * logged-in session.
     */
    private TupConfCtrlManager real;

    @Before
    public void setUp() throws InterruptedException {
        conf = CallsTest.loggedIn().proxy.getConfManager();
        conf.registerNofitication(ui.as(ConfNotification.class));
        engine = conf.getTupManager();
        // Repeated in tearDown, so each test is bracketed by the same reset of the engine.
        engine.destoryHandler();
        real = engine.tupConfCtrlManager;
        // Only the four overridden calls are stubbed; any other conference-control call still runs
        // the inherited implementation.
        engine.tupConfCtrlManager = new TupConfCtrlManager(engine, RuntimeEnvironment.getApplication()) {
            @Override
            public int tupConfctrlBookConf(BookInfo info) {
                sent.add(info);
                return 0;
            }

            @Override
            public int tupConfctrlCreateConfHandle(ConfType type, MCUConfInfo info) {
                // Every created handle is HANDLE, which is why tests pass HANDLE to engine
                // callbacks and expect it in recorded requests.
                return HANDLE;
            }

            @Override
            public int tupConfctrlMuteAttendee(int handle, TEAttendee a, TupBool isMute) {
                // Records text such as "42 mute 3/1 TUP_TRUE": the handle, then terminal number
                // over MCU number, then the flag's enum name.
                sent.add(handle + " mute " + a.getTerminalNum() + "/" + a.getMCUNum() + " " + isMute);
                return 0;
            }

            @Override
            public int tupConfctrlWatchAttendee(int handle, TEAttendee a) {
                sent.add(handle + " watch " + a.getTerminalNum() + "/" + a.getMCUNum());
                return 0;
            }
        };
    }

    @After
    public void tearDown() {
        engine.destoryHandler();
        engine.tupConfCtrlManager = real;
    }

    private static Terminal terminal(String number, int callType) {
        Terminal terminal = new Terminal();
        terminal.setTerminalNumber(number);
        terminal.setCallType(callType);
        return terminal;
    }

    /**
     * Per siteListFollowsAttendeeUpdates, a site is kept under t, two dashes, then m, so site(3,
     * 1, 0) is stored as "3--1".
     */
    private static SiteInfo site(int t, int m, int isMute) {
        SiteInfo site = new SiteInfo();
        site.setT(t);
        site.setM(m);
        site.setName("room " + t);
        site.setIsMute(isMute);
        return site;
    }

    @Test
    public void bookingSendsEachTerminalByItsKindAndTheResultReachesTheListener() throws InterruptedException {
        // Call types 6, 3 and 2 are expected to become SIP, H.323 and ISDN video terminals, and
        // the name "demo" to yield the conference name "demo's Meeting".
        conf.doBookConf(Arrays.asList(terminal("2001", 6), terminal("3001", 3), terminal("+86-10-12345,67890", 2)),
                "demo", "");
        BookInfo info = (BookInfo) sent.get(0);
        assertEquals("demo's Meeting", info.getConfName());
        List<TerminalInfo> sites = info.getTerminalInfo();
        assertEquals(SiteCallTerminalType.CC_sip, sites.get(0).getTerminalType());
        assertEquals("2001", sites.get(0).getPucNumber());
        assertEquals(SiteCallTerminalType.CC_h323, sites.get(1).getTerminalType());
        // The number "+86-10-12345,67890" is expected to split into international code 86,
        // national code 10, and 12345 as both terminal ID and the single phone number, leaving the
        // puc number empty.
        TerminalInfo isdn = sites.get(2);
        assertEquals(SiteCallTerminalType.CC_isdnVideo, isdn.getTerminalType());
        assertEquals("86", isdn.getInternationCode());
        assertEquals("10", isdn.getNationCode());
        assertEquals("", isdn.getPucNumber());
        assertEquals("12345", isdn.getTerminalID());
        assertEquals(1, isdn.getTelNum().size());
        assertEquals("12345", isdn.getTelNum().get(0).getNum());

        engine.onBookConfResult(0, "conf-7");
        assertArrayEquals(new Object[] {"reportConfNofitication", 0, "conf-7"}, ui.await("reportConfNofitication"));

        // An empty terminal list books nothing: sent still holds only the first booking.
        conf.doBookConf(new ArrayList<Terminal>(), "demo", "");
        assertEquals(1, sent.size());
    }

    @Test
    public void bookingSendsTheGivenPassword() {
        conf.doBookConf(Collections.singletonList(terminal("2001", 6)), "demo", "4711");
        assertEquals("4711", ((BookInfo) sent.get(0)).getPassword());
    }

    @Test
    public void conferenceControlMutesAndWatchesWithTheOwnNumbersOnTheEngineHandle() throws InterruptedException {
        // A second argument of 0 leaves the manager out of conference and 1 puts it in.
        engine.onIdoOverBFCPSupport(5, 0);
        assertFalse(conf.isInConf());
        engine.onIdoOverBFCPSupport(5, 1);
        assertTrue(conf.isInConf());

        // Connecting with MCU number 1 and terminal number 3 reports those own numbers to the UI,
        // and later control requests use them.
        engine.OnConfConnected(HANDLE, 1, 3);
        MTNumberContainer self = (MTNumberContainer) ui.await("reportConfControlEnable")[1];
        assertEquals(1, self.getmNumber());
        assertEquals(3, self.gettNumber());

        TEAttendee other = new TEAttendee();
        other.setTerminalNum(4);
        other.setMCUNum(1);
        // A blank attendee is filled with the own numbers, giving 3/1, while watching another
        // attendee sends its own numbers 4/1.
        conf.muteAttendee(new TEAttendee(), TupBool.TUP_TRUE);
        conf.confCtrlWatchAttendee(other);
        assertEquals(Arrays.<Object>asList(HANDLE + " mute 3/1 TUP_TRUE", HANDLE + " watch 4/1"), sent);
        engine.OnWatchAttendeeResult(HANDLE, 0);
        assertArrayEquals(new Object[] {"reportOnWatchAttendeeResult", HANDLE, 0},
                ui.await("reportOnWatchAttendeeResult"));

        conf.destoryConfHandler();
        assertFalse(conf.isInConf());
    }

    @Test
    public void siteListFollowsAttendeeUpdates() throws InterruptedException {
        engine.OnAttendeeUpdateNotify(HANDLE, AttendeeUpdateType.CC_ATTENDEE_UPDATE_ADD, site(3, 1, 0));
        ui.await("reportConfInfo");
        assertEquals(Collections.singleton("3--1"), conf.getConfSiteInfosMap().keySet());

        // A mute update with isMute 1 reaches the UI as TUP_TRUE and is also stored in the kept
        // site.
        engine.OnAttendeeUpdateNotify(HANDLE, AttendeeUpdateType.CC_ATTENDEE_UPDATE_MUTE, site(3, 1, 1));
        assertEquals(TupBool.TUP_TRUE, ui.await("notifyMuteAttendee")[1]);
        assertEquals(1, conf.getConfSiteInfosMap().get("3--1").getIsMute());

        // Leaving removes the site by the same key, emptying the map.
        engine.OnAttendeeUpdateNotify(HANDLE, AttendeeUpdateType.CC_ATTENDEE_UPDATE_LEAVE, site(3, 1, 0));
        assertTrue(conf.getConfSiteInfosMap().isEmpty());
    }
}
