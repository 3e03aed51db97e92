package a_vcard.android.syncml.pim.vcard;
public class ContactStruct { public static class ContactMethod{} public static class PhoneData{} }
