/*
 * Tests the enterprise address book built from a vCard file and how presence spreads, with a fresh
 * anonymous login before each test. The test plays the engine itself: download sends the FTP
 * address notice, writes the cards into the address-book folder and reports a result, and presence
 * with entry builds OnLineState packs for onLineStateNotify. The two listeners put "book" after an
 * address-book parse and "presence" on each state change into events, which next reads while
 * idling the main looper. call adds call records and record finds them, so presence on records can
 * be checked as well.
 */
package com.huawei.utils;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.huawei.common.CallRecordInfo;
import com.huawei.common.PersonalContact;
import com.huawei.manager.ContactListener;
import com.huawei.manager.DataManager;
import com.huawei.service.SdkHost;
import com.huawei.voip.TupManager;

import common.EUAType;
import object.ContactInfo;
import object.NetAddress;
import object.OnLineState;

/** Jobs 12 and 14: the enterprise address book from the engine's vCard file, and presence. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookPresenceTest {
    /**
     * Unbounded blocking queue; each item is the name of one listener call.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
    private SdkHost host;
    private TupManager engine;
    private DataManager data;

    @Before
    public void logInAnonymously() throws InterruptedException {
        DataManager.getIns().uninit(); // lets go of an earlier test's database
        host = SdkHost.configured().loginAnonymously("8000");
        engine = host.proxy.getCallManager().getTupManager();
        data = DataManager.getIns();
        // Listeners are registered after the login, on the DataManager instance created by that
        // login.
        assertTrue(data.regContactStateListen(contacts -> events.add("presence")));
        assertTrue(data.regContactEventListen(new ContactListener() {
            public void onContactAdded(List<PersonalContact> contacts) { }
            public void onContactModified(List<PersonalContact> contacts) { }
            public void onContactRemoved(List<PersonalContact> contacts) { }
            public void onEnterpriseContactAnalyDone(List<PersonalContact> contacts) {
                events.add("book");
            }
        }));
    }

    @Test
    public void eachKeptCardGivesAnEnterpriseContactWithItsOwnData() throws Exception {
        // Six cards, of which only the first three are kept: each has an X-LINETYPE of SIP, IP or
        // auto and a TEL typed both WORK and VIDEO, in any of the three spellings used. The
        // dropped cards lack a line type, say PSTN, or have no VIDEO number.
        download(0, card("FN:Alice Li", "SIP", "TEL;TYPE=CELL:13900000001", "TEL;TYPE=WORK,VIDEO:8001",
                "EMAIL;TYPE=INTERNET:alice@example.com", "ADR;TYPE=WORK:;;1 Main St;Springfield;;12345;"),
            card("N:Wang;Bo;;;", "IP", "TEL;VIDEO;WORK:8002"),
            card("FN:\u5f20\u4f1f", "auto", "TEL;TYPE=WORK;TYPE=VIDEO:8003"), // multi-byte: NULs follow
            card("FN:No Line Type", null, "TEL;TYPE=WORK,VIDEO:8004"),
            card("FN:Pstn", "PSTN", "TEL;TYPE=WORK,VIDEO:8005"),
            card("FN:Work Only", "SIP", "TEL;TYPE=WORK:8006", "TEL:8007"));
        assertEquals("book", next());
        assertEquals(3, data.getAddressBook().size());
        // Expected call type is 6 for the SIP card, 3 for IP and 7 for auto. The address joins the
        // non-empty ADR parts with spaces, and N:Wang;Bo;;; gives the name "Wang Bo".
        check("8001", "Alice Li", 6, "alice@example.com", "1 Main St Springfield 12345");
        check("8002", "Wang Bo", 3, "", "");
        check("8003", "\u5f20\u4f1f", 7, "", "");
        // Numbers from dropped cards, plain TEL numbers and the mobile number are not indexed at
        // all.
        for (String left : new String[] {"8004", "8005", "8006", "8007", "13900000001"}) {
            assertNull(left, data.getEnterpriseContactByNumber(left));
        }
        // The vCard file is deleted once it has been parsed.
        assertFalse(new File(host.proxy.getCallManager().getVoipConfig().getAddrBookPathInfo(),
            "NetaddrBook.vcf").exists());
    }

    @Test
    public void aCardWithTwoVideoNumbersGivesOneContactWithTheFirst() throws Exception {
        download(0, card("FN:Two", "SIP", "TEL;TYPE=WORK,VIDEO:8001", "TEL;TYPE=VIDEO,WORK:8002"));
        assertEquals("book", next());
        assertEquals(1, data.getAddressBook().size());
        // The contact is found by the first WORK,VIDEO number, 8001; the second number does not
        // give a second contact.
        assertEquals("5001", data.getEnterpriseContactByNumber("8001").getContactId());
    }

    @Test
    public void aFailedDownloadKeepsTheBookAndOneWithNoKeptCardClearsIt() throws Exception {
        download(0, card("FN:Alice", "SIP", "TEL;TYPE=WORK,VIDEO:8001"));
        assertEquals("book", next());
        // Result 1 is a failed download: the file is ignored, the book keeps Alice and no "book"
        // event is queued.
        download(1, card("FN:Bob", "SIP", "TEL;TYPE=WORK,VIDEO:8002"));
        assertNull(data.getEnterpriseContactByNumber("8002"));
        assertNotNull(data.getEnterpriseContactByNumber("8001"));
        // A successful download whose only card is dropped (PSTN) still sends "book" and leaves
        // the book empty.
        download(0, card("FN:Bob", "PSTN", "TEL;TYPE=WORK,VIDEO:8002"));
        assertEquals("book", next());
        assertTrue(data.getAddressBook().isEmpty());
    }

    @Test
    public void presenceReachesContactsAndRecordsAndLogoutSetsAllOffline() throws Exception {
        download(0, card("FN:Alice", "SIP", "TEL;TYPE=WORK,VIDEO:8001"));
        assertEquals("book", next());
        PersonalContact pat = new PersonalContact();
        pat.setName("Pat");
        pat.setNumberOne("8010");
        // 0 means the personal contact was added; the call record for the same number follows.
        assertEquals(0, data.addContact(pat));
        call("8010");

        engine.onLineStateNotify(presence(0, 1, entry("8001@example.com", 2, 1), entry("8010", 2, 2)));
        assertEquals("presence", next());
        assertEquals(1, data.getEnterpriseContactByNumber("8001").getStatePresence());
        assertEquals(2, data.getContactByNumber("8010").getStatePresence());
        assertEquals(2, record("8010").getStatePresence());

        // Logout fires one more "presence" event and sets every contact and record back to 0.
        host.proxy.logout();
        assertEquals("presence", next());
        assertEquals(0, data.getEnterpriseContactByNumber("8001").getStatePresence());
        assertEquals(0, data.getContactByNumber("8010").getStatePresence());
        assertEquals(0, record("8010").getStatePresence());
    }

    @Test
    public void packsAddUpUntilTheLastAndTheCallTypeChoosesTheSipOrH323Key() throws Exception {
        download(0, card("FN:Sip", "SIP", "TEL;TYPE=WORK,VIDEO:8001"),
            card("FN:Ip", "IP", "TEL;TYPE=WORK,VIDEO:8002"),
            card("FN:Auto", "AUTO", "TEL;TYPE=WORK,VIDEO:8003"));
        assertEquals("book", next());
        // A record whose number matches no contact still gets presence.
        call("8004"); // matches no contact

        engine.onLineStateNotify(presence(1, 1, entry("8001", 2, 1))); // failed: dropped
        // With isLast 0 this pack is only held: no event is sent and the state stays 0 until a
        // last pack arrives.
        engine.onLineStateNotify(presence(0, 0, entry("8001", 2, 1), entry("8002", 2, 1), entry("8003", 1, 2)));
        assertEquals(0, data.getEnterpriseContactByNumber("8001").getStatePresence());
        assertTrue(events.isEmpty());

        // Entries from the held pack and this one are merged per number: protocol 2 is the SIP key
        // and 1 the H.323 key. The card's line type picks which key counts, and auto or a bare
        // record takes the higher of the two.
        engine.onLineStateNotify(presence(0, 1, entry("8001", 1, 2), entry("8002", 1, 2), entry("8003", 2, 1),
            entry("8004", 2, 2), entry("8004", 1, 1)));
        assertEquals("presence", next());
        assertEquals(1, data.getEnterpriseContactByNumber("8001").getStatePresence()); // SIP key only
        assertEquals(2, data.getEnterpriseContactByNumber("8002").getStatePresence()); // H.323 key only
        assertEquals(2, data.getEnterpriseContactByNumber("8003").getStatePresence()); // the higher: H.323
        assertEquals(2, record("8004").getStatePresence()); // the higher: SIP
    }

    /** Plays the engine: the FTP address-book notice, the file it downloads there, its result. */
    private void download(int result, String... cards) throws Exception {
        NetAddress ftp = new NetAddress();
        // The FTP address notice must come before the result, because the folder read next comes
        // from the VoipConfig.
        ftp.setEuaType(EUAType.CALL_E_EUA_TYPE_FTP);
        ftp.setAddress("127.0.0.1");
        engine.onNotifyNetAddress(ftp);
        File folder = new File(host.proxy.getCallManager().getVoipConfig().getAddrBookPathInfo());
        // All cards go into one UTF-8 file; a non-ASCII name makes it multi-byte.
        Files.write(new File(folder, "NetaddrBook.vcf").toPath(),
            String.join("", cards).getBytes(StandardCharsets.UTF_8));
        // The result callback makes the SDK read, or ignore, the file just written.
        engine.onNetAddressDownLoadResult(result);
    }

    /**
     * Builds one vCard 2.1 with CRLF line ends; a null lineType leaves out the X-LINETYPE line
     * entirely.
     */
    private static String card(String name, String lineType, String... tail) {
        StringBuilder card = new StringBuilder("BEGIN:VCARD\r\nVERSION:2.1\r\n" + name + "\r\n");
        if (lineType != null) {
            card.append("X-LINETYPE:").append(lineType).append("\r\n");
        }
        for (String line : tail) {
            card.append(line).append("\r\n");
        }
        return card.append("END:VCARD\r\n").toString();
    }

    /**
     * Looks the contact up by number and compares name, call type, email and address; a missing
     * contact fails with a NullPointerException.
     */
    private void check(String number, String name, int callType, String email, String address) {
        PersonalContact pc = data.getEnterpriseContactByNumber(number);
        assertEquals(name, pc.getName());
        assertEquals(callType, pc.getCallType());
        assertEquals(email, pc.getEmail());
        assertEquals(address, pc.getAddress());
    }

    private void call(String number) {
        CallRecordInfo record = new CallRecordInfo();
        record.setNumber(number);
        record.setCallType(CallRecordInfo.RecordType.CALL_RECORD_OUT);
        record.setCallStartTime(new Date());
        // insertCallRecord returns a positive value when the row was stored.
        assertTrue(data.insertCallRecord(record) > 0);
    }

    /**
     * First call record with that number, or null.
     */
    private CallRecordInfo record(String number) {
        for (CallRecordInfo record : data.getCallRecords()) {
            if (number.equals(record.getNumber())) {
                return record;
            }
        }
        return null;
    }

    private static OnLineState presence(int errCode, int isLast, ContactInfo... entries) {
        OnLineState state = new OnLineState();
        state.setErrCode(errCode);
        state.setIsLastPack(isLast);
        // The count is set from the entries given, so it always matches the list.
        state.setContactCount(entries.length);
        state.setContactInfos(Arrays.asList(entries));
        return state;
    }

    private static ContactInfo entry(String name, int protocol, int online) {
        ContactInfo info = new ContactInfo();
        info.setContactName(name);
        info.setUcProtocolType(protocol);
        info.setUcOnlineState(online);
        return info;
    }

    /** The next listener call, idling the main looper that runs the SDK's posts meanwhile. */
    private String next() throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            String event = events.poll(20, MILLISECONDS);
            if (event != null) {
                return event;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }
}
