/*
 * Imports contacts from a comma-separated file, decoded as GBK, into the personal contact store.
 * importContacts first calls readContactInfo. That method checks the file size, keeps a title line
 * and drops malformed or repeated rows into contactStringList. importContacts then compares the
 * record count with the room left under ContactLogic.CONTACT_MAX_COUNT and either returns a code
 * or starts a worker thread. The worker parses each row with parseContact, drops invalid rows and
 * those already in memory, and writes the rest through DataManager in batches of up to 100.
 * Progress and final counts reach the DataImportManagerCallBack through a Handler, and
 * cancelImportContact stops the worker by clearing a volatile flag that is checked before each
 * row.
 */
package com.huawei.contacts;

import android.os.Handler;
import android.os.Message;

import com.huawei.common.LdapParam;
import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.config.ErrorCode;
import com.huawei.manager.DataCallBack;
import com.huawei.manager.DataManager;
import com.huawei.utils.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Import contact class.
 * 
 */
public class ImportContact {
    
    /**
     * Positions of fields in a comma-split row as read by setPersonalContactInfo, where position
     * 0, the group column, is never read. COLUMN12 is also the loop bound parseContact uses for
     * rows of 13 or more fields, so fields from position 11 on are not stored.
     */
    public static final int COLUMN1 = 1;
    
    public static final int COLUMN2 = 2;
    
    public static final int COLUMN3 = 3;
    
    public static final int COLUMN4 = 4;
    
    public static final int COLUMN5 = 5;
    
    public static final int COLUMN6 = 6;
    
    public static final int COLUMN7 = 7;
    
    public static final int COLUMN8 = 8;
    
    public static final int COLUMN9 = 9;
    
    public static final int COLUMN10 = 10;
    
    public static final int COLUMN11 = 11;
    
    public static final int COLUMN12 = 12;
    
    public static final int COLUMN13 = 13;
    
    /**
     * Set when the first accepted line equals one of fileTitleStrings; a line equal to fileTitle
     * is accepted before that test and leaves this false.
     */
    private boolean isFileTitleMatched = false;
    
    /**
     * Built-in title lines, compared exactly with the trimmed first line after one trailing comma
     * is dropped, so spacing and punctuation must match character for character.
     */
    private final String[] fileTitleStrings = {"所属组,姓名,号码,电子邮箱,地址,描述",
            "Groupes,Nom,Numéro,E-mail,Adresse,Description", "Grupos,Nombre,Número,Correo,Dirección,Descripción",
            "グループ,名前,番号,Eメール,アドレス,説明", "所屬組,姓名,號碼,電子郵箱,地址,描述",
            "Группы,Имя,Номер,Эл. почта,Адрес,Описание", "Группа, Имя, Номер, Эл. почта, Адрес, Описание",
            "Group,Name,Number,Email,Address,Description"};
    
    /**
     * A row split with a -1 limit into 12 fields is in the new format; 13 means the same row plus
     * a trailing comma, and such a row is skipped if that last field is not empty.
     */
    private static final int NEW_CONTACT_FILE_TITLE_NUM = 12;
    
    private static final int NEW_CONTACT_FILE_TITLE_NUM_COMMA = 13;
    
    /**
     * The old format has 6 fields, like the built-in titles, or 7 with a trailing comma under the
     * same rule.
     */
    private static final int OLD_CONTACT_FILE_TITLE_NUM = 6;
    
    private static final int OLD_CONTACT_FILE_TITLE_NUM_COMMA = 7;
    
    private File contactFile = null;
    
    private FileInputStream fileInputStream = null;
    
    private BufferedReader bufferedReader = null;
    
    /**
     * Accepted lines in file order: index 0 is the title and records start at index 1, which is
     * why importContactProcess reads j + 1.
     */
    private List<String> contactStringList = new ArrayList<String>();
    
    /**
     * Names seen so far in the file, used to drop later rows with the same non-empty name when no
     * distinguished name decides.
     */
    private List<String> nameStringList = new ArrayList<String>();
    
    /**
     * String list for distinguished names.
     */
    private List<String> dNStringList = new ArrayList<String>();
    
    /**
     * Progress count raised once per delivered 0 message and reset by cancelImportContact.
     */
    private int importContactCount = 0;
    
    private DataCallBack.DataImportManagerCallBack importCallBack = null;
    
    private Boolean isCheckContactCount;
    
    /**
     * Accepted lines minus the title; the worker loops exactly this many times.
     */
    private int insertContactCount = 0;
    
    /**
     * Pending batch awaiting the next database write, cleared after each write and set to null
     * after a failed one.
     */
    private ArrayList<PersonalContact> contacts = new ArrayList<PersonalContact>();
    
    /**
     * Contacts from every batch that was written, handed to onImportEnd.
     */
    private ArrayList<PersonalContact> importedContacts = new ArrayList<PersonalContact>();
    
    private ContactLogic contactLogic;
    
    private Thread importContactThread;
    
    /**
     * Volatile so the worker sees a cancel made on another thread; nothing in this class sets it
     * back to true.
     */
    private volatile boolean isThreadRun = true;
    
    private int insertFailContactsCount = 0;
    
    /**
     * Counts duplicates found both while reading the file and when checking against contacts
     * already in memory.
     */
    private int repeatContactsCount = 0;
    
    /**
     * Raised per queued contact and lowered by the batch size when that batch fails to write.
     */
    private int insertSuccessContactsCount = 0;
    
    private int hasContactCnt = 0;
    
    /**
     * -1 means no cap; otherwise it is the most contacts addPersonalContact will queue in this
     * import.
     */
    private int insertContactLimitCnt = -1;
    
    /**
     * Caller-given title accepted as-is for the first line, before the built-in titles are tried.
     */
    private String fileTitle = "";
    
    /**
     * Built with no Looper, so it delivers on the Looper of the thread that constructs this
     * object. The worker sends 0 per record and 1 once at the end, so both callbacks run on that
     * thread, not on the worker.
     */
    private Handler callbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Each 0 message stands for one record the worker reached, so without a cancel or
                // failed batch the count ends at insertContactCount.
                importContactCount++;
                importCallBack.onImportSuccessful(importContactCount, insertContactCount);
            } else {
                // The list is null if a batch insert failed, so the callback must cope with a null
                // list; otherwise it holds every contact that was inserted.
                importCallBack.onImportEnd(contacts == null ? null : importedContacts, insertSuccessContactsCount, repeatContactsCount,
                        insertFailContactsCount);
            }
        }
    };
    
    /**
     * 构造方法
     * 
     * @param targetFile targetFile
     * @param callback callback
     * @param check check
     * @param contactLog contactLog
     * @param titleString titleString
     */
    public ImportContact(File targetFile, DataCallBack.DataImportManagerCallBack callback, Boolean check,
            ContactLogic contactLog, String titleString) {
        this.importCallBack = callback;
        this.contactFile = targetFile;
        this.isCheckContactCount = check;
        this.contactLogic = contactLog;
        this.fileTitle = titleString;
    }
    
    /**
     * start import work, now it is main thread.
     * 
     * @return int 
     */
    public int importContacts() {
        try {
            // Read once, before parsing; the free room under CONTACT_MAX_COUNT is worked out from
            // this value.
            hasContactCnt = contactLogic.getPersonalCounts();
            /** 首先读取出所有的记录 */
            int contactLineCnt = readContactInfo();
            /** 申明一个变量：需要存储到数据库中的记录总数 */
            /** 去掉首行标题，从第二行开始为记录行数 */
            insertContactCount = contactLineCnt - 1;
            // With the check on, the method may return a code or the free room instead of
            // importing, and in those cases no thread starts.
            if (isCheckContactCount) {
                // A count of 1 means only the title line was accepted.
                if (contactLineCnt == 1) {
                    /** 导入文件格式或内容错误 */
                    return ErrorCode.IMPORT_FAIL_NOCONTACT;
                }
                // readContactInfo reports errors through the same int, so any value below 1 is
                // passed back unchanged.
                if (contactLineCnt < 1) {
                    /** 读取失败，返回错误码 */
                    return contactLineCnt;
                }
                if (hasContactCnt >= ContactLogic.CONTACT_MAX_COUNT) {
                    /** 已达上限，不能导入 */
                    return ErrorCode.IMPORT_FAIL_OUT;
                }
                // The title line is not a record, so 900 stored plus 100 records all fit.
                if (hasContactCnt + insertContactCount <= ContactLogic.CONTACT_MAX_COUNT) {
                    /** 可以把文件中所有内容全部导入到数据库 */
                    importAllContacts();
                    return 0;
                } else {
                    /** 需要判断导入的联系人数 */
                    /** 可以导入的最大数=1000-总联系人数 */
                    insertContactLimitCnt = ContactLogic.CONTACT_MAX_COUNT - hasContactCnt;
                    // Example: with 950 stored, 80 records and a maximum of 1000, the free room 50
                    // is returned and no thread starts.
                    return insertContactLimitCnt;
                }
            } else {
                // Without the check, the limit is still set so addPersonalContact stops at the
                // free room. If the store is exactly full, the limit becomes 0 and nothing is
                // inserted.
                insertContactLimitCnt = ContactLogic.CONTACT_MAX_COUNT - hasContactCnt;
                // The thread starts even when records exceed the free room; addPersonalContact
                // then stops queueing at the limit without counting the rest as failed or
                // repeated.
                importAllContacts();
            }
        } catch (Exception e) {
            // Any exception ends with the 0 returned below, the same value a started import
            // returns.
            LogSDK.e("import error.");
        }
        return 0;
    }
    
    /**
     * Import all contacts.
     */
    private void importAllContacts() {
        // The import runs off the calling thread, with insertContactCount taken as the loop count
        // when run starts.
        importContactThread = new Thread(new Runnable() {
            @Override
            public void run() {
                importContactProcess(insertContactCount);
            }
        });
        importContactThread.start();
    }
    
    /**
     * The in-memory list is taken once, so rows queued by this import are not in it; duplicates
     * within the file were already removed by readContactInfo.
     */
    private void importContactProcess(int contactCnt) {
        /*
         * If contact is already existing in the repository, do not store this
         * contacts in the Personal Contacts.
         */
        List<PersonalContact> contactList = contactLogic.getAllContactsInMemory();
        try {
            int contactsCount = 0;
            // Example: 250 records flush at 100, 200 and 250; a count of zero or less skips the
            // loop and goes straight to the end message.
            for (int j = 0; j < contactCnt; j++) {
                // A cancel returns before the end message, so onImportEnd is not called.
                if (!isThreadRun) {
                    return;
                }
                // Index j + 1 skips the title at 0.
                PersonalContact personalContact = parseContact(contactStringList.get(j + 1));
                contactsCount++;
                
                // With no callback, no row is validated or written; only contactsCount advances.
                if (importCallBack != null) {
                    callbackHandler.sendEmptyMessageDelayed(0, 100);
                    // 姓名，固话或电话存储都属于非法情况
                    boolean isInvalidContact = checkIsInvalidContact(personalContact);
                    // Invalid rows count as failures and are never checked for duplicates.
                    if (isInvalidContact) {
                        insertFailContactsCount++;
                    }
                    // 判断是否存在于联系人数据库中
                    boolean isInMyContacts = false;
                    if (!isInvalidContact) {
                        isInMyContacts = checkIsInMyContacts(personalContact, contactList);
                    }
                    addPersonalContact(isInMyContacts, isInvalidContact, personalContact);
                    boolean isInsertSqlite = false;
                    // Invalid, duplicate and over-limit rows still count toward each hundred, so a
                    // batch can hold fewer than 100 contacts.
                    if (contactsCount % 100 == 0 || contactsCount == contactCnt) {
                        isInsertSqlite = DataManager.getIns().addContacts(contacts);
                        // An empty batch, such as a hundred rejected rows, counts as written
                        // whatever addContacts returned.
                        if (contacts.size() == 0) {
                            isInsertSqlite = true;
                        }
                        if (isInsertSqlite) {
                            importedContacts.addAll(contacts);
                        } else {
                            insertSuccessContactsCount -= contacts.size();
                        }
                        // Empties the same list in place so the next batch starts fresh.
                        contacts.removeAll(contacts);
                        if (!isInsertSqlite) {
                            // On a failed insert the batch is no longer counted as inserted, the
                            // list is dropped and the loop stops. The end message is still sent
                            // afterwards with a null list.
                            contacts = null;
                            break;
                        }
                    }
                    
                }
            }
            // 导入结束，未取消时通知
            if (isThreadRun) {
                // Sent with the same 100 ms delay as the progress messages, so it is delivered
                // after every 0 message already queued.
                callbackHandler.sendEmptyMessageDelayed(1, 100);
            }
        } catch (Exception e) {
            // An exception inside the loop ends the worker without the end message.
            LogSDK.e("import error.");
        }
    }
    
    /**
     * Example: with a limit of 2, the first two good rows are queued and every later good row is
     * dropped without changing any counter.
     */
    private void addPersonalContact(boolean isInMyContacts, boolean isInvalidContact, PersonalContact personalContact) {
        // 非法和重复的记录都不插入
        if (isInMyContacts || isInvalidContact) {
            return;
        }
        /**
         * 第一种情况，当允许插入的数目为-1，表示可以插入所有记录 第二种情况，当允许插入的数目不为-1，但已经达到允许插入的数目时，不再插入
         */
        if (insertContactLimitCnt == -1) {
            insertSuccessContactsCount++;
            contacts.add(personalContact);
        } else {
            if (insertSuccessContactsCount != insertContactLimitCnt) {
                insertSuccessContactsCount++;
                contacts.add(personalContact);
            }
        }
    }
    
    /**
     * Every test runs and any one failing marks the row invalid: empty name, any of the three
     * numbers longer than 100 characters, or a non-empty email that misses the pattern.
     */
    private boolean checkIsInvalidContact(PersonalContact personalContact) {
        // 姓名，固话或电话存储都属于非法情况
        boolean isInvalidContact = false;
        if (StringUtil.isStringEmpty(personalContact.getName())) {
            isInvalidContact = true;
        }
        if (!StringUtil.isStringEmpty(personalContact.getNumberOne())
                && personalContact.getNumberOne().length() > 100) {
            isInvalidContact = true;
        }
        if (!StringUtil.isStringEmpty(personalContact.getNumberTwo())
                && personalContact.getNumberTwo().length() > 100) {
            isInvalidContact = true;
        }
        if (!StringUtil.isStringEmpty(personalContact.getNumberThree())
                && personalContact.getNumberThree().length() > 100) {
            isInvalidContact = true;
        }
        if (!StringUtil.isStringEmpty(personalContact.getEmail())
                && !personalContact.getEmail().matches("[\\S&&\\d\\D]{1,}@[\\S&&\\d\\D]{1,}[.][\\S&&\\d\\D]{1,}")) {
            isInvalidContact = true;
        }
        return isInvalidContact;
    }
    
    /**
     * A row with a definition, the distinguished name from column 9, is matched only by
     * definition; otherwise it is matched by name. The first match counts one repeat and ends the
     * search.
     */
    private boolean checkIsInMyContacts(PersonalContact personalContact, List<PersonalContact> contactList) {
        // 判断是否存在于联系人数据库中
        boolean isInMyContacts = false;
        for (PersonalContact personal : contactList) {
            if (personal == null) {
                continue;
            }
            if (StringUtil.isNotEmpty(personalContact.getDefinition())) {
                if (personalContact.getDefinition().equals(personal.getDefinition())) {
                    isInMyContacts = true;
                    repeatContactsCount++;
                    break;
                }
            } else {
                if (personalContact.getName() != null && personalContact.getName().equals(personal.getName())) {
                    isInMyContacts = true;
                    repeatContactsCount++;
                    break;
                }
            }
        }
        return isInMyContacts;
    }
    
    /**
     * cancel import contact.
     */
    public void cancelImportContact() {
        // The worker sees the flag before its next row.
        isThreadRun = false;
        importContactCount = 0;
    }
    
    /**
     * 组织联系人属性 参数contactInfoString 从CSV文件中读取出来的一行数据
     * 
     * @param contactInfoString contactinfo
     * @return PersonalContact
     */
    private PersonalContact parseContact(String contactInfoString) {
        // split without a limit drops trailing empty fields, so g,Ann,,, yields two fields and
        // only the name is set; fields never reached keep PersonalContact's initial values.
        int maxSize = 0;
        PersonalContact personalContact = new PersonalContact();
        // 通过","分隔每组属性
        String[] contactInfoArray = contactInfoString.split(",");
        // Zero or one field gives a contact with an empty name, which checkIsInvalidContact marks
        // invalid.
        if (contactInfoArray.length == 0 || contactInfoArray.length == 1) {
            personalContact.setName("");
            personalContact.setNumberOne("");
            personalContact.setNumberTwo("");
            personalContact.setNumberThree("");
            personalContact.setEmail("");
            personalContact.setAddress("");
            personalContact.setDepartmentName("");
            personalContact.setMobilePhone("");
            personalContact.setOfficePhone("");
            personalContact.setDefinition("");
            personalContact.setCallType(LdapParam.TECONTACT_TYPE_E.CONTACT_SIP_TYPE);
            return personalContact;
        }
        // Thirteen or more fields are read only through position 11, because the loop stops before
        // COLUMN12.
        if (contactInfoArray.length >= 13) {
            maxSize = COLUMN12;
        } else {
            maxSize = contactInfoArray.length;
        }
        // 退出条件：当分隔后的各属性全部读完时，退出循环
        String quotation = "\"\"";
        // Starts at 1 because position 0, the group column, is not stored.
        for (int j = 1; j < maxSize; j++) {
            contactInfoArray[j] = contactInfoArray[j].trim();
            // 去掉包围属性值的双引号
            if (quotation.length() <= contactInfoArray[j].length() && "\"".equals(contactInfoArray[j].substring(0, 1))
                    && "\"".equals(contactInfoArray[j].subSequence(contactInfoArray[j].length() - 1,
                            contactInfoArray[j].length()))) {
                // Only one pair of quotes is removed, and only from a field of at least two
                // characters that both starts and ends with a quote.
                contactInfoArray[j] = contactInfoArray[j].substring(1, contactInfoArray[j].length() - 1);
            }
            String dataInfo = contactInfoArray[j].trim();
            // 向联系人属性结构体指定位置插入属性值
            setPersonalContactInfo(j, personalContact, dataInfo);
        }
        return personalContact;
    }
    
    /**
     * Positions 5 and 11 fall to default and are dropped; in the old six-column format, position 5
     * is the description.
     */
    private void setPersonalContactInfo(int j, PersonalContact personalContact, String dataInfo) {
        switch (j) {
        case COLUMN1:
            personalContact.setName(dataInfo);
            break;
        case COLUMN2:
            // 设置号码一为要处理的号码串
            personalContact.setNumberOne(dataInfo);
            break;
        case COLUMN3:
            personalContact.setEmail(dataInfo);
            break;
        case COLUMN4:
            personalContact.setAddress(dataInfo);
            break;
        case COLUMN6:
            personalContact.setDepartmentName(dataInfo);
            break;
        case COLUMN7:
            personalContact.setMobilePhone(dataInfo);
            break;
        case COLUMN8:
            personalContact.setOfficePhone(dataInfo);
            break;
        case COLUMN9:
            personalContact.setDefinition(dataInfo);
            break;
        case COLUMN10:
            // An empty or non-numeric field defaults the call type to 6.
            try {
                personalContact.setCallType(Integer.parseInt(dataInfo));
            } catch (NumberFormatException e) {
                personalContact.setCallType(LdapParam.TECONTACT_TYPE_E.CONTACT_SIP_TYPE);
            }
            break;
        default:
            break;
        }
    }
    
    /** 
     * 读取导入的文件中所有的联系人信息行，并筛选后保存 
     * @return int 
     */
    private int readContactInfo() {
        // Returns an error code or the count of accepted lines, title included; for example, a
        // title plus 3 records gives 4.
        try {
            if (contactFile.length() == 0) {
                return ErrorCode.IMPORT_FAIL_EMPTY;
            }
            // Files over 307,200 bytes (300 KiB) are refused before any reading.
            if (contactFile.length() > 300 * 1024) {
                return ErrorCode.IMPORT_FAIL_LARGE;
            }
            fileInputStream = new FileInputStream(contactFile);
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, "GBK"));
            String line = null;
            String lineVar = null;
            while ((line = bufferedReader.readLine()) != null) {
                // Commas become spaces so a line of only commas and blanks counts as blank, and
                // blank lines escape the exact-repeat check.
                lineVar = line.replace(',', ' ').trim();
                // An exact copy of an already accepted, non-blank line counts as a repeat.
                if (contactStringList.contains(line) && !lineVar.isEmpty()) {
                    repeatContactsCount++;
                    continue;
                }
                // The -1 limit keeps trailing empty fields, so the field count reflects every
                // comma, unlike the split in parseContact.
                String[] infoArray = line.split(",", -1);
                // Lines without a comma, blank ones included, are ignored silently.
                if (infoArray.length < 2) {
                    continue;
                }
                if (2 <= infoArray[1].length() && "\"".equals(infoArray[1].substring(0, 1))
                        && "\"".equals(infoArray[1].subSequence(infoArray[1].length() - 1, infoArray[1].length()))) {
                    infoArray[1] = infoArray[1].substring(1, infoArray[1].length() - 1);
                }
                String name = infoArray[1].trim();
                String strDN;
                // The distinguished name at position 9 decides duplicates when present; otherwise
                // a non-empty name does.
                if (infoArray.length == NEW_CONTACT_FILE_TITLE_NUM || infoArray.length == NEW_CONTACT_FILE_TITLE_NUM_COMMA) {
                    if (infoArray.length == NEW_CONTACT_FILE_TITLE_NUM_COMMA
                            && StringUtil.isNotEmpty(infoArray[infoArray.length - 1])) {
                        continue;
                    }
                    if (2 <= infoArray[9].length() && "\"".equals(infoArray[9].substring(0, 1))
                            && "\"".equals(infoArray[9]
                                    .subSequence(infoArray[9].length() - 1, infoArray[9].length()))) {
                        infoArray[9] = infoArray[9].substring(1, infoArray[9].length() - 1);
                    }
                    strDN = infoArray[9].trim();
                    if (!StringUtil.isStringEmpty(strDN)) {
                        if (dNStringList.contains(strDN)) {
                            repeatContactsCount++;
                            continue;
                        } else {
                            dNStringList.add(strDN);
                        }
                    } else if (!StringUtil.isStringEmpty(name) && nameStringList.contains(name)) {
                        repeatContactsCount++;
                        continue;
                    } else {
                        nameStringList.add(name);
                    }
                } else if (infoArray.length == OLD_CONTACT_FILE_TITLE_NUM
                        || infoArray.length == OLD_CONTACT_FILE_TITLE_NUM_COMMA) {
                    if (infoArray.length == OLD_CONTACT_FILE_TITLE_NUM_COMMA
                            && StringUtil.isNotEmpty(infoArray[infoArray.length - 1])) {
                        continue;
                    }
                    if (!StringUtil.isStringEmpty(name) && nameStringList.contains(name)) {
                        repeatContactsCount++;
                        continue;
                    } else {
                        nameStringList.add(name);
                    }
                } else if (contactStringList.size() != 0) {
                    continue;
                }
                // The first line added is taken as the title. It has passed the name checks, so
                // with Group,Name,... the word Name is recorded like any other name.
                contactStringList.add(line);
                if (contactStringList.size() == 1) {
                    if (infoArray.length == OLD_CONTACT_FILE_TITLE_NUM_COMMA
                            || infoArray.length == NEW_CONTACT_FILE_TITLE_NUM_COMMA) {
                        // Drops the trailing comma before comparing; the stored copy keeps it.
                        line = line.substring(0, line.length() - 1);
                    }
                    // A match with the caller's title accepts the file without trying the built-in
                    // list.
                    if (line.trim().equals(fileTitle)) {
                        continue;
                    }
                    for (int i = 0; i < fileTitleStrings.length; i++) {
                        if (line.trim().equals(fileTitleStrings[i])) {
                            isFileTitleMatched = true;
                            break;
                        }
                    }
                    // A first line matching neither title fails the whole read.
                    if (!isFileTitleMatched) {
                        return ErrorCode.IMPORT_FAIL_FORMAT;
                    }
                }
            }
        } catch (Exception e) {
            // On a read error, the lines accepted so far are still counted in the return value.
            LogSDK.e("read error.");
        } finally {
            // Runs on every exit, including the early returns made before the streams are opened.
            streamClose();
        }
        return contactStringList.size();
    }
    
    /**
     * close the stream.
     */
    private void streamClose() {
        // Each close has its own try, so a failure on the reader still lets the file stream close.
        try {
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            fileInputStream.close();
        } catch (Exception e) {
            LogSDK.e("stream close error.");
        }
    }
    
    /**
     * Returns the pending batch itself: it empties after each write and is null after a failed
     * one.
     */
    public List<PersonalContact> getContacts() {
        return this.contacts;
    }
}
