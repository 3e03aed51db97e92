/*
 * Runs the directory search against an in-memory LDAP server listening on a free loopback port,
 * filled once for the class with two named entries and 53 numbered ones. Each test first hands an
 * LDAP network address to the call engine's notice handler, which initialises LdapManager, then
 * registers a listener that queues every result as sequence, contacts and end flag. Searches check
 * field mapping, paging of 50 then 3, refusal with -1 when init failed or a page was already
 * fetched, listener removal during a callback, and the refresh of saved contacts by their UUID. An
 * interceptor records every search filter for the last test.
 */
package com.huawei.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.huawei.common.PersonalContact;
import com.huawei.manager.DataManager;
import com.huawei.service.SdkHost;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSearchRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;

import common.EUAType;
import object.NetAddress;

/** Job 13: the enterprise directory, searched on UnboundID's in-memory server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class LdapDirectoryTest {
    private static final String BASE = "dc=example,dc=com";
    /**
     * The entryUUID of the first named entry; contacts map it to their definition, and refresh
     * tests save contacts under it.
     */
    private static final String ANN_UUID = "6f1c2d3e-0001-4a5b-8c9d-000000000001";
    private static InMemoryDirectoryServer server;
    /** The filter of every search the directory receives. */
    private static final List<String> filters = Collections.synchronizedList(new ArrayList<String>());

    private final BlockingQueue<Object[]> results = new LinkedBlockingQueue<Object[]>();
    /**
     * Every result is queued as an array of sequence number, contacts and end flag, which search
     * reads back by position.
     */
    private final LdapListener listener = (seq, contacts, isEnd) -> results.add(new Object[] {seq, contacts, isEnd});

    @BeforeClass
    public static void startDirectory() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE);
        // With no schema the server accepts the sipIdentity class and attributes such as
        // SIPIdentitySIPURI without any schema defining them.
        config.setSchema(null);
        // Turned off so the server adds no operational attributes of its own and the entryUUID
        // values given below are the ones searches return.
        config.setGenerateOperationalAttributes(false);
        // The only bind account; a different password makes the bind fail, which
        // unreachableServerAndRefusedBind relies on.
        config.addAdditionalBindCredentials("cn=admin", "secret");
        // Port 0 lets the system choose a free port, read back later with getListenPort.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
                InetAddress.getLoopbackAddress(), 0, null));
        config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
            @Override
            public void processSearchRequest(InMemoryInterceptedSearchRequest request) {
                filters.add(request.getRequest().getFilter().toString());
            }
        });
        server = new InMemoryDirectoryServer(config);
        server.add("dn: " + BASE, "objectClass: domain", "dc: example");
        // Names spelt as servers answer them: entryUUID, and displayname as the attribute list asks for it.
        server.add("dn: uid=ann," + BASE, "objectClass: sipIdentity", "cn: Ann Lee", "displayname: Ann Lee (Sales)",
                "mail: a.lee@corp.example", "telephoneNumber: 5551001", "mobile: 5559001", "postalAddress: 1 Main St",
                "entryUUID: " + ANN_UUID, "SIPIdentitySIPURI: 1001");
        server.add("dn: uid=bob," + BASE, "objectClass: sipIdentity", "cn: Bob King", "mail: bking@corp.example",
                "entryUUID: 6f1c2d3e-0002-4a5b-8c9d-000000000002", "SIPIdentitySIPURI: 1002");
        // 53 entries whose names all contain "Pager", so one search fills a page of 50 and leaves
        // 3 for the next; %012d pads the index, giving e.g. 000000000007 for 7, so each UUID is
        // distinct.
        for (int i = 0; i < 53; i++) {
            server.add("dn: uid=p" + i + "," + BASE, "objectClass: sipIdentity", "cn: Pager " + i,
                    "entryUUID: 7f1c2d3e-0000-4a5b-8c9d-" + String.format("%012d", i), "SIPIdentitySIPURI: 2" + i);
        }
        server.startListening();
    }

    @AfterClass
    public static void stopDirectory() {
        server.shutDown(true);
    }

    @After
    public void tearDown() {
        LdapManager.getIns().unregLdapEventListen(listener);
        LdapManager.getIns().uninit();
        DataManager.getIns().uninit();
    }

    /** The engine's notice of an LDAP address book reaches LdapManager.init through CallManager. */
    private void connectDirectory() {
        connectDirectory("ldap://127.0.0.1:" + server.getListenPort(), "secret");
    }

    private void connectDirectory(String addresses, String password) {
        // Uninitialising first lets one test connect several times, each time with a new address
        // or password.
        LdapManager.getIns().uninit();
        NetAddress address = new NetAddress();
        address.setEuaType(EUAType.CALL_E_EUA_TYPE_LDAP);
        address.setAddress(addresses);
        address.setUserName("cn=admin");
        address.setPassword(password);
        address.setDNValue(BASE);
        SdkHost.configured().proxy.getCallManager().getTupManager().onNotifyNetAddress(address);
        LdapManager.getIns().regLdapEventListen(listener);
    }

    @SuppressWarnings("unchecked")
    private List<PersonalContact> search(String key, int page, boolean lastPage) throws InterruptedException {
        // A positive sequence means the search was accepted; the result must carry the same
        // sequence and the expected end flag within 20 seconds.
        int seq = LdapManager.getIns().ldapSearchByKey(key, page);
        assertTrue("search accepted (LdapManager initialised)", seq > 0);
        Object[] result = results.poll(20, TimeUnit.SECONDS);
        assertNotNull("no search result", result);
        assertEquals(seq, result[0]);
        assertEquals(lastPage, result[2]);
        return (List<PersonalContact>) result[1];
    }

    @Test
    public void searchByNameReportsTheMatchingContact() throws InterruptedException {
        connectDirectory();
        List<PersonalContact> contacts = search("ann", 0, true);
        assertEquals(1, contacts.size());
        PersonalContact ann = contacts.get(0);
        assertEquals("Ann Lee (Sales)", ann.getName());
        assertEquals("1001", ann.getNumberOne());
        assertEquals("a.lee@corp.example", ann.getEmail());
        assertEquals("5551001", ann.getOfficePhone());
        assertEquals("5559001", ann.getMobilePhone());
        assertEquals("1 Main St", ann.getAddress());
        assertEquals(ANN_UUID, ann.getDefinition());
    }

    @Test
    public void searchByMailPagingAndNoMatch() throws InterruptedException {
        connectDirectory();
        List<PersonalContact> byMail = search("bking@corp", 0, true);
        assertEquals(1, byMail.size());
        assertEquals("Bob King", byMail.get(0).getName());

        // Page 0 returns 50 of the 53 entries with the end flag false; page 1 returns the
        // remaining 3 with the end flag true.
        assertEquals(50, search("pager", 0, false).size());
        List<PersonalContact> next = search("pager", 1, true);
        assertEquals(3, next.size());
        // a page already fetched is refused
        assertEquals(-1, LdapManager.getIns().ldapSearchByKey("pager", 1));

        assertTrue(search("nobody-here", 0, true).isEmpty());
    }

    @Test
    public void searchWithoutKeyThenByKey() throws InterruptedException {
        connectDirectory();
        // A null key is accepted too; only the arrival of some result is checked before a keyed
        // search.
        assertTrue(LdapManager.getIns().ldapSearchByKey(null, 0) > 0);
        assertNotNull(results.poll(20, TimeUnit.SECONDS));
        assertEquals(1, search("ann", 0, true).size());
    }

    @Test
    public void listenerLeavingInItsCallbackLeavesTheOthersNotified() throws InterruptedException {
        connectDirectory();
        // The registration order puts the self-removing listener first, so removal during
        // notification must not stop the result reaching the listener after it.
        LdapManager.getIns().unregLdapEventListen(listener);
        LdapManager.getIns().regLdapEventListen(new LdapListener() {
            @Override
            public void onLdapSearchResult(int seq, List<PersonalContact> contacts, boolean isEnd) {
                LdapManager.getIns().unregLdapEventListen(this);
            }
        });
        LdapManager.getIns().regLdapEventListen(listener);
        assertEquals(1, search("ann", 0, true).size());
    }

    @Test
    public void unreachableServerAndRefusedBind() throws Exception {
        int closedPort;
        // Binding to port 0 and closing the socket yields a loopback port with nothing listening
        // on it.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        connectDirectory("ldap://127.0.0.1:" + closedPort, "secret");
        // With only the closed address, init fails and every search is refused with -1.
        assertEquals("init fails without a reachable server", -1, LdapManager.getIns().ldapSearchByKey("ann", 0));

        // the probe passes over the closed address; the wrong password still ends the search
        connectDirectory("ldap://127.0.0.1:" + closedPort + ";ldap://127.0.0.1:" + server.getListenPort(), "wrong");
        assertTrue(search("ann", 0, true).isEmpty());
    }

    @Test
    public void malformedEntryAndFailedInitsLeaveTheRightServer() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        String ldap = "ldap://127.0.0.1:" + server.getListenPort();
        // an ldaps entry lacking its port is skipped; the plain entry after it keeps its own TLS flag
        connectDirectory("ldaps://127.0.0.1:;" + ldap, "secret");
        assertEquals(1, search("ann", 0, true).size());

        // Eight failed inits in a row, each with another password, must not stop the following
        // connection to the working server.
        for (int i = 0; i < 8; i++) {
            connectDirectory("ldap://127.0.0.1:" + closedPort, "secret" + i);
            assertEquals(-1, LdapManager.getIns().ldapSearchByKey("ann", 0));
        }
        connectDirectory(ldap, "secret");
        assertEquals(1, search("ann", 0, true).size());
    }

    @Test
    public void refreshUpdatesTheSavedDirectoryContact() throws InterruptedException {
        // Saves one contact whose definition is the directory entry's UUID and whose name is
        // outdated.
        DataManager data = DataManager.getIns();
        assertTrue(data.init(RuntimeEnvironment.getApplication(), "ldapuser"));
        PersonalContact saved = new PersonalContact();
        saved.setName("Old Name");
        saved.setNumberOne("1001");
        saved.setDefinition(ANN_UUID);
        assertEquals(0, data.addContact(saved));

        connectDirectory(); // init starts the daily refresh at once
        PersonalContact refreshed = null;
        // Polls up to 200 times at 50 ms, about 10 seconds, because the refresh runs while this
        // loop waits.
        for (int i = 0; i < 200 && refreshed == null; i++) {
            Thread.sleep(50);
            // Iterates a copied array rather than the live contact list, which the refresh may be
            // changing.
            for (PersonalContact pc : data.getContacts().toArray(new PersonalContact[0])) {
                if ("Ann Lee (Sales)".equals(pc.getName())) {
                    refreshed = pc;
                }
            }
        }
        assertNotNull("saved contact not refreshed", refreshed);
        assertEquals(ANN_UUID, refreshed.getDefinition());
        assertEquals("a.lee@corp.example", refreshed.getEmail());
        // The refresh updates the saved contact in place instead of adding a second one.
        assertEquals(1, data.getContacts().size());
    }

    @Test
    public void refreshOfEighteenContactsSendsNoEmptySearch() throws InterruptedException {
        DataManager data = DataManager.getIns();
        assertTrue(data.init(RuntimeEnvironment.getApplication(), "ldapuser18"));
        for (int i = 0; i < 18; i++) {
            PersonalContact saved = new PersonalContact();
            saved.setName("Old Name " + i);
            saved.setNumberOne("300" + i);
            // Only the first contact matches a directory entry; the other 17 UUIDs exist in no
            // entry.
            saved.setDefinition(i == 0 ? ANN_UUID : "8f1c2d3e-0000-4a5b-8c9d-" + String.format("%012d", i));
            assertEquals(0, data.addContact(saved));
        }
        // Drops filters from earlier tests so only this refresh's searches are checked.
        filters.clear();
        connectDirectory(); // one search of 18 UUIDs
        boolean refreshed = false;
        // Up to 400 polls of 50 ms, about 20 seconds.
        for (int i = 0; i < 400 && !refreshed; i++) {
            Thread.sleep(50);
            for (PersonalContact pc : data.getContacts().toArray(new PersonalContact[0])) {
                refreshed |= "Ann Lee (Sales)".equals(pc.getName());
            }
        }
        assertTrue("saved contact not refreshed", refreshed);
        // "(|)" is an OR filter with no terms; none may be sent, and the recorded filters are
        // printed if one was.
        assertFalse(filters.toString(), filters.contains("(|)"));
    }
}
