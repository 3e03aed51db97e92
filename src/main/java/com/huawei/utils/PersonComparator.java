package com.huawei.utils;

import com.huawei.common.PersonalContact;

import java.util.Comparator;

public class PersonComparator implements Comparator<PersonalContact> {
    private static PersonComparator ins = new PersonComparator();
    
    public static PersonComparator getIns() {
        return ins;
    }
    
    int flag = 10000;
    
    @Override
    public int compare(PersonalContact personalContactOne,
                       PersonalContact personalContactTwo) {
        try {
            flag = Integer.parseInt( personalContactOne.getContactId())
                - Integer.parseInt( personalContactTwo.getContactId());
        } catch (Exception e) {
            // An id that is not a number sorts before every numeric id, so the last element keeps
            // the highest numeric id; two such ids are equal.
            return Boolean.compare(isNumber(personalContactOne), isNumber(personalContactTwo));
        }
        return flag;
    }
    
    private static boolean isNumber(PersonalContact personalContact) {
        try {
            Integer.parseInt(personalContact.getContactId());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
}
