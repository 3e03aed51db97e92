/*
 * Keeps personal contacts in a database table and mirrors them in a sorted in-memory Contacts
 * cache, which every lookup, count and filter reads. loadContacts fills the cache once from the
 * database and sets the static maxId, and each add takes the next ID from that counter. Adds,
 * edits and deletes write the database first and change the cache only after that write reports
 * success. The limit and duplicate checks run against the cache, so they rely on loadContacts
 * having run. The class also computes letter headings, group labels and search matches over
 * contact lists, and passes import and export to ImportContact and ExportContact.
 */
package com.huawei.contacts;

import com.huawei.common.LdapParam;
import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.config.ErrorCode;
import com.huawei.dao.DbEncryption;
import com.huawei.dao.DbVindicate;
import com.huawei.dao.PersonalContactDaoImpl;
import com.huawei.data.PersonalTeam;
import com.huawei.manager.DataCallBack;
import com.huawei.utils.ContactComparator;
import com.huawei.utils.ContactTools;
import com.huawei.utils.HanYuPinYin;
import com.huawei.utils.PersonComparator;
import com.huawei.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactLogic {

	/**
	 * Matches one lowercase ASCII letter; matchNameEnglish uses it to pull the letters out of a
	 * lowercased name.
	 */
	private static final String REGEX = "[a-z]";
	private Pattern pattern = Pattern.compile(REGEX);
	/**
	 * Team ID stamped on the contact in addContact and in delContact.
	 */
	private static final String TEAMID = "1";
    //最大联系人个数
    public static final int CONTACT_MAX_COUNT = 1000;
    /**
     * Hold the most recent export and import jobs. Each call to exportContacts or importContacts
     * replaces them, and both stay null until their first call, so the cancel methods and
     * getImportContacts depend on a prior start.
     */
    private ExportContact exportContact = null;
    
    private ImportContact importContact = null;
   
	/**
	 * In-memory cache, re-sorted with ContactComparator on every add; getAllContactsInMemory hands
	 * out its live list.
	 */
	private Contacts contactlist = new Contacts();
	
	private PersonalContactDaoImpl personalContactDaoImpl = new PersonalContactDaoImpl();
	
	private DbVindicate dbVindicate;
	private List<PersonalTeam> teams = null;
	
	/**
	 * Highest contact ID handed out so far. It is static, so every ContactLogic instance shares
	 * one counter. A successful load sets it from the database, each contact given an ID raises it
	 * by one, and clear() leaves it unchanged.
	 */
	public static long maxId = 0;
	
	/**
	 * Set by a successful loadContacts and reset by clear(); while set, loadContacts does not read
	 * the database again.
	 */
	private boolean bHasLoad = false;
	
	
	public ContactLogic(DbVindicate db)
	{
		this.dbVindicate = db;
	}
	
	/**
	 * Reads every row (condition 1=1) into a temporary list, then replaces both the cache contents
	 * and maxId from it. Returns false when the query reports failure or throws.
	 */
	private boolean addContactFromDBToMemory() 
	{
		List<PersonalContact> contacts = new ArrayList<PersonalContact>();
		try {
			// A failed query leaves the cache and maxId as they were.
			if (!personalContactDaoImpl.queryRecord("1=1", dbVindicate.getDb(), contacts)) {
				return false;
			}
		} catch (Exception e) {
			LogSDK.e("ContactLogic.");
			return false;
		}
		
		// 取出最大的联系人ID
		if(contacts.size() > 0)
		{
			// 排序
			Collections.sort(contacts, PersonComparator.getIns());
			// The ID of the last contact after sorting with PersonComparator is taken as the
			// highest. IDs must be decimal integer strings, because this parseInt runs outside the
			// try.
			maxId = Integer.parseInt(contacts.get(contacts.size() - 1).getContactId());
		}else{
			maxId = 0;
		}
		
		// The cache is cleared only after a successful read, so a failed reload keeps the previous
		// contents.
		contactlist.clear();
		contactlist.addContacts(contacts);
		contacts = null;
		return true;
	}
	
	/**
	 * 获取联系人的总数
	 * 
	 * @return 联系人的总数
	 */
	public int getPersonalCounts() {
		return contactlist.getPersonalCount();
	}

	/**
	 * 添加个人联系人
	 * 
	 * @param contact
	 *            联系人信息
	 * @return 返回操作状态信息
	 */
	public int addContact(PersonalContact contact) 
	{	
		if (contact == null) {
			LogSDK.e("contact is null");
			return ErrorCode.OPERATE_ERROR;
		}
		
		boolean retc = false;
		// Live cache list, so the limit and duplicate checks below see every contact already
		// placed in the cache.
		List<PersonalContact> memoryContacts = getAllContactsInMemory();
		
		//判断是否达到最大值
		if(memoryContacts.size() >= CONTACT_MAX_COUNT){
			// Example: with 1000 contacts cached, the add stops here with IMPORT_FAIL_OUT (-3)
			// before any ID is taken from maxId.
			LogSDK.e("contacts is full");
			return ErrorCode.IMPORT_FAIL_OUT;
		}
		
		// 判断联系人是否存在：无DN时比较姓名，有DN时比较DN
		for (PersonalContact personalContact : memoryContacts)
		{
			// A contact without a DN is compared by name only against other DN-less contacts. A
			// DN-less contact and one with a DN may therefore share a name.
			if(StringUtil.isStringEmpty(contact.getDefinition()))
			{
				if (personalContact.getName().equals(contact.getName()) 
						&& StringUtil.isStringEmpty(personalContact.getDefinition()))
				{
					LogSDK.e("contact exist");
					return ErrorCode.EXIST_PERSONALCONTACT;
				}
			}
			else
			{
				// 联系人dn相同时,认为是同一联系人
				if(contact.getDefinition().equals(personalContact.getDefinition()))
				{
					LogSDK.e("contact exist");
					return ErrorCode.EXIST_PERSONALCONTACT;
				}
			}
			
		}
		
		// The ID comes from the shared counter before the insert; for example, maxId 41 gives the
		// ID "42" and leaves maxId at 42. Lowercase pinyin is set before addRecord so the record
		// passed to the database carries it.
		try
		{
			// 设置联系人ID
			contact.setContactId(String.valueOf(++maxId));
			// 设置组ID为本地联系人
			contact.setTeamId(TEAMID);
			//将联系人全拼信息存入数据库
			contact.setNamePinyin(HanYuPinYin.toHanYuPinyin(contact.getName()).toLowerCase());
			// 添加联系人信息到数据库
			retc = personalContactDaoImpl.addRecord(contact, dbVindicate.getDb());
			// innerChinaAndPinyin is built from the HanYuPinYin.selectIsoLateChinese output and is
			// set on the object after the database write.
			String chinese = HanYuPinYin.selectIsoLateChinese(contact.getName());
			String namePinyin = HanYuPinYin.toHanYuPinyin(chinese);
			contact.setInnerChinaAndPinyin(namePinyin);
			if (!retc) {
				LogSDK.e("retc:" + retc);
				return ErrorCode.OPERATE_ERROR;
			}
		}
		catch (Exception e)
		{
			LogSDK.i("addContact error.");
			return ErrorCode.OPERATE_ERROR;
		}
		// 添加联系人信息到内存中
		if(retc)
		{
			// Adding to the cache also re-sorts the whole cache.
			addContactToMemory(contact);
			LogSDK.i("addContact success");
		}

		return ErrorCode.OPERATE_SUCCESS;
	}
	
	/**
	 * 批量添加联系人
	 * 
	 * @param list
	 * @return
	 */
	public synchronized boolean addContacts(List<PersonalContact> list)
	{	
		// The batch path applies neither the 1000-contact limit nor the duplicate checks used by
		// addContact. An empty list passes this test but makes addContactsToDataBase return false.
		if (list == null) {
			LogSDK.e("list is null");
			return false;
		}

		// 添加联系人信息到数据库
		if (!addContactsToDataBase(list)) {
			return false;
		}
		//设置联系人拼音信息
		for (PersonalContact contact : list) 
		{
			// Pinyin is filled in after the batch write. The row text built in
			// addContactsToDataBase has no pinyin value, so these fields are set on the objects
			// that go into the cache.
			contact.setNamePinyin(HanYuPinYin.toHanYuPinyin(contact.getName()).toLowerCase());
			String chinese = HanYuPinYin.selectIsoLateChinese(contact.getName());
			String namePinyin = HanYuPinYin.toHanYuPinyin(chinese);
			contact.setInnerChinaAndPinyin(namePinyin);
		}
		// 添加联系人信息到内存中
		addContactToMemory(list);
		LogSDK.i("addContacts success");
		return true;
	}
	
	/**
	 * Writes all given contacts in one transaction, sending rows to addRecordsAndRelation in
	 * chunks of about 100 and assigning IDs from maxId as it goes.
	 */
	private boolean addContactsToDataBase(List<PersonalContact> contacts)
	{
		if(contacts == null || contacts.isEmpty())
		{
			LogSDK.e("contacts is null or empty" + contacts);
			return false;
		}
		
		int sqe = 0;
		StringBuffer condition = new StringBuffer();
		boolean ret = false;
		dbVindicate.getDb().beginTransaction();
		try 
		{
			for (PersonalContact contact : contacts)
			{
				// Each contact gets its ID on the caller's own object before its row text is
				// built.
				contact.setContactId(String.valueOf(++maxId));
				
				// Twelve quoted values in fixed order: ID, then encrypted name, three numbers,
				// address, email, department, mobile, office and DN, then the unencrypted call
				// type.
				String contactinfo = 
						toSqlLiteral(contact.getContactId()) + "," +
					   toSqlLiteral(DbEncryption.encrypt(contact.getName())) + "," +
					   toSqlLiteral(DbEncryption.encrypt(contact.getNumberOne())) + "," +
					   toSqlLiteral(DbEncryption.encrypt(contact.getNumberTwo())) + "," +
					   toSqlLiteral(DbEncryption.encrypt(contact.getNumberThree())) + "," +
					   toSqlLiteral(DbEncryption.encrypt(contact.getAddress())) + "," +
					   toSqlLiteral(DbEncryption.encrypt(contact.getEmail())) + "," +
					   toSqlLiteral(DbEncryption.encrypt(contact.getDepartmentName())) + "," +
					   toSqlLiteral(DbEncryption.encrypt(contact.getMobilePhone())) + "," +
					   toSqlLiteral(DbEncryption.encrypt(contact.getOfficePhone())) + "," +
					   toSqlLiteral(DbEncryption.encrypt(contact.getDefinition())) + "," +
			           toSqlLiteral(String.valueOf(contact.getCallType()));
				
				//分100条写入数据库
				if(sqe % 100 == 0 || sqe == contacts.size() - 1) 
				{
					LogSDK.i("sqe % 100:");
					// Rows are joined into one value list with UNION SELECT. At each nonzero
					// multiple of 100, the rows gathered so far are flushed and a new chunk starts
					// with the current row; at the last index, that row is appended before the
					// flush. Example with 250 contacts: rows 0–99 flush at index 100, rows 100–199
					// at 200, and rows 200–249 at 249. With 101 contacts, index 100 is the last
					// one, so rows 0–100 go in a single flush.
					if(sqe == 0)
					{
						// Index 0 opens the first chunk; a one-contact list is flushed right here.
						condition.append(" " + contactinfo);
						if(sqe == contacts.size() - 1)
						{
						  ret = personalContactDaoImpl.addRecordsAndRelation
								(condition.toString(), dbVindicate.getDb());
						} 
					}
					else
					{
						if(sqe == contacts.size() - 1)
						{
							condition.append(" UNION SELECT " + contactinfo);
						} 
						ret = personalContactDaoImpl.addRecordsAndRelation
								(condition.toString(), dbVindicate.getDb());
						if (!ret)
						{
							break;
						}
					    // The buffer restarts with the current row as the first row of the next
					    // chunk. On the last index that row was already part of the flush, so the
					    // restarted buffer goes unused.
					    condition.setLength(0);
						condition.append(contactinfo);
					}
				}
				else
				{
					condition.append(" UNION SELECT " + contactinfo);
				}
				sqe += 1;
			}		
			// ret holds the result of the final flush, and any failed flush breaks out early, so
			// true here means every chunk was written.
			if (ret)
			{
				dbVindicate.getDb().setTransactionSuccessful();
			}
		} 
		catch (Exception e) 
		{
			LogSDK.i("addContactsToDataBase error.");
			ret = false;
		}
		finally
		{
			dbVindicate.getDb().endTransaction();
		}
		// A failed flush or an exception rolls back every chunk and returns false.
		return ret;
	}

	/**
	 * Quotes a value as an SQL string literal and doubles any inner single quote, so it's becomes
	 * 'it''s'. Through String.valueOf, a null reference becomes 'null'.
	 */
	private static String toSqlLiteral(String value)
	{
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	/**
	 * 删除联系人
	 * 
	 * @param contact
	 *            联系人信息
	 * @return 删除联系人的结果
	 */
	public boolean delContact(PersonalContact contact) 
	{
		boolean retc = false;
		if (contact == null) {
			LogSDK.e("contact is null");
			return false;
		}

		// The team ID is stamped before deletion; delMemoryContact receives it but matches on
		// contact ID only.
		contact.setTeamId(TEAMID);
		dbVindicate.getDb().beginTransaction();
		try
		{
			// 从数据库中删除联系人
			retc = personalContactDaoImpl.delRecord("contactid = '" + contact.getContactId() + "'", dbVindicate.getDb());
			dbVindicate.getDb().setTransactionSuccessful();
		}
		catch (Exception e)
		{
			LogSDK.i("delContact error.");
		}
		finally
		{
			dbVindicate.getDb().endTransaction();
		}
		// 删除联系人在内存中的信息
		if(retc)
		{
			delMemoryContact(contact.getTeamId(),contact);
			LogSDK.i("delContact success");
		}

		return retc;
	}

	/**
	 * 修改联系人信息、
	 * 
	 * @param contact
	 *            要修改的联系人信息
	 */
	public int modifyContact(PersonalContact contact) 
	{
		boolean ret = false;
		if (contact == null) {
			LogSDK.e("contact is null");
			return ErrorCode.OPERATE_ERROR;
		}

		// 判断联系人是否存在
		List<PersonalContact> contactList = getAllContactsInMemory();
		if (contactList == null) {
			return ErrorCode.OPERATE_ERROR;
		}
		
		// Same duplicate rules as addContact, except that the contact being edited is skipped by
		// ID, so it may keep its own name or DN.
		for (PersonalContact personalContact : contactList)
		{
			
			// 其他联系人姓名或DN相同时
			if(StringUtil.isStringEmpty(contact.getDefinition()))
			{
				if (personalContact.getName().equals(contact.getName()) 
						&& !personalContact.getContactId().equals(contact.getContactId())
						&& StringUtil.isStringEmpty(personalContact.getDefinition()))
				{
					return ErrorCode.EXIST_PERSONALCONTACT;
				}
			}
			else
			{
				if (contact.getDefinition().equals(personalContact.getDefinition()) 
						&& !personalContact.getContactId().equals(contact.getContactId()))
				{
					return ErrorCode.EXIST_PERSONALCONTACT;
				}
			}
			
		}

		// 修改联系人信息到数据库
		ret = personalContactDaoImpl.modifyRecord(contact,"contactid = '" + contact.getContactId() + "'",dbVindicate.getDb());

		// The database update comes first; if it fails, the cache keeps the old values.
		if (!ret) {
			LogSDK.e("ret:" + ret);
			return ErrorCode.OPERATE_ERROR;
		}
		//设置联系人拼音信息
		contact.setNamePinyin(HanYuPinYin.toHanYuPinyin(contact.getName()).toLowerCase());
		String chinese = HanYuPinYin.selectIsoLateChinese(contact.getName());
		String namePinyin = HanYuPinYin.toHanYuPinyin(chinese);
		contact.setInnerChinaAndPinyin(namePinyin);
		
		// 修改内存中联系人信息
		modifyMemoryContact(contact);
		// 排序
		Collections.sort(getAllContactsInMemory(), ContactComparator.getIns());

		LogSDK.i("modifyContact success");
		return ErrorCode.OPERATE_SUCCESS;
	}

	/**
	 * 添加联系人到内存缓存中
	 * 
	 * @param contact
	 *            联系人信息
	 */
	private void addContactToMemory(PersonalContact contact) 
	{
		if (contact == null) {
			LogSDK.e("contact is null");
			return;
		}

		contactlist.add(contact);
	}
	
	/**
	 * 批量添加联系人到内存缓存中
	 * 
	 * @param list
	 *            联系人信息
	 */
	private void addContactToMemory(List<PersonalContact> list)
	{
		if (list == null) {
			LogSDK.e("list is null");
			return;
		}

		contactlist.addContacts(list);
	}

	/**
	 * 删除内存缓存中的联系人
	 * 
	 * @param teamID
	 *            联系人组ID
	 * @param contact
	 *            联系人信息
	 */
	public void delMemoryContact(String teamID, PersonalContact contact) {

		if (contact == null || contact.getContactId() == null) {
			LogSDK.e("contact:" + contact);
			return;
		}

		String contactID = contact.getContactId();
		if (contactID == null) {
			LogSDK.e("contactID is null");
			return;
		}

		// 删除联系人列表中相同ID的联系人
		PersonalContact personalContact = null;
		// Removes every cached entry with this ID through the live list's iterator, not just the
		// first one. teamID is not consulted.
		Iterator<PersonalContact> itr = getAllContactsInMemory().iterator();
		while (itr.hasNext())
		{
			personalContact = itr.next();
			if (contactID.equals(personalContact.getContactId()))
			{
				itr.remove();
			}
		}
	}

	/**
	 * 修改内存中联系人信息
	 * 
	 * @param contact
	 *            修改的联系人信息
	 */
	private void modifyMemoryContact(PersonalContact contact)
	{
		if (contact == null) {
			LogSDK.e(" MM contact is null ");
			return;
		}

		List<PersonalContact> contactList = getAllContactsInMemory();
		// Each cached entry with the same ID is updated in place by ContactTools.updateContact.
		// Its sort position may change, so modifyContact re-sorts the cache afterwards.
		for (PersonalContact oldContact : contactList) {
			// 查找相同ID的联系人
			if (oldContact.getContactId().equals(contact.getContactId())) {
				// 从新刷新联系人信息
				ContactTools.updateContact(oldContact, contact);
			}
		}
	}

	/**
	 * 通过ID获取联系人信息
	 * 
	 * @param contactId
	 *            联系人ID
	 * @return 返回联系人信息
	 */
	public PersonalContact getContactById(String contactId) {
		// These lookups return a new empty PersonalContact, not null, when nothing matches (see
		// Contacts).
		return contactlist.getContactByID(contactId);
	}
	
	/**
	 * 通过DN获取联系人信息
	 * 
	 * @param contactDN
	 *            联系人DN
	 * @return 返回联系人信息
	 */
	public PersonalContact getContactByDN(String contactDN) {
		return contactlist.getContactByDN(contactDN);
	}

	/**
	 * 通过名称获取联系人信息
	 * 
	 * @param contactName
	 *            要查找联系人的名称
	 * @return 返回查找到的联系人信息
	 */
	public PersonalContact getContactByName(String contactName) {

		return contactlist.getContactByName(contactName);
	}
	
	/**
	 * 通过号码查找联系人接口
	 * 
	 * @param number 号码 
	 * @return 联系人信息
	 */
	public PersonalContact getContactByPhoneNumber(String number){
		// Unlike the ID, DN and name lookups, this one returns null for empty input and when
		// nothing matches.
		if(StringUtil.isStringEmpty(number)){
			LogSDK.e("number is null or empty:" + number);
			return null;
		}
		
		//先从内存中获取
		PersonalContact mContact  = null;
		List<PersonalContact> targetContacts = new ArrayList<PersonalContact>();
		// Iterates the live cache list directly.
		List<PersonalContact> list = contactlist.getAllContacts();
		
		Iterator<PersonalContact> it = list.iterator();
		while (it.hasNext()) 
		{
			mContact = it.next();
			if(mContact == null){
				continue;
			}
			
			//只匹配呼叫类型为6或7的联系人
			if(LdapParam.TECONTACT_TYPE_E.CONTACT_SIP_TYPE != mContact.getCallType()
				&& LdapParam.TECONTACT_TYPE_E.CONTACT_SIP_H323_TYPE != mContact.getCallType()){
				continue;
			}
			
			if(ContactTools.matchPersonByNumber(mContact, number)){
				targetContacts.add(mContact);
			}
		}
		
		if(targetContacts.size() == 0){
			return null;
		}else{
			if(targetContacts.size() == 1){
				return targetContacts.get(0);
			}else{
				// 排序
				Collections.sort(targetContacts, PersonComparator.getIns());
				// When several contacts match the number, the matches are sorted with
				// PersonComparator and the first one is returned; the cache order is not touched.
				return targetContacts.get(0);
			}
		}
	}

	
	/**
	 * Loads only once until clear() resets the flag, so a repeat call returns false without
	 * touching the database. A failed read also returns false and leaves the flag unset.
	 */
	public boolean loadContacts()
	{
	 	if(bHasLoad)
	 		return false;
	 	
		if (!addContactFromDBToMemory())
			return false;
		bHasLoad = true;
		return true;
	}

	/**
	 * 导入联系人
	 * 
	 * @param file
	 *  文件全路径
	 * @param callback
	 * @param isCheck
	 * @param fileTitle 
	 */
	public int importContacts(File file, DataCallBack.DataImportManagerCallBack callback, Boolean isCheck, String fileTitle) 
	{
		// Each import creates a fresh ImportContact and keeps it, so cancelImportContacts and
		// getImportContacts reach the current job. The code from ImportContact is passed through,
		// and the success log is written whatever that code is.
		importContact = new ImportContact(file, callback, isCheck, this, fileTitle);
		//调用导入操作,返回错误码.
		int checkContactCount = importContact.importContacts();
		LogSDK.i("importContacts success");
		return checkContactCount;
	}

	/**
	 * 取消导入联系人
	 * 
	 */
	public void cancelImportContacts()
	{
		// importContact is null until importContacts has run, so a cancel must follow a start.
		importContact.cancelImportContact();
	}

	/**
	 * 导出联系人
	 * 
	 * @param file
	 *            转换文件路径
	 * @param callback
	 * @param fileTitle
	 */
	public void exportContacts(File file,
			DataCallBack.DataExportCallBack callback, String fileTitle)
	{
		// Replaces the previous export job, so cancelExportContact acts on this one.
		exportContact = new ExportContact(file, callback, this, fileTitle);
		exportContact.exportContacts();
		LogSDK.i("exportContacts success");
	}
	
	/**
	 * 取消本地联系人导出
	 */
	public boolean cancelExportContact()
	{
		// exportContact is null until exportContacts has run, so this call must follow an export.
		return exportContact.cancelExportContact();
	}

	/**
	 * 获取联系人
	 * 
	 * @return 联系人列表集
	 */
	public List<PersonalContact> getAllContactsInMemory()
	{
		// Returns the cache's own list, not a copy; callers that sort or remove through it change
		// the cache.
		return contactlist.getAllContacts();
	}
	
	/**
	 * 获取全部联系人组
	 * @return 返回联系人组队列
	 */
	public List<PersonalTeam> getTeams(){
		// Created empty on the first call; later calls return that same CopyOnWriteArrayList
		// instance.
		if(teams == null){
			teams = new CopyOnWriteArrayList<PersonalTeam>();
		}
		return teams;
	}
	
	/**
	 * 清理机制
	 */
	public void clear() 
	{
        // Only the load flag and the cache are reset. The next loadContacts rereads the database
        // and sets maxId again.
        bHasLoad = false;
		contactlist.clear();
		
	}

	/**
	 * 获取导入联系人
	 * 
	 * @return 返回联系人信息
	 */
	public List<PersonalContact> getImportContacts() {

		// Null before any import has been started.
		if (importContact == null) {
			LogSDK.i("importContact");
			return null;
		}

		return importContact.getContacts();
	}
	
	/**
	 * 根据联系人姓名对联系人首字母信息存储
	 * 
	 * @param 联系人全局变量列表（直接对内部联系人信息进行添加修改）
	 */
	public void loadPinYin(List<PersonalContact> contacts) 
	{
		boolean checkContacts = (contacts == null) || (contacts.isEmpty());
		if (checkContacts) {
			return;
		}
		
		// Every heading is reset first, so letters from an earlier run do not stay on contacts.
		for (int i = 0; i < contacts.size(); i++) {
			// 全部设置未已占用的空格
			contacts.get(i).setNameCode(' ');
		}

		// 第一个拼音非空的联系人首字母不是字母时写入"#"
		int size = contacts.size();
		// Index where the letter pass starts. It ends at size when no contact has a pinyin, so
		// then no contact gets a letter.
		int contactIndex = 0;
		
		char code = 'a';
		
		for(;contactIndex < size;contactIndex++)
		{
			// 设置第一个名字为占用
			contacts.get(contactIndex).setNameCode(' ');
			// 判断其联系人名字不为空
			if (contacts.get(contactIndex).getNamePinyin() != null
					&& !"".equals(contacts.get(contactIndex).getNamePinyin())) 
			{
				// The first contact with a non-empty pinyin decides the '#' heading. Contacts
				// before it keep a blank heading.
				char spelling = contacts.get(contactIndex).getNamePinyin().charAt(0);
				// 获取联系人首个拼音若小写a-z则大写
				boolean checkBig = spelling >= 'a' && spelling <= 'z';
				if (checkBig) {
					// Turns ASCII lowercase into uppercase, for example 'm' (109) into 'M' (77).
					spelling -= 32;
				}
				// 判断取出的拼音是否为A-Z中的字母首字母。若为A-Z中字母，则写入该字母，否则写入#
				boolean check = (spelling >= 'A' && spelling <= 'Z');
				if (!check) {
					contacts.get(contactIndex).setNameCode('#');
					// A '#' contact is skipped by the letter pass. A first contact that starts
					// with a letter is left for that pass to label.
					contactIndex++;
				}
				break;
			}
			
		}
		
		// Each contact gets the uppercase form of its pinyin's first character only if that
		// character is the next unused letter or a later one; it then becomes the used letter.
		// Example with pinyins "1abc", "an", "ao", "bo": the headings come out as '#', 'A', ' ',
		// 'B'.
		for(int i = contactIndex;i<size;i++)
		{
			// 只在匹配到字母时才推进起始字母
			char codeFor = code;
			contacts.get(i).setNameCode(' ');
			// codeFor is lowercase, so only pinyin beginning with a lowercase letter can match. A
			// letter earlier than one already used never matches again, so the headings rely on
			// the list being in letter order.
			for(;codeFor <= 'z';codeFor++)
			{
				// 判断其联系人名字不为空和拼音首字母
				if (contacts.get(i).getNamePinyin() != null
						&& !"".equals(contacts.get(i).getNamePinyin())
						&& contacts.get(i).getNamePinyin().charAt(0) == codeFor) 
				{
					code = codeFor;
					code++;
					// Subtracting 32 gives the uppercase ASCII letter, as 'a' to 'A'.
					contacts.get(i).setNameCode((char) (codeFor - 32));
					break;
				}
			}
			
		}
	}
	
	/**
	 * 根据联系人是否为企业联系人设置分组标识
	 * @param 联系人全局变量列表（直接对内部联系人信息进行添加修改）
	 */
	public void loadGroup(List<PersonalContact> contacts) 
	{
		//个人联系人和企业联系人均为空时直接返回
		if(contacts == null || contacts.isEmpty())
		{
			return;
		}
		
		// All group labels are cleared first, so only the entries set below carry one.
		for (int i = 0; i < contacts.size(); i++) 
		{
			// 清空分组标识
			contacts.get(i).setGroupString("");
		}
		boolean isEnterpriseSeted = false;
		int size = contacts.size();
		// The first contact is always labelled ENTERPTISE or LOCAL. Example with local, local,
		// enterprise, enterprise: the labels come out as LOCAL, "", ENTERPTISE, "".
		if(size >= 1){
			if (contacts.get(0).isEnterprise()) {
				contacts.get(0).setGroupString("ENTERPTISE");
				isEnterpriseSeted = true;
			}else{
				contacts.get(0).setGroupString("LOCAL");
			}
		}
		// Marks something only when the first contact was local: the first later enterprise
		// contact gets ENTERPTISE and the loop stops, so at most two contacts carry a label.
		for(int i=1;i<size;i++){
			if (contacts.get(i).isEnterprise() && !isEnterpriseSeted) {
				contacts.get(i).setGroupString("ENTERPTISE");
				break;
			}
		} 
	}
	
	/**
	 * 获取过滤后的联系人信息
	 * @param prefix 过滤条件
	 * @param values 过滤前的信息列表
	 * @return
	 */
	public List<PersonalContact> filterContacts(String prefix,
			List<PersonalContact> values) {
		
		// A null list or an empty prefix gives a new empty list, not the unfiltered input.
		if (values == null || StringUtil.isStringEmpty(prefix)) {
			return new ArrayList<PersonalContact>(0);
		}

		// The prefix is lowercased; only the name is lowercased to match it, while number, email
		// and address are compared as stored.
		String prefixString = prefix.toLowerCase(Locale.ENGLISH);

		int count = values.size();
		ArrayList<PersonalContact> newValues = new ArrayList<PersonalContact>(
				count);
		String name = null;
		String namePinyin = "";
		String number = null;
		String email = null;
		String address = null;
		PersonalContact value = null;

		// Fields are tried in turn, and the first hit adds the contact and moves on, so each
		// contact appears at most once; null entries are skipped. The substring checks use the
		// prefix as given, while the last two checks use its trimmed form.
		for (int i = 0; i < count; i++) {

			value = values.get(i);
			if (value != null) {
				name = value.getName().toLowerCase();
				namePinyin = value.getInnerChinaPinyin();
				number = value.getNumberOne();
				email = value.getEmail();
				address = value.getAddress();

				// 查询名称
				if (!StringUtil.isStringEmpty(name)
						&& name.indexOf(prefixString) != -1) {                  // 不为空且包含
					newValues.add(value);
					continue;
				}

				// 查询号码
				if (!StringUtil.isStringEmpty(number) && number.indexOf(prefixString) != -1) {
					newValues.add(value);
					continue;
				}

				// 查询邮件地址
				if (!StringUtil.isStringEmpty(email) && email.indexOf(prefixString) != -1) {
					newValues.add(value);
					continue;
				}

				// 查询地址
				if (!StringUtil.isStringEmpty(address)
						&& address.indexOf(prefixString) != -1) {
					newValues.add(value);
					continue;
				}

				// 查询名称首字母缩写
				if (matchNameEnglish(name, prefixString.trim())
						|| matchNamePinyin(namePinyin, prefixString.trim())) {
					newValues.add(value);
					continue;
				}
			}
		}

		return newValues;
	}
	
	/**
	 * 全拼首字母匹配和全拼连续部分匹配
	 * @param whole 全拼（以$为分隔符）
	 * @param part 输入的字母
	 */
	private boolean matchNamePinyin(String whole, String part)
	{
		// Needs a '$'-separated pinyin, so a value with no '$' never matches here.
		if(StringUtil.isStringEmpty(whole)|| StringUtil.isStringEmpty(part) || !whole.contains("$"))
		{     		
			return false;
		}
		
		whole = whole.toLowerCase(Locale.getDefault());
		part = part.toLowerCase(Locale.getDefault());	
		
		// 将首字母存入sb中
		StringBuilder firstLetter = new StringBuilder();
		// Initials pass: "zhang$san" gives the initials "zs", so the input "zs", "z" or "s"
		// matches.
		String splitWhole[] = whole.split("[$]");
		boolean isFirstLetter = true;
		for (int i = 0; i < splitWhole.length; i++) 
		{
			firstLetter.append(splitWhole[i].charAt(0));
			// 如果找到匹配项则直接返回
			if (firstLetter.indexOf(part) != -1)
			{
				return true;
			}
		}
		isFirstLetter = true;
		int i, j, k;
		// Second pass: part is matched only from the start of a syllable (index 0 and each
		// character after a '$'), and '$' is skipped while reading. Example with "zhang$san":
		// "zhangs" matches from index 0 and "san" from index 6, but "angs" fails because it begins
		// mid-syllable.
		for (j = 0; j < whole.length(); j++) 
		{
			if (isFirstLetter) 
			{
				// 拼音连续部分匹配，跳过分隔符
				for (k = j, i = 0; (k < whole.length() && i < part.length()); k++) 
				{
					if (whole.charAt(k) == '$') 
					{
						continue;
					}
					if (whole.charAt(k) != part.charAt(i)) 
					{
						break;
					}
					i++;
				}
				if (i == part.length()) 
				{
					return true;
				}
				isFirstLetter = false;
			}
			// The flag is set after this position has been checked, so the match attempt happens
			// at the next index, the first character after '$'.
			if (whole.charAt(j) == '$') 
			{
				isFirstLetter = true;
			}
		}
		
		return false;
	}

	private boolean matchNameEnglish(String name, String part)
	{
		
		if (StringUtil.isStringEmpty(name) || StringUtil.isStringEmpty(part)) 
		{
			return false;
		}
		
		Matcher matcher = null;
		String group = "";
		StringBuilder firstLetter = new StringBuilder();
		// Joins the name's lowercase ASCII letters in order, dropping every other character, and
		// checks whether part is a substring of the result. Example: "ab-cd" gives "abcd", so "bc"
		// matches.
		matcher = pattern.matcher(name);
		while (matcher.find()) 
		{
			group = matcher.group();
			firstLetter.append(group);
			if (firstLetter.indexOf(part) != -1) 
			{
				return true;
			}
		}
		return false;
	}
}
