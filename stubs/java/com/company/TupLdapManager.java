/* Stand-in for the directory client: runs the searches against the configured LDAP server and reports
   the records through TupLdapNotify on its own worker thread. */
package com.company;

import android.content.Context;

import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPConnectionOptions;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.LDAPSearchException;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SearchRequest;
import com.unboundid.ldap.sdk.SearchResult;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.controls.ServerSideSortRequestControl;
import com.unboundid.ldap.sdk.controls.SimplePagedResultsControl;
import com.unboundid.ldap.sdk.controls.SortKey;

import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLSocketFactory;

public class TupLdapManager {
    /** End-record codes the caller reads: search done, and waiting for the server. */
    private static final int CODE_DONE = 23;
    private static final int CODE_WAIT = 18;

    private final TupLdapNotify notify;
    private TupLdapConfig config;
    private ExecutorService worker;
    /** The worker thread's connection, kept open so a paging cookie stays valid. */
    private final ThreadLocal<LDAPConnection> connection = new ThreadLocal<LDAPConnection>();

    public TupLdapManager(TupLdapNotify notify, Context context) {
        this.notify = notify;
    }

    public void loadLib() {
    }

    public void jniInit() {
    }

    public void jniUninit() {
    }

    public int LdapSetLogPara(int level, int switchOn, int maxSizeKb, String path, int count) {
        return 0;
    }

    public synchronized int StartLdapService(TupLdapConfig config, int tlsVersion, int[] cipherSuites) {
        this.config = config;
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "ldap-client");
                thread.setDaemon(true);
                return thread;
            });
        }
        return 0;
    }

    public synchronized int StopLdapService() {
        if (worker != null) {
            worker.execute(this::closeConnection);
            worker.shutdown();
            worker = null;
        }
        return 0;
    }

    /**
     * Queues one search and returns 0, or -1 when the service is not started. pageSize 0 means unpaged;
     * cookie is the one from the previous page's end record (null for the first page).
     */
    public synchronized int LdapSearch(String filter, int seqNo, String sortAttr, String cookie, int pageSize) {
        if (worker == null) {
            return -1;
        }
        TupLdapConfig searchConfig = config;
        worker.execute(() -> search(searchConfig, filter, seqNo, sortAttr, cookie, pageSize));
        return 0;
    }

    private void search(TupLdapConfig cfg, String filter, int seqNo, String sortAttr, String cookie, int pageSize) {
        SearchResult result;
        try {
            SearchRequest request = new SearchRequest(cfg.baseDn, SearchScope.SUB, filter,
                    cfg.searchAttrs == null ? new String[0] : cfg.searchAttrs.trim().split("\\s+"));
            request.setSizeLimit(cfg.maxSearchNum);
            request.setTimeLimitSeconds(cfg.waitTimeSeconds);
            if (pageSize > 0) {
                request.addControl(new SimplePagedResultsControl(pageSize,
                        cookie == null ? null : new ASN1OctetString(Base64.getDecoder().decode(cookie))));
            }
            if (sortAttr != null) {
                request.addControl(new ServerSideSortRequestControl(new SortKey(sortAttr)));
            }
            result = connect(cfg).search(request);
        } catch (LDAPSearchException e) {
            result = e.getSearchResult();
        } catch (LDAPException e) {
            closeConnection();
            notifyFailure(seqNo, e.getResultCode().intValue());
            return;
        } catch (RuntimeException e) {
            notifyFailure(seqNo, ResultCode.LOCAL_ERROR_INT_VALUE);
            return;
        }

        List<SearchResultEntry> entries = result.getSearchEntries();
        for (int i = 0; entries != null && i < entries.size(); i++) {
            for (Attribute attribute : entries.get(i).getAttributes()) {
                for (String value : attribute.getValues()) {
                    notify.onTupLdapCallBack(new TupResultValue(seqNo, 1, i, 0, attribute.getName(), value, null));
                }
            }
        }

        ResultCode rc = result.getResultCode();
        if (rc != ResultCode.SUCCESS && rc != ResultCode.SIZE_LIMIT_EXCEEDED) {
            if (!rc.isConnectionUsable()) {
                closeConnection();
            }
            notifyFailure(seqNo, rc.intValue());
            return;
        }
        String nextCookie = null;
        try {
            SimplePagedResultsControl paged = SimplePagedResultsControl.get(result);
            if (paged != null && paged.moreResultsToReturn()) {
                nextCookie = Base64.getEncoder().encodeToString(paged.getCookie().getValue());
            }
        } catch (LDAPException e) {
            // a malformed response control ends the paging
        }
        notify.onTupLdapCallBack(new TupResultValue(seqNo, 0, 0, CODE_DONE, null, null, nextCookie));
    }

    /** A failure carries the LDAP result code, except the two codes the caller reads as done or waiting. */
    private void notifyFailure(int seqNo, int ldapCode) {
        int code = ldapCode == CODE_DONE || ldapCode == CODE_WAIT ? ResultCode.OTHER_INT_VALUE : ldapCode;
        notify.onTupLdapCallBack(new TupResultValue(seqNo, 0, 0, code, null, null, null));
    }

    private LDAPConnection connect(TupLdapConfig cfg) throws LDAPException {
        LDAPConnection conn = connection.get();
        if (conn != null && conn.isConnected()) {
            return conn;
        }
        LDAPConnectionOptions options = new LDAPConnectionOptions();
        options.setConnectTimeoutMillis(cfg.waitTimeSeconds * 1000);
        options.setResponseTimeoutMillis(cfg.waitTimeSeconds * 1000L);
        conn = new LDAPConnection(cfg.useSsl == 1 ? SSLSocketFactory.getDefault() : null, options,
                cfg.serverAddr, cfg.serverPort);
        connection.set(conn);
        if (cfg.authType != 0 && cfg.userName != null && !cfg.userName.isEmpty()) {
            conn.bind(cfg.userName, cfg.userPass);
        }
        return conn;
    }

    private void closeConnection() {
        LDAPConnection conn = connection.get();
        if (conn != null) {
            conn.close();
            connection.remove();
        }
    }
}
