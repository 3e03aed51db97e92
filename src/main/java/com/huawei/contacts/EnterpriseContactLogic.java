package com.huawei.contacts;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.config.ErrorCode;
import com.huawei.dao.DbEncryption;
import com.huawei.dao.DbVindicate;
import com.huawei.dao.EnterprisePersonalContactDaoImpl;
import com.huawei.utils.ContactComparator;
import com.huawei.utils.ContactTools;
import com.huawei.utils.HanYuPinYin;
import com.huawei.utils.PersonComparator;
import com.huawei.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Contact package of the main methods of the entry
 * 
 */
public class EnterpriseContactLogic {

    /**
     * 默认1000条
     */
    public static final int CONTACT_MAX_COUNT = 1000;

    /**
     * contact list
     */
    private Contacts contactlist = new Contacts();

    /**
     * dao
     */
    private EnterprisePersonalContactDaoImpl enterprisePersonalContactDaoImpl = new EnterprisePersonalContactDaoImpl();

    /**
     * DbVindicate
     */
    private DbVindicate dbVindicate;

    /**
     * the largest id number of contacts storage in memory
     */
    public static long maxId = CONTACT_MAX_COUNT;

    /**
     * 标识是否已经加载联系人
     */
    private boolean bHasLoad = false;

    /**
     * @param dbVindicate
     */
    public EnterpriseContactLogic (DbVindicate dbVindicate) {
        this.dbVindicate = dbVindicate;
    }

    /**
     * the method of add Contacts To Memory from Database
     * 
     */
    private boolean addContactFromDBToMemory () {
        List<PersonalContact> personalContacts = new ArrayList<PersonalContact>();
        try {
            // The "1=1" condition selects every row; a failed query leaves memory and maxId as
            // they were.
            if (!enterprisePersonalContactDaoImpl.queryRecord("1=1", dbVindicate.getDb(), personalContacts)) {
                return false;
            }
        } catch (Exception e) {
            LogSDK.e("EnterpriseContactLogic error.");
            return false;
        }

        if (personalContacts.size() > 0) {
            // After sorting with PersonComparator the last element is taken as the highest id;
            // Integer.parseInt throws if that id is not a decimal int.
            Collections.sort(personalContacts, PersonComparator.getIns());
            maxId = Integer.parseInt(personalContacts.get(personalContacts.size() - 1).getContactId());
        } else {
            // With an empty table new ids start after CONTACT_MAX_COUNT, so the first added
            // contact gets id 1001.
            maxId = CONTACT_MAX_COUNT;
        }
        // Clearing before adding keeps a reload from duplicating contacts already held in memory.
        contactlist.clear(); // 先清空联系人列表
        contactlist.addContacts(personalContacts);
        personalContacts = null;
        return true;
    }

    /**
     * get the count of personal counts
     * 
     * @return
     */
    public int getPersonalCounts () {
        return contactlist.getPersonalCount();
    }

    /**
     * add a contact to userData and Memory, without repeating
     * 
     * @param contact PersonalContact
     * @return int retc
     */
    public int addContact (PersonalContact contact) {
        int retc = ErrorCode.OPERATE_ERROR;
        if(null == contact){
            LogSDK.e("contact is null");
            return retc;
        }

        // The limit and the name check run against memory only, so they mean nothing until
        // loadContacts has filled it.
        List<PersonalContact> contacts = getAllContactsInMemory();
        if (contacts.size() >= CONTACT_MAX_COUNT) {
            LogSDK.e("contacts is full");
            return ErrorCode.IMPORT_FAIL_OUT;
        }

        // Names must be unique and the match is exact and case-sensitive; a null name on either
        // side fails here.
        for (PersonalContact p : contacts) { // 比较名字不重复
            if (p.getName().equals(contact.getName())) {
                LogSDK.e("contact exist");
                return ErrorCode.EXIST_PERSONALCONTACT;
            }
        }

        boolean success = false;
        try {
            // maxId is incremented before the insert, so a failed insert still uses up that id.
            contact.setContactId(String.valueOf(++maxId));
            // The lower-case pinyin is stored with the record and kept in memory next to the name.
            contact.setNamePinyin(HanYuPinYin.toHanYuPinyin(contact.getName()).toLowerCase());
            success = enterprisePersonalContactDaoImpl.addRecord(contact, dbVindicate.getDb());
            if (!success) {
                LogSDK.e("retc:" + success);
                return ErrorCode.OPERATE_ERROR;
            }
        } catch (Exception e) {
            LogSDK.i("addContact error.");
            return ErrorCode.OPERATE_ERROR;
        }

        if (success) {
            addContactToMemory(contact);
            LogSDK.i("addContact success");
        }
        // Return codes are 0 for added, -1 for a null contact or failed insert, -2 for a duplicate
        // name and -3 when memory already holds CONTACT_MAX_COUNT contacts.
        return ErrorCode.OPERATE_SUCCESS;

    }

    /**
     * add the list contacts to the database and memory
     * 
     * @param contacts
     * @return
     */
    public synchronized boolean addContacts (List<PersonalContact> contacts) {
        if (contacts == null) {
            LogSDK.e("list is null");
            return false;
        }
        // Pinyin is set only after the database write, so it affects memory but not the inserted
        // rows, and no duplicate or limit check is made.
        boolean isOK = addContactsToDataBase(contacts);
        if (isOK) {
            for (PersonalContact p : contacts) {
                p.setNamePinyin(HanYuPinYin.toHanYuPinyin(p.getName()).toLowerCase());
            }
            addContactToMemory(contacts);
            LogSDK.i("addContacts success");
            return true;
        }
        return false;
    }

    /**
     * add the list contacts to the database, up to 100 contacts united in one statement
     * 
     * @param contacts
     * @return
     */
    public boolean addContactsToDataBase (List<PersonalContact> contacts) {
        // An empty list returns false, so addContacts adds nothing to memory for it.
        if (contacts == null || contacts.isEmpty()) {
            LogSDK.e("contacts is null or empty" + contacts);
            return false;
        }

        boolean result = false;
        int sqe = 0;
        StringBuffer tempBuffer = new StringBuffer();

        // One transaction wraps every batch; a failed batch or an exception skips
        // setTransactionSuccessful, so endTransaction rolls back all batches written so far.
        dbVindicate.getDb().beginTransaction();

        try {
            for (PersonalContact contact : contacts) {
                StringBuilder sb = new StringBuilder();
                // Each row is a quoted tuple of id, name, three numbers, address and email, and
                // all but the id go through DbEncryption.
                sb.append("'").append(escapeSql(contact.getContactId())).append("'");
                sb.append(',');
                sb.append("'").append(DbEncryption.encrypt(contact.getName())).append("'");
                sb.append(',');
                sb.append("'").append(DbEncryption.encrypt(contact.getNumberOne())).append("'");
                sb.append(',');
                sb.append("'").append(DbEncryption.encrypt(contact.getNumberTwo())).append("'");
                sb.append(',');
                sb.append("'").append(DbEncryption.encrypt(contact.getNumberThree())).append("'");
                sb.append(',');
                sb.append("'").append(DbEncryption.encrypt(contact.getAddress())).append("'");
                sb.append(',');
                sb.append("'").append(DbEncryption.encrypt(contact.getEmail())).append("'");
                String insertStr = sb.toString();
                // Positions 0, 100, 200 and so on, plus the last position, flush the buffer; rows
                // in between are joined with " UNION SELECT ".
                if (sqe % 100 == 0 || sqe == contacts.size() - 1) {
                    LogSDK.i("sqe % 100:");
                    // 第一条记录直接拼入，不加 UNION SELECT
                    if (sqe == 0) { 
                        // With only one contact, position 0 is also the last, so that single row
                        // is written right away.
                        tempBuffer.append(" " + insertStr);
                        if (sqe == contacts.size() - 1) { // 只有1条，也立即写DB
                            result = enterprisePersonalContactDaoImpl.addRecordsAndRelation(tempBuffer.toString(), dbVindicate.getDb());
                        }
                        sqe++;
                        continue;
                    }

                    // At the last position the row is joined to the batch before the write; at
                    // other flush points it starts the next batch.
                    if (sqe == contacts.size() - 1) {
                        // 如果是最后一个，应先拼上再写DB
                        tempBuffer.append(" UNION SELECT " + insertStr);
                    }

                    // 每 100条，强制写一次DB
                    result = enterprisePersonalContactDaoImpl.addRecordsAndRelation(tempBuffer.toString(), dbVindicate.getDb());
                    if (!result) {
                        break;
                    }

                    // 清空buffer
                    tempBuffer.setLength(0);
                    // For 250 contacts the writes cover rows 0-99, 100-199 and 200-249, and the
                    // final buffer is left unused.
                    tempBuffer.append(insertStr);

                } else {
                    tempBuffer.append(" UNION SELECT " + insertStr);
                }

                sqe++;
            }
            if (result) {
                dbVindicate.getDb().setTransactionSuccessful();
            }
        } catch (Exception e) {
            LogSDK.i("addContactsToDataBase error.");
            result = false;
        } finally {
            dbVindicate.getDb().endTransaction();
        }

        return result;
    }

    /**
     * delete a contact from userData and Memory
     * 
     * @param contact PersonalContact
     * @return boolean retc
     */
    public boolean delContact (PersonalContact contact) {
        boolean retc = false;
        if (contact == null) {
            LogSDK.e("contact is null");
            return retc;
        }

        dbVindicate.getDb().beginTransaction();

        try {
            // The id is quoted and its single quotes doubled so it fits inside the SQL literal.
            retc = enterprisePersonalContactDaoImpl.delRecord("contactid = '" + escapeSql(contact.getContactId()) + "'", dbVindicate.getDb());
            dbVindicate.getDb().setTransactionSuccessful();
        } catch (Exception e) {
            LogSDK.i("delContact error.");
        } finally {
            dbVindicate.getDb().endTransaction();
        }

        // Memory changes only after the database reports a deletion, keeping both in step.
        if (retc) {
            delMemoryContact(contact);
            LogSDK.i("delContact success");
        }

        return retc;
    }

    /**
     * modify a contact from userData and Memory
     * 
     * @param contact
     * @return int retc
     */
    public int modifyContact (PersonalContact contact) {
        if (contact == null) {
            LogSDK.e("contact is null");
            return ErrorCode.OPERATE_ERROR;
        }

        List<PersonalContact> contactList = getAllContactsInMemory();
        if (contactList == null) {
            return ErrorCode.OPERATE_ERROR;
        }

        // 修改的时候判断名字是否已被其他联系人使用
        for (PersonalContact p : contactList) {
            // The same name is allowed only when it belongs to this same contact id, so saving a
            // contact without renaming it passes.
            if (p.getName().equals(contact.getName()) && !p.getContactId().equals(contact.getContactId())) {
                return ErrorCode.EXIST_PERSONALCONTACT;
            }
        }

        boolean ret = enterprisePersonalContactDaoImpl.modifyRecord(contact, "contactid = '" + escapeSql(contact.getContactId()) + "'", dbVindicate.getDb());
        if (!ret) {
            LogSDK.e("ret:" + ret);
            return ErrorCode.OPERATE_ERROR;
        }

        // Pinyin is recomputed from the new name before memory is updated, so sorting and search
        // use the current name.
        contact.setNamePinyin(HanYuPinYin.toHanYuPinyin(contact.getName()).toLowerCase());
        modifyMemoryContact(contact);

        // 名字可能已改变，重新排序联系人
        Collections.sort(getAllContactsInMemory(), ContactComparator.getIns());

        LogSDK.i("modifyContact success");
        return ErrorCode.OPERATE_SUCCESS;
    }

    /**
     * add a contact to Memory, for adding contact
     * 
     * @param contact
     */
    private void addContactToMemory (PersonalContact contact) {
        if (contact == null) {
            LogSDK.e("contact is null");
            return;
        }
        contactlist.add(contact);
    }

    /**
     * add the contact list to Memory, for adding contactList
     * 
     * @param list
     */
    public boolean addContactToMemory (List<PersonalContact> list) {
        if (list == null) {
            LogSDK.e("list is null");
            return false;
        }
        contactlist.addContacts(list);
        return true;
    }

    /**
     * delete a contact from Memory
     * 
     * @param contact
     */
    public void delMemoryContact (PersonalContact contact) {
        // A contact without an id cannot be matched, so it is ignored.
        if (contact == null || contact.getContactId() == null) {
            LogSDK.e("contact:" + contact);
            return;
        }

        String contactID = contact.getContactId();
        if(contactID == null){
            LogSDK.e("contactID is null");
            return;
        }

        PersonalContact mContact = null;
        // The iterator's remove avoids a ConcurrentModificationException and drops every entry
        // sharing the id, not just the first.
        Iterator<PersonalContact> it = getAllContactsInMemory().iterator();
        while (it.hasNext()) {
            mContact = it.next();
            if (contactID.equals(mContact.getContactId())) {
                it.remove();
            }
        }

    }

    /**
     * update a contact from Memory
     * 
     * @param contact
     */
    private void modifyMemoryContact (PersonalContact contact) {
        if (contact == null) {
            LogSDK.e(" MM contact is null " );
            return;
        }

        // update memory data
        for (PersonalContact person : getAllContactsInMemory()) {
            // Every entry with this id is updated from the given contact.
            if (person.getContactId().equals(contact.getContactId())) { // 找到联系人
                ContactTools.updateContact(person, contact);
            }
        }
    }

    /**
     * search the contact by ID
     * 
     * @param id
     * @return
     */
    public PersonalContact getContactById (String id) {
        return contactlist.getContactByID(id);
    }

    /**
     * search contact by name
     * 
     * @param name
     * @return
     */
    public PersonalContact getContactByName (String name) {
        return contactlist.getContactByName(name);
    }

    /**
     * search the contact by phone number
     * 
     * @param number
     * @return
     */
    public PersonalContact getContactByPhoneNumber (String number) {
        if (StringUtil.isStringEmpty(number)) {
            LogSDK.e("number is null or empty:" + number);
            return null;
        }

        PersonalContact result = null;
        PersonalContact mContact = null;
        List<PersonalContact> list = new ArrayList<PersonalContact>();
        List<PersonalContact> source = contactlist.getAllContacts();
        Iterator<PersonalContact> it = source.iterator();
        // collect all the contacts matching the number
        while (it.hasNext()) {
            mContact = it.next();
            if (ContactTools.matchPersonByNumber(mContact, number)) {
                list.add(mContact);
            }
        }

        // With several matches, the first after sorting by PersonComparator is returned, so the
        // result does not depend on list order.
        if (list.size() == 0) { // 没找到
            return result;
        } else if (list.size() == 1) { // 找到一个
            result = list.get(0);
        } else { // 找到多个
            Collections.sort(list, PersonComparator.getIns());
            result = list.get(0);
        }

        return result;
    }

    /**
     * load contact list from database
     * 
     * @return
     */
    public boolean loadContacts () {
        // Loading happens once; later calls return false until clear resets the flag. A failed
        // read also returns false and leaves the flag unset.
        if (bHasLoad) {
            return false;
        }
        if (!addContactFromDBToMemory()) {
            return false;
        }
        bHasLoad = true;
        return true;
    }

    /**
     * get the list of all the contacts in Memory
     * 
     * @return
     */
    public List<PersonalContact> getAllContactsInMemory () {
        return contactlist.getAllContacts();
    }

    /**
     * reset the load flag and clear the contacts in memory
     */
    public void clear () {
        bHasLoad = false;
        contactlist.clear();
    }
    
    /**
     * clear the contacts in database
     */
    public void clearDBData(){
        enterprisePersonalContactDaoImpl.clearData(dbVindicate.getDb());
    }
    
    /**
     * clear the contacts in memory
     */
    public void clearMemoryData(){
        contactlist.clear();
    }

    /**
     * 转义SQL字符串中的单引号
     * 
     * @param value
     * @return
     */
    private static String escapeSql (String value) {
        // Doubling single quotes is the SQL way to put a quote inside a quoted literal; null
        // passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }
}
