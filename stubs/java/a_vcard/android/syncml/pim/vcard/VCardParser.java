package a_vcard.android.syncml.pim.vcard;
public class VCardParser {  }
