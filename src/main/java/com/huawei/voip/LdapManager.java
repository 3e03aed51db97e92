/*
 * Keeps one connection to an LDAP directory through a native stack. init picks a reachable server
 * from a semicolon-separated address list, starts the stack with credentials and a fixed attribute
 * list, and schedules a sync of local enterprise contacts every 24 hours. Searches run either by
 * keyword (paged, 50 per page) or by entryUUID (in groups of 18), and each is tagged with a
 * sequence number kept in searchSeqMap. The stack streams results back through onTupLdapCallBack,
 * one attribute per record. Attributes are collected per directory entry, turned into one to three
 * PersonalContact entries and cached by search type. When the tracked search ends, keyword results
 * go to registered listeners and UUID results go to DataManager.
 */
package com.huawei.voip;

import com.company.TupIpAddress;
import com.company.TupIpDetectManager;
import com.company.TupIpDetectResult;
import com.company.TupLdapConfig;
import com.company.TupLdapManager;
import com.company.TupLdapNotify;
import com.company.TupResultValue;
import com.huawei.application.BaseApp;
import com.huawei.common.CommonVariables;
import com.huawei.common.LdapSearchResultContact;
import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.manager.DataManager;
import com.huawei.service.eSpaceService;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.data.VOIPConfigParamsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import object.NetAddress;

/**
 * Implements TupLdapNotify so the stack can deliver each result record to onTupLdapCallBack. Use
 * getIns to get the shared instance. The implicit constructor does no work, so init creates all
 * the state.
 */
public class LdapManager implements TupLdapNotify {

	/**
	 * Keys of searchSeqMap. At most one keyword search and one UUID batch are tracked at a time,
	 * each by the sequence number of its latest request.
	 */
	public static final class SEARCH_TYPE {
		public static final Byte KEY = 0;
		public static final Byte DN = 1;
	}

	/**
	 * Passed unchanged to StartLdapService in init.
	 */
	private static final int[] cipherArray = { 0x0300002F, 0x03000032,
			0x03000033, 0x03000034, 0x03000035, 0x03000038, 0x03000039,
			0x0300003A };

	/**
	 * Caps how many entries of the configured address list are parsed, and sets the size of the
	 * per-entry TLS flag array.
	 */
	private static final int MULTI_IP_NUM = 8;

	/**
	 * Default ports for an address entry that names no port: 636 for any scheme other than LDAP,
	 * 389 for LDAP.
	 */
	private static final String LDAPS_IP_ADDRESS_PORT = "636";
	private static final String LDAP_IP_ADDRESS_PORT = "389";

	private static LdapManager instance;

	/**
	 * Set only at the end of a successful init and cleared first in uninit. Every search and
	 * callback checks it.
	 */
	private boolean bIsInit = false;
	/**
	 * Survives uninit, so the native library is loaded at most once per instance even when init
	 * runs again.
	 */
	private boolean bHasLoadSo = false;
	/**
	 * Index of the directory entry whose attributes are being collected. -1 means none, so the
	 * first record of a search always starts a new entry.
	 */
	private int iParsingContactIndex = -1;
	/**
	 * Collects the attributes of the entry at iParsingContactIndex until a record with another
	 * index or the final record arrives.
	 */
	private LdapSearchResultContact ldapSearchResultContact;
	/**
	 * Guarded by LOCK_LDAP_LISTENER. Holds each listener once.
	 */
	private List<LdapListener> ldapListenerList = new LinkedList<LdapListener>();
	/**
	 * Candidate servers in parse order. Detection returns an index into this list.
	 */
	private List<TupIpAddress> ipAddressesList = new ArrayList<TupIpAddress>(0);
	TupIpAddress tupIpAddress;

	TupIpDetectManager tupIpDetectManager;
	TupIpDetectResult tupIpDetectResult;

	private byte[] LOCK_LDAP_LISTENER = new byte[0]; // lock for listener list
	TupLdapManager tupLdapStackManager;

	/**
	 * Last sequence number handed out by getSearchSeqNo. Keyword and UUID searches share it.
	 */
	private int iCurSeqNo = 0;
	private Map<Byte, Integer> searchSeqMap;
	/**
	 * Holds a single entry: the batch's last accepted sequence number, mapped to every sequence
	 * number the stack accepted for that UUID batch.
	 */
	private Map<Integer, List<Integer>> dnSearchSeqNoMap;
	private byte[] LOCK_SEARCH_RESULT = new byte[0];
	private byte[] LOCK_UPDATE_RESULT = new byte[0];
	/**
	 * Keyword results of the tracked search, guarded by LOCK_SEARCH_RESULT. Filled while results
	 * arrive and emptied after listeners get a copy.
	 */
	private List<PersonalContact> searchResultContactList;
	/**
	 * Contacts found by the current UUID batch, guarded by LOCK_UPDATE_RESULT. Handed to
	 * DataManager when the batch's last search ends.
	 */
	private List<PersonalContact> updateResultContactList;
	/**
	 * Scratch list for converting one directory entry. It is emptied after each entry is cached.
	 */
	private List<PersonalContact> parseTEContactList;
	/**
	 * Runs the UUID sync at init and every 24 hours after. Replaced on each init and shut down in
	 * uninit.
	 */
	private ScheduledExecutorService synLocalContactTimer;

	private byte[] LOCK_KEY_SEARCH = new byte[0]; // lock for Key and DN search
	private byte[] LOCK_DN_SEARCH = new byte[0]; // lock for DN results

	/**
	 * Key and page number of the last keyword request that passed the page check. ldapSearchByKey
	 * uses it to decide whether a request continues the same query.
	 */
	private SearchInfo searchInfo;

	private class SearchInfo {
		public String strKey;
		public int iPageNo;

		public SearchInfo(String strKey, int iPageNo) {
			this.strKey = strKey;
			this.iPageNo = iPageNo;
		}
	}

	/**
	 * Sort attribute and page size sent with each request. A UUID batch resets them to null and 0;
	 * a keyword search sets the page size to 50.
	 */
	private String strSortAttr = null;
	/**
	 * Paging cookie. Set from a keyword search's final result and sent with the next page of the
	 * same key.
	 */
	private String strCookie = null;
	private int iPageSize = 0;
	/**
	 * Server address, port and TLS flag (0 for an LDAP scheme, 1 otherwise), chosen by
	 * parseLdapIpAddressesToDetect.
	 */
	private String strLdapIP = null;
	private int iLdapPort = 0;
	private int iTLSFlag = 0;

	/**
	 * Creates the single instance lazily. It is synchronized so concurrent first calls share one
	 * object.
	 */
	public static synchronized LdapManager getIns() {
		if (instance == null) {
			instance = new LdapManager();
		}
		return instance;
	}

	/**
	 * Returns true when already initialised or when the stack starts. On any failure after jniInit
	 * it calls jniUninit before returning false, and bIsInit stays false.
	 */
	public boolean init(NetAddress netAddrBookDownloadInfo,
			VOIPConfigParamsData voipConfig) {

		LogSDK.d("ldap mananger init enter.");

		if (true == bIsInit) {
			LogSDK.d("ldap manager has inited.");
			return true;
		}

		eSpaceService service = eSpaceService.getService();
		if (null == service) {
			LogSDK.e("eSpace server is null.");
			return false;
		}

		// A new stack manager is created on every init, with this object as the callback target.
		tupLdapStackManager = new TupLdapManager(this, BaseApp.getApp());

		if (!bHasLoadSo) {
			tupLdapStackManager.loadLib();
			bHasLoadSo = true;
		} else {
			LogSDK.d("ldap stack so has loaded.");
		}

		tupLdapStackManager.jniInit();

		String strUserName = netAddrBookDownloadInfo.getUserName();
		String strPwd = netAddrBookDownloadInfo.getPassword();

		// If either the username or the password from the address-book info is empty, both are
		// taken from the VoIP configuration, so the two sources are never mixed.
		if ((StringUtil.isStringEmpty(strUserName))
				|| (StringUtil.isStringEmpty(strPwd))) {
			strUserName = voipConfig.getVoipName();
			strPwd = voipConfig.getVoipPassword();
		}
		String strDN = netAddrBookDownloadInfo.getDNValue();

		LogSDK.i("ldap origin strUserName:" + strUserName);
		LogSDK.i("ldap origin strDN:" + strDN);

		// Also sets strLdapIP, iLdapPort and iTLSFlag, which the config below reads, so it must
		// run first.
		boolean bDetectSuccess = parseLdapIpAddressesToDetect(netAddrBookDownloadInfo);

		if (bDetectSuccess == false) {
			LogSDK.e("there is no available ipAddress.");
			tupLdapStackManager.jniUninit();
			return false;
		}

		TupLdapConfig ldapConfigInfo = new TupLdapConfig();
		ldapConfigInfo.setLdapBaseDn(strDN);
		ldapConfigInfo.setLdapUserName(strUserName);
		ldapConfigInfo.setLdapUserPass(strPwd);
		ldapConfigInfo.setLdapServerAddr(strLdapIP);
		ldapConfigInfo.setUsLdapServerPort(iLdapPort);
		ldapConfigInfo.setUcIsUseSSL(iTLSFlag);
		ldapConfigInfo.setLdapDomain("");
		// Each name here has a matching constant in LDAP_FILED_STR, where names are compared
		// without regard to case.
		ldapConfigInfo
				.setSearchAttrlList("cn displayname mail telephoneNumber mobile postalAddress EntryUuid TPh323IdentitydialedDigitsM TPh323IdentitytransportIDM h323IdentitydialedDigits h323IdentityURL-ID h323IdentitytransportID h320IdentityCC h320IdentityNDC h320IdentitySN TPSIPIdentitySIPURIM TPSIPIdentityAddressM SIPIdentitySIPURI SIPIdentityAddress CTSIPIdentitydialedDigits VCCIdentityNumber msRTCSIP-Line msRTCSIP-PrimaryUserAddress");

		ldapConfigInfo.setUcLdapAuthType(1);
		ldapConfigInfo.setUsMaxSearchNum(50);
		ldapConfigInfo.setUcLdapWaitTime(30);

		LogSDK.i("ldap config(DN): " + strDN);
		LogSDK.i("ldap config(UserName): " + strUserName);
		LogSDK.i("ldap config(IP): " + strLdapIP);
		LogSDK.i("ldap config(Port): " + iLdapPort);
		LogSDK.i("ldap config(TlsFlag): " + iTLSFlag);
		LogSDK.i("ldap config(MaxSearchNum): 50");

		// A nonzero return stops init. The stack is uninitialised again so a later init can start
		// over.
		int iRet = tupLdapStackManager.StartLdapService(ldapConfigInfo, 2,
				cipherArray);
		if (0 != iRet) {
			LogSDK.e("tup start ldap service call failed."
					+ "iRet:" + iRet);
			tupLdapStackManager.jniUninit();
			return false;
		}

		String logFilePath = ZipUtil.getCanonicalPath(service.getFilesDir())
				+ CommonVariables.getIns().getFastLogRelativePath();

		// A failed logging setup is only logged, and init goes on.
		iRet = tupLdapStackManager.LdapSetLogPara(1, 1, 5120, logFilePath, 0);

		if (0 != iRet) {
			LogSDK.e("start ldap stack log fail.");
		}

		// The result lists and maps are created only after the service has started. Until bIsInit
		// is set below, onTupLdapCallBack drops every record, so these fields are not read before
		// they exist.
		searchResultContactList = new ArrayList<PersonalContact>(0);
		updateResultContactList = new ArrayList<PersonalContact>(0);
		parseTEContactList = new ArrayList<PersonalContact>(0);
		ldapSearchResultContact = new LdapSearchResultContact();
		searchSeqMap = new HashMap<Byte, Integer>(0);
		dnSearchSeqNoMap = new HashMap<Integer, List<Integer>>(0);

		bIsInit = true;

		// Started last because its first run executes at once and needs bIsInit and the maps.
		processSynLocalContactFromLdap();

		LogSDK.i("Ldap Manager init successly.");
		return true;

	}

	private boolean parseLdapIpAddressesToDetect(
			NetAddress netAddrBookDownloadInfo) {
		String originAddress = netAddrBookDownloadInfo.getAddress();
		if (StringUtil.isStringEmpty(originAddress)) {
			LogSDK.e("originAddress is null.");
			return false;
		}
		String[] strServerAddresses = originAddress.split(";");
		int iLength = 0;
		// Entries left by an earlier init that failed are dropped.
		ipAddressesList.clear();
		// TLS flags are stored by position in ipAddressesList, so the chosen entry's flag is
		// looked up with the index returned by detection.
		int[] iTLSFlagS = new int[MULTI_IP_NUM];

		if (strServerAddresses.length > MULTI_IP_NUM) {
			iLength = MULTI_IP_NUM;
		} else
			iLength = strServerAddresses.length;

		// Entries after the eighth are ignored, and no log is written for them.
		for (int i = 0; i < iLength; i++) {
			try {
				String[] addressParts = strServerAddresses[i].split("://");
				// An entry without "://" is skipped and does not take a slot.
				if (addressParts.length < 2) {
					LogSDK.d("the ipAddress is inValid.");
				} else {
					// The scheme is compared without regard to case. The flag is written at the
					// slot this entry takes if it is accepted. If the port parse below throws, the
					// entry is not added, and the next accepted entry overwrites the same slot.
					iTLSFlagS[ipAddressesList.size()] = "LDAP".equals(addressParts[0].toUpperCase()) ? 0
							: 1;
					String addressIp = addressParts[1];
					String addressPort = "";
					int index = 0;
					if (iTLSFlagS[ipAddressesList.size()] == 0) {
						addressPort = LDAP_IP_ADDRESS_PORT;
					} else {
						addressPort = LDAPS_IP_ADDRESS_PORT;
					}

					// Bracketed host: the text from the second character up to "]" is the host,
					// and anything after "]:" is the port. A trailing "]" keeps the default port.
					if (addressParts[1].contains("]")) {
						index = addressParts[1].indexOf("]");
						addressIp = addressParts[1].substring(1, index);
						if (index < addressParts[1].length() - 1) {
							addressPort = addressParts[1].substring(index
									+ "]:".length(), addressParts[1].length());
						}
					} else if (addressParts[1].contains(":")) {
						index = addressParts[1].indexOf(":");
						addressIp = addressParts[1].substring(0, index);
						addressPort = addressParts[1].substring(
								index + ":".length(), addressParts[1].length());
					}

					tupIpAddress = new TupIpAddress();
					tupIpAddress.setIpAddr(addressIp);
					// A non-numeric port throws here, and the catch below skips the entry.
					tupIpAddress.setPort(new Integer(addressPort));
					ipAddressesList.add(tupIpAddress);
				}
			} catch (Exception e) {
				LogSDK.d("ldap address format error:" + i);
			}
		}

		tupIpDetectManager = new TupIpDetectManager(ipAddressesList);
		tupIpDetectResult = tupIpDetectManager.startDetectIpAddres(2);

		TupIpAddress realTupIpAddress = tupIpDetectResult.getIpAddr();
		if (null == realTupIpAddress) {
			LogSDK.e("realTupIpAddress is null.");
			return false;
		}
		int ipIndex = tupIpDetectResult.getIndex();
		strLdapIP = realTupIpAddress.getIpAddr();
		if (-1 == ipIndex || null == strLdapIP) {
			LogSDK.e("the ipindex is -1 or strLdapIP is null.");
			return false;
		}
		iLdapPort = realTupIpAddress.getPort();
		// The index is the detected entry's position in ipAddressesList, which matches its slot in
		// iTLSFlagS.
		iTLSFlag = iTLSFlagS[ipIndex];

		return true;
	}

	/**
	 * Returns true if already uninitialised or when teardown ends, including when it throws.
	 * Returns false only when StopLdapService reports an error.
	 */
	public boolean uninit() {
		LogSDK.d("Ldap Manager uninit enter.");

		// lock for uninit
		synchronized (LOCK_KEY_SEARCH) {
			synchronized (LOCK_DN_SEARCH) {
				if (false == bIsInit) {
					return true;
				}

				LogSDK.d("Ldap Manager inited, uniniting.");
				bIsInit = false;
			}
		}

		try {
			// Pending searches are reported as failed while searchSeqMap and the lists still
			// exist. Key listeners get a final callback, and a pending UUID batch still hands its
			// partial results to DataManager.
			if (null != searchSeqMap.get(SEARCH_TYPE.KEY)) {
				LogSDK.i("ldap uninit, notify key search fail. SeqNo: "
						+ searchSeqMap.get(SEARCH_TYPE.KEY));
				onSearchCompleted(searchSeqMap.get(SEARCH_TYPE.KEY), false);
			}

			if (null != searchSeqMap.get(SEARCH_TYPE.DN)) {
				LogSDK.i("ldap uninit, notify DN search fail. SeqNo: "
						+ searchSeqMap.get(SEARCH_TYPE.DN));
				onSearchCompleted(searchSeqMap.get(SEARCH_TYPE.DN), false);
			}

			// If the stop fails, the method returns with bIsInit already false and the stack,
			// lists and timer left as they are.
			int iRet = tupLdapStackManager.StopLdapService();
			if (0 != iRet) {
				LogSDK.e("tup stop Ldap Service failed.");
				LogSDK.d("Ldap Manager uninit leave.");
				return false;
			}

			tupLdapStackManager.jniUninit();

			synchronized (LOCK_SEARCH_RESULT) {
				if (null != searchResultContactList) {
					searchResultContactList.clear();
					searchResultContactList = null;
				}
			}
			synchronized (LOCK_UPDATE_RESULT) {
				if (null != updateResultContactList) {
					updateResultContactList.clear();
					updateResultContactList = null;
				}
			}
			ldapSearchResultContact = null;
			searchSeqMap = null;
			dnSearchSeqNoMap = null;

			if (null != synLocalContactTimer) {
				synLocalContactTimer.shutdown();
				synLocalContactTimer = null;
			}

			LogSDK.i("Ldap Manager uninit successly.");
		} catch (Exception e) {
			LogSDK.e("Ldap Manager uninit error.");
		}

		// These run even after an exception above, so the next init builds a new stack manager and
		// address list.
		tupLdapStackManager = null;
		tupIpDetectManager = null;
		ipAddressesList.clear();

		LogSDK.d("Ldap Manager uninit leave.");
		return true;
	}

	/**
	 * Replaces any previous timer, then runs the sync at once and every 24 hours on a single
	 * background thread.
	 */
	private void processSynLocalContactFromLdap() {
		if (null != synLocalContactTimer) {
			synLocalContactTimer.shutdown();
			synLocalContactTimer = null;
		}

		synLocalContactTimer = Executors.newScheduledThreadPool(1);
		synLocalContactTimer.scheduleAtFixedRate(new Runnable() {

			@Override
			public void run() {
				synLocalContactFromLdap();
			}
		}, 0, 24, TimeUnit.HOURS);
	}

	/**
	 * Collects the entry UUIDs of local contacts and starts a UUID search for them. Definitions
	 * made by ldap2TEContact are either the UUID or the UUID plus "$$" and a protocol, so
	 * "u1$$sip" and "u1$$h323" both reduce to "u1", which is searched once. Contacts with an empty
	 * definition are skipped, and nothing is searched when none remain.
	 */
	private void synLocalContactFromLdap() {
		List<PersonalContact> localContactList = DataManager.getIns()
				.getContacts();
		List<String> DNList = new ArrayList<String>(0);

		String strContactDn = null;
		for (PersonalContact pc : localContactList) {
			if (pc.getDefinition().isEmpty())
				continue;

			strContactDn = null;
			if (pc.getDefinition().contains("$$")) {
				int index = pc.getDefinition().indexOf("$$");
				strContactDn = pc.getDefinition().substring(0, index);
			} else {
				strContactDn = pc.getDefinition();
			}

			if (!DNList.contains(strContactDn)) {
				DNList.add(strContactDn);
			}
		}

		if (DNList.size() == 0) {
			LogSDK.i("ldap local has not ldap contact.");
			return;
		}

		ldapSearchByDN(DNList);
	}

	/**
	 * Returns false only for null. Adding a listener already in the list (by equals) changes
	 * nothing and still returns true.
	 */
	public boolean regLdapEventListen(LdapListener listener) {
		LogSDK.d("regLdapEventListen enter. " + listener);

		if (null == listener) {
			LogSDK.e("listener:" + listener + "isInit:" + bIsInit);
			LogSDK.d("regLdapEventListen leave.");
			return false;
		}

		synchronized (LOCK_LDAP_LISTENER) {
			if (ldapListenerList.indexOf(listener) < 0) {
				ldapListenerList.add(listener);
			}
		}

		LogSDK.d("regLdapEventListen leave. size: " + ldapListenerList.size());

		return true;
	}

	/**
	 * Returns false only for null. Removing a listener that was never registered does nothing.
	 */
	public boolean unregLdapEventListen(LdapListener listener) {
		LogSDK.d("unregLdapEventListen enter. " + listener);

		if (null == listener) {
			LogSDK.e("listener:" + listener + "isInit:" + bIsInit);
			LogSDK.d("unregLdapEventListen leave.");
			return false;
		}

		synchronized (LOCK_LDAP_LISTENER) {
			ldapListenerList.remove(listener);
		}

		LogSDK.d("unregLdapEventListen leave. size: "
				+ ldapListenerList.size());

		return true;
	}

	/**
	 * Called by the stack for each result record. Both search locks are held while the record is
	 * processed. Parsing and completion callbacks therefore run one at a time, never interleave
	 * with a search request, and run only while initialised.
	 */
	public void onTupLdapCallBack(TupResultValue ldapSearchResult) {

		synchronized (LOCK_KEY_SEARCH) {
			synchronized (LOCK_DN_SEARCH) {
				// if ldap manager has uninited, do not process this callback.
				if (false == bIsInit) {
					LogSDK.w("ldap manager has not inited.");
					return;
				}

				if (null == ldapSearchResult) {
					LogSDK.e("LdapCallback tupResultValue is null.");
					LogSDK.d("onTupLdapCallBack leave.");
					return;
				}

				processParseLdapSearchResult(ldapSearchResult);

				return;
			}
		}
	}

	/***
	 * judge the seq is the key last search.
	 */
	private boolean isLastKeySearch(int iSeqNo) {
		// Reads searchSeqMap, which exists only from a successful init until the end of uninit.
		if (null == searchSeqMap.get(SEARCH_TYPE.KEY)) {
			return false;
		}

		if (Integer.valueOf(iSeqNo).equals(searchSeqMap.get(SEARCH_TYPE.KEY))) {
			return true;
		}

		return false;
	}

	/**
	 * judge the seq is the DN list last search.
	 */
	private boolean isLastDNSearch(int iSeqNo) {
		// Matches only the batch's last accepted search, whose completion ends the batch.
		if (null == searchSeqMap.get(SEARCH_TYPE.DN)) {
			return false;
		}

		if (Integer.valueOf(iSeqNo).equals(searchSeqMap.get(SEARCH_TYPE.DN))) {
			return true;
		}
		return false;
	}

	/**
	 * judge the seq is the DN list search.
	 */
	private boolean isValidDNSearch(int iSeqNo) {
		if (null == searchSeqMap.get(SEARCH_TYPE.DN)) {
			return false;
		}

		// Otherwise looks up the batch's sequence list under that last number, so results of
		// earlier pieces of the batch still count.
		if (Integer.valueOf(iSeqNo).equals(searchSeqMap.get(SEARCH_TYPE.DN))) {
			return true;
		}

		List<Integer> dnSearchSeqNoList = dnSearchSeqNoMap.get(searchSeqMap
				.get(SEARCH_TYPE.DN));
		boolean isDNSearch = (null != dnSearchSeqNoList && dnSearchSeqNoList
				.contains(iSeqNo));

		return isDNSearch;
	}

	/**
	 * Each record either carries one attribute of the entry at getUlIndex (flag 1) or ends the
	 * search with a code (flag 0). Records of superseded keyword searches and of earlier UUID
	 * batches are dropped here.
	 */
	private void processParseLdapSearchResult(TupResultValue ldapSearchResult) {
		int iSeqNo = ldapSearchResult.getUlSeqNo();
		boolean isDNSearch = isValidDNSearch(iSeqNo);

		if (!isLastKeySearch(iSeqNo) && !isDNSearch) {
			LogSDK.d("this result is without avail.");
			return;
		}

		// Final record: the last collected entry is converted and cached before completion is
		// reported. The parsing state is then reset for the next search.
		if (0 == ldapSearchResult.getUlFlag()) {
			LogSDK.i("search over.");
			int iCode = ldapSearchResult.getUlCode();

			// Code 23 completes the search as a success, 18 only logs and keeps waiting, and any
			// other code reports failure. All three then reset the parsing state below.
			if (23 == iCode) {
				LogSDK.i("ldap search sucess.");

				// The scratch list is empty here, because every path clears it after caching.
				if (0 == parseTEContactList.size()) {
					ldap2TEContact(ldapSearchResultContact, parseTEContactList);
					addContactToCache(parseTEContactList, iSeqNo);
				}

				// A key search's cookie is kept for the next page request. An empty or null cookie
				// means this was the last page (see onSearchCompleted). DN searches are unpaged and
				// leave it alone.
				if (!isDNSearch) {
					strCookie = ldapSearchResult.getCookie();
				}
				LogSDK.i("ldap search result cookie:" + strCookie);
				// For a UUID piece that is not the last of its batch, this call returns without
				// effect, and the piece's results stay in updateResultContactList.
				onSearchCompleted(iSeqNo, true);

			} else if (18 == iCode) {
				LogSDK.d("LDAP wait for server respont.");
			} else {
				// A failed keyword search drops its cookie, so onSearchCompleted reports it as the
				// last page.
				if (!isDNSearch) {
					strCookie = null;
				}

				onSearchCompleted(iSeqNo, false);

				LogSDK.e("ldap search failed, error code: " + iCode);
			}

			// With the index back at -1, the next record of any search starts a new entry.
			iParsingContactIndex = -1;
			ldapSearchResultContact.clear();
			parseTEContactList.clear();
		} else if (1 == ldapSearchResult.getUlFlag()) {
			// Records of one entry share an index. Their attributes are merged into
			// ldapSearchResultContact until the index changes.
			int iContactIndex = ldapSearchResult.getUlIndex();

			// A new contact index starts: cache the contact parsed so far.
			if (iParsingContactIndex != iContactIndex) {
				if (0 == parseTEContactList.size()) {
					ldap2TEContact(ldapSearchResultContact, parseTEContactList);
					addContactToCache(parseTEContactList, iSeqNo);
				}

				ldapSearchResultContact.clear();
				parseTEContactList.clear();
				iParsingContactIndex = iContactIndex;
			}
			parseLdapAtrribute(ldapSearchResult, ldapSearchResultContact);
		} else {
			LogSDK.e("ldap result other flag, ulFlag: "
					+ ldapSearchResult.getUlFlag());
		}
	}

	/**
	 * add contact to cache including searchResultContactList and
	 * updateResultContactList
	 */
	private void addContactToCache(List<PersonalContact> parseTEContactList,
			int iSeqNo) {
		if (0 == parseTEContactList.size()) {
			return;
		}

		// Only entries that pass isValidContact are kept. One that fails is dropped without a log.
		List<PersonalContact> validparseTEContactList = new ArrayList<PersonalContact>(
				0);
		for (int i = 0; i < parseTEContactList.size(); i++) {
			if (parseTEContactList.get(i).isValidContact()) {
				validparseTEContactList.add(parseTEContactList.get(i));
			}
		}

		if (validparseTEContactList.size() == 0) {
			return;
		}

		// Results are routed by sequence number: the tracked keyword search fills
		// searchResultContactList, and any search of the current UUID batch fills
		// updateResultContactList.
		if (isLastKeySearch(iSeqNo)) {
			synchronized (LOCK_SEARCH_RESULT) {
				searchResultContactList.addAll(validparseTEContactList);
			}
		} else if (isValidDNSearch(iSeqNo)) {
			synchronized (LOCK_UPDATE_RESULT) {
				updateResultContactList.addAll(validparseTEContactList);
			}
		}
	}

	// Result contact type bits: 1 sip, 2 h323, 4 h320.
	// Call types: 6 sip, 3 h323, 2 h320, 7 sip and h323.
	private void ldap2TEContact(LdapSearchResultContact ldapSearchResultContact,
			List<PersonalContact> parseTEContactList) {

		// eType holds the protocol of the last number attribute recognised and picks the branch.
		// For SIP, H.323 and H.320, the bit mask then decides how many entries are made for the
		// one directory entry.
		if (null == ldapSearchResultContact) {
			return;
		}

		String strSipNum = "";
		String strH323Num = "";
		String strH320Num = "";

		// This entry is added before its number is known. The branches below fill it in, and may
		// add more entries for the same directory entry.
		PersonalContact personalContact = new PersonalContact();
		setTEcontactBaseInfo(ldapSearchResultContact, personalContact);
		parseTEContactList.add(personalContact);

		switch (ldapSearchResultContact.geteType()) {
		case 1: // sip
		case 2: // h323
		case 3: { // h320
			// All three numbers are resolved, each falling back through its attributes in a fixed
			// order, though only those named by the mask are used.
			strSipNum = obtainLdapSipContactNum(ldapSearchResultContact);
			strH323Num = obtainLdapH323ContactNum(ldapSearchResultContact);
			strH320Num = obtainLdapH320ContactNum(ldapSearchResultContact);

			if (1 == ldapSearchResultContact.getResultContactType()) {
				personalContact.setNumberOne(strSipNum);
				personalContact.setCallType(6);
			} else if (2 == ldapSearchResultContact.getResultContactType()) {
				personalContact.setNumberOne(strH323Num);
				personalContact.setCallType(3);
			} else if (4 == ldapSearchResultContact.getResultContactType()) {
				personalContact.setNumberOne(strH320Num);
				personalContact.setCallType(2);
			} else if (3 == ldapSearchResultContact.getResultContactType()) {
				// Example: SIP "100" and H.323 "200" give two entries, the UUID plus "$$sip" with
				// call type 6 and the UUID plus "$$h323" with call type 3. If both were "100", one
				// entry keeps the plain UUID with call type 7.
				personalContact.setNumberOne(strSipNum);
				// if sip and h323 number is same, not update dn, and type
				// is sip|h323
				if (strSipNum.equals(strH323Num)) {
					personalContact.setCallType(7);
				} else {
					PersonalContact h323Contact;
					personalContact.setDefinition(ldapSearchResultContact
							.getEntryUUID() + "$$" + "sip");
					personalContact.setCallType(6);

					h323Contact = new PersonalContact();
					setH323ContactInfo(ldapSearchResultContact, h323Contact,
							strH323Num);
					parseTEContactList.add(h323Contact);
				}
			} else if (5 == ldapSearchResultContact.getResultContactType()) {
				personalContact.setNumberOne(strSipNum);
				personalContact.setDefinition(ldapSearchResultContact
						.getEntryUUID() + "$$" + "sip");
				personalContact.setCallType(6);

				PersonalContact h320Contact;
				h320Contact = new PersonalContact();
				setH320ContactInfo(ldapSearchResultContact, h320Contact,
						strH320Num);
				if (strSipNum.equals(strH320Num)) {
					h320Contact.setName(h320Contact.getName() + "_ISDN");
				}
				parseTEContactList.add(h320Contact);
			} else if (6 == ldapSearchResultContact.getResultContactType()) {
				personalContact.setNumberOne(strH323Num);
				personalContact.setDefinition(ldapSearchResultContact
						.getEntryUUID() + "$$" + "h323");
				personalContact.setCallType(3);

				PersonalContact h320Contact;
				h320Contact = new PersonalContact();
				setH320ContactInfo(ldapSearchResultContact, h320Contact,
						strH320Num);
				if (strH323Num.equals(strH320Num)) {
					h320Contact.setName(h320Contact.getName() + "_ISDN");
				}
				parseTEContactList.add(h320Contact);
			} else if (7 == ldapSearchResultContact.getResultContactType()) {
				if (strSipNum.equals(strH323Num)) {
					personalContact.setNumberOne(strSipNum);
					personalContact.setCallType(7);

					PersonalContact h320Contact = new PersonalContact();
					setH320ContactInfo(ldapSearchResultContact, h320Contact,
							strH320Num);
					if (strH323Num.equals(strH320Num)) {
						h320Contact.setName(h320Contact.getName() + "_ISDN");
					}
					parseTEContactList.add(h320Contact);
				}

				// if sip number is not equal to h323 number, 3 lines are
				// needed.
				else {
					PersonalContact h323Contact;

					personalContact.setNumberOne(strSipNum);
					personalContact.setDefinition(ldapSearchResultContact
							.getEntryUUID() + "$$" + "sip");
					personalContact.setCallType(6);

					h323Contact = new PersonalContact();
					setH323ContactInfo(ldapSearchResultContact, h323Contact,
							strH323Num);
					parseTEContactList.add(h323Contact);

					PersonalContact h320Contact = new PersonalContact();
					setH320ContactInfo(ldapSearchResultContact, h320Contact,
							strH320Num);
					if (strH323Num.equals(strH320Num)
							|| strSipNum.equals(strH320Num)) {
						h320Contact.setName(h320Contact.getName() + "_ISDN");
					}
					parseTEContactList.add(h320Contact);
				}
			} else {
				// Any other mask, such as 0, discards the directory entry entirely, including the
				// base entry added above.
				parseTEContactList.clear();

				LogSDK.e("ldapSearchResultContact has no valid number");
				return;
			}

		}
			break;
		// The remaining cases make a single SIP entry with call type 6 from one attribute. The
		// mask is not consulted.
		case 4: // CT sip
			personalContact
					.setNumberOne(ldapSearchResultContact
							.getCTSIPIdentitydialedDigits());
			personalContact.setCallType(6);
			break;
		case 5: // VCC sip
			personalContact
					.setNumberOne(ldapSearchResultContact.getVCCIdentityNumber());
			personalContact.setCallType(6);
			break;
		case 6: // Lync sip
			// msRTCSIP-Line is preferred. msRTCSIP-PrimaryUserAddress is used only when the line
			// is empty.
			if (StringUtil.isNotEmpty(ldapSearchResultContact
					.getLyncUCmsRTCSIPLine())) {
				personalContact
						.setNumberOne(ldapSearchResultContact.getLyncUCmsRTCSIPLine());
			} else {
				personalContact
				.setNumberOne(ldapSearchResultContact
						.getLyncmsRTCSIPPrimaryUserAddress());
			}
			personalContact.setCallType(6);
			break;
		// For any other eType value the entry keeps only its base info and no number.
		// addContactToCache then applies isValidContact to it.
		default:
			break;
		}
	}

	/**
	 * Builds the extra H.323 entry: the same base info, a definition of the UUID plus "$$h323",
	 * and call type 3.
	 */
	private void setH323ContactInfo(
			LdapSearchResultContact ldapSearchResultContact,
			PersonalContact personalContact, String h323Num) {
		setTEcontactBaseInfo(ldapSearchResultContact, personalContact);
		personalContact.setDefinition(ldapSearchResultContact.getEntryUUID()
				+ "$$" + "h323");
		personalContact.setNumberOne(h323Num);
		personalContact.setCallType(3);
	}

	/**
	 * Builds the extra H.320 entry, with the UUID plus "$$h320" as definition and call type 2. The
	 * caller may add "_ISDN" to its name afterwards.
	 */
	private void setH320ContactInfo(
			LdapSearchResultContact ldapSearchResultContact,
			PersonalContact personalContact, String h320Num) {
		setTEcontactBaseInfo(ldapSearchResultContact, personalContact);
		personalContact.setDefinition(ldapSearchResultContact.getEntryUUID()
				+ "$$" + "h320");
		personalContact.setNumberOne(h320Num);
		personalContact.setCallType(2);
	}

	/**
	 * Fills the fields that every entry made from one directory entry shares. The name is
	 * displayName, or cn when that is empty. The definition starts as the plain UUID, and the
	 * per-protocol helpers overwrite it.
	 */
	private void setTEcontactBaseInfo(
			LdapSearchResultContact searchResultContact,
			PersonalContact personalContact) {
		if (StringUtil.isNotEmpty(ldapSearchResultContact.getDisplayName())) {
			personalContact.setName(ldapSearchResultContact.getDisplayName());
		} else {
			personalContact.setName(ldapSearchResultContact.getCn());
		}

		personalContact.setEmail(ldapSearchResultContact.getMail());
		personalContact.setMobilePhone(ldapSearchResultContact.getMobile());
		personalContact.setOfficePhone(ldapSearchResultContact
				.getTelephoneNumber());
		personalContact.setAddress(ldapSearchResultContact.getPostalAddress());
		personalContact.setDefinition(ldapSearchResultContact.getEntryUUID());
		personalContact.setEnterprise(true);
	}

	/**
	 * Takes the first non-empty of TPSIPIdentitySIPURIM, TPSIPIdentityAddressM and
	 * SIPIdentitySIPURI. Otherwise it takes SIPIdentityAddress as it is, which may be empty.
	 */
	private String obtainLdapSipContactNum(
			LdapSearchResultContact searchResultContact) {
		String callNum = "";
		if (StringUtil.isNotEmpty(ldapSearchResultContact
				.getTPSIPIdentitySIPURIM())) {
			callNum = ldapSearchResultContact.getTPSIPIdentitySIPURIM();
		} else if (StringUtil.isNotEmpty(ldapSearchResultContact
				.getTPSIPIdentityAddressM())) {
			callNum = ldapSearchResultContact.getTPSIPIdentityAddressM();
		} else if (StringUtil.isNotEmpty(ldapSearchResultContact
				.getSIPIdentitySIPURI())) {
			callNum = ldapSearchResultContact.getSIPIdentitySIPURI();
		} else {
			callNum = ldapSearchResultContact.getSIPIdentityAddress();
		}
		return callNum;
	}

	/**
	 * Takes the first non-empty of TPh323IdentitydialedDigitsM, TPh323IdentitytransportIDM,
	 * h323IdentitydialedDigits and h323IdentityURL-ID. Otherwise it takes h323IdentitytransportID
	 * as it is.
	 */
	private String obtainLdapH323ContactNum(
			LdapSearchResultContact searchResultContact) {
		String callNum = "";
		if (StringUtil.isNotEmpty(ldapSearchResultContact
				.getTPh323IdentitydialedDigitsM())) {
			callNum = ldapSearchResultContact.getTPh323IdentitydialedDigitsM();
		} else if (StringUtil.isNotEmpty(ldapSearchResultContact
				.getTPh323IdentitytransportIDM())) {
			callNum = ldapSearchResultContact.getTPh323IdentitytransportIDM();
		} else if (StringUtil.isNotEmpty(ldapSearchResultContact
				.getH323IdentitydialedDigits())) {
			callNum = ldapSearchResultContact.getH323IdentitydialedDigits();
		} else if (StringUtil.isNotEmpty(ldapSearchResultContact
				.getH323IdentityURLID())) {
			callNum = ldapSearchResultContact.getH323IdentityURLID();
		} else {
			callNum = ldapSearchResultContact.getH323IdentitytransportID();
		}
		return callNum;
	}

	/**
	 * Example: CC "44", NDC "20" and SN "1234" give "+44-20-1234". Without CC the result is
	 * "20-1234"; with CC but no NDC it is "+44-1234"; with neither it is the SN alone.
	 */
	private String obtainLdapH320ContactNum(
			LdapSearchResultContact searchResultContact) {
		String callNum = "";
		if (StringUtil
				.isNotEmpty(ldapSearchResultContact.getH320IdentityNDC())) {
			if (StringUtil.isNotEmpty(ldapSearchResultContact.getH320IdentityCC())) {
				callNum = "+" + ldapSearchResultContact.getH320IdentityCC()
						+ "-"
						+ ldapSearchResultContact.getH320IdentityNDC() + "-"
						+ ldapSearchResultContact.getH320IdentitySN();
			} else {
				callNum = ldapSearchResultContact.getH320IdentityNDC() + "-"
						+ ldapSearchResultContact.getH320IdentitySN();
			}
		} else if (StringUtil.isNotEmpty(ldapSearchResultContact.getH320IdentityCC())) {
			callNum = "+" + ldapSearchResultContact.getH320IdentityCC() + "-"
					+ ldapSearchResultContact.getH320IdentitySN();
		} else {
			callNum = ldapSearchResultContact.getH320IdentitySN();
		}
		return callNum;
	}

	/**
	 * Stores one attribute record in the holder, matching its name without regard to case. Number
	 * attributes also set eType to their protocol, and the SIP, H.323 and H.320 SN attributes OR a
	 * bit into the mask, so several protocols on one entry add up. An entry with SIPIdentitySIPURI
	 * and h323IdentitydialedDigits ends with mask 3, and eType comes from whichever arrived last.
	 * Unknown names are ignored.
	 */
	public void parseLdapAtrribute(TupResultValue tupResultValue,
			LdapSearchResultContact ldapContact) {
		if ((tupResultValue == null) || (ldapContact == null))
			return;

		if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_CN)) {
			ldapContact.setCn(tupResultValue.getCaValue());
		} else if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_Name)) {
			ldapContact.setDisplayName(tupResultValue.getCaValue());
		} else if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_MAIL)) {
			ldapContact.setMail(tupResultValue.getCaValue());
		} else if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_TELEPHONENUMBER)) {
			ldapContact.setTelephoneNumber(tupResultValue.getCaValue());
		} else if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_MOBILE)) {
			ldapContact.setMobile(tupResultValue.getCaValue());
		} else if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_POSTALADDRESS)) {
			ldapContact.setPostalAddress(tupResultValue.getCaValue());
		} else if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_EntryUuid)) {
			ldapContact.setEntryUUID(tupResultValue.getCaValue());
		} else if (tupResultValue
				.getCaAttribute()
				.equalsIgnoreCase(LDAP_FILED_STR.LDAP_FIELD_TPh323IdentitydialedDigitsM)) {
			ldapContact.setTPh323IdentitydialedDigitsM(tupResultValue
					.getCaValue());
			ldapContact.seteType(2);
			ldapContact
					.setResultContactType(ldapContact.getResultContactType()
							| 2);
		} else if (tupResultValue
				.getCaAttribute()
				.equalsIgnoreCase(LDAP_FILED_STR.LDAP_FIELD_TPh323IdentitytransportIDM)) {
			ldapContact.setTPh323IdentitytransportIDM(tupResultValue
					.getCaValue());
			ldapContact.seteType(2);
			ldapContact
					.setResultContactType(ldapContact.getResultContactType()
							| 2);
		} else if (tupResultValue
				.getCaAttribute()
				.equalsIgnoreCase(LDAP_FILED_STR.LDAP_FIELD_h323IdentitydialedDigits)) {
			ldapContact.setH323IdentitydialedDigits(tupResultValue.getCaValue());
			ldapContact.seteType(2);
			ldapContact
					.setResultContactType(ldapContact.getResultContactType()
							| 2);
		} else if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_h323IdentityURLID)) {
			ldapContact.setH323IdentityURLID(tupResultValue.getCaValue());
			ldapContact.seteType(2);
			ldapContact
					.setResultContactType(ldapContact.getResultContactType()
							| 2);
		} else if (tupResultValue
				.getCaAttribute()
				.equalsIgnoreCase(LDAP_FILED_STR.LDAP_FIELD_h323IdentitytransportID)) {
			ldapContact.setH323IdentitytransportID(tupResultValue.getCaValue());
			ldapContact.seteType(2);
			ldapContact
					.setResultContactType(ldapContact.getResultContactType()
							| 2);
		} else if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_h320IdentityCC)) {
			// Country and area codes set neither eType nor a mask bit. Only the subscriber number
			// marks the entry as H.320.
			ldapContact.setH320IdentityCC(tupResultValue.getCaValue());
		} else if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_h320IdentityNDC)) {
			ldapContact.setH320IdentityNDC(tupResultValue.getCaValue());
		} else if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_h320IdentitySN)) {
			ldapContact.setH320IdentitySN(tupResultValue.getCaValue());
			ldapContact.seteType(3);
			ldapContact
					.setResultContactType(ldapContact.getResultContactType()
							| 4);
		} else if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_TPSIPIdentitySIPURIM)) {
			ldapContact.setTPSIPIdentitySIPURIM(tupResultValue.getCaValue());
			ldapContact.seteType(1);
			ldapContact
					.setResultContactType(ldapContact.getResultContactType()
							| 1);
		} else if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_TPSIPIdentityAddressM)) {
			ldapContact.setTPSIPIdentityAddressM(tupResultValue.getCaValue());
			ldapContact.seteType(1);
			ldapContact
					.setResultContactType(ldapContact.getResultContactType()
							| 1);
		} else if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_SIPIdentitySIPURI)) {
			ldapContact.setSIPIdentitySIPURI(tupResultValue.getCaValue());
			ldapContact.seteType(1);
			ldapContact
					.setResultContactType(ldapContact.getResultContactType()
							| 1);
		} else if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_SIPIdentityAddress)) {
			ldapContact.setSIPIdentityAddress(tupResultValue.getCaValue());
			ldapContact.seteType(1);
			ldapContact
					.setResultContactType(ldapContact.getResultContactType()
							| 1);
		} else if (tupResultValue
				.getCaAttribute()
				.equalsIgnoreCase(LDAP_FILED_STR.LDAP_FIELD_CTSIPIdentitydialedDigits)) {
			// The CT, VCC and msRTCSIP attributes set eType but no mask bit.
			ldapContact.setCTSIPIdentitydialedDigits(tupResultValue.getCaValue());
			ldapContact.seteType(4);
		} else if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_VCCIdentityNumber)) {
			ldapContact.setVCCIdentityNumber(tupResultValue.getCaValue());
			ldapContact.seteType(5);
		} else if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_msRTCSIPLine)) {
			ldapContact.setLyncUCmsRTCSIPLine(tupResultValue.getCaValue());
			ldapContact
					.seteType(6);
		} else if (tupResultValue.getCaAttribute().equalsIgnoreCase(
				LDAP_FILED_STR.LDAP_FIELD_msRTCSIPPrimaryUserAddress)) {
			// A "sip:" prefix is removed by taking the text after the first colon, so "sip:user1"
			// becomes "user1". A value such as "sip:a:b" keeps only "a".
			if (tupResultValue.getCaValue().startsWith("sip:")) {
				String[] numberStrings = tupResultValue.getCaValue().split(
						":");
				ldapContact.setLyncmsRTCSIPPrimaryUserAddress(numberStrings[1]);
			} else {
				ldapContact.setLyncmsRTCSIPPrimaryUserAddress(tupResultValue
						.getCaValue());
			}
			ldapContact
					.seteType(6);
		}
	}

	/**
	 * Delivers the outcome of the tracked keyword search or UUID batch and ignores any other
	 * sequence number. From a callback it runs under both search locks; uninit calls it without
	 * them.
	 */
	public void onSearchCompleted(int iSeqNo, boolean bSearchSuccess) {
		boolean bLastPageFlag = false;

		// judge the seqNO whether search completed
		if (!isLastDNSearch(iSeqNo) && !isLastKeySearch(iSeqNo)) {
			LogSDK.i("ldap search completed, but seqNo is not last DN or KEY: "
					+ iSeqNo);
			return;
		}

		// A key search's cookie was set from its final result just before this call. When it is
		// empty there are no more pages.
		if (StringUtil.isStringEmpty(strCookie)) {
			bLastPageFlag = true;
		}

		// A UUID batch ends here. Its contacts are copied out under the lock, and the batch's
		// tracking is removed before DataManager gets the copy, whether the search succeeded or
		// not.
		if (isLastDNSearch(iSeqNo)) {
			List<PersonalContact> synContactList = new ArrayList<PersonalContact>();
			synchronized (LOCK_UPDATE_RESULT) {
				synContactList.addAll(updateResultContactList);
				updateResultContactList.clear();
			}

			searchSeqMap.remove(SEARCH_TYPE.DN);
			dnSearchSeqNoMap.clear();

			DataManager.getIns().synLocalContactFromLdap(synContactList);
			return;
		} else {
			// Each listener gets its own copy of the results, with presence refreshed before each
			// copy. The shared list is emptied and the key entry removed only after all listeners
			// have run, so a page's results are delivered once.
			synchronized (LOCK_LDAP_LISTENER) {
				LogSDK.d("ldapListenerList size: " + ldapListenerList.size());

				// Iterating over a copy lets a listener register or unregister during its callback
				// without disturbing the loop.
				for (LdapListener ldapListener : new ArrayList<LdapListener>(ldapListenerList)) {
					LogSDK.d("notify key search listener " + ldapListener);

					if (null != ldapListener) {

						LogSDK.d("notifyLdapSearch result listener: "
								+ ldapListener + " iSeqNo: " + iSeqNo
								+ " isSuccess: " + bSearchSuccess);

						if (isLastKeySearch(iSeqNo)) {
							List<PersonalContact> notifyContactList = new ArrayList<PersonalContact>();

							synchronized (LOCK_SEARCH_RESULT) {
								// fill in the presence state of the contacts
								DataManager.getIns().matchPresenceState(
										searchResultContactList);
								notifyContactList.addAll(searchResultContactList);
							}

							ldapListener.onLdapSearchResult(iSeqNo,
									notifyContactList, bLastPageFlag);
						} else {
							LogSDK.w("onSearchComplete, search seqNo is without avail.");
						}
					}
				}

				synchronized (LOCK_SEARCH_RESULT) {
					searchResultContactList.clear();
				}
				searchSeqMap.remove(SEARCH_TYPE.KEY);
			}
		}

		LogSDK.d("notifyContactChanged leave.");
	}

	/**
	 * Starts a keyword search and returns its sequence number, or -1 when not initialised, when
	 * the page was already requested or when the stack rejects the request. For the same key, a
	 * higher page than the last continues with the stored cookie, page 0 restarts, and any other
	 * repeat is refused.
	 */
	public int ldapSearchByKey(String keyWord, int iPageNo) {
		LogSDK.d("ldapSearchByKey enter.");
		synchronized (LOCK_KEY_SEARCH) {
			LogSDK.d("ldap Search ORIGIN keyword:" + keyWord + " iPageNo:"
					+ iPageNo);

			if (!bIsInit) {
				LogSDK.e("ldap Search fail, has not inited.");
				LogSDK.d("ldapSearchByKey leave.");
				return -1;
			}

			String[] spliteArray = null;
			// At most three whitespace-separated words are used. With more, the key compared in
			// searchInfo becomes the first three joined without spaces, so "a b c d" becomes
			// "abc".
			if (StringUtil.isNotEmpty(keyWord)) {
				spliteArray = keyWord.trim().split("\\s+");
				if (spliteArray.length > 3) {
					keyWord = spliteArray[0] + spliteArray[1] + spliteArray[2];
				}
			}

			boolean bSearchMore = false;
			// Objects.equals lets a null key match an earlier null key.
			if ((null != searchInfo) && (Objects.equals(searchInfo.strKey, keyWord))) {
				if (searchInfo.iPageNo < iPageNo) {
					bSearchMore = true;
				} else {
					if (iPageNo != 0) {
						LogSDK.e("ldap search fail, key: " + keyWord + " Page: "
								+ iPageNo + " has result.");
						LogSDK.d("ldapSearchByKey leave.");
						return -1;
					} else {
						bSearchMore = false;
					}
				}

				searchInfo.iPageNo = iPageNo;
			} else {
				searchInfo = new SearchInfo(keyWord, iPageNo);
				bSearchMore = false;
			}

			LogSDK.d("ldap is search more: " + bSearchMore);

			// In new search, clear the cached result.
			if (!bSearchMore) {
				synchronized (LOCK_SEARCH_RESULT) {
					searchResultContactList.clear();
				}
				strCookie = null;
			}

			int iSeqNo = getSearchSeqNo();
			LogSDK.d("ldapSearch enter, keyWord: " + keyWord
					+ " pageNo: " + iPageNo + " SeqNo: " + iSeqNo);

			// Recording the new number first makes results of any earlier keyword search fail
			// isLastKeySearch from now on. Callbacks need LOCK_KEY_SEARCH, so none is processed
			// before this point.
			searchSeqMap.put(SEARCH_TYPE.KEY, iSeqNo);
			// The filter uses the split words, not keyWord, so more than three words still give
			// three terms. A key that isNotEmpty rejects leaves spliteArray null, which gives a
			// wildcard on every attribute.
			String strFilter = makeMultikeyFilter(spliteArray);

			LogSDK.d("ldap search filter: " + strFilter);
			iPageSize = 50;

			int iRet = tupLdapStackManager.LdapSearch(strFilter, iSeqNo,
					strSortAttr, strCookie, iPageSize);
			// This request consumes the cookie. The next cookie is set only from this search's
			// final result.
			strCookie = null;

			if (0 != iRet) {
				LogSDK.e("tup ldap Search failed. iRet:" + iRet);
				LogSDK.d("ldapSearchByKey leave, SeqNo: " + iSeqNo);
				return -1;
			}

			LogSDK.d("ldapSearch leave, SeqNo: " + iSeqNo);
			LogSDK.d("ldapSearchByKey leave.");
			return iSeqNo;
		}
	}

	/**
	 * The backslash is escaped first; escaping it later would re-escape the backslashes added for
	 * the other characters. Example: "a*(b" becomes "a\2a\28b".
	 */
	private String keyWordTransferred(String strKeyWord) {
		if (strKeyWord.contains("\\"))
			strKeyWord = strKeyWord.replace("\\", "\\5c");

		if (strKeyWord.contains("*"))
			strKeyWord = strKeyWord.replace("*", "\\2a");

		if (strKeyWord.contains("("))
			strKeyWord = strKeyWord.replace("(", "\\28");

		if (strKeyWord.contains(")"))
			strKeyWord = strKeyWord.replace(")", "\\29");

		return strKeyWord;
	}

	/**
	 * Sends one search per group of at most 18 UUIDs. Returns the last accepted sequence number,
	 * or -1 for a missing or empty list, when not initialised or when the stack accepts none.
	 */
	private int ldapSearchByDN(List<String> DNList) {
		LogSDK.d("ldapSearchByDN enter.");

		// The key lock: the sequence counter, searchSeqMap and iPageSize are shared with
		// ldapSearchByKey.
		synchronized (LOCK_KEY_SEARCH) {
			if (!bIsInit) {
				LogSDK.e("ldap Search fail, has not inited.");
				LogSDK.d("ldapSearchByDN leave.");
				return -1;
			}

			if ((null == DNList) || (DNList.size() == 0)) {
				LogSDK.e("ldap Search fail, DNList is NULL.");
				LogSDK.d("ldapSearchByDN leave.");
				return -1;
			}

			// the DN list is searched in pieces of at most 18 DNs
			int dnListSize = DNList.size();
			// Example: 40 UUIDs give searchPieces 2. The loop sends [0,18), [18,36) and [36,40).
			// 36 UUIDs give searchPieces 1, so no empty piece is sent.
			int searchPieces = (dnListSize - 1) / 18;
			List<Integer> seqNoList = new ArrayList<Integer>(
					(searchPieces + 1));
			int iSeqNo = -1;
			// UUID searches are unsorted and unpaged. These shared fields stay that way until the
			// next keyword search sets the page size again.
			strSortAttr = null;
			iPageSize = 0;

			for (int i = 0; i <= searchPieces; i++) {
				iSeqNo = getSearchSeqNo();

				LogSDK.d("ldapSearch enter, DNList: " + DNList);

				String strFilter;
				// Every piece except the last is full, with 18 UUIDs.
				if (i <= (searchPieces - 1)) {
					strFilter = makeDNFilter(
							DNList.subList(
									i * 18,
									(i + 1)
											* 18));
				} else {
					strFilter = makeDNFilter(DNList.subList(searchPieces
							* 18, dnListSize));
				}

				LogSDK.d("ldap search filter: " + strFilter);

				int iRet = tupLdapStackManager.LdapSearch(strFilter, iSeqNo,
						strSortAttr, null, iPageSize);

				LogSDK.d("ldapSearch leave, SeqNo: " + iSeqNo);

				// A rejected piece is logged and left out of the batch, and the remaining pieces
				// are still sent.
				if (0 != iRet) {
					LogSDK.e("tup ldap Search failed.iRet:" + iRet);
				} else {
					seqNoList.add(iSeqNo);
				}
			}

			// Ignore the other DN search request in the cache. Only process the
			// last DN search that the stack accepted.
			iSeqNo = seqNoList.isEmpty() ? -1 : seqNoList.get(seqNoList.size() - 1);
			// With no piece accepted this stores -1, which no sequence number equals, so no result
			// counts for this batch. Replacing the entry also stops results of any earlier batch
			// from counting.
			searchSeqMap.put(SEARCH_TYPE.DN, iSeqNo);

			// Callbacks also take LOCK_KEY_SEARCH, so clearing here means no result of the new
			// pieces is processed before the cache is empty.
			synchronized (LOCK_UPDATE_RESULT) {
				updateResultContactList.clear();
			}
			dnSearchSeqNoMap.clear();
			dnSearchSeqNoMap.put(iSeqNo, seqNoList);
			LogSDK.d("ldapSearchByDN leave.");
			return iSeqNo;
		}
	}

	/**
	 * Builds an AND of one OR-group per word (at most three) plus a group that requires one of the
	 * listed object classes or an msRTCSIP attribute. For words "ann" and "lee" it gives
	 * "(&(|(cn=*ann*)...)(|(cn=*lee*)...)(|(objectClass=sipIdentity)...))", so each word must
	 * match some attribute. With no words, only the wildcard group is returned, without the
	 * object-class part.
	 */
	private String makeMultikeyFilter(String[] spliteArray) {
		String filter = "";

		if (null == spliteArray) {
			return buildKeyWordFilter("");
		}

		int ucIndex = 0;
		int keyNum = spliteArray.length;
		if (keyNum > 3)
			keyNum = 3;

		filter += "(&";
		for (ucIndex = 0; ucIndex < keyNum; ucIndex++) {
			String strKeyWord = keyWordTransferred(spliteArray[ucIndex]);
			filter += buildKeyWordFilter(strKeyWord);
		}

		filter += "(|(objectClass=sipIdentity)(objectClass=h323Identity)(objectClass=h320Identity)(objectClass=sipIdentityCT)(objectClass=sipIdentityVCC)(objectClass=h323IdentityTP)(objectClass=sipIdentityTP)(msRTCSIP-Line=*)(msRTCSIP-PrimaryUserAddress=*))";

		filter += ")";
		return filter;
	}

	/**
	 * Makes an OR over every prefix in ldapFilter with the keyword as a substring match, for
	 * example "(|(cn=*ann*)(displayName=*ann*)...)". An empty keyword gives "(cn=*)" and so on, a
	 * presence test for each attribute. The keyword must already be escaped.
	 */
	private String buildKeyWordFilter(String keyWord) {
		String filter = "";

		int ucIndex = 0;
		filter += "(|";
		for (ucIndex = 0; ucIndex < ldapFilter.length; ucIndex++) {
			String ldapFilterString = ldapFilter[ucIndex];
			int eMode = 0;

			filter += ldapFilterString;

			if (keyWord.isEmpty()) {
				filter += "*)";
			} else {
				if ((1 != eMode) || (0 == eMode))
					filter += "*";

				filter += keyWord;

				if ((1 != eMode) || (0 == eMode))
					filter += "*";

				filter += ")";
			}

		}

		if (ucIndex > 0) {
			filter += ")";
		}
		return filter;
	}

	/**
	 * Example: ["u1","u2"] gives "(|(entryUUID=u1)(entryUUID=u2))".
	 */
	private static String makeDNFilter(List<String> dnList) {
		StringBuffer filter = new StringBuffer();
		int dnIndex = 0;

		filter.append("(|");
		for (dnIndex = 0; dnIndex < dnList.size(); dnIndex++) {
			filter.append("(entryUUID=");
			filter.append(dnList.get(dnIndex));
			filter.append(")");
		}
		filter.append(")");

		return filter.toString();
	}

	/**
	 * Eighteen attribute prefixes, in the order they appear in each keyword group.
	 */
	private static final String[] ldapFilter = {
			LDAP_FILTER_STR.LDAP_FILTER_STR_CN,
			LDAP_FILTER_STR.LDAP_FILTER_STR_DISPLAYNAME,
			LDAP_FILTER_STR.LDAP_FILTER_STR_MAIL,
			LDAP_FILTER_STR.LDAP_FILTER_STR_MOBILE,
			LDAP_FILTER_STR.LDAP_FILTER_STR_POSTALADDRESS,
			LDAP_FILTER_STR.LDAP_FILTER_STR_TELEPHONENUMBER,
			LDAP_FILTER_STR.LDAP_FILTER_STR_H323IDENTITYDIALEDDIGITS,
			LDAP_FILTER_STR.LDAP_FILTER_STR_H320IDENTITYSN,
			LDAP_FILTER_STR.LDAP_FILTER_STR_SIPIDENTITYSIPURI,
			LDAP_FILTER_STR.LDAP_FILTER_STR_CTSIPIDENTITYDIALEDDIGITS,
			LDAP_FILTER_STR.LDAP_FILTER_STR_VCCIDENTITYNUMBER,
			LDAP_FILTER_STR.LDAP_FILTER_STR_MSRTCSIPLINE,
			LDAP_FILTER_STR.LDAP_FILTER_STR_MSRTCSIPPRIMARYUSERADDRESS,
			LDAP_FILTER_STR.LDAP_FILTER_STR_TPH323IDENTITYDIALEDDIGITSM,
			LDAP_FILTER_STR.LDAP_FILTER_STR_TPH323IDENTITYTRANSPORTIDM,
			LDAP_FILTER_STR.LDAP_FILTER_STR_TPSIPIDENTITYADDRESSM,
			LDAP_FILTER_STR.LDAP_FILTER_STR_TPSIPIDENTITYSIPURIM,
			LDAP_FILTER_STR.LDAP_FILTER_STR_SIPIDENTITYADDRESS };

	/**
	 * Numbers run from 1 to 65535 and then wrap back to 1, so 0 is never returned. This is not
	 * synchronized itself. Callers in this file hold LOCK_KEY_SEARCH.
	 */
	public int getSearchSeqNo() {
		if (0xFFFF <= iCurSeqNo) {
			iCurSeqNo = 0;
		}

		iCurSeqNo++;

		return iCurSeqNo;
	}

	/**
	 * Attribute names matched in parseLdapAtrribute. The comparison ignores case, so they need not
	 * match the server's capitalisation.
	 */
	static private class LDAP_FILED_STR {

		public static final String LDAP_FIELD_CN = "cn";

		public static final String LDAP_FIELD_Name = "displayName";

		public static final String LDAP_FIELD_MAIL = "mail";

		public static final String LDAP_FIELD_TELEPHONENUMBER = "telephoneNumber";

		public static final String LDAP_FIELD_MOBILE = "mobile";

		public static final String LDAP_FIELD_POSTALADDRESS = "postalAddress";

		public static final String LDAP_FIELD_EntryUuid = "EntryUuid";

		public static final String LDAP_FIELD_TPh323IdentitydialedDigitsM = "TPh323IdentitydialedDigitsM";

		public static final String LDAP_FIELD_TPh323IdentitytransportIDM = "TPh323IdentitytransportIDM";

		public static final String LDAP_FIELD_h323IdentitydialedDigits = "h323IdentitydialedDigits";

		public static final String LDAP_FIELD_h323IdentityURLID = "h323IdentityURL-ID";

		public static final String LDAP_FIELD_h323IdentitytransportID = "h323IdentitytransportID";

		public static final String LDAP_FIELD_h320IdentityCC = "h320IdentityCC";

		public static final String LDAP_FIELD_h320IdentityNDC = "h320IdentityNDC";

		public static final String LDAP_FIELD_h320IdentitySN = "h320IdentitySN";

		public static final String LDAP_FIELD_TPSIPIdentitySIPURIM = "TPSIPIdentitySIPURIM";

		public static final String LDAP_FIELD_TPSIPIdentityAddressM = "TPSIPIdentityAddressM";

		public static final String LDAP_FIELD_SIPIdentitySIPURI = "SIPIdentitySIPURI";

		public static final String LDAP_FIELD_SIPIdentityAddress = "SIPIdentityAddress";

		public static final String LDAP_FIELD_CTSIPIdentitydialedDigits = "CTSIPIdentitydialedDigits";

		public static final String LDAP_FIELD_VCCIdentityNumber = "VCCIdentityNumber";

		public static final String LDAP_FIELD_msRTCSIPLine = "msRTCSIP-Line";

		public static final String LDAP_FIELD_msRTCSIPPrimaryUserAddress = "msRTCSIP-PrimaryUserAddress";
	}

	/**
	 * Fragments for building filters. The attribute prefixes are used through ldapFilter.
	 */
	static private class LDAP_FILTER_STR {

		public static final String LDAP_FILTER_STR_OR_HEAD = "(|";

		public static final String LDAP_FILTER_STR_OR_END = ")";

		public static final String LDAP_FILTER_STR_WILDCARD = "*)";

		public static final String LDAP_FILTER_STR_START = "*";

		public static final String LDAP_FILTER_STR_AND_HEAD = "(&";

		public static final String LDAP_FILTER_STR_AND_END = ")";

		public static final String LDAP_FILTER_STR_CN = "(cn=";

		public static final String LDAP_FILTER_STR_DISPLAYNAME = "(displayName=";

		public static final String LDAP_FILTER_STR_MAIL = "(mail=";

		public static final String LDAP_FILTER_STR_TELEPHONENUMBER = "(telephoneNumber=";

		public static final String LDAP_FILTER_STR_MOBILE = "(mobile=";

		public static final String LDAP_FILTER_STR_POSTALADDRESS = "(postalAddress=";

		public static final String LDAP_FILTER_STR_DN = "(entryUUID=";

		public static final String LDAP_FILTER_STR_H323IDENTITYDIALEDDIGITS = "(h323IdentitydialedDigits=";

		public static final String LDAP_FILTER_STR_H320IDENTITYSN = "(h320IdentitySN=";

		public static final String LDAP_FILTER_STR_SIPIDENTITYSIPURI = "(SIPIdentitySIPURI=";

		public static final String LDAP_FILTER_STR_CTSIPIDENTITYDIALEDDIGITS = "(CTSIPIdentitydialedDigits=";

		public static final String LDAP_FILTER_STR_VCCIDENTITYNUMBER = "(VCCIdentityNumber=";

		public static final String LDAP_FILTER_STR_MSRTCSIPLINE = "(msRTCSIP-Line=";

		public static final String LDAP_FILTER_STR_MSRTCSIPPRIMARYUSERADDRESS = "(msRTCSIP-PrimaryUserAddress=";

		public static final String LDAP_FILTER_STR_TPH323IDENTITYDIALEDDIGITSM = "(TPh323IdentitydialedDigitsM=";

		public static final String LDAP_FILTER_STR_TPH323IDENTITYTRANSPORTIDM = "(TPh323IdentitytransportIDM=";

		public static final String LDAP_FILTER_STR_TPSIPIDENTITYADDRESSM = "(TPSIPIdentityAddressM=";

		public static final String LDAP_FILTER_STR_TPSIPIDENTITYSIPURIM = "(TPSIPIdentitySIPURIM=";

		public static final String LDAP_FILTER_STR_SIPIDENTITYADDRESS = "(SIPIdentityAddress=";
	}
}
