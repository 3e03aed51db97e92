package com.huawei.utils;

import com.huawei.common.PersonalContact;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Contact order according to presence state and contact name.
 */
public class ContactComparator implements Comparator<PersonalContact> {

    private static ContactComparator ins = new ContactComparator();
    private Comparator<Object> cmp = Collator.getInstance(Locale.CHINA);

    /**
     * Presence 1 comes first, then 2 before 0; equal presence is ordered by pinyin or name using
     * the China collator, and a contact with no key before one with a key.
     */
    @Override
    public int compare(PersonalContact firstContact, PersonalContact secondContact) {
        String firstContactStr = getPinYin(firstContact);
        String secondContactStr = getPinYin(secondContact);
        if (PersonalContact.ON_LINE == firstContact.getStatePresence() && PersonalContact.ON_LINE != secondContact.getStatePresence()) {
            return -1; // let firstContact is before
        } else if (PersonalContact.BUSY == firstContact.getStatePresence() && secondContact.getStatePresence() == PersonalContact.AWAY) {
            return -1;
        } else if (firstContact.getStatePresence() == secondContact.getStatePresence()) {
            // even state, then order according to contact name sortKey
            if (null != firstContactStr && null != secondContactStr) {
                return cmp.compare(firstContactStr, secondContactStr);
            } else { // no sortKey to compare
                return null == firstContactStr ? (null == secondContactStr ? 0 : -1) : 1; // the one without is before
            }
        } else { // not in a same state, let firstContact be after
            return 1;
        }
    }

    /**
     * Get pinyin.
     * 
     * @param contact
     *            personalContact
     * @return pinyin or name
     */
    private String getPinYin(PersonalContact contact) {
        if (null == contact) {
            return null;
        }

        String sortKey = contact.getNamePinyin();
        if (StringUtil.isStringEmpty(sortKey)) {
            sortKey = contact.getName();
        }

        return sortKey;
    }
    public static ContactComparator getIns() {
        return ins;
    }
}
