/*
 * Matches contacts against phone numbers, copies fields from one PersonalContact into another,
 * finds a contact by the initial of its name and reverses strings. updateContact hands off to two
 * private helpers that run in a fixed order. Each helper copies a share of the fields from dest
 * into src, and the second also rebuilds the name pinyin through HanYuPinYin. The lookups read
 * contacts and lists without changing them.
 */
package com.huawei.utils;

import com.huawei.common.PersonalContact;

import java.util.List;

/**
 * 提供联系人的更新及查找
 */
public class ContactTools {
    
    /**
     * return false for empty person
     * 
     * @param contact contact to be checked
     * @param number number to be matched
     * @return true for a match
     */
    public static boolean matchPersonByNumber(PersonalContact contact, String number) {
        // A null contact never matches, so callers can pass list entries without checking them
        // first.
        if (null == contact) {
            return false;
        }
        
        // The number is tried against each of the three stored numbers in turn through
        // StringUtil.matches with its flag false, and the first match ends the check.
        if (StringUtil.matches(number, contact.getNumberOne(), false)
            || StringUtil.matches(number, contact.getNumberTwo(), false)
            || StringUtil.matches(number, contact.getNumberThree(), false)) {
            return true;
        }
        
        return false;
    }
    
    /**
     * 仅更新变化的字段，如果你是要完全更新，请使用updateContact(PersonalContact,PersonalContact,true)
     * 
     * @param src
     * @param dest
     */
    public static void updateContact(PersonalContact src, PersonalContact dest) {
        // Passing false means a null field in dest leaves the matching field of src as it was.
        updateContact(src, dest, false);
    }
    
    /**
     * completeUpdate为false时仅更新变化的字段，为true时完全更新
     * 
     * @param src
     * @param dest
     */
    public static void updateContact(PersonalContact src, PersonalContact dest, boolean completeUpdate) {
        // Either side null makes the whole update a no-op rather than a partial copy; src is the
        // object written and dest the one read.
        if (null == src || null == dest) {
            return;
        }
        
        updateContactPartOne(src, dest, completeUpdate);
        updateContactPartTwo(src, dest, completeUpdate);
    }
    
    /**
     * Data flows from dest into src: each getter on dest feeds the setter on src. With
     * completeUpdate false a field is copied only when dest holds a non-null value, so a dest with
     * only a new email set changes just the email of src.
     */
    private static void updateContactPartOne(PersonalContact src, PersonalContact dest, boolean completeUpdate) {
        if (completeUpdate || null != dest.getName()) {
            src.setName(dest.getName());
        }
        
        if (completeUpdate || null != dest.getNumberOne()) {
            src.setNumberOne(dest.getNumberOne());
        }
        
        if (completeUpdate || null != dest.getNumberTwo()) {
            src.setNumberTwo(dest.getNumberTwo());
        }
        
        if (completeUpdate || null != dest.getNumberThree()) {
            src.setNumberThree(dest.getNumberThree());
        }
        if (completeUpdate || null != dest.getEmail()) {
            src.setEmail(dest.getEmail());
        }
        if (completeUpdate || null != dest.getAddress()) {
            src.setAddress(dest.getAddress());
        }
        
    }
    
    private static void updateContactPartTwo(PersonalContact src, PersonalContact dest, boolean completeUpdate) {
        if (completeUpdate || null != dest.getDepartmentName()) {
            src.setDepartmentName(dest.getDepartmentName());
        }
        
        if (completeUpdate || null != dest.getMobilePhone()) {
            src.setMobilePhone(dest.getMobilePhone());
        }
        
        if (completeUpdate || null != dest.getOfficePhone()) {
            src.setOfficePhone(dest.getOfficePhone());
        }
        
        if (completeUpdate || null != dest.getDefinition()) {
            src.setDefinition(dest.getDefinition());
        }
        // The call type is copied in both modes, with no null check.
        src.setCallType(dest.getCallType());
        // The pinyin is not copied: it is rebuilt from dest's name and lowercased, and dest's own
        // pinyin only decides whether this step runs.
        if (completeUpdate || null != dest.getNamePinyin()) {
            src.setNamePinyin(HanYuPinYin.toHanYuPinyin(dest.getName()).toLowerCase());
        }
        if (completeUpdate || null != dest.getInnerChinaPinyin()) {
            src.setInnerChinaAndPinyin(dest.getInnerChinaPinyin());
        }
    }
    
    /**
     * Walks the list in order and returns the position of the first contact whose name code equals
     * the first code point of initial; a null or empty initial or list gives -1, as does no match.
     */
    public static int getContactIndexByCode(final String initial, final List<PersonalContact> vector) {
        if (null == initial || initial.isEmpty() || null == vector || vector.size() <= 0) {
            return -1;
        }
        
        int i = 0;
        for (PersonalContact cContact : vector) {
            // Contacts with no name, or whose name code is a space, are skipped but still counted,
            // so the index stays the position in the full list. Example: for initial "B" and names
            // "Ann", "", "Bob" the result is 2.
            if (null == cContact.getName() || cContact.getName().isEmpty()) {
                i++;
                continue;
            }
            final char firstLetter = cContact.getNameCode();
            
            if (' ' == firstLetter) {
                i++;
                continue;
            } else if (firstLetter == initial.codePointAt(0)) {
                return i;
            } else {
                i++;
                continue;
            }
        }
        
        return -1;
    }
    
    /**
     * Returns source with its characters in reverse order, so "abc" gives "cba";
     * StringBuffer.reverse keeps surrogate pairs together.
     */
    public static String formString(String source) {
        StringBuffer sb = new StringBuffer(source);
        sb.reverse();
        return sb.toString();
    }
    
    public static final String EMPTY = "";
}
