/*
 * Tests the local contact store through DataManager on a freshly wiped account database. The store
 * is checked for lookups, modifies and deletes, for being encrypted at rest, for uniqueness and a
 * 1000-contact cap, and for prefix filtering. Failure paths go straight to the DAO and the logic
 * classes, with a DbVindicate that was never opened or one opened on a separate database. The last
 * test checks contact equality and the comparators' ordering of odd ids and missing names. The
 * listener set in @Before turns add, modify and remove callbacks into strings. JUnit makes a new
 * instance per test, so unread events never carry over.
 */
package com.huawei.manager;

import static com.huawei.manager.DataHost.contact;
import static com.huawei.manager.DataHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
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
import com.huawei.contacts.ContactLogic;
import com.huawei.contacts.EnterpriseContactLogic;
import com.huawei.dao.DbVindicate;
import com.huawei.dao.PersonalContactDaoImpl;
import com.huawei.data.PersonalTeam;
import com.huawei.utils.ContactComparator;
import com.huawei.utils.ContactTools;
import com.huawei.utils.PersonComparator;

/** Job 9: local contacts through DataManager on the account's encrypted database. */
@RunWith(RobolectricTestRunner.class)
public class LocalContactsTest {
    private static final String ACCOUNT = "local7";

    private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

    private DataManager dm;

    @Before
    public void open() {
        dm = DataHost.open(ACCOUNT, true);
        dm.regContactEventListen(new ContactListener() {
            public void onContactAdded(List<PersonalContact> c) {
                events.add("added");
            }

            public void onContactModified(List<PersonalContact> c) {
                events.add("modified");
            }

            public void onContactRemoved(List<PersonalContact> c) {
                events.add("removed");
            }

            public void onEnterpriseContactAnalyDone(List<PersonalContact> c) {
            }
        });
    }

    @After
    public void close() {
        DataManager.getIns().uninit();
    }

    @Test
    public void addFindModifyDelete() throws Exception {
        PersonalContact alice = contact("Alice", "5001", "");
        // The eSpace number is set so its round trip can be checked.
        alice.seteSpaceNumber("e5001");
        assertEquals(0, dm.addContact(alice));
        assertEquals("added", next(events));
        assertEquals(0, dm.addContact(contact("Bob", "5002", "cn=bob")));
        assertEquals("added", next(events));

        // The surrounding spaces are ignored by the name lookup.
        PersonalContact stored = dm.getContactByName(" Alice ");
        assertEquals("5001", stored.getNumberOne());
        assertEquals("e5001", stored.geteSpaceNumber());
        // Each lookup returns the same cached object, which is why the later modify shows through
        // stored.
        assertSame(stored, dm.getContactById(stored.getContactId()));
        assertSame(stored, dm.getContactByNumber("5001"));
        assertEquals("Bob", dm.getContactByDN("cn=bob").getName());

        // The stored copy takes the new number and call type; by number only types 6 and 7 match.
        PersonalContact change = contact("Alice", "5009", "");
        // The modify finds its target by this id, not by name.
        change.setContactId(stored.getContactId());
        change.setCallType(3);
        assertEquals(0, dm.modifyContact(change));
        assertEquals("modified", next(events));
        assertEquals("5009", stored.getNumberOne());
        assertEquals(3, stored.getCallType());
        // Type 3 is stored, so the new number 5009 is not found by number lookup.
        assertNull(dm.getContactByNumber("5009"));

        assertEquals(0, dm.delContact(stored));
        assertEquals("removed", next(events));
        // A removed id yields a contact with an empty id, not null.
        assertEquals("", dm.getContactById(stored.getContactId()).getContactId());
        assertEquals(1, dm.getContacts().size());
        assertEquals(-1, dm.delContact(null));
    }

    @Test
    public void keptEncryptedAcrossUninitAndInit() {
        dm.addContact(DataHost.full("Alice", "5001", "cn=alice"));
        // uninit releases the file so raw can open it read-only.
        dm.uninit();
        // The stored name and number differ from the plain text.
        assertNotEquals("Alice", DataHost.raw(ACCOUNT, "select name from personalcontact"));
        assertNotEquals("5001", DataHost.raw(ACCOUNT, "select number1 from personalcontact"));

        // All nine CSV fields come back decrypted after the reopen.
        dm = DataHost.open(ACCOUNT, false);
        assertEquals("Alice,5001,alice@example.com,Street 1,Sales,139,010,cn=alice,7",
                DataHost.fields(dm.getContacts().get(0)));
    }

    @Test
    public void duplicateAndLimitCodes() throws Exception {
        // Without a DN the name must be unique among contacts without one; with a DN the DN must.
        assertEquals(0, dm.addContact(contact("Ann", "1", "")));
        assertEquals(ErrorCode.EXIST_PERSONALCONTACT, dm.addContact(contact("Ann", "2", "")));
        // Same name, but a DN makes it a different contact.
        assertEquals(0, dm.addContact(contact("Ann", "3", "cn=ann")));
        assertEquals(ErrorCode.EXIST_PERSONALCONTACT, dm.addContact(contact("Other", "4", "cn=ann")));
        assertEquals(0, dm.addContact(contact("Ben", "5", "")));
        PersonalContact rename = contact("Ann", "5", "");
        rename.setContactId(dm.getContactByName("Ben").getContactId());
        // Renaming Ben to Ann clashes with the Ann who has no DN.
        assertEquals(ErrorCode.EXIST_PERSONALCONTACT, dm.modifyContact(rename));

        List<PersonalContact> many = new ArrayList<PersonalContact>();
        for (int i = 0; i < 995; i++) {
            many.add(contact("N" + i, "7" + i, ""));
        }
        // 995 plus Ann, Ann with a DN and Ben make 998.
        assertTrue(dm.addContacts(many));
        // 998 stored: a file of 3 records (4 lines with its title) gets the remaining room back.
        File file = DataHost.write("limit.csv", "Group,Name,Number,Email,Address,Description",
                ",X1,81,,,", ",X2,82,,,", ",X3,83,,,");
        // The return is the room left, 1000 − 998 = 2, not a success code.
        assertEquals(2, dm.importContacts(file, null, true, ""));
        assertEquals(0, dm.addContact(contact("X1", "81", "")));
        assertEquals(0, dm.addContact(contact("X2", "82", "")));
        // The 1001st contact is refused.
        assertEquals(ErrorCode.IMPORT_FAIL_OUT, dm.addContact(contact("X3", "83", "")));
        assertEquals(ErrorCode.IMPORT_FAIL_OUT, dm.importContacts(file, null, true, ""));
        assertEquals(1000, dm.getContacts().size());
    }

    @Test
    public void filterContacts() {
        PersonalContact john = contact("John Doe", "5551234", "");
        john.setEmail("john@example.org");
        john.setAddress("main street");
        dm.addContact(john);
        dm.addContact(contact("Mary Major", "7770000", ""));
        List<PersonalContact> all = dm.getContacts();
        // name (any case), number, email, address, then the name's letters run together
        for (String prefix : new String[] {"DOE", "555", "example", "main", "ndo"}) {
            List<PersonalContact> found = dm.filterContacts(prefix, all);
            assertEquals(prefix, 1, found.size());
            assertEquals("John Doe", found.get(0).getName());
            assertEquals("LOCAL", found.get(0).getGroupString());
        }
        assertEquals(0, dm.filterContacts("zz", all).size());
        // An empty prefix matches nothing.
        assertEquals(0, dm.filterContacts("", all).size());
    }

    @Test
    public void aQueryThatFailsIsNotReportedAsDone() {
        // A DAO built outside the manager reports its query as failed, not as done with an empty
        // list.
        assertFalse(new PersonalContactDaoImpl().queryRecord("1=1", null, new ArrayList<PersonalContact>()));
        // A load that cannot read keeps the next ids and is tried again.
        ContactLogic.maxId = 7;
        EnterpriseContactLogic.maxId = 1007;
        // Neither DbVindicate was opened, so both loads fail.
        assertFalse(new ContactLogic(new DbVindicate()).loadContacts());
        assertFalse(new EnterpriseContactLogic(new DbVindicate()).loadContacts());
        assertEquals(7, ContactLogic.maxId);
        assertEquals(1007, EnterpriseContactLogic.maxId);
        // An add that throws (no name to spell) is not reported as done.
        assertEquals(ErrorCode.OPERATE_ERROR, dm.addContact(contact(null, "5009", "")));
        assertEquals(-1, new EnterpriseContactLogic(new DbVindicate()).addContact(contact(null, "5009", "")));
    }

    @Test
    public void contactsWithADnSitBesideOnesWithNone() {
        // A null DN is accepted beside one with a DN, and a contact with a DN can then be
        // modified.
        assertEquals(0, dm.addContact(contact("Ann", "5001", null)));
        assertEquals(0, dm.addContact(contact("Bob", "5002", "cn=bob")));
        PersonalContact change = contact("Bob", "5003", "cn=bob");
        change.setContactId(dm.getContactByDN("cn=bob").getContactId());
        assertEquals(0, dm.modifyContact(change));
    }

    @Test
    public void aBatchWithAFailedChunkIsRolledBackWhole() {
        assertEquals(0, dm.addContact(contact("Ann", "1", "")));
        List<PersonalContact> many = new ArrayList<PersonalContact>();
        for (int i = 0; i < 150; i++) {
            many.add(contact("N" + i, "7" + i, ""));
        }
        // The first chunk reuses Ann's id and fails; the second would go in.
        ContactLogic.maxId = 0;
        assertFalse(dm.addContacts(many));
        // The null last entry makes the batch fail a second way; either way only Ann stays, in
        // memory and in the file.
        many.set(149, null);
        assertFalse(dm.addContacts(many));
        assertEquals(1, dm.getContacts().size());
        assertEquals("1", DataHost.raw(ACCOUNT, "select count(*) from personalcontact"));

        DbVindicate db = new DbVindicate();
        // A separate database for the enterprise address book.
        assertTrue(db.openDatabase(RuntimeEnvironment.getApplication(), ContactTools.formString("batch7")));
        for (int i = 0; i < 150; i++) {
            many.set(i, contact("E" + i, "8" + i, ""));
            // Entries 0 and 1 both get id "0", so the first chunk clashes with itself.
            many.get(i).setContactId(String.valueOf(i == 1 ? 0 : i));
        }
        assertFalse(new EnterpriseContactLogic(db).addContactsToDataBase(many));
        db.closeDb();
        // Not even the chunks before or after the clash were kept.
        assertEquals("0", DataHost.raw("batch7", "select count(*) from enterpriseaddrbook"));
    }

    @Test
    public void idAndNameRulesHoldBothWays() {
        PersonalContact one = contact("A", "1", "");
        one.setContactId("12");
        PersonalContact same = contact("B", "2", "");
        same.setContactId("12");
        // Equality and hash go by contact id alone; different names and numbers still match.
        assertTrue(new HashSet<PersonalContact>(List.of(one)).contains(same));
        PersonalTeam team = new PersonalTeam();
        team.setTeamId("t1");
        PersonalTeam sameTeam = new PersonalTeam();
        sameTeam.setTeamId("t1");
        assertTrue(new HashSet<PersonalTeam>(List.of(team)).contains(sameTeam));

        PersonalContact odd = contact("C", "3", "");
        odd.setContactId("x");
        // A non-numeric id "x" sorts before the numeric "12", in both directions.
        assertTrue(PersonComparator.getIns().compare(odd, one) < 0);
        assertTrue(PersonComparator.getIns().compare(one, odd) > 0);
        PersonalContact unnamed = contact(null, "4", "");
        // A contact with no name sorts before a named one.
        assertTrue(ContactComparator.getIns().compare(unnamed, one) < 0);
        assertTrue(ContactComparator.getIns().compare(one, unnamed) > 0);
    }
}
