/*
 * Tests the call-record side of DataManager against an account database that is deleted and
 * reopened before each test, holding one contact, Alice at 5001. Records go in through insert and
 * come back through the typed queries into one reused list, which each query refills. Reopening
 * the account with fresh set to false shows that the database, and not only the cache, agrees.
 * Listener callbacks land in a queue drained by DataHost.next, which idles the main looper while
 * it polls, so handler-posted events arrive in order.
 */
package com.huawei.manager;

import static com.huawei.common.CallRecordInfo.RecordType.CALL_RECORD_ALL;
import static com.huawei.common.CallRecordInfo.RecordType.CALL_RECORD_IN;
import static com.huawei.common.CallRecordInfo.RecordType.CALL_RECORD_MISS;
import static com.huawei.common.CallRecordInfo.RecordType.CALL_RECORD_OUT;
import static com.huawei.manager.DataHost.contact;
import static com.huawei.manager.DataHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.huawei.common.CallRecordInfo;
import com.huawei.common.CallRecordInfo.RecordType;

/** Job 10: call records through DataManager, matched to local contacts, on the encrypted database. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordsTest {
    private static final String ACCOUNT = "records7";

    /**
     * Callbacks may arrive from another thread; next polls this queue with a bound rather than
     * blocking forever.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

    /**
     * Only additions and removals are recorded, so a test sees no string for a clear or a modify
     * callback.
     */
    private final CallRecordListener listener = new CallRecordListener() {
        public void onCallRecordClear(RecordType type) {
        }

        public void onCallRecordAdded(List<CallRecordInfo> info) {
            // Only the first record of the batch is described; a missed call at 5001 reads "added
            // <id> <Alice's id>", showing the number was matched to the contact.
            events.add(info == null ? "added" : "added " + info.get(0).getId() + " " + info.get(0).getContactId());
        }

        public void onCallRecordModied(List<CallRecordInfo> info) {
        }

        public void onCallRecordRemoved(List<CallRecordInfo> ids) {
            events.add("removed");
        }
    };

    private DataManager dm;

    private String aliceId;

    @Before
    public void open() {
        dm = DataHost.open(ACCOUNT, true);
        dm.addContact(contact("Alice", "5001", ""));
        // addContact returns a status code, not an id, so the id is read back by name for the
        // contact-based queries.
        aliceId = dm.getContactByName("Alice").getContactId();
    }

    @After
    public void close() {
        DataManager.getIns().uninit();
    }

    /**
     * Every record gets the same start time, 1000000 ms, and the inserted order sets which record
     * counts as newest; a duration of -1 marks a call still unfinished.
     */
    private int insert(String number, RecordType type, long seconds) {
        CallRecordInfo info = new CallRecordInfo();
        info.setNumber(number);
        info.setCallType(type);
        info.setCallOutType(CallRecordInfo.DialType.AUDIO);
        info.setCallStartTime(new Date(1000000L));
        info.setCallTime(seconds);
        int id = dm.insertCallRecord(info);
        assertTrue(id > 0);
        return id;
    }

    /**
     * The order is compared as well as the members, so a query that returns the right records in
     * another order fails.
     */
    private static void assertIds(List<CallRecordInfo> records, Integer... ids) {
        List<Integer> found = new ArrayList<Integer>();
        for (CallRecordInfo info : records) {
            found.add(info.getId());
        }
        assertEquals(Arrays.asList(ids), found);
    }

    @Test
    public void insertReadModifyAndReopen() throws Exception {
        // The listener is registered before the inserts so the missed call's announcement is
        // queued.
        dm.regCallRecordEventListen(listener);
        int in = insert("5001", CALL_RECORD_IN, 30);
        int miss = insert("5001", CALL_RECORD_MISS, 0);
        // Only a missed call is announced, bound to the contact with that number.
        assertEquals("added " + miss + " " + aliceId, next(events));
        int out = insert("6002", CALL_RECORD_OUT, 12);
        int ongoing = insert("6002", CALL_RECORD_OUT, -1);
        int broken = insert("7003", CALL_RECORD_IN, -1);

        List<CallRecordInfo> l = new ArrayList<CallRecordInfo>();
        dm.getCallRecords(CALL_RECORD_ALL, l); // the newest per contact or number, none unfinished
        // out is the newest finished call for 6002, because ongoing has -1, and miss is the newest
        // for Alice; broken is excluded as unfinished.
        assertIds(l, out, miss);
        dm.getCallRecords(CALL_RECORD_MISS, l);
        assertIds(l, miss);
        dm.getCallRecordsByNumber("5001", l);
        // Newest first: miss was inserted after in.
        assertIds(l, miss, in);
        dm.getCallRecordsByContactId(aliceId, l);
        assertIds(l, miss, in);
        dm.getRecordsByContactIdAndType(aliceId, CALL_RECORD_MISS, l);
        assertIds(l, miss);
        dm.getRecordsByNumberAndType("6002", CALL_RECORD_ALL, l);
        assertIds(l, out);

        // The call ends: its duration is written.
        CallRecordInfo end = new CallRecordInfo();
        end.setId(ongoing);
        end.setCallTime(45);
        // Only the id and the new duration are set; the modify finds the record by id and returns
        // 0.
        assertEquals(0, dm.modifyCallRecord(end));
        // The modify raises one callback the listener records; it is drained so it cannot answer a
        // later next.
        next(events);
        dm.getRecordsByNumberAndType("6002", CALL_RECORD_ALL, l);
        // With 45 seconds, ongoing now counts as finished and, being newer, leads out.
        assertIds(l, ongoing, out);
        assertEquals(45, l.get(0).getCallTime());
        // A record with no id set cannot be matched and gives -1.
        assertEquals(-1, dm.modifyCallRecord(new CallRecordInfo()));

        // Read back through the encryption; the unfinished record is dropped by init.
        dm.uninit();
        // uninit closes the database so the file can be read directly; this holds whether the row
        // is gone or holds ciphertext.
        assertNotEquals("7003", DataHost.raw(ACCOUNT, "select callnumber from callrecord where id = " + broken));
        dm = DataHost.open(ACCOUNT, false);
        // The unfiltered list holds every finished record, newest first; broken is no longer
        // present after init.
        assertIds(dm.getCallRecords(), ongoing, out, miss, in);
        dm.getCallRecordsByContactId(aliceId, l);
        assertIds(l, miss, in);
        // Index 1 is in, the older of Alice's two records; every field it stores survives
        // encryption and reload.
        CallRecordInfo back = l.get(1);
        assertEquals("5001 CALL_RECORD_IN AUDIO 30 1000000", back.getNumber() + " " + back.getCallType() + " "
                + back.getCallOutType() + " " + back.getCallTime() + " " + back.getCallStartTime().getTime());
        dm.getRecordsByNumberAndType("6002", CALL_RECORD_ALL, l);
        assertEquals(45, l.get(0).getCallTime());
    }

    @Test
    public void aContactsRecordsOfOneTypeAreReadAndDeletedAlikeInMemoryAndDatabase() {
        int in = insert("5001", CALL_RECORD_IN, 10);
        int miss = insert("5001", CALL_RECORD_MISS, 0);
        List<CallRecordInfo> l = new ArrayList<CallRecordInfo>();
        dm.getRecordsByContactIdAndType(aliceId, CALL_RECORD_IN, l);
        assertIds(l, in);
        // Only Alice's incoming record goes; her missed call stays both in memory and after the
        // reopen.
        assertEquals(0, dm.delCallRecordByContactId(aliceId, CALL_RECORD_IN));
        assertIds(dm.getCallRecords(), miss);
        dm = DataHost.open(ACCOUNT, false);
        assertIds(dm.getCallRecords(), miss);
    }

    @Test
    public void deletes() throws Exception {
        int in = insert("5001", CALL_RECORD_IN, 10);
        insert("5001", CALL_RECORD_MISS, 0);
        int otherMiss = insert("5002", CALL_RECORD_MISS, 0);
        int out = insert("6002", CALL_RECORD_OUT, 10);
        insert("6002", CALL_RECORD_MISS, 0);
        int byId = insert("7003", CALL_RECORD_IN, 10);
        int kept = insert("8004", CALL_RECORD_OUT, 10);
        // Registered after the inserts, so the missed calls' added events are never queued and
        // each next below sees only a removal.
        dm.regCallRecordEventListen(listener);

        assertEquals(0, dm.deleteCallRecordById(byId));
        assertEquals("removed", next(events));
        // Removes only 6002's missed call; out at the same number stays.
        assertEquals(0, dm.delCallRecordByNumber("6002", CALL_RECORD_MISS));
        assertEquals("removed", next(events));
        assertEquals(0, dm.delCallRecordByContactId(aliceId, CALL_RECORD_MISS));
        assertEquals("removed", next(events));
        // Left are kept, out, otherMiss and in, newest first; byId and both targeted missed calls
        // are gone.
        assertIds(dm.getCallRecords(), kept, out, otherMiss, in);
        // Removes otherMiss, the last missed call, which belongs to no contact.
        assertEquals(0, dm.delCallRecordByRecordType(CALL_RECORD_MISS));
        assertEquals("removed", next(events));
        assertIds(dm.getCallRecords(), kept, out, in);

        // A search result: one record with a contact, one without.
        List<CallRecordInfo> search = new ArrayList<CallRecordInfo>();
        List<CallRecordInfo> l = new ArrayList<CallRecordInfo>();
        dm.getCallRecordsByNumber("5001", l);
        // l is refilled by each query, so its contents are copied out before the next one: in for
        // 5001, then out for 6002.
        search.addAll(l);
        dm.getCallRecordsByNumber("6002", l);
        search.addAll(l);
        assertEquals(0, dm.delCallRecordByRecordSearch(search, CALL_RECORD_ALL));
        assertEquals("removed", next(events));
        assertIds(dm.getCallRecords(), kept);

        // Each failing case gives -1: no record has id 0, no incoming record is left, and the
        // search list is empty.
        assertEquals(-1, dm.deleteCallRecordById(0));
        assertEquals(-1, dm.delCallRecordByRecordType(CALL_RECORD_IN));
        assertEquals(-1, dm.delCallRecordByRecordSearch(new ArrayList<CallRecordInfo>(), CALL_RECORD_ALL));

        dm = DataHost.open(ACCOUNT, false);
        assertIds(dm.getCallRecords(), kept);
    }

    @Test
    public void aSearchDeleteThatRollsBackKeepsTheCacheAsTheDatabase() {
        int out = insert("6002", CALL_RECORD_OUT, 10);
        List<CallRecordInfo> search = new ArrayList<CallRecordInfo>();
        dm.getCallRecordsByNumber("6002", search);
        // With an empty contact id the entry is treated as one with no contact.
        search.get(0).setContactId("");
        search.add(null); // aborts the batch after the first delete
        assertEquals(-1, dm.delCallRecordByRecordSearch(search, CALL_RECORD_ALL));
        // After the -1 the record is still listed, so the cache was not trimmed for a delete the
        // database undid.
        assertIds(dm.getCallRecords(), out);
        dm = DataHost.open(ACCOUNT, false);
        assertIds(dm.getCallRecords(), out);
    }

    @Test
    public void deletingAContactsRecordsWhileTheManagerIsLockedDoesNotHoldTheRecords() throws Exception {
        // Both threads use the manager; the deleter should block on its monitor while the reader
        // should not.
        Thread deleter = new Thread(() -> dm.delCallRecordByContactId(aliceId, CALL_RECORD_ALL));
        Thread reader = new Thread(() -> dm.getCallRecords());
        synchronized (dm) { // as a rematch or uninit holds it
            deleter.start();
            // Waits until the deleter is actually stuck, or already done, so the reader starts
            // while the monitor is contended.
            while (deleter.getState() != Thread.State.BLOCKED && deleter.isAlive()) {
                Thread.sleep(5);
            }
            reader.start();
            reader.join(5000);
            // A reader that still waits on the held monitor would be BLOCKED after the 5 s join,
            // not TERMINATED.
            assertSame(Thread.State.TERMINATED, reader.getState());
        }
        // Joined after the monitor is released, so the delete finishes before @After calls uninit.
        deleter.join(5000);
    }
}
