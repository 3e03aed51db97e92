/*
 * Holds one contact's directory fields and works out its live presence, client type and abilities
 * by querying the shared StatusManager singleton, keyed by number1; number1 must be set before any
 * status method gives a useful answer. Phone-number lists are stored as ';'-joined strings and
 * split on each call, falling back to single-number fields when the list string is empty. Status
 * methods weigh the bound soft client (a non-empty binderNumber) against up to two IP phone slots
 * in StatusData, matched against the contact's VoIP numbers. Identity for equals and hashCode
 * rests on contactId, or on number1 when contactId is empty.
 */
package com.huawei.common;

import com.huawei.contacts.StatusManager;
import com.huawei.data.Assistant;
import com.huawei.data.PhoneInfo;
import com.huawei.data.StatusData;
import com.huawei.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonalContact implements Serializable {
    /**
     * Serialized instances carry this value; changing it makes previously stored copies fail to
     * deserialize.
     */
    private static final long serialVersionUID = 16852593018099348L;
    
    /**
     * Client type codes; getClientType compares the StatusManager result against IPPHONEESPACE,
     * and convertClientType passes codes through unchanged.
     */
    public static final int UNKOWN = -1;
    public static final int PCESPACE = 0;       // pc esapce
    public static final int NUMBERTWOESPACE = 1;   // mobile
    public static final int WEBESPACE = 2;
    public static final int PADESPACE = 3;         // Pad
    public static final int IPPHONEESPACE = 4;     // IpPhone
    
    /**
     * Presence codes produced by convertState from the matching *_STR show strings; AWAY is also
     * the fallback for unknown strings.
     */
    public static final byte ON_LINE = 1;   //online
    public static final byte BUSY = 2;      //busy
    public static final byte AWAY = 0;      //away
    public static final String ON_STR = "chat";
    public static final String BUSY_STR = "dnd";
    public static final int  UNINTERRUPTABLE = 3;
    public static final String UNINTERRUPTABLE_STR = "uninterruptable";
    public static final int XA = 4;
    public static final String XA_STR = "xa";
    public static final String AWAY_STR = "away";
    /**
     * DEF is the status returned whenever there is no StatusData or no matching IP phone;
     * processStatus turns it into AWAY for friends.
     */
    public static final int DEF = 10;
    public static final int NO_STATE = 20;
    
    /**
     * Stored separately from the StatusManager-derived status; none of the status methods in this
     * class read it.
     */
    private byte statePresence = AWAY;        // presence state
    private String contactId = "";
    private String definition = "";
    private String head = null;
    /**
     * Nullable; only the value 1 marks a friend for processStatus, while null or any other value
     * leaves DEF untouched.
     */
    private Integer isFriend = null;
    private String optType = null;
    private String teamId = null;
    private boolean isAllInfo = false;
    private String domain = null;
    private String name = "";
    private String eSpaceNumber = null;
    /**
     * Key for every StatusManager lookup and the identity fallback in equals and hashCode;
     * setNumberOne and setnumber1 both write it.
     */
    private String number1 = "";
    private String sex = null;
    private String phone = null;
    private String number2 = "";
    private String number3 = "";
    private String email = "";
    /**
     * Defaults to the SIP contact type from LdapParam until setCallType is called.
     */
    private int callType = LdapParam.TECONTACT_TYPE_E.CONTACT_SIP_TYPE;
    /**
     * Defaults to a space character until setNameCode is called.
     */
    private char nameCode = ' ';
    private String shortPhone = null;
    private String mobilePhone = "";
    private String officePhone = "";
    private String originnumber2 = null;
    private String originOffice = null;
    /**
     * A non-empty value means a soft client is bound; it switches the branch taken in
     * getShowStatus, getClientType, isSoftAbility and the ability checks.
     */
    private String binderNumber = null;
    private String nickName = null;
    private String signature = null;
    private String address = "";
    private String departmentName = "";
    private String deptDesc = null;
    private String namePinyin = "";
    private String nativeName = null;
    private String voipNumber = null;
    private String voipNumber2 = null;
    // group
    private String groupString = "";
    private String homePage = null;
    private String position = null;
    private String postalcode = null;
    private String staffNo;
        
    private String notesMail;
    private String number3list;
        
    private String otherInfo;
    private String contact;
    private String assistantList;
    private String displayName;
    private String foreignName;
    /**
     * ';'-separated list that, when non-empty, replaces the single VoIP and phone fields in
     * getVoips.
     */
    private String voipList;
    private String fullNumber;
    private String fullNumberDomain;
    private String room;
    private String interPhoneList;
    
    private String deptDescEnglish;
        
    private String timeZoneDisplayName;
    private String simplifiedPinyin;
    private String number2List;
    private String phoneList;
    private String timeZoneValue;
    private String homePhone;

    private String innerChinaPinyin = "";

    public String getNativeName() {
        return nativeName;
    }
    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }
    public String getDomain() {
        return domain;
    }
    public void setDomain(String domain) {
        this.domain = domain;
    }
    public String getOriginOffice() {
        return originOffice;
    }
    public void setOriginOffice(String originOffice) {
        this.originOffice = originOffice;
    }
    public boolean isAllInfo() {
        return isAllInfo;
    }
    public void setAllInfo(boolean isAllInfo) {
        this.isAllInfo = isAllInfo;
    }
    public int getCallType() {
        return callType;
    }
    public void setCallType(int callType) {
        this.callType = callType;
    }
    public String getOriginnumber2() {
        return originnumber2;
    }
    public void setOriginnumber2(String phomeNum) {
        this.originnumber2 = phomeNum;
    }
    public String getContactId() {
        return contactId;
    }
    public void setContactId(String contactId) {
        this.contactId = contactId;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getNumberOne() {
        return number1;
    }
    public void setNumberOne(String number1) {
        this.number1 = number1;
    }
    public String getNumberTwo() {
        return number2;
    }
    public void setNumberTwo(String number2) {
        this.number2 = number2;
    }
    public String getNumberThree() {
        return number3;
    }
    public void setNumberThree(String number3) {
        this.number3 = number3;
    }
    
    
    /**
     * Reads the same field as getnumber3list; both spellings are kept.
     */
    public String getNumber3list() {
        return number3list;
    }
    
    public void setNumber3list(String number3list) {
        this.number3list = number3list;
    }
    
    /**
     * Writes number1, the same field as setNumberOne, so it also changes the StatusManager lookup
     * key.
     */
    public void setnumber1(String eSpaceAccount) {
        this.number1 = eSpaceAccount;
    }
    public String getSex() {
        return sex;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getHead() {
        return head;
    }
    public void setHead(String head) {
        this.head = head;
    }
    public String getShortPhone() {
        return shortPhone;
    }
    public void setShortPhone(String shortPhone) {
        this.shortPhone = shortPhone;
    }
    public String getDefinition() {
        return definition;
    }
    public void setDefinition(String definition) {
        this.definition = definition;
    }
    public String getMobilePhone() {
        return mobilePhone;
    }
    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
    public String getOfficePhone() {
        return officePhone;
    }
    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }
    public String getBinderNumber() {
        return binderNumber;
    }
    public void setBinderNumber(String binderNumber) {
        this.binderNumber = binderNumber;
    }
    public Integer getIsFriend() {
        return isFriend;
    }
    public void setIsFriend(Integer isFriend) {
        this.isFriend = isFriend;
    }
    public String getNickName() {
        return nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public String getSignature() {
        return signature;
    }
    public void setSignature(String signature) {
        this.signature = signature;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getDepartmentName() {
        return departmentName;
    }
    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
    public String getNamePinyin() {
        return namePinyin;
    }
    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }
    public String getOptType() {
        return optType;
    }
    public void setOptType(String optType) {
        this.optType = optType;
    }
    public String getTeamId() {
        return teamId;
    }
    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
    public String getVoipNumber() {
        return voipNumber;
    }
    public void setVoipNumber(String voipNumber) {
        this.voipNumber = voipNumber;
    }
    public String getVoipNumber2() {
        return voipNumber2;
    }
    public void setVoipNumber2(String voipNumber2) {
        this.voipNumber2 = voipNumber2;
    }
    public String getHomePage() {
        return homePage;
    }
    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }
    public String getPosition() {
        return position;
    }
    public void setPosition(String position) {
        this.position = position;
    }
    public String getPostalcode() {
        return postalcode;
    }
    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }    
    
    /** 
     * a friend without a known status is shown as away
     */
    private int processStatus(int status) {
        // Example: status DEF with isFriend 1 gives AWAY (0); DEF with isFriend null or 0 stays
        // DEF; every other status passes through unchanged.
        if (DEF == status) {
            if (isFriend != null && 1 == isFriend) {
                status = AWAY;
            }
        }
        return status;
    }
    
    /**
     * get the status
     * @return
     */
    public int getStatus() {
        // Delegates to getShowStatus, so both return the same value.
        return getShowStatus();
    }
    /**
     * get the status of number1 from the status manager
     * @return
     */
    private int getShow() {
        // Raw status for number1, then normalized so a friend with an unknown status reads as
        // AWAY.
        int status = StatusManager.getInstance().getStatus(number1);
        return processStatus(status);
    }
    /**
     * get the status of the first matching IP phone with presence ability,
     * otherwise the status of number1
     * @return
     */
    private int getIpPhoneStatus() {
        // Null when StatusManager holds nothing for number1; the loop is then skipped and the
        // number1 status is used.
        StatusData statusData = getStatusData();
        int showStatus = DEF;
        boolean containStatus = false;
        // Order matters: entries of voipList, or else voipNumber, voipNumber2, phone, number2,
        // officePhone in that order; the first number matching a slot with presence ability wins.
        List<String> oNumbers = getVoips();
        if (statusData != null && oNumbers != null) {
            for (String oNumber : oNumbers) {
                // The else-if means a number equal to both slots only ever tries slot 1; a match
                // without presence ability does not end the loop, so later numbers can still
                // match.
                if (isNumberMatch(oNumber, statusData.getIpPhoneNumber1())) {
                    if (statusData.isIpPhone1PresenceAbility()) {
                        showStatus = statusData.getIpPhone1Status();
                        containStatus = true;
                        break;
                    }
                } else if (isNumberMatch(oNumber, statusData.getIpPhoneNumber2())) {
                    if (statusData.isIpPhone2PresenceAbility()) {
                        showStatus = statusData.getIpPhone2Status();
                        containStatus = true;
                        break;
                    } 
                }
            }
        }
        // Reached when no status data, no VoIP numbers, or no matched slot had presence ability;
        // processStatus runs again below, which leaves an already normalized value unchanged.
        if (!containStatus) {
            showStatus = getShow();
        }
        return processStatus(showStatus); 
    }    
    /**
     * get the presence status
     * @return
     */
    public int getShowStatus() {
        // An empty binderNumber sends control to the IP phone path on its own, since isSoftAbility
        // returns true in that case; a bound soft client without presence ability does the same.
        if (StringUtil.isStringEmpty(binderNumber) || !isSoftAbility()) {
            return getIpPhoneStatus();
        } else {
            return getShow();
        }
    }
    
    /**
     * get the softClient status
     * @return
     */
    public int getSoftClientStatus() {
        // Unlike getShow, the value is not passed through processStatus, so a friend can still
        // read DEF here.
        int showStatus = DEF;
        StatusData statusData = getStatusData();
        if (statusData != null) {
            showStatus = statusData.getSoftClientStatus();
        }
        return showStatus;
    }
    
    /**
     * get the status datails
     * @return
     */
    public String getStatusDetail() {
        return StatusManager.getInstance().getStatusDetail(number1);
    }

    /**
     * get the statusData 
     * @return statusData
     */
    private StatusData getStatusData() { 
        return StatusManager.getInstance().getStatusData(number1);
    }
    
    /**
     * get the client type; with a bound soft client an IP phone type is replaced by the cached type
     * @return 
     */
    public int getClientType() {
        // Example: binderNumber set, soft client with presence ability, manager reports
        // IPPHONEESPACE (4): the cached client type for number1 is returned instead.
        int clientType = StatusManager.getInstance().getClientType(number1);
        if (!StringUtil.isStringEmpty(binderNumber) 
                &&  isSoftAbility() && clientType == IPPHONEESPACE) {
            return StatusManager.getInstance().getClientTypeCache(number1); 
        } else {
            return clientType;
        }
    }
    
    /**
     * tow types of status
     * @return
     */
    public int getStatusTwo() {
        // Passes getStatus through the private overload, which returns its argument, so the result
        // equals getStatus.
        return getStatusTwo(getStatus());
    }
    
    /**
     * returns the status unchanged
     * @param status
     * @return
     */
    private int getStatusTwo(int status) {
        return status;
    }
    
    /**
     * convert a presence show string to a status code
     * @param statusShow
     * @return
     */
    public static int convertState(String statusShow) {
        // Matching is case-sensitive; "chat" gives ON_LINE, "dnd" BUSY, "xa" XA, "uninterruptable"
        // UNINTERRUPTABLE, while "away", any other text, null or empty give AWAY.
        int status = AWAY;
        if (!StringUtil.isStringEmpty(statusShow)) {
            if (ON_STR.equals(statusShow)) {
                status = ON_LINE;
            } else if (BUSY_STR.equals(statusShow)) {
                status = BUSY;
            } else if (XA_STR.equals(statusShow)) {
                status = XA;
            } else if (UNINTERRUPTABLE_STR.equals(statusShow)) {
                status = UNINTERRUPTABLE;
            }
        }
        return status;
    }
    
    /**
     * convert mapping between terminal type and contact item
     * @param clientType
     * @return
     */
    public static int convertClientType(int clientType) {
        // Identity mapping: the client type code is returned as given.
        return clientType;
    }
    
    /**
     * unknown online situation, true is no cache, will instead of synchronization state
     * be used when just login
     * @return 
     */
    public boolean isPresenceAbility() {
        // Result is the OR of the soft client ability (when bound) and each matched IP phone slot;
        // example: bound soft client false, one VoIP number matching slot 2 with ability true
        // gives true.
        boolean isPresenceAbility = false;
        boolean isContain = false;
        StatusData statusData = getStatusData();
        if (statusData != null) {
            if (!StringUtil.isStringEmpty(binderNumber)) { 
                isPresenceAbility = statusData.isSoftClientPresenceAbility();
                isContain = true;
            }
            List<String> oNumbers = getVoips();
            if (oNumbers != null && !oNumbers.isEmpty()) {
                for (String oNumber : oNumbers) {
                    // Two separate ifs: a number equal to both slots contributes both flags,
                    // unlike the else-if in getIpPhoneStatus.
                    if (isNumberMatch(oNumber, statusData.getIpPhoneNumber1())) {
                        isPresenceAbility = isPresenceAbility || statusData.isIpPhone1PresenceAbility();
                        isContain = true;
                    }
                    if (isNumberMatch(oNumber, statusData.getIpPhoneNumber2())) {
                        isPresenceAbility = isPresenceAbility || statusData.isIpPhone2PresenceAbility();
                        isContain = true;
                    }
                }
            } 
            // No bound client and no VoIP match: the soft client flag decides, so the trailing
            // true below is reached only when there is no status data.
            if (!isContain) {
                isPresenceAbility = statusData.isSoftClientPresenceAbility();
                isContain = true;
            }
        }
        return isContain ? isPresenceAbility :  true;
    }
    
    /**
     * Mirrors isPresenceAbility with the IM flags: OR of the bound soft client and every matched
     * IP phone slot, soft client alone when nothing matched, and true when StatusManager holds no
     * data for number1.
     */
    public boolean isImAbility() {
        boolean isImAbility = false;
        boolean isContain = false;
        StatusData statusData = getStatusData();
        if (statusData != null) {
            if (!StringUtil.isStringEmpty(binderNumber)) { 
                isImAbility = statusData.isSoftClientIMAbility();
                isContain = true;
            }
            List<String> oNumbers = getVoips();
            if (oNumbers != null && !oNumbers.isEmpty()) {
                for (String oNumber : oNumbers) {
                    if (isNumberMatch(oNumber, statusData.getIpPhoneNumber1())) {
                        isImAbility = isImAbility  || statusData.isIpPhone1IMAbility();
                        isContain = true;
                    }
                    if (isNumberMatch(oNumber, statusData.getIpPhoneNumber2())) {
                        isImAbility = isImAbility || statusData.isIpPhone2IMAbility();
                        isContain = true;
                    }
                }
            } 
            if (!isContain) {
                isImAbility = statusData.isSoftClientIMAbility();
                isContain = true;
            }
        }
        return isContain ? isImAbility :  true;
    }
    
    /**
     * return the status of soft client 
     * @return
     */
    public boolean isSoftAbility() {
        // True both when there is no status data and when no number is bound; only a bound soft
        // client with status data reports its real presence flag.
        boolean isSoftAbility = true;
        StatusData statusData = getStatusData();
        if (statusData != null && !StringUtil.isStringEmpty(binderNumber)) { 
            return statusData.isSoftClientPresenceAbility();
        }
        return isSoftAbility;
    }
    
    /**
     * Whether the contact number is the same as the status data number
     * @param oldNumber
     * @param number
     * @return
     */
    private boolean isNumberMatch(String oldNumber, String number) {
        // A null or empty contact number never matches, even when the slot number is also empty;
        // equals on a null slot number gives false.
        if (!StringUtil.isStringEmpty(oldNumber) 
                && oldNumber.equals(number)) {
            return true;
        }
        return false;
    }
    
    /**
     * 2 IpPhone have one is match  return the status of IpPhone
     * @return
     */
    public boolean isVoipAbility(String number) {
        // Slot 1 is tried before slot 2; a number matching neither slot, or missing status data,
        // yields true.
        StatusData statusData = getStatusData();
        if (statusData != null) {
            if (isNumberMatch(number, statusData.getIpPhoneNumber1())) {
                return statusData.isIpPhone1PresenceAbility();
            } else if (isNumberMatch(number, statusData.getIpPhoneNumber2())) {
                return statusData.isIpPhone2PresenceAbility();
            } 
        }
        return true;  
    }
    
    /**
     * get the status of the IP phone matching the number
     * @param number
     * @return
     */
    public int getVoipNumberStatus(String number) {
        // Returns the raw slot status without processStatus; DEF when no data or no slot matches
        // the number.
        int ipPhoneState = DEF;
        StatusData statusData = getStatusData();
        if (statusData != null) {
            if (isNumberMatch(number, statusData.getIpPhoneNumber1())) {
                ipPhoneState = statusData.getIpPhone1Status();
            } else if (isNumberMatch(number, statusData.getIpPhoneNumber2())) {
                ipPhoneState = statusData.getIpPhone2Status();
            }
        }
        return ipPhoneState;
    }
    
    /**
     * DEF when StatusManager holds no data for number1; otherwise the stored value is returned as
     * is.
     */
    public int getExchange() {
        int exchange = DEF;
        StatusData statusData = getStatusData();
        if (statusData != null ) {
            exchange = statusData.getExchange();
        }
        return exchange;
    }

    public String getDeptDesc() {
        return deptDesc;
    }

    public void setDeptDesc(String deptDesc) {
        this.deptDesc = deptDesc;
    }
    
    public String getStaffNo() {
        return staffNo;
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }
    
    
    
    public String getNotesMail() {
        return notesMail;
    }
    
    public void setNotesMail(String notesMail) {
        this.notesMail = notesMail;
    }
    
    
    /**
     * Same field as getNumber3list.
     */
    public String getnumber3list() {
        return number3list;
    }
    
    public void setnumber3list(String number3list) {
        this.number3list = number3list;
    }
    
    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAssistantList() {
        return assistantList;
    }

    public void setAssistantList(String assistantList) {
        this.assistantList = assistantList;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getForeignName() {
        return foreignName;
    }

    public void setForeignName(String foreignName) {
        this.foreignName = foreignName;
    }
 
    public String getVoipList() {
        return voipList;
    }

    public void setVoipList(String voipList) {
        this.voipList = voipList;
    }

    public String getFullNumber() {
        return fullNumber;
    }

    public void setFullNumber(String fullNumber) {
        this.fullNumber = fullNumber;
    }

    public String getFullNumberDomain() {
        return fullNumberDomain;
    }

    public void setFullNumberDomain(String fullNumberDomain) {
        this.fullNumberDomain = fullNumberDomain;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getInterPhoneList() {
        return interPhoneList;
    }

    public void setInterPhoneList(String interPhoneList) {
        this.interPhoneList = interPhoneList;
    }   
     
    public String getDeptDescEnglish() {
        return deptDescEnglish;
    }

    public void setDeptDescEnglish(String deptDescEnglish) {
        this.deptDescEnglish = deptDescEnglish;
    }

    public String getTimeZoneDisplayName() {
        return timeZoneDisplayName;
    }

    public void setTimeZoneDisplayName(String timeZoneDisplayName) {
        this.timeZoneDisplayName = timeZoneDisplayName;
    }
  
    public String getSimplifiedPinyin() {
        return simplifiedPinyin;
    }

    public void setSimplifiedPinyin(String simplifiedPinyin) {
        this.simplifiedPinyin = simplifiedPinyin;
    }

    public String getnumber2List() {
        return number2List;
    }

    public void setnumber2List(String number2List) {
        this.number2List = number2List;
    }

    public String getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(String phoneList) {
        this.phoneList = phoneList;
    }

    public String getTimeZoneValue() {
        return timeZoneValue;
    }

    public void setTimeZoneValue(String timeZoneValue) {
        this.timeZoneValue = timeZoneValue;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }
    public String geteSpaceNumber() {
        return eSpaceNumber;
    }
    public void seteSpaceNumber(String eSpaceAccount) {
        this.eSpaceNumber = eSpaceAccount;
    }
    public void setStatePresence(byte curStatePresence) {
        statePresence = curStatePresence;
    }
    public byte getStatePresence() {
        return statePresence;
    }
    
    /**
     * split source by ';', or use other when source is empty; empty entries are skipped
     * @param source current string
     * @param other a parameter string array
     * @return null when no entry is left
     */
    private List<String> getNumbers(String source, String... other) {
        // Example: source "a;;b" gives [a, b]; empty source with other (null, "x") gives [x]; when
        // every entry is empty the result is null rather than an empty list, so callers must check
        // for null.
        List<String> info = null;
        String[] strs = null;
        if (StringUtil.isStringEmpty(source)) {
            // The varargs array is used directly as the fallback, so its null and empty elements
            // are filtered by the same loop.
            strs = other;
        } else {
            // String.split drops trailing empty strings, and the loop skips the remaining empty
            // ones between separators.
            strs =  source.split(";");
        }
        if (strs != null && strs.length > 0) {
            for (int i = 0; i < strs.length; i++) {
                if (StringUtil.isNotEmpty(strs[i])) {
                    if (info == null) {
                        info = new ArrayList<String>();
                    }
                    info.add(strs[i]);
                }
            }
            return info;
        } else {
            return info;
        }
    }
    /**
     * like getNumbers, but wraps each entry in a PhoneInfo
     * @param source
     * @param other
     * @return
     */
    private List<PhoneInfo> getPhoneInfos(String source, String... other) {
        // Same splitting, fallback and null-on-nothing rules as getNumbers, with one PhoneInfo
        // built per non-empty entry.
        List<PhoneInfo> info = null;
        String[] phoneStrs = null;
        if (StringUtil.isStringEmpty(source)) {
            phoneStrs = other;
        } else {
            phoneStrs =  source.split(";");
        }
        if (phoneStrs != null && phoneStrs.length > 0) {
            for (int i = 0; i < phoneStrs.length; i++) {
                if (StringUtil.isNotEmpty(phoneStrs[i])) {
                    if (info == null) {
                        info = new ArrayList<PhoneInfo>();
                    }
                    info.add(new PhoneInfo(phoneStrs[i]));
                }
            }
            return info;
        } else {
            return info;
        }
    }
    
    /**
     * Falls back to the single number3 field when number3list is empty.
     */
    public List<PhoneInfo> getnumber3s() {
        return getPhoneInfos(number3list, number3);
    }
    
    /**
     * Returns null for an empty assistantList but an empty list when every entry is empty: ";;"
     * splits to a zero-length array and yields [].
     */
    public List<Assistant> getAssistants() {
        if (StringUtil.isStringEmpty(assistantList)) {
            return null;
        }
        String[] assistantStrs = assistantList.split(";");
        List<Assistant> assistants = new ArrayList<Assistant>();
        if (assistantStrs != null && assistantStrs.length > 0) {
            for (int i = 0; i < assistantStrs.length; i++) {
                if (StringUtil.isNotEmpty(assistantStrs[i])) {
                    assistants.add(new Assistant(assistantStrs[i]));
                }
            }
        }
        return assistants;
    }
    
    /**
     * get IPPhones
     * @return
     */
    public List<String> getVoips() {
        // This order is the match order used by getIpPhoneStatus, isPresenceAbility and
        // isImAbility.
        return getNumbers(voipList, voipNumber, voipNumber2, phone, number2, officePhone);
    }
    /**
     * get Shortnumbers
     * @return
     */
    public List<String> getInterPhones() {
        // Falls back to shortPhone alone when interPhoneList is empty.
        return getNumbers(interPhoneList, shortPhone);
    }

    public List<PhoneInfo> getnumber2s() {
        // Falls back to originnumber2 when number2List is empty.
        return getPhoneInfos(number2List, originnumber2);
    }
    
    public List<PhoneInfo> getPhones() {
        // Falls back to originOffice when phoneList is empty.
        return getPhoneInfos(phoneList, originOffice);
    }
   

    
    /**
     * whether to show the bound number
     * @return true when there is no status data
     */
    public boolean isShowBindNum() {
        // Defaults to showing the bound number when StatusManager has no data for number1.
        boolean isShow = true;
        StatusData statusData = getStatusData();
        if (statusData != null) {
            isShow = statusData.isShowSoftClient();
        }
        return isShow;
    }
    
    /**
     * whether to show the IP phone matching the number
     * @return true when nothing matches
     */
    public boolean isShowVoip(String number) {
        // Slot 1 is checked first, so a number equal to both slot numbers uses the slot 1 flag.
        StatusData statusData = getStatusData();
        if (statusData != null) {
            if (isNumberMatch(number, statusData.getIpPhoneNumber1())) {
                return statusData.isShowIpPhone1();
            }
            if (isNumberMatch(number, statusData.getIpPhoneNumber2())) {
                return statusData.isShowIpPhone2();
            }
        }
        return true;
    }
    /**
     * equal when the contactId matches, or else when number1 matches
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof PersonalContact)) {
            return false;
        }
        PersonalContact pc = (PersonalContact) o;
        // The argument's fields pick the rule: its non-empty contactId is compared with ours,
        // otherwise its number1; when both are empty the result is false, even for the same
        // object.
        if (!StringUtil.isStringEmpty(pc.getContactId())) {
            return pc.getContactId().equals(contactId);
        }
        if (!StringUtil.isStringEmpty(pc.getNumberOne())) {
            return pc.getNumberOne().equals(number1);
        }
        return false;
    }
    /**
     * String.valueOf turns a null number1 into "null" so hashing does not throw.
     */
    @Override
    public int hashCode() {
        // The hash comes from the field that equals compares: the contactId, or else number1.
        return StringUtil.isStringEmpty(contactId) ? String.valueOf(number1).hashCode() : contactId.hashCode();
    }
    public char getNameCode() {
        return nameCode;
    }
    public void setNameCode(char nameCode) {
        this.nameCode = nameCode;
    }
    /**
     * Default false until setEnterprise is called; toString includes it.
     */
    private boolean isEnterprise = false;
    public boolean isEnterprise() {
        return isEnterprise;
    }
    public void setEnterprise(boolean isEnterprise) {
        this.isEnterprise = isEnterprise;
    }
    public String getInnerChinaPinyin() {
        return innerChinaPinyin;
    }
    /**
     * Writes innerChinaPinyin, read back by getInnerChinaPinyin.
     */
    public void setInnerChinaAndPinyin(String innerChinaAndPinyin) {
        innerChinaPinyin = innerChinaAndPinyin;
    }
    public String getGroupString() {
        return groupString;
    }
    public void setGroupString(String groupString) {
        this.groupString = groupString;
    }

    @Override
    public String toString() {
        // Lists only part of the fields and ends with Object's class name and hash suffix from
        // super.toString.
        return "PersonalContact [contactId=" + contactId + ", head=" + head + ", isFriend=" + isFriend + ", optType="
                + optType + ", teamId=" + teamId + ", isAllInfo=" + isAllInfo + ", domain=" + domain + ", name="
                + name + ", number1=" + number1 + ", sex=" + sex + ", phone=" + phone + ", number2=" + number2
                + ", number3=" + number3 + ", email=" + email + ", shortPhone=" + shortPhone + ", mobilePhone="
                + mobilePhone + "\uff0c officePhone=" + officePhone + ", definition=" + definition + ", calltype="
                + callType + ", originnumber2=" + originnumber2 + ", originOffice=" + originOffice + ", binderNumber="
                + binderNumber + ", eSpaceNumber =" + eSpaceNumber + ", nickName=" + nickName + ", signature="
                + signature + ", address=" + address + ", departmentName=" + departmentName + ", namePinyin="
                + namePinyin + ", nativeName=" + nativeName + ", voipNumber=" + voipNumber + ", voipNumber2="
                + voipNumber2 + ", homePage=" + homePage + ", position=" + position + ", postalcode=" + postalcode 
                + ",isEnterprise=" + isEnterprise + "]" + super.toString();
    }

    /**
     * is valid for contact
     * @return
     */
    public boolean isValidContact() {
        // Both name and number1 must be non-null and non-empty; the default "" values make a fresh
        // instance invalid.
        if(StringUtil.isNotEmpty(getName()) 
                && StringUtil.isNotEmpty(getNumberOne())){
            return true;
        }else{
            return false;
        }
    }
    
   
}
