package com.huawei.manager;

import android.content.Context;
import android.os.SystemClock;

import com.huawei.callrecord.CallRecordLogic;
import com.huawei.common.CallRecordInfo;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LdapParam;
import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.contacts.ContactLogic;
import com.huawei.contacts.EnterpriseContactLogic;
import com.huawei.dao.DbVindicate;
import com.huawei.utils.CallRecordTools;
import com.huawei.utils.ContactComparator;
import com.huawei.utils.ContactTools;
import com.huawei.utils.ObjectClone;
import com.huawei.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import object.ContactInfo;

/**
 * 功能：联系人管理类
 * 类描述：该类管理联系人的添加、修改、删除、查询，同时也管理通话记录的插入、修改、删除、查询和联系人与通话记录的关联管理。
 *        再对联系人进行添加、修改、删除后需要从底层获取最新的状态再刷新显示（如：存量在线联系人收到订阅状态才显示正确），
 *        可通过接口refreshStatePresenceOffline()置所有联系人为离线状态，再刷新。
 * 功能：提供本地联系人db/excel导入接口，提供联系人db/excel导出接口
 */
public class DataManager implements ContactListener//数据管理类
{
	
    /** 功能说明:字符　*/
    public interface CHARACTER_MARK
    {
    	/** 功能说明:单引号　*/
        public static final String QUOTATION_MARK = "'";
        /** 功能说明:左方括号　*/
        public static final String LEFT_SQUARE_BRACKET_MARK = "[";
        /** 功能说明:右方括号　*/
        public static final String RIGHT_SQUARE_BRACKET_MARK = "]";
        /** 功能说明:左圆括号　*/
        public static final String LEFT_PARENTHESIS_MARK = "(";
        /** 功能说明:右圆括号　*/
        public static final String RIGHT_PARENTHESIS_MARK = ")";
        /** 功能说明:斜线　*/
        public static final String RIGHT_SLASH_MARK = "/";
        /** 功能说明:竖线　*/
        public static final String VERTICAL_MARK = "|";
        /** 功能说明:横线　*/
        public static final String HORIZONTAL_MARK = "-";
        /** 功能说明:空格　*/
        public static final String BLANK_MARK = " ";
        /** 功能说明:逗号　*/
        public static final String COMMA_MARK = ",";
        /** 功能说明:星号　*/
        public static final String STAR_MARK = "*";
        /** 功能说明:冒号　*/
        public static final String COLON_MARK = ":";
        /** 功能说明:点　*/
        public static final String POINT_MARK = ".";
        /** 功能说明:波浪号　*/
        public static final String WAVE_MARK = "~";
        /** 功能说明:换行　*/
        public static final String NEWLINE_MARK = "\r\n";
    }
    
    //数据修改类型
    public enum EN_DATA_CHANGE_TYPE
    {
    	/** 功能说明:通话记录新增  */
        CALLRECORD_CHANGE_TYPE_ADDED,
        /** 功能说明:通话记录删除  */
        CALLRECORD_CHANGE_TYPE_REMOVED,
        /** 功能说明:通话记录变更  */
        CALLRECORD_CHANGE_TYPE_MODIFIED,
        /** 功能说明:通话记录清除  */
        CALLRECORD_CHANGE_TYPE_CLEARED,
        /** 功能说明: 个人联系人新增  */
        CONTACT_CHANGE_TYPE_ADDED,//联系人新增
        /** 功能说明: 个人联系人删除  */
        CONTACT_CHANGE_TYPE_REMOVED,//联系人删除
        /** 功能说明: 个人联系人变更  */
        CONTACT_CHANGE_TYPE_MODIFIED,//联系人变更
        /** 功能说明: 联系人状态刷新  */
        CONTACTSTATE_CHANGE_TYPE_REFRESH,//联系人刷新
        /** 功能说明: 企业联系人分析事件  */
        CONTACTS_ENTERPRISE_TYPE_ANALY_DONE,//企业联系人分析事件
    }

    
    /** 功能说明:加载确保位掩码*/
    private volatile int dataLoadTag = 0;//加载确保位掩码
    // The loaders set their bits under different locks, so each bit is set under this one.
    private final Object LOCK_LOADTAG = new Object();
    
    /** 功能说明:联系人加载完毕标志  */
    private final int LOAD_SUCESS_CONTACT = 1;//联系人加载完毕标志
    
    /** 功能说明:企业联系人加载完毕标志  */
    private final int LOAD_SUCESS_ENTERPRISE = 2;//企业联系人加载完毕标志
    
    /** 功能说明:CALLRECORD加载完毕标志  */
    private final int LOAD_SUCESS_CALLRECORD = 4;//CALLRECORD加载完毕标志
    
    /** 功能说明:静态DataManager对象  */
    private static DataManager ins;//静态DataManager对象
    
    /** 功能说明:是否初始化  */
    private static boolean isInit = false;//是否初始化

    /**
     * Monitor for callRecordListeners; registration, removal and the loop in
     * notifyCallRecordChanged all hold it, so the list cannot change while a notification pass
     * iterates it. The zero-length array serves only as a lock object.
     */
    private byte[] LOCK_RECORD_LISTENER = new byte[0];//锁
    
    /**
     * Monitor for contactListeners, taken by regContactEventListen, unregContactEventListen and
     * notifyContactChanged.
     */
    private byte[] LOCK_CONTACT_LISTENER = new byte[0];//锁
    
    /**
     * Monitor for contactStatePresenceListeners, taken by the state-listener register and
     * unregister methods and by notifyStatePresenceRefresh.
     */
    private byte[] LOCK_STATE_PRESENCE_LISTENER = new byte[0];//锁
    
    /**
     * Guards contactLogic's in-memory list and its loads, edits, imports and exports; where data
     * locks nest it is taken first, before LOCK_ENTERPRISE and LOCK_CALLRECORD.
     */
    private byte[] LOCK_CONTACT = new byte[0];// 联系人锁
    
    /**
     * Guards enterpriseContactLogic; in uninit and reMatchCallRecords it is taken after
     * LOCK_CONTACT and before LOCK_CALLRECORD.
     */
    private byte[] LOCK_ENTERPRISE = new byte[0];//企业联系人锁
    
    /**
     * Guards calllogic and its in-memory record list, including the assignment in init; it is the
     * innermost of the three data locks.
     */
    private byte[] LOCK_CALLRECORD = new byte[0];//通话记录锁
    
    /** 功能说明:联系人变更监听列表  */
    private List<ContactListener> contactListeners = null;//联系人变更监听列表
    
    
    /** 功能说明:通话记录变更监听列表  */
    private List<CallRecordListener> callRecordListeners = null;//通话记录变更监听列表
    
    /** 功能说明:联系人状态变更监听列表  */
    private List<ContactStatePresenceListener> contactStatePresenceListeners = null;//联系人状态变更监听列表
    
    /** 功能说明:企业联系人更新监听列表  */
    private List<ContactListener.EnterpriseUpdateListener> enterpriseUpdateListeners = null;//企业联系人更新监听列表
    

    /**
     * Database handle shared by all three logic objects; opened in init under a name built from
     * the account and closed in uninit.
     */
    private DbVindicate dbVindicate = null;//数据库操作
    
    /**
     * Personal contacts; this object also builds pinyin, filters and groups for the enterprise
     * list through filterContacts and loadPinYin.
     */
    private ContactLogic contactLogic = null;//联系人数据管理类
    /**
     * Enterprise address-book contacts, kept apart from personal contacts and searched second by
     * matchPersonal.
     */
    private EnterpriseContactLogic enterpriseContactLogic = null;//企业联系人数据管理
    /**
     * Call records; each in-memory record may carry a matched contact and that contact's id.
     */
    private CallRecordLogic calllogic = null;//通话记录数据管理类
    
    /**
     * Account the database is open for; init compares against it to choose between returning early
     * and reinitialising, and uninit resets it to empty.
     */
    private String curAccount = "";
    
    /**
     * Latest presence states from setRegisterUserStatePreseneceMap, keyed by number plus '@' plus
     * a type digit as built by getPcNum; read without a data lock by the state-matching code.
     */
    private volatile Map<String, ContactInfo> allRegisterContactInfoMap = new HashMap<String, ContactInfo>();// 号码与注册用户状态信息的映射
    /**
     * Reused result buffer for getAllContacts; every call clears and refills this same list
     * object.
     */
    private List<PersonalContact> allContactlist = new ArrayList<PersonalContact>();
    
    /**
     * Set once enterprise data has been delivered or cleared; getAddressBook waits on it before
     * taking the enterprise lock.
     */
    private volatile boolean isLoadEnterpriseContactReady = false;
    

    
    //单例
    public synchronized static DataManager getIns()
    {
        // Lazy creation under the class monitor, so concurrent first calls share one instance.
        // uninit sets ins back to null, so the next call after a teardown builds a new,
        // uninitialised manager.
        if (ins == null)
        {
            ins = new DataManager();
        }
        return ins;
    }

    /**
     * 功能说明:初始化
     * @param context 上下文
     * @param account 帐号
     * @return 是否初始化成功 true 成功 false 失败
     */
    //初始化
    public boolean init(Context context, String account)
    {
    	LogSDK.d("init enter. " + account);
    	// Fast path without the monitor: an open manager for the same account returns true at
    	// once. The same checks are repeated under the lock below because another thread may be
    	// initialising or tearing down meanwhile.
    	if (isInit && curAccount.equals(account))
    	{
    		LogSDK.e("isinit and same account do nothing");
    		return true;
    	}
        // Setup runs under this object's monitor, the same one uninit and reMatchCallRecords take
        // first, so a reinit cannot overlap a teardown or a relink.
        synchronized (this)
        {
        	LogSDK.d("process init.");
            boolean ret = false;
            // A null context or account fails before any field changes, so an existing session
            // stays as it is.
            if (null == context || null == account) 
            {
            	LogSDK.e("init false. context: " + context + "account: " + account);
            	LogSDK.d("init leave.");
                return false;
            }
            // A different account means the open database belongs to another session, so the old
            // state is torn down before new logic objects replace it.
            if (isInit)
            {
            	if (curAccount.equals(account))
            	{
            		LogSDK.i("has init, account is same.");
            		LogSDK.d("init leave.");
            		return true;
            	}
            	else
            	{
            		LogSDK.w("has init, account is not same, reinit.");
            		isInit = false;
            		uninit();
            	}
            }
            //注册事件监听集合，对联系人数据库操作，联系人内存数据管理，通话记录数据管理，企业内存数据管理
            contactListeners = new LinkedList<ContactListener>();
            callRecordListeners = new LinkedList<CallRecordListener>();
            contactStatePresenceListeners = new LinkedList<ContactStatePresenceListener>();
            dbVindicate = new DbVindicate();
            // All three logic objects share the one DbVindicate, so they work on the same database
            // opened below.
            contactLogic = new ContactLogic(dbVindicate);
            // calllogic is assigned under its own lock, the lock every call-record path reads it
            // under.
            synchronized (LOCK_CALLRECORD) {
            	calllogic = new CallRecordLogic(dbVindicate);
			}
            enterpriseContactLogic = new EnterpriseContactLogic(dbVindicate);
            
            //格式化帐号，作为数据库名
            String accountString = ContactTools.formString(account);
            try
            {
            	LogSDK.d("openDatabase start.");
                // The account is reshaped by ContactTools.formString before use as the database
                // name. An exception or a false result returns false with isInit still false, so
                // the guarded calls keep returning early.
                ret = dbVindicate.openDatabase(context, accountString);
                LogSDK.d("openDatabase end.");
            }
            catch (Exception e)
            {
            	LogSDK.e("DataManager error.");
            	LogSDK.d("init leave.");
                return false;
            }
            if (!ret)
            {
            	LogSDK.e("openDatabase fail.");
            	LogSDK.d("init leave.");
                return false;
            }

            // isInit must be true before the steps below: the loader methods and
            // regContactEventListen all check it and would return empty results or false
            // otherwise.
            isInit = true;
            curAccount = account;
            
            //删除错误的通话记录
            delErrorCallRecord();
            
            // Each data set loads on its own thread so init returns without waiting on database
            // reads. Each thread calls reMatchCallRecords after its load, and a call made before
            // all three bits are set does nothing. Example: contacts finish (tag 1), records
            // finish (tag 5), enterprise finishes (tag 7); only a call made once the tag is 7
            // relinks.
            new Thread(new Runnable() {
				
				@Override
				public void run() {
					//获取联系人
					getContacts();
	                reMatchCallRecords();
				}
			}).start();
            
            // This loader first waits, inside getAddressBook, up to 30 seconds for
            // isLoadEnterpriseContactReady.
            new Thread(new Runnable() {
				
				@Override
				public void run() {
					//获取企业联系人
					getAddressBook();
	                reMatchCallRecords();
				}
			}).start();
            
            // A successful call-record load sets bit 4 of dataLoadTag.
            new Thread(new Runnable() {
				
				@Override
				public void run() {
					//获取通话记录
					getCallRecords();
	                reMatchCallRecords();
				}
			}).start();
            
            //注册联系人监听
            regContactEventListen(this);
            LogSDK.d("init leave.");
            return ret;
        }
    }

    /**
     * 功能说明:反初始化
     * @return 是否反初始化成功 true 成功 false 失败
     */
    //反初始化
    public synchronized boolean uninit()
    {
    	LogSDK.d("uninit enter.");
        synchronized (this)
        {
            // Returns true when nothing is open, so calling uninit twice returns true both times.
            if (!isInit || null == LOCK_CONTACT || null == LOCK_CALLRECORD) 
            {
            	LogSDK.i("isInit" + isInit);
            	LogSDK.d("uninit leave.");
            	return true;
            }
            LogSDK.d("wait LOCK_CONTACT.");
            // The three data locks are taken in the same order as reMatchCallRecords (contact,
            // enterprise, call record), so teardown waits for any loader, edit or relink in
            // progress and cannot interleave with one.
            synchronized (LOCK_CONTACT) {//联系人等待
            	LogSDK.d("wait LOCK_ENTERPRISE.");
            	synchronized (LOCK_ENTERPRISE) {//企业联系人等待
                	LogSDK.d("wait LOCK_CALLRECORD.");
					synchronized (LOCK_CALLRECORD) {
						// isInit is cleared first while all data locks are held, so calls that
						// check isInit inside one of these locks see the manager closed before
						// they can reach the logic objects nulled below.
						isInit = false;
						try
						{
							LogSDK.d("closeDb.");
							dbVindicate.closeDb();
							
							curAccount = "";
							
							// Listener lists are emptied and dropped; a later init builds new
							// ones, so listeners must register again after a reinit.
							if (null != contactListeners)
							{
								contactListeners.clear();
								contactListeners = null;
							}
							
							if (null != callRecordListeners)
							{
								callRecordListeners.clear();
								callRecordListeners = null;
							}
							
							if (null != enterpriseUpdateListeners)
							{
								enterpriseUpdateListeners.clear();
								enterpriseUpdateListeners = null;
							}
							
							if (null != contactStatePresenceListeners)
							{
								contactStatePresenceListeners.clear();
								contactStatePresenceListeners = null;
							}
							// Each logic object is cleared before its reference is dropped.
							if (null != contactLogic)
							{
								contactLogic.clear();
								contactLogic = null;
							}
							if (null != enterpriseContactLogic)
							{
								enterpriseContactLogic.clear();
								enterpriseContactLogic = null;
							}
							if (null != calllogic)
							{
								calllogic.clear();
								calllogic = null;
							}
						}
						catch (Exception e)
						{
							// An exception here returns false with isInit already false and the
							// remaining fields possibly still set.
							LogSDK.i("DataManager error.");
							LogSDK.d("uninit leave.");
							return false;
						}
					}
				}
            }
            // Clearing the load bits keeps reMatchCallRecords idle after a later init until all
            // three data sets load again.
            dataLoadTag = 0;
            
            // Dropping the singleton makes the next getIns call build a fresh manager.
            ins = null;
            LogSDK.d("uninit leave.");
            return true;
        }
    }

    /**
     * 功能说明:修改企业联系人
     * @param contactInfoList 联系人结构列表
     * @return 是否添加成功 true 成功 false 失败
     */
    //添加企业联系人
    public synchronized boolean updateEnterpriseContacts(List<PersonalContact> contactInfoList)
    {
    	LogSDK.i("analysisAddressBook enter.");
        boolean bRetVersionInfo = false;
        synchronized (this) {
        	LogSDK.d("has get this lock.");
			// A closed manager returns false without touching memory or database.
			if (!isInit || null == LOCK_ENTERPRISE) {
				LogSDK.e("isInit:" + isInit + ", LOCK_ENTERPRISE:" + LOCK_ENTERPRISE);
				LogSDK.i("analysisAddressBook leave.");
				return bRetVersionInfo;
			}
		

			boolean bRet = false;
			synchronized (LOCK_ENTERPRISE)//企业联系人锁
			{
				// Memory is replaced, not merged: the old enterprise list is cleared before the
				// new one is added, then pinyin and presence are recomputed for the new entries.
				enterpriseContactLogic.clearMemoryData();
				bRet = enterpriseContactLogic.addContactToMemory(contactInfoList);
				LogSDK.i("add " + contactInfoList.size() + " contacts to Memory");
				
				loadPinYin();

				processEnterpriseContactStatePresence(allRegisterContactInfoMap);
				// Marks enterprise data as delivered so threads waiting in getAddressBook stop
				// polling.
				isLoadEnterpriseContactReady = true;
			}
			// The enterprise bit is set even when the memory add failed, so reMatchCallRecords
			// counts the enterprise set as loaded either way.
			if ((dataLoadTag & LOAD_SUCESS_ENTERPRISE) == 0)//如果没有加载企业联系人，设置加载标志为企业联系人
			{
				addLoadTag(LOAD_SUCESS_ENTERPRISE);
			}
			
			// Only a successful add notifies listeners with CONTACTS_ENTERPRISE_TYPE_ANALY_DONE
			// and relinks; reMatchCallRecords runs on this thread, which already holds this
			// object's monitor, and then takes the three data locks in order.
			if (bRet)//成功则通知监听并重新匹配通话记录
			{
				bRetVersionInfo = true;
				notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACTS_ENTERPRISE_TYPE_ANALY_DONE, null);
				reMatchCallRecords();
			}
			else
			{
				LogSDK.e("enterpriseContactLogic addContacts err !!");
			}

			//清除数据库，添加所有联系人到数据库
			enterpriseContactLogic.clearDBData();
			enterpriseContactLogic.addContactsToDataBase(contactInfoList);
			LogSDK.i("add " + contactInfoList.size() + " contacts to dataBase");
		}
        LogSDK.i("analysisAddressBook leave.");
        return bRetVersionInfo;
    }

    /**
     * 功能说明:清除所有企业联系人信息，包括数据库和内存中信息
     */
    //清除所有企业联系人信息，包括数据库和内存中信息
    public synchronized void clearEnterpriseContactData(){
    	// LOCK_ENTERPRISE is taken before the isInit check; a closed manager returns before the
    	// ready flag is set.
    	synchronized (LOCK_ENTERPRISE) {//企业联系人锁
    		if(!isInit){
    			return;
    		}
    		// Memory and database are both emptied and listeners get the same ANALY_DONE event a
    		// full update uses, with a null list.
    		enterpriseContactLogic.clearMemoryData();
			enterpriseContactLogic.clearDBData();
			//通知更改监听
			notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACTS_ENTERPRISE_TYPE_ANALY_DONE, null);
		}
    	//设置是否已经加载企业联系人完成标志
    	isLoadEnterpriseContactReady = true;
    }
    
    
    /**
     * 描述：线程休眠
     * @param time 休眠时长(毫秒)
     */
    private void threadSleep(long time) {
    	// An interruption is logged and swallowed, so a polling loop simply continues with its
    	// next check.
    	try {
    		Thread.sleep(time);
    	} catch (Exception e) {
    		LogSDK.d("threadSleep error: error.");
    	}
    }
    
    /**
     * 功能说明:获取企业联系人
     * @return List [contact] 企业联系人信息列表
     */
    //获取企业联系人
    public List<PersonalContact> getAddressBook()
    {
    	//获取企业联系人
    	LogSDK.d("getEnterpriseContacts enter.");
    	
		// Polls every 200 ms until enterprise data is reported ready or 30000 ms of uptime pass;
		// after about 150 polls it stops waiting and reads whatever is in memory or the database.
		long curTime = SystemClock.uptimeMillis();
		while(!isLoadEnterpriseContactReady && (SystemClock.uptimeMillis() - curTime) <= 30000) {
			threadSleep(200);
		}
		//加载完成企业联系人
		isLoadEnterpriseContactReady = true;
		synchronized (LOCK_ENTERPRISE) {//企业联系人锁
			
			LogSDK.d("process getEnterpriseContacts.");
			// A closed manager yields a new empty list, so callers do not receive null here.
			if (!isInit || null == enterpriseContactLogic) {
				LogSDK.e("[isInit=" + isInit + "][enterpriseContactLogic=" + enterpriseContactLogic + "]");
				LogSDK.d("getEnterpriseContacts leave.");
				return new ArrayList<PersonalContact>();
			}
			
			//如果内存中信息为空，需要从数据库加载到内存中
			if (enterpriseContactLogic.getAllContactsInMemory().isEmpty()) {
				LogSDK.d("loadEnterpriseContacts.");
				// With nothing in memory, the enterprise list is read from the database; presence
				// is applied even when the load fails.
				boolean bLoadRet = enterpriseContactLogic.loadContacts();
				processEnterpriseContactStatePresence(allRegisterContactInfoMap);
				if (bLoadRet){
					LogSDK.d("loadEnterpriseContacts successfully..");
					//设置企业联系人加载标志
					if((dataLoadTag & LOAD_SUCESS_ENTERPRISE) == 0){
						addLoadTag(LOAD_SUCESS_ENTERPRISE);
					}
					
					// Pinyin is built only after a successful database load.
					loadPinYin();
				}else{
					LogSDK.e("loadEnterpriseContacts fail.");
				}
			}
			LogSDK.d("getEnterpriseContacts leave.");
			// filterContacts recognises the list returned here by reference identity and then
			// filters it under LOCK_ENTERPRISE.
			return enterpriseContactLogic.getAllContactsInMemory();
		}
    }
    
    /**
     * 描述：根据号码获得企业联系人
     * @param number 号码
     * @return 联系人
     */
    //根据号码获得企业联系人
    public PersonalContact getEnterpriseContactByNumber(String number)
    {
    	PersonalContact pc = null;
    	// A null number or a closed manager gives null, the same result as no match.
    	if (null == number || !isInit) {
    		LogSDK.e("number:" + number + "isInit:" + isInit);
    		return null;
		}
    	synchronized (LOCK_ENTERPRISE)//企业联系人锁
		{
			pc = enterpriseContactLogic.getContactByPhoneNumber(number);
		}
    	return pc;
    }
    /**
     * 功能说明:获取所有的联系人
     * @return List [personalContact] 联系人结构列表
     */
    //获取所有的联系人
    public List<PersonalContact> getContacts()
    {
    	LogSDK.d("getContacts enter.");
        // Loading and the emptiness check share LOCK_CONTACT, so concurrent callers do not load at
        // the same time; with an empty contact table each call reads the database again.
        synchronized (LOCK_CONTACT)
        {
        	LogSDK.d("process getContacts.");
            // isInit is checked inside the lock, so a loader racing uninit sees the closed state
            // rather than reaching a dropped contactLogic.
            if (!isInit) {
            	LogSDK.e("isInit false");
            	LogSDK.d("getContacts leave.");
            	return new ArrayList<PersonalContact>();
            }
            if (contactLogic.getAllContactsInMemory().isEmpty()) {
            	LogSDK.d("loadContacts.");
            	boolean bLoadRet = contactLogic.loadContacts();
            	processEnterpriseContactStatePresence(allRegisterContactInfoMap);
            	if (bLoadRet){
            		LogSDK.d("loadContacts successfully..");
            		// Sets bit 1 of dataLoadTag, one of the three reMatchCallRecords waits for.
            		addLoadTag(LOAD_SUCESS_CONTACT);
            	}else{
            		LogSDK.e("loadContacts fail.");
            	}
			}
        }
        LogSDK.d("getContacts leave.");
        // filterContacts recognises the list returned here by reference identity and then filters
        // it under LOCK_CONTACT.
        return contactLogic.getAllContactsInMemory();
    }
    
    
    /**
     * Builds one list of personal then enterprise contacts into the shared allContactlist field,
     * so each call overwrites the previous result; callers that need a stable snapshot must copy
     * it.
     */
    public List<PersonalContact> getAllContacts(){
    	LogSDK.d("getContacts enter.");
    	allContactlist.clear();
    	allContactlist.addAll(contactLogic.getAllContactsInMemory());
    	allContactlist.addAll(enterpriseContactLogic.getAllContactsInMemory());
        LogSDK.d("getContacts leave.");
        return allContactlist;
    }
    
    /**
     * 功能说明:添加联系人
     * @param contact 联系人结构体
     */
    //添加联系人
    public int addContact(PersonalContact contact)
    {
    	LogSDK.d("addContact enter.");
    	int ret = -1;
    	// Returns -1 for a closed manager or a null contact; otherwise it returns contactLogic's
    	// code, where 0 means success.
    	if (!isInit || null == contact) 
    	{
    		LogSDK.e("param eroor, isInit:" + isInit   + "　contact:" + contact);
    		LogSDK.d("addContact leave.");
            return -1;
    	}
    	// The contact stored is the object returned by ObjectClone.deepClone, not the caller's
    	// argument.
    	PersonalContact personalContact = (PersonalContact) ObjectClone.deepClone(contact);
        synchronized (LOCK_CONTACT)
        {
        	ret = contactLogic.addContact(personalContact);
        	if (0 == ret)
        	{
        		// On success presence is reapplied to all personal contacts, which also re-sorts
        		// them, before listeners hear CONTACT_CHANGE_TYPE_ADDED; this manager is one of
        		// those listeners and relinks call records on that event.
        		processContactStatePresence(allRegisterContactInfoMap);
        		notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_ADDED, null);
        		LogSDK.d("add contact success reMatch call records.");
        	}
        }
        LogSDK.d("addContact leave.");
        return ret;
    }

    /**
     * 描述：添加联系人
     * @param list 联系人结构列表
     * @return 是否添加成功
     */
    //添加联系人
    public synchronized boolean addContacts(List<PersonalContact> list)
    {
    	// A true result from contactLogic.addContacts triggers one presence refresh and one ADDED
    	// notice for the whole batch.
    	LogSDK.d("addContacts enter.");
    	boolean ret = false;
        synchronized (LOCK_CONTACT) {
			ret = contactLogic.addContacts(list);
		}
        if (ret)
        {
        	processContactStatePresence(allRegisterContactInfoMap);
        	notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_ADDED, null);
        }
        LogSDK.d("addContacts leave.");
        return ret;
    }
    
    
    

    /**
     * 功能说明:根据号码获取联系人接口
     * @param number 号码
     * @return 联系人结构体
     */
    //根据号码获取联系人接口
    public PersonalContact getContactByNumber(String number)
    {
    	PersonalContact pc = null;
    	// A null number or a closed manager gives null, as for no match; matchPersonal relies on
    	// that to fall through to the enterprise lookup.
    	if (null == number || !isInit) 
    	{
    		LogSDK.e("number:" + number + "isInit:" + isInit);
    		return null;
    	}
    	synchronized (LOCK_CONTACT)
		{
			pc = contactLogic.getContactByPhoneNumber(number);
		}
    	return pc;
    }
    
    /**
     * 描述：根据id获取联系人接口
     * @param contactId 联系人id
     * @return 联系人
     */
    //根据id获取联系人接口
    public PersonalContact getContactById(String contactId){
    	// A null or empty id gives null before any lock is taken.
    	if (StringUtil.isStringEmpty(contactId))
    	{
    		LogSDK.e("contactId is null or empty :" + contactId);
    		return null;
    	}
    	PersonalContact pc = null;
    	synchronized (LOCK_CONTACT)
		{
			pc = contactLogic.getContactById(contactId);
		}
    	return pc;
    }
    
    /**
     * 描述：根据名称获取联系人接口
     * @param contactName 联系人名称
     * @return 联系人
     */
    //根据名称获取联系人接口
    public PersonalContact getContactByName(String contactName){
    	if (StringUtil.isStringEmpty(contactName))
    	{
    		LogSDK.e("contactId is null or empty :" + contactName);
    		return null;
    	}
    	PersonalContact pc = null;
    	synchronized (LOCK_CONTACT)
		{
			// The name is trimmed before lookup, so surrounding spaces do not prevent a match;
			// getContactByDN trims the same way.
			pc = contactLogic.getContactByName(contactName.trim());
		}
    	return pc;
    }
    
    /**
     * 描述：根据DN获取联系人接口
     * @param contactDN 联系人DN
     * @return 联系人
     */
    //根据DN获取联系人接口
    public PersonalContact getContactByDN(String contactDN){
    	if (StringUtil.isStringEmpty(contactDN))
    	{
    		LogSDK.e("contactId is null or empty :" + contactDN);
    		return null;
    	}
    	PersonalContact pc = null;
    	synchronized (LOCK_CONTACT)
		{
			pc = contactLogic.getContactByDN(contactDN.trim());
		}
    	return pc;
    }
    
    /**
     * 功能说明:删除联系人接口
     * @param contact 联系人结构体
     */
    //删除联系人接口
    public int delContact(PersonalContact contact)
    {
    	LogSDK.d("delContact enter.");
    	if (null == contact || !isInit) {
    		LogSDK.e("contact:" + contact + "isInit"+ isInit);
    		LogSDK.d("delContact leave.");
			return -1;
		}

        // Removal does not reapply presence; listeners get CONTACT_CHANGE_TYPE_REMOVED, and this
        // manager relinks call records in response. Returns 0 on success, -1 otherwise.
        boolean ret = false;
        synchronized (LOCK_CONTACT) {
			ret = contactLogic.delContact(contact);
		}
        
            if (!ret)
            {
            	LogSDK.e("delContact fail.");
            	LogSDK.d("delContact leave.");
            	return -1;
            }
            else
            {
            	notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_REMOVED, null);
            	LogSDK.d("delContact leave.");
            	return 0;
            }
    }

    /**
     * 功能说明:联系人修改接口
     * @param contact 联系人结构体 
     */
    //联系人修改接口
    public int modifyContact(PersonalContact contact)
    {
    	LogSDK.d("modifyContact enter.");
    	int ret = -1;
    	if (null == contact || !isInit) {
    		LogSDK.e("contact:" + contact + "isInit"+ isInit);
    		LogSDK.d("modifyContact leave.");
			return -1;
		}
        synchronized (LOCK_CONTACT)
        {
        	// The clone is taken inside the lock and is the object stored; contactLogic's code is
        	// passed through, with 0 meaning success.
        	PersonalContact personalContact = (PersonalContact) ObjectClone.deepClone(contact);
        	ret = contactLogic.modifyContact(personalContact);
        	if (0 == ret)
        	{
        		processContactStatePresence(allRegisterContactInfoMap);
        		notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_MODIFIED, null);
        	}
        }
        LogSDK.d("modifyContact leave.");
        return ret;
    }

    /**
     * 功能说明:插入通话记录
     * @param callRecordInfo 通话记录结构体 
     * @return int 插入数据库的id号
     */
    //插入通话记录
    public int insertCallRecord(CallRecordInfo callRecordInfo)
    {
    	LogSDK.d("insertCallRecord enter.");
    	// Returns -1 for null input or a closed manager; otherwise the database id from calllogic,
    	// or -1 when that id is not positive.
    	if (null == callRecordInfo || !isInit) 
    	{
    		LogSDK.e("callRecordInfo:" + callRecordInfo + "isInit"+ isInit);
    		LogSDK.d("insertCallRecord leave.");
            return -1;
    	}
    	// The contact binding is set on the clone, not on the caller's object.
    	CallRecordInfo callRecordInfoClone = (CallRecordInfo) ObjectClone.deepClone(callRecordInfo);
        //绑定联系人
    	PersonalContact pc = matchPersonal(callRecordInfo.getNumber());
    	if (null != pc) {
			callRecordInfoClone.setContactId(pc.getContactId());
			callRecordInfoClone.setPc(pc);
		}
        int ret = -1;
    	synchronized (LOCK_CALLRECORD) {
    			//数据库插入
    			ret = calllogic.insertCallRecord(callRecordInfoClone);
    			// The local variable now refers to a clone of the inserted record, so the type
    			// check below reads the inserted values.
    			callRecordInfo = (CallRecordInfo) ObjectClone.deepClone(callRecordInfoClone);
		}
            
            //通知改变
            if(ret <= 0){//插入失败
            	LogSDK.e("insertCallRecord fail.");
            	LogSDK.d("insertCallRecord leave.");
            	return -1;
            }
            // Only missed calls refresh record presence and notify listeners with
            // CALLRECORD_CHANGE_TYPE_ADDED, passing a one-element list holding the inserted clone;
            // other call types return the id without any notice.
            if (CallRecordInfo.RecordType.CALL_RECORD_MISS != callRecordInfo.getCallType())
            {
            	LogSDK.d("insertCallRecord leave.");
                return ret;
            }
            else
            {//未接来电
                List<CallRecordInfo> recordInfos = new ArrayList<CallRecordInfo>();
                recordInfos.add(callRecordInfoClone);
                processCallRecordStatePresence(allRegisterContactInfoMap);
                notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_ADDED, recordInfos, null);
                LogSDK.d("insertCallRecord leave.");
                return ret;
            }
    }

    /**
     * 描述：根据号码在联系人或企业中匹配联系人
     * @param number 号码
     * @return 联系人
     */
    //根据号码在联系人或企业中匹配联系人
    private PersonalContact matchPersonal(String number){
    	// Personal contacts win over enterprise contacts: a number found in both is bound to the
    	// personal one.
    	PersonalContact pc = getContactByNumber(number);
    	if (null == pc) {
			pc = getEnterpriseContactByNumber(number);
		}
    	return pc;
    }
    
    /**
     * 功能说明:修改呼叫记录
     * @param callRecordInfo 呼叫记录结构体
     */
    //修改呼叫记录
    public int modifyCallRecord(CallRecordInfo callRecordInfo)
    {
    	LogSDK.d("modifyCallRecord enter.");
        boolean ret = false;
        // Requires a positive record id, that is, a record already stored.
        if (null == callRecordInfo || callRecordInfo.getId() <= 0 || !isInit)
        {
        	LogSDK.e("callRecordInfo:" + callRecordInfo + "isInit"+ isInit);
        	LogSDK.d("modifyCallRecord leave.");
            return -1;
        }
        synchronized (LOCK_CALLRECORD)
        {
            // On success record presence is reapplied and listeners get the ADDED event with a
            // null list.
            ret = calllogic.updateCallRecord(callRecordInfo);
            if (ret)
            {
            	processCallRecordStatePresence(allRegisterContactInfoMap);
            	notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_ADDED, null, null);        	
            }
            else
            {
            	LogSDK.e("updateCallRecord fail.");
            }
        }
        LogSDK.d("modifyCallRecord leave.");
        return 0;
    }

    //按缺省联系人id删除所有呼叫记录
    /**
     * 功能说明:按缺省联系人id删除所有呼叫记录
     * @param contactId 联系人id
     * @param type 类型
     * @return 成功 0  失败 -1
     */
    public int delCallRecordByContactId(String contactId, final CallRecordInfo.RecordType type)
    {
    	LogSDK.i("delCallRecordByContactId enter.");
    	
    	boolean ret = false;
    	if (null == contactId || null == type || !isInit) 
    	{
    		LogSDK.e("contactId:" + contactId + " isInit"+ isInit + " type" + type);
			LogSDK.i("delCallRecordByContactId leave.");
			return -1;
		}
        synchronized (LOCK_CALLRECORD)
        {
        	ret = calllogic.delCallRecordByContactId(contactId, type);
        }
        // The rematch takes this object's lock and then LOCK_CALLRECORD, so it runs after
        // LOCK_CALLRECORD is released.
        if (!ret) {
			LogSDK.e("delCallRecordByContactId fail.");
			LogSDK.i("delCallRecordByContactId leave.");
			return -1;
		}else
		{
			//通话记录改变
			reMatchCallRecords();
			// When all data is loaded, listeners receive a MODIFIED notice from the relink as well
			// as this REMOVED one.
			notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED, null, null);
		}

		LogSDK.i("delCallRecordByContactId leave.");
		return 0;
    }


    //按缺省联系人号码删除所有呼叫记录
    public int delCallRecordByNumber(String number, CallRecordInfo.RecordType type)
    {
    	LogSDK.i("delCallRecordByNumber enter.");
        boolean ret = false;
        if (null == number || null == type || !isInit) 
        {
        	LogSDK.e("number" + number + " isInit" + isInit +" type" + type);
			LogSDK.i("delCallRecordByNumber leave.");
			return -1;
		}
        // Here the REMOVED notice goes out while LOCK_CALLRECORD is still held;
        // notifyCallRecordChanged only takes the listener lock and starts threads, so it does not
        // wait on listeners.
        synchronized (LOCK_CALLRECORD)
        {
            ret = calllogic.delCallRecordByNumber(number, type);
            if (!ret)
            {
            	LogSDK.e("delCallRecordByNumber fail.");
            	LogSDK.i("delCallRecordByNumber leave.");
            	return -1;
            }
            else
            {
            	notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED, null, null);
            }
        }
        LogSDK.i("delCallRecordByNumber leave.");
        return 0;
    }

    /**
     * 描述： 根据记录id删除通话记录
     * @param callRecordId id号
     * @return 成功 0  失败 -1
     */
    //根据记录id删除通话记录
    public int deleteCallRecordById(int callRecordId){
    	LogSDK.i("deleteCallRecordById enter.");
    	boolean ret = false;
    	// Ids of zero or below are rejected; insertCallRecord likewise treats a non-positive id as
    	// a failed insert.
    	if (!isInit || callRecordId <= 0) 
    	{
    		LogSDK.e("deleteCallRecordById fail. isInit:" + isInit + " callRecordId:" + callRecordId);
			LogSDK.i("deleteCallRecordById leave.");
			return -1;
		}
    	synchronized (LOCK_CALLRECORD) {
			ret = calllogic.deleteCallRecordById(callRecordId);	
    	}
    	
		if (!ret) 
		{
			LogSDK.e("deleteCallRecordById fail.");
			LogSDK.i("deleteCallRecordById leave.");
			return -1;
		}
		else
		{
			notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED, null, null);
		}
    	LogSDK.i("deleteCallRecordById leave.");
		return 0;
    }
    
    //删除所有指定类型的呼叫记录
    public int delCallRecordByRecordType(CallRecordInfo.RecordType type)
    {
    	LogSDK.i("delCallRecordByRecordType enter.");
    	boolean bRet = false;
    	if (!isInit || null == type) 
    	{
			LogSDK.e("delCallRecordByRecordType fail, isInit:" + isInit + ", type" + type);
			LogSDK.i("delCallRecordByRecordType leave.");
			return -1;
		}
        synchronized (LOCK_CALLRECORD)
        {
        	bRet = calllogic.delCallRecordByCallType(type);//删除所有指定类型的呼叫记录
        }
        if (!bRet)
        {
        	LogSDK.e("delCallRecordByCallType fail.");
        	LogSDK.i("delCallRecordByRecordType leave.");
        	return -1;
        }else
        {
        	notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED, null, null);
        }
        LogSDK.i("delCallRecordByRecordType leave.");
        return 0;
    }

    //在指定所有呼叫记录中删除给定类型的呼叫记录
    public int delCallRecordByRecordSearch(List<CallRecordInfo> callRecordInfos, CallRecordInfo.RecordType type)
    {
    	LogSDK.i("delCallRecordByRecordSearch enter. type: " + type);
    	boolean ret = false;
    	// An empty or null list returns -1 before any lock is taken; the type is passed to
    	// calllogic as given.
    	if (null == callRecordInfos || callRecordInfos.isEmpty()) {
    		LogSDK.e("callRecordInfos is null or empty:" + callRecordInfos);
			LogSDK.i("delCallRecordByRecordSearch leave.");
			return -1;
		}
        synchronized (LOCK_CALLRECORD)
        {
            ret = calllogic.delCallRecordByRecordSearch(callRecordInfos, type);
        }
        if (!ret)
        {
        	LogSDK.e("delCallRecordByRecordSearch is false");
        	LogSDK.i("delCallRecordByRecordSearch leave.");
        	return -1;
        }else
        {
        	notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED, null, null);
        }
        LogSDK.i("delCallRecordByRecordSearch leave.");
        return 0;
    }

    /**
     * 功能说明:获取所有呼叫记录
     * @return List [callRecordInfo] 呼叫记录结构体
     */
    //获取所有呼叫记录
    public List<CallRecordInfo> getCallRecords()
    {
    	LogSDK.d("getCallRecords enter.");
        synchronized (LOCK_CALLRECORD)
        {
            if (!isInit) 
            {
            	LogSDK.e("DataManager has not init.");
            	LogSDK.d("getCallRecords leave.");
				return new ArrayList<CallRecordInfo>();
			}

            // Lazy load as in getContacts: empty memory triggers a database read, and success sets
            // bit 4 of dataLoadTag.
            if (calllogic.getAllCallRecordsInMemory().isEmpty()) {
            	LogSDK.i("loadCallRecoreds from db.");
            	boolean bLoadRet = calllogic.loadCallRecoreds();
            	if (bLoadRet){
            		LogSDK.d("loadCallRecoreds successfully..");
                    addLoadTag(LOAD_SUCESS_CALLRECORD);
            	}else{
            		LogSDK.e("loadCallRecoreds fail.");
            	}
			}

            List<CallRecordInfo> callRecordInfos = calllogic.getAllCallRecordsInMemory();
            LogSDK.d("getCallRecords leave.");
            return callRecordInfos;
        }
    }

    /**
     * 功能说明:根据呼叫记录的类型查询
     * @param recordType 呼叫记录的类型
     * @param outRecordList 输出
     */
    //根据呼叫记录的类型查询
    public void getCallRecords(CallRecordInfo.RecordType recordType, List<CallRecordInfo> outRecordList)
    {
    	LogSDK.d("getCallRecords enter.");
    	
    	if (!isInit || null == recordType || null == outRecordList) 
        {
        	LogSDK.e("param error, isInit: " + isInit + ",recordType" + recordType + ",outRecordList: " + outRecordList);
        	LogSDK.d("getCallRecords leave.");
            return;
        }
        synchronized (LOCK_CALLRECORD)
        {
        	// outRecordList is cleared inside the lock, so afterwards it holds only this query's
        	// results.
        	outRecordList.clear();
        	calllogic.getCallRecords(recordType, outRecordList);//根据类型获取呼叫记录列表
        }
        
        LogSDK.d("getCallRecords leave.");
    }

    //按号码查询呼叫记录
    public void getCallRecordsByNumber(String number, List<CallRecordInfo> outRecordList)
    {
    	if (!isInit || null == number || null == outRecordList) 
        {
        	LogSDK.e("param error, isInit: " + isInit + ",number" + number + ",outRecordList: " + outRecordList);
            return;
        }
        synchronized (LOCK_CALLRECORD)
        {
        	// As above, the caller's list is emptied before the number lookup fills it.
        	outRecordList.clear();
        	calllogic.getCallRecordsByNumber(number, outRecordList);
        }
    }

    public void getRecordsByNumberAndType(String number, CallRecordInfo.RecordType type,
            List<CallRecordInfo> outRecordList)
    {
        if (null == number || null == type || !isInit || null == outRecordList)
        {
        	LogSDK.e("number:" + number + "isInit:" + isInit + "type:" + type);
        	return;
        }
        synchronized (LOCK_CALLRECORD)
        {
        	// Results are added to outRecordList without clearing it first, unlike the
        	// neighbouring queries, so earlier contents stay in it.
        	calllogic.getRecordsByNumberAndType(number, type, outRecordList);
        }
    }

    public void getRecordsByContactIdAndType(String contactId, CallRecordInfo.RecordType type,
            List<CallRecordInfo> outRecordList)
    {
        if (null == contactId ||
            null == type || !isInit || null == outRecordList)
        {
        	LogSDK.e("contactId:" + contactId + "type:" + type + "isInit:" + isInit + "outRecordList" + outRecordList);
        	return;
        }
        synchronized (LOCK_CALLRECORD)
        {
        	outRecordList.clear();
        	calllogic.getRecordsByContactIdAndType(contactId, type, outRecordList);
        }
    }

    public void getCallRecordsByContactId(String contactId,
            List<CallRecordInfo> outRecordList)
    {
        if (null == contactId || !isInit || null == outRecordList)
        {
        	
        	LogSDK.e("contactId:" + contactId + "isInit:" + isInit);
        	return;
        }
        synchronized (LOCK_CALLRECORD)
        {
        	outRecordList.clear();
        	calllogic.getCallRecordsByContactId(contactId, outRecordList);
        }
    }
    
    /**
     * 功能说明:联系人导入
     * @param filepath 文件路径
     * @param callback 导入回调
     * @param isCheck 是否isCheck
     * @param titleString 标题信息
     * @return 导入结果
     */
    //联系人导入
    public int importContacts(final File filepath,
                               final DataCallBack.DataImportCallBack callback,
                               final boolean isCheck,
                               final String titleString)
    {
    	LogSDK.i("importContacts enter.");
        int checkContactCount = -1;
        // contactLogic.importContacts is started under LOCK_CONTACT and its return value becomes
        // this method's result.
        synchronized (LOCK_CONTACT) {
        	LogSDK.i("process importContacts.");
			// The wrapper forwards progress and the end report to the caller's callback, then,
			// when the final list is non-null, sends CONTACT_CHANGE_TYPE_ADDED so listeners,
			// including this manager, refresh and relink records.
			checkContactCount = contactLogic.importContacts(filepath, new DataCallBack.DataImportManagerCallBack() {
				
				@Override
				public void onImportSuccessful(int couts, int total) {
					LogSDK.i("onImportSuccessful.");
					callback.onImportSuccessful(couts, total);
				}
				
				@Override
				public void onImportEnd(List<PersonalContact> contacts,
						int insertCount, int repeatCount, int failCount) {
					LogSDK.i("onImportEnd.");
					callback.onImportEnd(contacts, insertCount, repeatCount, failCount);
					//通知联系人改变
					if (contacts != null) {
						notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_ADDED, null);
					}
				}
			}, isCheck, titleString);
        }
        LogSDK.i("importContacts leave.");
        return checkContactCount;
    }

    /**
     * 功能说明:联系人导入取消
     */
    //联系人导入取消
    public void importContactCancel()
    {
    	LogSDK.i("importContactCancel enter.");
    	if (!isInit) 
    	{
			LogSDK.e("isInit is false");
			LogSDK.i("importContactCancel leave.");
			return;
		}
    	// Cancelling does not take LOCK_CONTACT, so it can reach contactLogic while an import
    	// holds that lock.
    	contactLogic.cancelImportContacts();
    	LogSDK.i("importContactCancel leave.");
    }
    
    
    /**
     * 功能说明:联系人导出
     * @param filepath 文件路径
     * @param callback 导出回调
     * @param titleString 标题信息
     * @return 是否开始导出 true 是 false 否
     */
    //联系人导出
    public boolean exportContacts(final File filepath,
                               final DataCallBack.DataExportCallBack callback,
                               final String titleString)
    {
    	LogSDK.i("exportContacts enter.");
    	// getContacts runs first and may load contacts from the database; an empty contact list
    	// returns false and no export starts.
    	if (null == getContacts() || !isInit || getContacts().isEmpty()) 
    	{
    		LogSDK.e("getContacts():" + getContacts() + "isInit" + isInit);
			LogSDK.i("exportContacts leave.");
			return false;
		}
    	synchronized (LOCK_CONTACT) {
			// Export is handed to contactLogic with the caller's callback directly; no
			// contact-change notice follows.
			contactLogic.exportContacts(filepath, callback, titleString);
		}
    	
        LogSDK.i("exportContacts leave.");
        return true;
    }

    /**
     * 功能说明:联系人导出取消
     */
  //联系人导出取消
	public boolean exportContactCancel() {
		LogSDK.i("exportContactCancel.");
		// Requires an open manager, since contactLogic is null after uninit.
		return contactLogic.cancelExportContact();
	}
    
    /**
     * 功能说明:注册联系人数据变化监听
     * @param listener 监听
     * @return 是否注册成功 true成功 false失败
     */
    //注册联系人数据变化监听
    public boolean regContactEventListen(ContactListener listener)
    {
    	LogSDK.d("regContactEventListen enter. " + listener);
    	// A closed manager fails here because the listener list exists only between init and
    	// uninit.
    	if (null == listener || !isInit) {
    		LogSDK.e("listener:" + listener + "isInit" + isInit);
    		LogSDK.d("regContactEventListen leave.");
			return false;
		}
        synchronized (LOCK_CONTACT_LISTENER)
        {
            // indexOf skips duplicates, so registering the same listener twice still gives one
            // notice per event.
            if (contactListeners.indexOf(listener) < 0)
            {
            	contactListeners.add(listener);
            }
        }
        LogSDK.d("regContactEventListen leave.");
        return true;
    }

    /**
     * 功能说明:反注册联系人数据变化监听
     * @param listener 监听 
     * @return 是否反注册成功 true成功 false失败
     */
    //反注册联系人数据变化监听
    public boolean unregContactEventListen(ContactListener listener)
    {
    	LogSDK.d("unregContactEventListen enter. " + listener);
    	if (null == listener || !isInit) {
    		LogSDK.e("listener:" + listener + "isInit:" + isInit);
    		LogSDK.d("unregContactEventListen leave.");
			return false;
		}
        synchronized (LOCK_CONTACT_LISTENER)
        {
        	contactListeners.remove(listener);
        }
        LogSDK.d("unregContactEventListen leave.");
        return true;
    }

    /**
     * 功能说明:注册通话记录变化监听
     * @param listener 监听 
     * @return 是否注册通话记录变化监听成功 true成功 false失败
     */
    //注册通话记录变化监听
    public boolean regCallRecordEventListen(CallRecordListener listener)
    {
    	LogSDK.d("regCallRecordEventListen enter. " + listener);
        if (null == listener || !isInit)
        {
        	LogSDK.e("listener:" + listener + "isInit:" + isInit);
        	LogSDK.d("regCallRecordEventListen leave.");
            return false;
        }
        synchronized (LOCK_RECORD_LISTENER)
        {
            // Same duplicate check as for contact listeners.
            if (callRecordListeners.indexOf(listener) < 0)
            {
            	callRecordListeners.add(listener);
            }
        }
        LogSDK.d("regCallRecordEventListen leave.");
        return true;
    }

    /**
     * 功能说明:反注册通话记录变化监听
     * @param listener 监听
     * @return 是否反注册通话记录变化监听成功 true成功 false失败
     */
    //反注册通话记录变化监听
    public boolean unregCallRecordEventListen(CallRecordListener listener)
    {
    	LogSDK.d("unregCallRecordEventListen enter. " + listener);
    	if (null == listener || !isInit) {
    		LogSDK.e("listener:" + listener + "isInit:" + isInit);
    		LogSDK.d("unregCallRecordEventListen leave.");
			return false;
		}
    	synchronized (LOCK_RECORD_LISTENER)
        {
    		callRecordListeners.remove(listener);
        }
    	LogSDK.d("unregCallRecordEventListen leave.");
        return true;
    }
    
    /**
     * 功能说明:注册联系人状态变化监听
     * @param listener 监听 
     * @return 是否注册联系人状态变化监听 true成功 false失败
     */
    //注册联系人状态变化监听
    public boolean regContactStateListen(ContactStatePresenceListener listener)
    {
    	LogSDK.d("regContactStateListen enter. " + listener);
    	if (null == listener || !isInit) {
    		LogSDK.e("listener:" + listener + "isInit" + isInit);
    		LogSDK.d("regContactStateListen leave.");
			return false;
		}
        synchronized (LOCK_STATE_PRESENCE_LISTENER)
        {
            if (contactStatePresenceListeners.indexOf(listener) < 0)
            {
            	contactStatePresenceListeners.add(listener);
            }
        }
        LogSDK.d("regContactStateListen leave.");
        return true;
    }

    /**
     * 功能说明:注册企业联系人更新监听
     * @param listener 监听 
     * @return 是否注册成功 true成功 false失败
     */
    public boolean regEnterpriseUpdateListen(ContactListener.EnterpriseUpdateListener listener)
    {
    	LogSDK.d("regEnterpriseUpdateListen enter. " + listener);
    	if (null == listener || !isInit) {
    		LogSDK.e("listener:" + listener + "isInit" + isInit);
    		LogSDK.d("regEnterpriseUpdateListen leave.");
			return false;
		}
        // This list is created on first registration rather than in init; uninit drops it, so
        // registration after a reinit starts a new list.
        if (enterpriseUpdateListeners == null) {
			enterpriseUpdateListeners = new ArrayList<ContactListener.EnterpriseUpdateListener>();
		}
        
            if (enterpriseUpdateListeners.indexOf(listener) < 0)
            {
            	enterpriseUpdateListeners.add(listener);
            }
        LogSDK.d("regEnterpriseUpdateListen leave.");
        return true;
    }
    
    
    /**
     * 功能说明:反注册企业联系人更新监听
     * @param listener 监听
     * @return 是否注销成功 true成功 false失败
     */
    public boolean unregEnterpriseUpdateListen(ContactListener.EnterpriseUpdateListener listener)
    {
    	LogSDK.d("unregEnterpriseUpdateListen enter. " + listener);
    	if (null == listener || !isInit || enterpriseUpdateListeners == null) {
    		LogSDK.e("listener:" + listener + "isInit:" + isInit);
    		LogSDK.d("unregEnterpriseUpdateListen leave.");
			return false;
		}
    	// Returns whether the listener was actually present.
    	boolean result = enterpriseUpdateListeners.remove(listener);
        LogSDK.d("unregContactStateListen leave.");
        return result;
    }
    
    /**
     * Calls each registered enterprise-update listener's beforeEnterpriseUpdate on the caller's
     * thread in registration order; unlike the other notifiers, no thread is started.
     */
    public void execEnterpriseBeforeUpdate(){
    	LogSDK.d("execEnterpriseBeforeUpdate enter.");
    	if (enterpriseUpdateListeners == null || enterpriseUpdateListeners.size() == 0) {
			LogSDK.d("enterprise listeners is null.");
			return;
		}
    	for(ContactListener.EnterpriseUpdateListener listener : enterpriseUpdateListeners){
    		listener.beforeEnterpriseUpdate();
    	}
    	LogSDK.d("execEnterpriseBeforeUpdate leave.");
    }
    /**
     * Counterpart called after an enterprise update, also synchronously on the caller's thread.
     */
    public void execEnterpriseAfterUpdate(){
    	LogSDK.d("execEnterpriseAfterUpdate enter.");
    	if (enterpriseUpdateListeners == null || enterpriseUpdateListeners.size() == 0) {
    		LogSDK.d("enterprise listeners is null.");
    		return;
    	}
    	for(ContactListener.EnterpriseUpdateListener listener : enterpriseUpdateListeners){
    		listener.afterEnterpriseUpdate();
    	}
    	LogSDK.d("execEnterpriseAfterUpdate leave.");
    }
    /**
     * 功能说明:反注册联系人状态变化监听
     * @param listener 监听
     * @return 是否注销成功 true成功 false失败
     */
    public boolean unregContactStateListen(ContactStatePresenceListener listener)
    {
    	LogSDK.d("unregContactStateListen enter. " + listener);
    	if (null == listener || !isInit) {
    		LogSDK.e("listener:" + listener + "isInit:" + isInit);
    		LogSDK.d("unregContactStateListen leave.");
			return false;
		}
        synchronized (LOCK_STATE_PRESENCE_LISTENER)
        {
        	contactStatePresenceListeners.remove(listener);
        }
        LogSDK.d("unregContactStateListen leave.");
        return true;
    }
    
    /**
     * 描述：获取在企业联系人列表中的位置
     * @param code 拼音
     * @return 索引
     */
    public  int getContactIndexByCode(String code){
    	// Returns -1 for an empty enterprise list; otherwise ContactTools.getContactIndexByCode
    	// computes the position from the code.
    	List<PersonalContact> contacts = enterpriseContactLogic.getAllContactsInMemory();
    	if (null == contacts || contacts.isEmpty()) {
    		return -1;
		}
    	return ContactTools.getContactIndexByCode(code, contacts);
    }
    
    
    
    /**
     * 描述：联系人增加事件
     * @param contacts 联系人列表
     */
    @Override
    public void onContactAdded(List<PersonalContact> contacts)
    {
    	LogSDK.d("onContactAdded enter.");
        // Runs on a notifier thread for this manager's own contact events; relinking makes each
        // call record's bound contact reflect the change.
        if (!isInit)
        {
        	LogSDK.e("has not init.");
        	LogSDK.d("onContactAdded leave.");
            return;
        }
        //重新刷新记录
        onRecordModifiedByContact();
        LogSDK.d("onContactAdded leave.");
    }

    /**
     * 描述：联系人删除
     * @param contacts 联系人列表
     */
    @Override
    public void onContactRemoved(List<PersonalContact> contacts)
    {
    	LogSDK.d("onContactRemoved enter.");
        // Relinking after removal unbinds records whose contact is gone.
        if (!isInit)
        {
        	LogSDK.e("has not init.");
        	LogSDK.d("onContactRemoved leave.");
            return;
        }
        //重新刷新记录
        onRecordModifiedByContact();
        LogSDK.d("onContactRemoved leave.");
    }

    /**
     * 描述：联系人修改
     * @param contacts 联系人列表
     */
    @Override
    public void onContactModified(List<PersonalContact> contacts)
    {
    	LogSDK.d("onContactModified enter.");
        // Relinking after a modification picks up changed numbers.
        if (!isInit)
        {
        	LogSDK.e("has not init.");
        	LogSDK.d("onContactModified leave.");
            return;
        }
        //重新刷新记录
        onRecordModifiedByContact();
        LogSDK.d("onContactModified leave.");
    }
    
    /**
     * 描述：企业联系人分析完成
     * @param enterpriseContacts 企业联系人列表
     */
    @Override
    public void onEnterpriseContactAnalyDone(List<PersonalContact> enterpriseContacts){
    	
    }
    

    //删除错误的呼叫记录
    private void delErrorCallRecord()
    {
    	LogSDK.d("delErrorCallRecord enter.");
        // Runs once in init, after the database opens and before the loader threads start.
        synchronized (LOCK_CALLRECORD)
        {
        	calllogic.delErrorCallRecord();
        }
        LogSDK.d("delErrorCallRecord leave.");
    }
    
    //通知呼叫记录数据修改
    private void notifyCallRecordChanged(final EN_DATA_CHANGE_TYPE changeType, final List<CallRecordInfo> infos, final CallRecordInfo.RecordType type)
    {
    	LogSDK.d("notifyCallRecordChanged enter.");
        synchronized (LOCK_RECORD_LISTENER)
        {
        	// Each non-null listener gets its own new thread per event, so listeners run
        	// concurrently, in no set order, and possibly after this method returns; a slow
        	// listener holds up neither the caller nor LOCK_RECORD_LISTENER.
        	for (final CallRecordListener recordListener : callRecordListeners)
            {
        		LogSDK.d("notifyCallRecordChanged listener " + recordListener);
                if (null != recordListener)
                {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                        	LogSDK.d("notifyCallRecordChanged listener: " + recordListener + " changeType: " + changeType);
            				// ADDED, REMOVED and MODIFIED pass the infos list; CLEARED passes only
            				// the record type; any other change type starts a thread that calls
            				// nothing.
            				if (EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_ADDED == changeType) {
								recordListener.onCallRecordAdded(infos);
	
							}else if(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED == changeType)
							{
								recordListener.onCallRecordRemoved(infos);
							}else if(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_MODIFIED == changeType){
								recordListener.onCallRecordModied(infos);
							}else if(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_CLEARED == changeType){
								recordListener.onCallRecordClear(type);
							}
            			}
                    }).start();
                }
            }
        }
        LogSDK.d("notifyCallRecordChanged leave.");
    }

    //增加、删除和修改联系人时的通知
    private void notifyContactChanged(final EN_DATA_CHANGE_TYPE changeType, final List<PersonalContact> pcList)
    {
    	LogSDK.d("notifyContactChanged enter.");
        synchronized (LOCK_CONTACT_LISTENER)
        {
            for (final ContactListener contactListener : contactListeners)
            {
            	LogSDK.d("notifyContactChanged listener " + contactListener);
                if (null != contactListener)
                {
                    // A separate thread matters because callers often hold LOCK_CONTACT or
                    // LOCK_ENTERPRISE: this manager's own handler runs reMatchCallRecords, which
                    // takes this object's monitor and then those locks, and on its own thread it
                    // simply waits until the notifier releases them.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                        	LogSDK.d("notifyContactChanged listener: " + contactListener + " changeType: " + changeType);
                        	// Only the four contact change types are dispatched; other types are
                        	// ignored.
                        	if (EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_ADDED == changeType)
            				{
                				contactListener.onContactAdded(pcList);
            				}
                        	else if(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_REMOVED == changeType)
                        	{
                        		contactListener.onContactRemoved(pcList);
                        	}
                        	else if(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_MODIFIED == changeType)
                        	{
                        		contactListener.onContactModified(pcList);
                        	}else if(EN_DATA_CHANGE_TYPE.CONTACTS_ENTERPRISE_TYPE_ANALY_DONE == changeType){
                        		contactListener.onEnterpriseContactAnalyDone(pcList);
                        	}
            			}
                    }).start();
                }
            }
        }
        LogSDK.d("notifyContactChanged leave.");
    }

    //联系人状态刷新通知
    private void notifyStatePresenceRefresh(final EN_DATA_CHANGE_TYPE changeType, final List<PersonalContact> pcList)
    {
        synchronized (LOCK_STATE_PRESENCE_LISTENER)
        {
            // Only CONTACTSTATE_CHANGE_TYPE_REFRESH reaches listeners, each on its own new thread.
            for (final ContactStatePresenceListener contactStatePresenceListener : contactStatePresenceListeners)
            {
                if (null != contactStatePresenceListeners)
                {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                        	LogSDK.d("notifyStatePresenceRefresh listener: " + contactStatePresenceListener + " changeType: " + changeType);
            				if (EN_DATA_CHANGE_TYPE.CONTACTSTATE_CHANGE_TYPE_REFRESH == changeType)
            				{
                				contactStatePresenceListener.onStatePresenceRefresh(pcList);
            				}
            			}
                    }).start();
                }
            }
        }
    }

    //联系人修改导致重新关联通话记录处理
    private void onRecordModifiedByContact()
    {
        // The three contact-change callbacks all route through here to the same relink.
        reMatchCallRecords();
    }

    private void addLoadTag(int tag)
    {
        // The bitwise OR under LOCK_LOADTAG merges bits without losing one set concurrently; for
        // example, tag 1 with 4 added becomes 5.
        synchronized (LOCK_LOADTAG)
        {
            dataLoadTag |= tag;
        }
    }

    //重新匹配呼叫记录的联系人
    private synchronized void reMatchCallRecords()
    {
        // Proceeds only when bits 1, 2 and 4 are all set, i.e. the tag is 7; with tag 5 (contacts
        // and records but no enterprise) nothing happens, so relinking never works from partial
        // data.
        if ((dataLoadTag & LOAD_SUCESS_CONTACT) != 0
        		&& (dataLoadTag & LOAD_SUCESS_ENTERPRISE) != 0
        		&& (dataLoadTag & LOAD_SUCESS_CALLRECORD) != 0 )//联系人、企业联系人、通话记录均加载成功
        {
        	// The fixed order contact, enterprise, call record matches uninit, so the two cannot
        	// deadlock each other.
        	synchronized (LOCK_CONTACT) {
        		synchronized (LOCK_ENTERPRISE) {
        			synchronized (LOCK_CALLRECORD) {
        				processReMatchCallRecords();
        				notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_MODIFIED, null, null);
        				// Record presence is recomputed after relinking because getPcCallType uses
        				// each record's bound contact to choose the presence key.
        				processCallRecordStatePresence(allRegisterContactInfoMap);
        			}
        		}
			}
        }
    }
    
    /**
     * 描述：重新为通话记录匹配联系人
     */
    private void processReMatchCallRecords(){
    	// A null record list ends the relink without changes.
    	List<CallRecordInfo> memCallRecordList = calllogic.getAllCallRecordsInMemory();
        if(memCallRecordList == null){
        	LogSDK.e("memCallRecordList is null");
        	return;
        }
    	for(CallRecordInfo callRecordInfo : memCallRecordList){
    		if (null == callRecordInfo) {
				continue;
			}
    		// Each record's binding is reset to an empty id and a null contact first, so a record
    		// whose contact was deleted or renumbered ends up unbound instead of keeping the old
    		// link.
    		callRecordInfo.setContactId("");
    		callRecordInfo.setPc(null);
    		// matchPersonal re-enters LOCK_CONTACT and LOCK_ENTERPRISE, already held by
    		// reMatchCallRecords; Java monitors are reentrant, so this does not block.
    		PersonalContact pc = matchPersonal(callRecordInfo.getNumber());
    		if (pc != null) {
    			callRecordInfo.setPc(pc);
    			callRecordInfo.setContactId(pc.getContactId());
			}
    	}
    }
    
    
    
    /**
     * 描述：获取两个列表中不同元素
     * @param callRecordInfos 通话记录
     * @param outRecordList 输出的通话记录列表
     */
    public void removeDuplicateWithOther(final List<CallRecordInfo> callRecordInfos,
    		final List<CallRecordInfo> outRecordList){
        // Null lists or an empty source leave outRecordList untouched; otherwise CallRecordTools
        // does the work without LOCK_CALLRECORD.
        if (null == outRecordList || null == callRecordInfos || callRecordInfos.isEmpty()){
    		return;
    	}
    	CallRecordTools.removeDuplicateWithOther(callRecordInfos,outRecordList);
    }
    
    /**
     * 描述：获取未接来电记录
     * @param callAllRecords 所有通话记录
     * @param outRecordList 输出的未接来电记录列表
     */
    public void getCallMissRecords(final List<CallRecordInfo> callAllRecords,
    		final List<CallRecordInfo> outRecordList){
        if (null == outRecordList || null == callAllRecords || callAllRecords.isEmpty()){
    		return;
    	}
        // Filtering runs under LOCK_CALLRECORD, so it does not overlap a call-record edit holding
        // that lock.
        synchronized (LOCK_CALLRECORD) {
        	CallRecordTools.getCallMissRecords(callAllRecords,outRecordList);
		}
    }
    
    
    
    
    /**
     * 描述：联系人状态改变处理
     * @param inStatePreseneceMap 状态
     * @return 0 - 成功      -1 - 失败
     */
    private int processContactStatePresence(Map<String, ContactInfo> inStatePreseneceMap)
    {
    	synchronized (LOCK_CONTACT) {
    		// Returns -1 when closed or when no presence has been received yet (an empty map),
    		// leaving existing states as they are.
    		if (!isInit || null == inStatePreseneceMap || inStatePreseneceMap.size() == 0) {
            	LogSDK.d("contact: statePreseneceMap is null" + "isInit" + isInit);
            	return -1;
    		}
    	List<PersonalContact> contactList = contactLogic.getAllContactsInMemory();
    	if (null == contactList) {
			LogSDK.d("contact list is null!");
			return -1;
		}
        String num = "";
        ContactInfo tmpContactInfo = null;
        PersonalContact tmpPersonalContact = null;
        for (int i = 0; i < contactList.size(); i++)
        {
            tmpPersonalContact = contactList.get(i);

            // Only a contact's first number is used for presence.
            num = tmpPersonalContact.getNumberOne();
            
            // A number containing '@' is first passed through findStringElement with '@' as the
            // end marker; getPcNum then appends the type suffix.
            if (num.contains("@")) 
			{
            	num = StringUtil.findStringElement(num, "", "@");
			}
            
            int  callType = getPcCallType(tmpPersonalContact);
            
            num = getPcNum(callType, num);
            
            tmpContactInfo = inStatePreseneceMap.get(num);
            // Reset to 0 before the lookup, so a contact missing from the latest map ends at 0
            // instead of keeping an old state.
            tmpPersonalContact.setStatePresence((byte) 0);
            if (null != tmpContactInfo)
            {
            	// The state is turned into text and parsed as a byte, so it must lie in -128..127
            	// or parseByte throws NumberFormatException.
            	byte stateByte = Byte.parseByte(tmpContactInfo.getUcOnlineState() + "");
                tmpPersonalContact.setStatePresence(stateByte);
            }
        }
        // 重新排序
        LogSDK.d("sort contacts.");
        // Re-sorting in place after the states change keeps the personal list in ContactComparator
        // order.
        Collections.sort(contactLogic.getAllContactsInMemory(), ContactComparator.getIns());
        }
        return 0;
    }
    
    
    
    
    // 按照注册用户状态更新企业联系人状态
    private int processEnterpriseContactStatePresence(Map<String, ContactInfo> inStatePreseneceMap) {
    	// Same matching as processContactStatePresence, but on the enterprise list and under
    	// LOCK_ENTERPRISE; this list is not re-sorted.
    	synchronized (LOCK_ENTERPRISE) {
    		if (!isInit || null == inStatePreseneceMap || inStatePreseneceMap.size() == 0) {
    			LogSDK.d("contact: statePreseneceMap is null" + "isInit" + isInit);
    			return -1;
    		}
    		List<PersonalContact> enterpriseContactList = enterpriseContactLogic.getAllContactsInMemory();
    		if (null == enterpriseContactList) {
    			LogSDK.d("contact list is null!");
    			return -1;
    		}
    		String num = "";
    		ContactInfo tmpEnterpriseContactContactInfo = null;
    		PersonalContact tmpEnterprisePersonalContact = null;
    		for (int i = 0; i < enterpriseContactList.size(); i++) {
    			tmpEnterprisePersonalContact = enterpriseContactList.get(i);
    			
    			num = tmpEnterprisePersonalContact.getNumberOne();
    			
    			if (num.contains("@"))  {
    				num = StringUtil.findStringElement(num, "", "@");
    			}
    			
    			int  callType = getPcCallType(tmpEnterprisePersonalContact);
    			
    			num = getPcNum(callType, num);
    			
    			tmpEnterpriseContactContactInfo = inStatePreseneceMap.get(num);
    			
    			tmpEnterprisePersonalContact.setStatePresence((byte) 0);
    			if (null != tmpEnterpriseContactContactInfo) {
    				byte stateByte = Byte.parseByte(tmpEnterpriseContactContactInfo.getUcOnlineState() + "");
    				tmpEnterprisePersonalContact.setStatePresence(stateByte);
    			}
    		}
    		LogSDK.d("sort contacts.");
    	}
    	return 0;
    }

    // 按照注册用户状态更新通话记录状态
    private int processCallRecordStatePresence(Map<String, ContactInfo> inStatePreseneceMap) {
    	synchronized (LOCK_CALLRECORD) {
    		if (!isInit || null == inStatePreseneceMap || inStatePreseneceMap.size() == 0) {
    			LogSDK.d("contact: statePreseneceMap is null" + "isInit" + isInit);
    			return -1;
    		}
    		List<CallRecordInfo> tmpCallRecordList = calllogic.getAllCallRecordsInMemory();
    		if (null == tmpCallRecordList) {
    			LogSDK.d("contact list is null!");
    			return -1;
    		}
    		String num = "";
    		ContactInfo tmpCallRecordContactInfo = null;
    		CallRecordInfo tmpCallRecordInfo = null;
    		for (int i = 0; i < tmpCallRecordList.size(); i++) {
    			tmpCallRecordInfo = tmpCallRecordList.get(i);
    			
    			// The record's bound contact chooses the key type; an unbound record gets type 3
    			// from getPcCallType, so getPcNum picks whichever of the SIP and H323 entries has
    			// the higher state.
    			PersonalContact pc = tmpCallRecordInfo.getPc();

    			num = tmpCallRecordInfo.getNumber();
    			
    			// Same '@' handling as for contacts before the key is built.
    			if (num.contains("@"))
    			{
    				num = StringUtil.findStringElement(num, "", "@");
    			}

    			int  callType = getPcCallType(pc);
    			
    			num = getPcNum(callType, num);
    			
    			tmpCallRecordContactInfo = inStatePreseneceMap.get(num);
    			
    			tmpCallRecordInfo.setStatePresence((byte) 0);
    			if (null != tmpCallRecordContactInfo) {
					byte stateByte = Byte.parseByte(tmpCallRecordContactInfo.getUcOnlineState() + "");
					tmpCallRecordInfo.setStatePresence(stateByte);
    			}
    		}
    		LogSDK.d("contacts' state changed, refresh.");
    	}
    	return 0;
    }

    /**
     * 描述：设置注册用户状态的哈希表
     * @param statePreseneceMap 联系人信息列表
     */
    public synchronized void
    setRegisterUserStatePreseneceMap(Map<String, ContactInfo> statePreseneceMap)
    {
        // A null or empty map is ignored, so this cannot mark everyone offline;
        // refreshStatePresenceOffline does that.
        if (null == statePreseneceMap || statePreseneceMap.size() == 0)
        {
        	LogSDK.d("the register user is null, setRegisterUserStatePreseneceMap leave.");
            return;
        }

        // 合并新的注册用户状态到缓存: a new map replaces the old one, so readers without a lock
        // see the old states or the new ones, never a half-filled map
        allRegisterContactInfoMap = new HashMap<String, ContactInfo>(statePreseneceMap);
        
        // 更新联系人、企业联系人和通话记录的状态
        processContactStatePresence(allRegisterContactInfoMap);
        
        processEnterpriseContactStatePresence(allRegisterContactInfoMap);
        
        processCallRecordStatePresence(allRegisterContactInfoMap);

        // A single refresh notice follows once contacts, enterprise contacts and records have all
        // been updated.
        notifyStatePresenceRefresh(EN_DATA_CHANGE_TYPE.CONTACTSTATE_CHANGE_TYPE_REFRESH, null);
    }
    
        

    /**
     * 描述：刷新联系人状态，将内存中所有联系人状态置为离线，通知联系人更新
     */
    public synchronized void
    refreshStatePresenceOffline()
    {
    	LogSDK.d("refreshStatePresenceOffline enter.");
    	
    	// Each data set is reset under its own lock in turn, not all at once, so a reader may
    	// briefly see one set offline and another not yet.
    	synchronized (LOCK_CONTACT) {
    		if (isInit && null != contactLogic)
    		{
    			LogSDK.d("set contact offline.");
    			List<PersonalContact> contacts = contactLogic.getAllContactsInMemory();
    			
    			for (PersonalContact contact : contacts) {
    				contact.setStatePresence((byte) 0);
				}
    			// Personal contacts are re-sorted after the reset, as in
    			// processContactStatePresence.
    			Collections.sort(contactLogic.getAllContactsInMemory(), ContactComparator.getIns());
    		}
    	}
    	
    	synchronized (LOCK_ENTERPRISE) {
    		if (isInit && null != enterpriseContactLogic) {
    			LogSDK.d("set enterpriseContact offline.");
    			List<PersonalContact> enterpriseContacts = enterpriseContactLogic.getAllContactsInMemory();
    			for (PersonalContact enterpriseContact : enterpriseContacts) {
    				enterpriseContact.setStatePresence((byte) 0);
				}
    		}
    	}
    	
    	synchronized (LOCK_CALLRECORD) {
    		if (isInit && null != enterpriseContactLogic) {
    			LogSDK.d("set callRecored offline.");

    			List<CallRecordInfo> callRecords = calllogic.getAllCallRecordsInMemory();
    			for (CallRecordInfo callRecord : callRecords) {
					callRecord.setStatePresence((byte) 0);
				}
    		}
    	}
    	
    	if (isInit)
    	{
    		// With the map empty, the process methods return -1 and matchPresenceState finds no
    		// entries, so states stay at 0 until setRegisterUserStatePreseneceMap supplies new
    		// data.
    		allRegisterContactInfoMap.clear();
			notifyStatePresenceRefresh(EN_DATA_CHANGE_TYPE.CONTACTSTATE_CHANGE_TYPE_REFRESH, null);
		}
		LogSDK.d("refreshStatePresenceOffline leave.");
    }
    
    /**
     * 描述：清除配置表
     */
    public synchronized void clearConfig(){
    	// Clears the shared ConfigSDK instance; contacts and records are not touched.
    	ConfigSDK.getIns().clear();
    }
    

	public boolean isLoadEnterpriseContactReady() {
		return isLoadEnterpriseContactReady;
	}

	/**
	 * Setting false makes the next getAddressBook call wait again, up to 30 seconds.
	 */
	public void setLoadEnterpriseContactReady(boolean isLoadEnterpriseContactReady) {
		this.isLoadEnterpriseContactReady = isLoadEnterpriseContactReady;
	}
	
	/**
	 * 功能说明:加载拼音 
	 */
	public void loadPinYin(){
		LogSDK.i("enter loadPinYin");
		// LOCK_ENTERPRISE is held while contactLogic builds pinyin for the enterprise list;
		// callers already holding it re-enter without blocking.
		synchronized (LOCK_ENTERPRISE) {
			contactLogic.loadPinYin(enterpriseContactLogic.getAllContactsInMemory());
		}
		LogSDK.i("leave loadPinYin");
	}
	
	/**
	 * 功能说明:根据拼音进行筛选
	 * @param prefix 筛选前缀
	 * @param values 待筛选的联系人列表
	 * @return 筛选结果
	 */
	public List<PersonalContact> filterContacts(String prefix, List<PersonalContact> values) {
		List<PersonalContact> result;
		// The lock is chosen by reference identity: the personal list object takes LOCK_CONTACT,
		// the enterprise list object takes LOCK_ENTERPRISE, and any other list, such as a copy or
		// an earlier filter result, is filtered without a lock.
		if (values == contactLogic.getAllContactsInMemory()) {
			synchronized (LOCK_CONTACT) {
				result = contactLogic.filterContacts(prefix, values);	
			}
		}
		else if(values == enterpriseContactLogic.getAllContactsInMemory()) {
			synchronized (LOCK_ENTERPRISE) {
				result = contactLogic.filterContacts(prefix, values);	
			}
		}
		else {
			result = contactLogic.filterContacts(prefix, values);
		}
		// loadGroup runs on the result after any lock is released.
		contactLogic.loadGroup(result);
		return result;
	}
		
	/**
	 * 功能说明: 根据LDAP联系人同步本地联系人<BR>
	 * @param ldapContactList LDAP联系人列表
	 */
	public void synLocalContactFromLdap(List<PersonalContact> ldapContactList) {
		// getContacts may load from the database first; only local contacts with a non-empty
		// definition can be matched.
		List<PersonalContact> localContactList = getContacts();
		List<PersonalContact> copyLocalContactList = new ArrayList<PersonalContact>(0);
		for (PersonalContact localPC : localContactList) {
			if (!StringUtil.isNotEmpty(localPC.getDefinition())) {
				continue;
			}

			copyLocalContactList.add(localPC);
		}
		PersonalContact synPC;
		boolean bModifyResult = false;
		synchronized (LOCK_CONTACT) {
			// For each LDAP contact the first local contact with an equal definition is updated: a
			// clone of the LDAP entry takes the local contact id, so modifyContact overwrites that
			// entry. Example: three LDAP entries, two matches, one modify returning 0 gives
			// bModifyResult true and one refresh below.
			for (PersonalContact ldapPC : ldapContactList) {
				for (PersonalContact localPC : copyLocalContactList) {
					if (ldapPC.getDefinition().equals(localPC.getDefinition())) {
						synPC = (PersonalContact) ObjectClone.deepClone(ldapPC);
						synPC.setContactId(localPC.getContactId());
						int iRet = contactLogic.modifyContact(synPC);
						bModifyResult |= (iRet == 0);
						break;
					}
				}
			}
		}
		//修改成功，刷新
		if (bModifyResult) {
			// Presence and a single MODIFIED notice follow when at least one update succeeded.
			processContactStatePresence(allRegisterContactInfoMap);
			notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_MODIFIED, null);
		}
	}
	
	/**
	 * 功能说明: 匹配状态信息<BR>
	 * @param contactList 联系人列表
	 */
	public void matchPresenceState(List<PersonalContact> contactList) {
		// Works on a caller-supplied list without a data lock, applying the current presence map
		// as processContactStatePresence does; a closed manager or an empty list returns at once.
		if (!isInit || null == contactList || contactList.size() == 0) {
			LogSDK.w("contactList is null or" + "isInit" + isInit);
			return;
		}
		String num = "";
		ContactInfo contactInfo = null;
		for (PersonalContact pc : contactList) {
			num = pc.getNumberOne();

			if (num.contains("@"))
			{
				num = StringUtil.findStringElement(num, "", "@");
			}

			int  callType = getPcCallType(pc);
			
			num = getPcNum(callType, num);
			
			contactInfo = allRegisterContactInfoMap.get(num);
			
			pc.setStatePresence((byte) 0);
			if (null != contactInfo)
			{
				byte stateByte = Byte.parseByte(contactInfo.getUcOnlineState() + "");
				pc.setStatePresence(stateByte);
			}
		}
	}
	
	/**
	 * Maps a contact's call type to the digit used in presence keys: H323 to 1, SIP to 2, SIP plus
	 * H323 to 3, anything else to 2. A null contact gives 3, so both keys are tried.
	 */
	private int getPcCallType(PersonalContact pc) {
		if(pc == null) {
			return 3;
		}
		
		int  callType = pc.getCallType();

		switch (callType)
		{
		case LdapParam.TECONTACT_TYPE_E.CONTACT_H323_TYPE:
			callType = 1;//h323
			break;
		case LdapParam.TECONTACT_TYPE_E.CONTACT_SIP_TYPE:
			callType = 2;//sip
			break;
		case LdapParam.TECONTACT_TYPE_E.CONTACT_SIP_H323_TYPE:
			callType = 3;//h=s
			break;
		default:
			callType = 2;
			break;
		}
		
		return callType;
	}
	
	/**
	 * Builds the presence-map key. Types 1 and 2 append '@' and the digit, e.g. 1234 with type 2
	 * gives 1234@2; any other type leaves the number unchanged, though getPcCallType only yields 1
	 * to 3.
	 */
	private String getPcNum(int callType, String num) {
		String retStr = num;
		if (1 == callType || 2 == callType)
		{
			retStr = num + '@' + callType;
		}
		else if (3 == callType)   // 优先使用sip号码
		{
			// For type 3 both 1234@1 and 1234@2 are looked up, a missing entry counts as 0, and
			// the higher state wins with ties going to SIP: H323 at 1 and SIP at 0 gives 1234@1,
			// while neither present gives 1234@2.
			int h323Status = 0;
			int sipStatus = 0;
			ContactInfo h323CI = allRegisterContactInfoMap.get(num + "@" + "1");
			ContactInfo sipCI = allRegisterContactInfoMap.get(num + "@" + "2");
			
			if(null != h323CI){
				h323Status = h323CI.getUcOnlineState();
			}

			if (null != sipCI) {
				sipStatus = sipCI.getUcOnlineState();
			}
			int index = (sipStatus >= h323Status) ? 2 : 1;
			retStr = num + '@' + index;
		}
		
		return retStr;
		
	}
}
