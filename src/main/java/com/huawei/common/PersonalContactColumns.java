/*
 * Maps contact attributes to the string keys used for them elsewhere; several keys differ from the
 * field name, for example address is "ad", signature "si", bindNumber "bd" and timeZone
 * "timezone". The fields are public static and not final, so any code can reassign a key at
 * runtime.
 */
package com.huawei.common;

/**
 * Declares no constructor, so Java supplies a public default one even though every member is
 * static.
 */
public final class PersonalContactColumns {
    public static String deptDesc = "deptDesc";
    public static String staffNo = "staffNo";
    public static String nativeName = "nativeName";
    public static String name = "name";
    public static String foreignName = "foreignName";
    public static String mobileList = "mobileList";
    public static String email = "email";
    public static String faxList = "faxList";
    public static String postalCode = "postalcode";
    public static String address = "ad";
    public static String sex = "sex";
    public static String position = "position";
    public static String signature = "si";
    public static String phoneList = "phoneList";
    public static String interPhoneList = "interPhoneList";
    public static String room = "room";
    public static String timeZone = "timezone";
    public static String assistantList = "assistantList";
    public static String contact = "contact";
    public static String displayName = "displayName";
    public static String voipList = "voipList";
    public static String bindNumber = "bd";
    public static String otherInfo = "otherInfo";
    public static String notesMail = "notesMail";
    public static String homePage = "homepage";
    public static String homePhone = "homePhone";
    public static String other = "";
    
}
