package a_vcard.android.syncml.pim;
public class VNode {  }
