/*
 * Turns a vCard address book file into a sorted list of enterprise contacts, and merges presence
 * notifications that arrive in several packs into one map. analysisNetAddrBook reads the file as
 * UTF-8 and parses it into vCard nodes. It keeps each node that has an accepted line type, a phone
 * list and a WORK+VIDEO phone, and builds a PersonalContact with name, number, email, address,
 * pinyin fields and a sequential id. analysisPresenceNtfInfo adds each pack's contacts to the
 * shared static statePresenceMap. It returns the whole collection only when a pack is marked last,
 * then empties the map, so a run of packs yields nothing until its last pack is passed in.
 */
package com.huawei.utils;

import a_vcard.android.syncml.pim.PropertyNode;
import a_vcard.android.syncml.pim.VDataBuilder;
import a_vcard.android.syncml.pim.VNode;
import a_vcard.android.syncml.pim.vcard.ContactStruct;
import a_vcard.android.syncml.pim.vcard.ContactStruct.ContactMethod;
import a_vcard.android.syncml.pim.vcard.ContactStruct.PhoneData;
import a_vcard.android.syncml.pim.vcard.VCardParser;

import com.huawei.common.LdapParam.TECONTACT_TYPE_E;
import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import object.ContactInfo;
import object.OnLineState;

public final class AnalysisUtil {

    // presence list
    private static Map<String, ContactInfo> statePresenceMap = new HashMap<String, ContactInfo>();

    private AnalysisUtil() {

    }

    /**
     * analysis net address book.
     * 
     * @param pathInfo
     *            path info
     * @return contact list
     */
    public synchronized static List<PersonalContact> analysisNetAddrBook(String pathInfo) {
        LogSDK.d("enter analysisNetAddrBook.");
        List<PersonalContact> contactInfoList = new ArrayList<PersonalContact>();
        try {
            // Incremented before each use, so the first contact kept gets id 5001, the next 5002.
            int enterpriseId = 5000; // start from 5001
            VCardParser parse = new VCardParser();
            VDataBuilder builder = new VDataBuilder();
            // A fixed file name is appended to the given directory, so pathInfo must be a
            // directory without a trailing file name.
            String file = pathInfo + "/NetaddrBook.vcf";

            File f = new File(file);
            if (!f.exists()) {
                LogSDK.w("vCard file: " + file + " does not exist!!");
                LogSDK.i("analysisAddressBook leave.");
                return contactInfoList;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String vcardString = "";
            Long filelength = f.length();
            // The buffer is sized in bytes from the file length, which UTF-8 text never exceeds in
            // chars; it is read until the file ends and only the chars read are kept.
            char[] filecontent = new char[filelength.intValue()];
            int readLength = 0;
            int n;
            // Stops when the buffer is full or read returns -1 or 0 at end of file.
            while (readLength < filecontent.length
                    && (n = reader.read(filecontent, readLength, filecontent.length - readLength)) > 0) {
                readLength += n;
            }
            reader.close();
            vcardString = String.valueOf(filecontent, 0, readLength);
            // Removes carriage returns so every line ends with a bare line feed before parsing.
            vcardString = vcardString.replace("\r", "");
            // A failed parse returns the empty list without reading any node.
            boolean parsed = parse.parse(vcardString, "UTF-8", builder);
            if (!parsed) {
                LogSDK.e("Could not parse vCard file: " + file);
                LogSDK.i("analysisAddressBook leave.");
                return contactInfoList;
            }
            List<VNode> pimContacts = builder.vNodeList;

            // The line type is reset for each vCard, and only a WORK+VIDEO TEL sets the number, so
            // no vCard takes the previous one's line type or number.
            String lineType = "";
            String number = "";
            String[] strType = {""};
            int count = 0;
            for (VNode contact : pimContacts) {
                lineType = "";
                ArrayList<PropertyNode> props = contact.propList;
                for (PropertyNode prop : props) {
                    if ("ADR".equals(prop.propName)) {
                    } else if ("X-LINETYPE".equals(prop.propName)) {
                        lineType = prop.propValue;
                    }
                }
                PersonalContact contactInfo = new PersonalContact();

                // SIP and IP must match exactly in upper case, while AUTO matches in any case.
                // Nodes skipped here or at the phone check below are not counted toward the 1000
                // limit.
                if (!(lineType.equals("SIP") || lineType.toUpperCase().equals("AUTO") || lineType.equals("IP"))) {
                    LogSDK.d("have one contact is not sip type or h323 type.");
                    continue;
                }

                // Call types: IP maps to 3, AUTO (any case, as in the filter) to 7, and everything
                // else that passed the filter to 6.
                if (lineType.equals("IP")) {
                    contactInfo.setCallType(TECONTACT_TYPE_E.CONTACT_H323_TYPE);
                } else if (lineType.toUpperCase().equals("AUTO")) {
                    contactInfo.setCallType(TECONTACT_TYPE_E.CONTACT_SIP_H323_TYPE);
                } else {
                    contactInfo.setCallType(TECONTACT_TYPE_E.CONTACT_SIP_TYPE);
                }

                ContactStruct contactStruct = ContactStruct.constructContactFromVNode(contact, 1);
                List<PhoneData> phoneDataList = contactStruct.phoneList;
                // A node with no phone list at all is skipped before its TEL properties are
                // scanned.
                if (null == phoneDataList) {
                    LogSDK.d("one contact do not have phone num.");
                    continue;
                }

                for (PropertyNode prop : props) {
                    if ("TEL".equals(prop.propName)) {
                        // A TEL with exactly two TYPE params must be WORK and VIDEO in either
                        // order, or it is skipped. A TEL with any other param count is skipped
                        // too.
                        strType = prop.paramMap_TYPE.toArray(new String[0]);
                        if (strType.length == 2) {
                            // only the WORK + VIDEO number is used
                            if (!(("WORK".equals(strType[0]) && "VIDEO".equals(strType[1]))
                                    || ("VIDEO".equals(strType[0]) && "WORK".equals(strType[1])))) {
                                continue;
                            }
                            // The number kept is the raw value of the first matching TEL; it is
                            // trimmed only when it is stored.
                            number = prop.propValue;
                        } else {
                            continue;
                        }

                        if (contactStruct.name == null) {
                        } else {
                            // Name and number are stored only when the parsed name is present, so
                            // a nameless node leaves both unset and fails the name check further
                            // down.
                            contactInfo.setName(contactStruct.name.trim());
                            contactInfo.setNumberOne(number.trim());
                        }
                        List<ContactMethod> contactmethodList = contactStruct.contactmethodList;
                        if (null != contactmethodList) {
                            // Methods are visited in list order. Kind 1 goes to email and any
                            // other kind with data goes to address, so each later entry's set call
                            // comes after the earlier ones'.
                            for (ContactMethod contactMethod : contactmethodList) {
                                if (1 == contactMethod.kind) { // the value of 1 is email
                                    if (null != contactMethod.data) {
                                        contactInfo.setEmail(contactMethod.data.trim());
                                    }
                                } else {
                                    if (null != contactMethod.data) {
                                        contactInfo.setAddress(contactMethod.data.trim());
                                    }
                                }
                            }
                        }

                        // The first kept TEL gives the contact its number and id; the rest are
                        // not read.
                        enterpriseId++;
                        contactInfo.setContactId(String.valueOf(enterpriseId)); // contact id in address book
                        // The pinyin of the full name, lower-cased, is used by ContactComparator
                        // as the sort key. The second pinyin field is built only from the Chinese
                        // part of the name.
                        contactInfo.setNamePinyin(HanYuPinYin.toHanYuPinyin(contactInfo.getName()).toLowerCase()); // Chinese Pinyin name
                        String chinese = HanYuPinYin.selectIsoLateChinese(contactInfo.getName());
                        String namePinyin = HanYuPinYin.toHanYuPinyin(chinese);
                        contactInfo.setInnerChinaAndPinyin(namePinyin);
                        contactInfo.setEnterprise(true);

                        if (contactInfo.getName() == null || "".equals(contactInfo.getName().trim())) {
                            LogSDK.d("has one contact has no name.");
                        } else {
                            // The id was already taken before this check, so a nameless contact
                            // still uses one up. For example, if the first kept node has no name
                            // it takes 5001 and the next named contact gets 5002.
                            contactInfoList.add(contactInfo);
                        }
                        // Leaves the TEL scan after the first WORK+VIDEO entry, whether or not the
                        // contact was added.
                        break;
                    }
                }
                // Counts every node that reached the TEL scan, including those with no matching
                // TEL or no name, so the limit can stop the loop with fewer than 1000 contacts in
                // the list.
                count++;
                if (count >= 1000) {
                    LogSDK.i("contact has full.");
                    break;
                }
            }

            // Sorts by presence first and then by pinyin or name, as ContactComparator defines.
            Collections.sort(contactInfoList, ContactComparator.getIns());
        } catch (Exception e) {
            // Any exception ends parsing and returns the contacts gathered so far. The list is
            // unsorted if the failure came before the sort.
            LogSDK.e("analysisNetAddrBook error.");
        }
        LogSDK.d("leave analysisNetAddrBook.");
        return contactInfoList;
    }

    /**
     * analysis presence message.
     * 
     * @param onliseState
     *            online state notification
     * @return collected presence map once the last pack arrives, otherwise empty
     */
    public static Map<String, ContactInfo> analysisPresenceNtfInfo(OnLineState onliseState) {
        // multiple contact info need combine together
        Map<String, ContactInfo> retStatePresenceMap = new HashMap<String, ContactInfo>();
        int errCode = onliseState.getErrCode();

        // On a nonzero error code the pack is ignored, and the accumulated map is kept for later
        // packs.
        if (errCode != 0) { // 0:successful
            LogSDK.e("The errorCode:" + errCode);
            return retStatePresenceMap;
        }
        int isLast = onliseState.getIsLastPack();
        int totalStatusNum = onliseState.getContactCount();
        // Returns early even when isLast is 1, so a last pack with no contacts does not flush the
        // accumulated map.
        if (totalStatusNum <= 0) {
            LogSDK.d("totalStatusNum:" + totalStatusNum);
            return retStatePresenceMap;
        }
        byte status = 0;
        String accountNumber = null;
        List<ContactInfo> contacts = onliseState.getContactInfos();
        ContactInfo contactInfo = null;
        int callType = 2;
        // Reads exactly getContactCount entries, so the contact list must hold at least that many.
        for (int i = 0; i < totalStatusNum; i++) {
            contactInfo = contacts.get(i);
            try {
                status = Byte.parseByte(contactInfo.getUcOnlineState() + "");
            } catch (NumberFormatException e) {
                LogSDK.e("parseByte failed");
            }
            callType = contactInfo.getUcProtocolType();

            accountNumber = contactInfo.getContactName();
            if (accountNumber.contains("@")) {
                accountNumber = StringUtil.findStringElement(accountNumber, "", "@");
            }
            // For example, account 1001 with protocol type 2 gives the key "1001@2". The same
            // account under two protocol types therefore keeps two entries.
            accountNumber = accountNumber + '@' + callType;
            statePresenceMap.put(accountNumber, contactInfo);
        }

        // Only a last pack copies everything collected and clears the shared map, so the next
        // batch starts empty.
        if (isLast == 1) {
            retStatePresenceMap.putAll(statePresenceMap);
            statePresenceMap.clear();
        }
        return retStatePresenceMap;
    }

}
