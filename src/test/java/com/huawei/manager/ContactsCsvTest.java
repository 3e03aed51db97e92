/*
 * Tests CSV import and export of contacts through DataManager, on a database that is deleted
 * before each test. Import runs off the calling thread and reports through the callback, which
 * turns progress and the final summary into strings in a queue; DataHost.next drains that queue
 * while it idles the main looper. Tests that must wait on the worker take a snapshot of live
 * threads before they start it, then join every thread that appeared since.
 */
package com.huawei.manager;

import static com.huawei.manager.DataHost.contact;
import static com.huawei.manager.DataHost.next;
import static com.huawei.manager.DataHost.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.huawei.common.PersonalContact;
import com.huawei.config.ErrorCode;

/** Job 11: contacts CSV import and export through DataManager. */
@RunWith(RobolectricTestRunner.class)
public class ContactsCsvTest {
    private static final String ACCOUNT = "csv7";

    /**
     * The header that is expected; a file whose first line differs fails with IMPORT_FAIL_FORMAT.
     */
    private static final String TITLE = "Group,Name,Number,Email,Address,Description";

    private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

    /**
     * Progress reads "done/total" and the end reads "inserted repeated failed".
     */
    private final DataCallBack.DataImportCallBack importCallBack = new DataCallBack.DataImportCallBack() {
        public void onImportSuccessful(int done, int total) {
            events.add("progress " + done + "/" + total);
        }

        public void onImportEnd(List<PersonalContact> contacts, int inserted, int repeated, int failed) {
            events.add("end " + inserted + " " + repeated + " " + failed);
        }
    };

    private DataManager dm;

    @Before
    public void open() {
        dm = DataHost.open(ACCOUNT, true);
    }

    @After
    public void close() {
        DataManager.getIns().uninit();
    }

    @Test
    public void importsFile() throws Exception {
        // Carol is stored first so the file's Carol counts as a repeat, not an insert.
        dm.addContact(contact("Carol", "5003", ""));
        // Seven data rows: inserted Alice, Bob, Erin and Finn (4); repeated second Alice and Carol
        // (2); failed Dave (1). Erin and Finn carry columns beyond the title.
        File file = write("import.csv", TITLE,
                ",Alice,5001,alice@example.com,Street 1,",
                ",Bob,5002,,,",
                ",Alice,5009,,,",
                ",Carol,5003,,,",
                ",Dave,5004,bad-mail,,",
                ",Erin,5005,erin@example.com,Street 1,,Sales,139,010,cn=erin,7,,",
                ",Finn,5006,,,,,,,,x,,");
        assertEquals(0, dm.importContacts(file, importCallBack, true, ""));
        List<String> seen = new ArrayList<String>();
        // Exactly seven events are taken in order, so an extra or missing progress step shows in
        // the list compare.
        for (int i = 0; i < 7; i++) {
            seen.add(next(events));
        }
        // the second Alice repeats a name in the file, Carol one already stored, Dave's mail is bad,
        // Finn's call type is no number and so the default
        assertEquals(Arrays.asList("progress 1/6", "progress 2/6", "progress 3/6", "progress 4/6", "progress 5/6",
                "progress 6/6", "end 4 2 1"), seen);
        // Carol plus the four inserted rows.
        assertEquals(5, dm.getContacts().size());
        assertEquals(6, dm.getContactByName("Finn").getCallType());
        assertEquals("5001", dm.getContactByName("Alice").getNumberOne());

        // Reopened so Erin's extra columns, department through call type 7, are checked as stored.
        dm = DataHost.open(ACCOUNT, false);
        assertEquals("Erin,5005,erin@example.com,Street 1,Sales,139,010,cn=erin,7",
                DataHost.fields(dm.getContactByName("Erin")));
        assertEquals(5, dm.getContacts().size());
    }

    @Test
    public void importErrorCodes() throws Exception {
        assertEquals(ErrorCode.IMPORT_FAIL_EMPTY, dm.importContacts(write("empty.csv"), importCallBack, true, TITLE));
        // One character past 300 KB.
        char[] big = new char[300 * 1024 + 1];
        Arrays.fill(big, ',');
        assertEquals(ErrorCode.IMPORT_FAIL_LARGE,
                dm.importContacts(write("big.csv", new String(big)), importCallBack, true, TITLE));
        assertEquals(ErrorCode.IMPORT_FAIL_FORMAT,
                dm.importContacts(write("title.csv", "Name,Phone", ",Alice,5001,,,"), importCallBack, true, TITLE));
        // A header and no rows.
        assertEquals(ErrorCode.IMPORT_FAIL_NOCONTACT,
                dm.importContacts(write("only.csv", TITLE), importCallBack, true, TITLE));
        assertTrue(dm.getContacts().isEmpty());
    }

    @Test
    public void cancelStopsImport() throws Exception {
        // A title and 250 data rows.
        String[] lines = new String[251];
        lines[0] = TITLE;
        for (int i = 1; i < lines.length; i++) {
            lines[i] = ",N" + i + "," + (6000 + i) + ",,,";
        }
        File file = write("many.csv", lines);
        // Holding the manager keeps the import thread at its first batch insert (row 100) at most.
        Set<Thread> before;
        // With dm's monitor held, the worker cannot pass its first batch insert, so cancel lands
        // before the import finishes.
        synchronized (dm) {
            before = DataHost.threads();
            assertEquals(0, dm.importContacts(file, importCallBack, true, TITLE));
            dm.importContactCancel();
        }
        DataHost.joinStarted(before);
        // Flushes callbacks posted to the main looper; none of them may be the end summary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (String event : events) {
            assertTrue(event, event.startsWith("progress"));
        }
        // At most the first batch of 100 got in.
        assertTrue(dm.getContacts().size() <= 100);
    }

    @Test
    public void exportsContacts() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "export.csv");
        DataCallBack.DataExportCallBack callBack = new DataCallBack.DataExportCallBack() {
            public void onExportSuccessful(int total, int done) {
                events.add("export " + done + " of " + total);
            }
        };
        // With no contacts the export reports false.
        assertFalse(dm.exportContacts(file, callBack, TITLE));

        dm.addContact(DataHost.full("Alice", "5001", "cn=alice"));
        PersonalContact bob = contact("Bob", "5002", "");
        // The comma in the address forces that field to be quoted in the output.
        bob.setAddress("Main St, 5");
        dm.addContact(bob);
        Set<Thread> before = DataHost.threads();
        assertTrue(dm.exportContacts(file, callBack, TITLE));
        DataHost.joinStarted(before);
        assertEquals("export 1 of 2", next(events));
        assertEquals("export 2 of 2", next(events));
        // The file is read as GBK, as it is written. Each row opens with an empty group column,
        // and Bob, who has no call type set, is exported with 6.
        assertEquals(Arrays.asList(TITLE, ",Alice,5001,alice@example.com,Street 1,,Sales,139,010,cn=alice,7,,",
                ",Bob,5002,,\"Main St, 5\",,,,,,6,,"), Files.readAllLines(file.toPath(), DataHost.GBK));
    }
}
