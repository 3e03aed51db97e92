package com.huawei.manager;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;

import org.robolectric.RuntimeEnvironment;

import com.huawei.common.PersonalContact;
import com.huawei.utils.ContactTools;

/**
 * Test helper: opens DataManager for an account as login does, and waits on what it hands back
 * (listener threads, and handler messages on the main looper).
 */
final class DataHost {
    /**
     * CSV files are written and read as GBK.
     */
    static final Charset GBK = Charset.forName("GBK");

    private DataHost() {
    }

    /** uninit, then init for the account as login does; fresh starts from an empty database. */
    static DataManager open(String account, boolean fresh) {
        // Also called mid-test to reopen, so any open instance is released first.
        DataManager.getIns().uninit();
        Context app = RuntimeEnvironment.getApplication();
        if (fresh) {
            // Deletes only this account's database.
            app.deleteDatabase(dbName(account));
        }
        DataManager dm = DataManager.getIns();
        assertTrue(dm.init(app, account));
        // Reads both lists once after init, as login does.
        dm.getContacts();
        dm.getCallRecords();
        return dm;
    }

    static String dbName(String account) {
        // Must match the file name the manager uses for the account, or fresh deletion and raw()
        // miss the database.
        return "_$" + ContactTools.formString(account);
    }

    /** First column of the first row, read from the closed account database file itself. */
    static String raw(String account, String sql) {
        String path = RuntimeEnvironment.getApplication().getDatabasePath(dbName(account)).getPath();
        // Opened read-only, and closed in finally even when the query throws.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery(sql, null)) {
            // null when the query returns no row.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    /** The next event, idling the main looper while waiting (bounded). */
    static String next(BlockingQueue<String> events) throws InterruptedException {
        // At most 100 rounds of a 100 ms idle plus a 50 ms poll, about 15 s in all. Idling
        // delivers callbacks posted to the main looper, and the poll also catches events added
        // from other threads.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String event = events.poll(50, MILLISECONDS);
            if (event != null) {
                return event;
            }
        }
        throw new AssertionError("no callback came");
    }

    static Set<Thread> threads() {
        // A copy, so threads started later do not enter the snapshot.
        return new HashSet<Thread>(Thread.getAllStackTraces().keySet());
    }

    /** Joins (bounded) the threads started since the snapshot. */
    static void joinStarted(Set<Thread> before) throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t)) {
                // Each new thread gets up to 10 s.
                t.join(10000);
            }
        }
    }

    static File write(String name, String... lines) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Lines are joined by CRLF with no final break, so passing no lines gives an empty file.
        Files.write(file.toPath(), String.join("\r\n", lines).getBytes(GBK));
        return file;
    }

    static PersonalContact contact(String name, String number, String dn) {
        PersonalContact pc = new PersonalContact();
        pc.setName(name);
        pc.setNumberOne(number);
        pc.setDefinition(dn);
        return pc;
    }

    /** A contact with every field the CSV carries set. */
    static PersonalContact full(String name, String number, String dn) {
        PersonalContact pc = contact(name, number, dn);
        pc.setEmail(name.toLowerCase() + "@example.com");
        pc.setAddress("Street 1");
        pc.setDepartmentName("Sales");
        pc.setMobilePhone("139");
        pc.setOfficePhone("010");
        pc.setCallType(7);
        return pc;
    }

    static String fields(PersonalContact pc) {
        return String.join(",", pc.getName(), pc.getNumberOne(), pc.getEmail(), pc.getAddress(),
                pc.getDepartmentName(), pc.getMobilePhone(), pc.getOfficePhone(), pc.getDefinition(),
                String.valueOf(pc.getCallType()));
    }
}
