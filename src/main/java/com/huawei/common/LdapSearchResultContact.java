/*
 * Holds the attributes of one contact entry from an LDAP search as mutable String fields, plus two
 * int fields for a type value and a result-type code. Callers fill it through the setters and read
 * it back through the getters. No method here parses, validates or cross-checks one field against
 * another. The LDAPC_RESULT_ constants are the codes to use for resultContactType, and clear()
 * resets every field so one instance can be refilled for another entry.
 */
package com.huawei.common;

public class LdapSearchResultContact {
	
    /**
     * Every String field starts as null, but clear() sets it to the empty string. A caller reading
     * a getter must therefore treat both null (never set) and "" (cleared) as "no value".
     */
    private String cn = null;
    private String displayName = null;
    private String mail = null;
    private String telephoneNumber = null;
    private String mobile = null;
    private String homePhone = null;
    private String postalAddress = null;
    private String entryUUID = null;
    /**
     * Fields whose names start with an upper-case letter are assigned in their setters without
     * this. That compiles only because each parameter differs in the case of its first letter,
     * e.g. tPh323IdentitydialedDigitsM versus TPh323IdentitydialedDigitsM. Renaming a parameter to
     * match its field would turn the assignment into a self-assignment that leaves the field
     * unchanged.
     */
    private String TPh323IdentitydialedDigitsM = null;
    private String TPh323IdentitytransportIDM = null;
    private String h323IdentitydialedDigits = null;
    private String h323IdentityURLID = null;
    private String h323IdentitytransportID = null;
    private String h320IdentityCC = null;
    private String h320IdentityNDC = null;
    private String h320IdentitySN = null;
    private String TPSIPIdentitySIPURIM = null;
    private String TPSIPIdentityAddressM = null;
    private String SIPIdentitySIPURI = null;
    private String SIPIdentityAddress = null;
    private String CTSIPIdentitydialedDigits = null;
    private String VCCIdentityNumber = null;
    private String LyncUCmsRTCSIPLine = null;
    private String LyncmsRTCSIPPrimaryUserAddress = null;
    /**
     * Stored and returned exactly as given, with no range check. Nothing in this class reads it
     * apart from its getter, and clear() puts it back to 0.
     */
    private int eType = 0;
    /**
     * The setter accepts any int, not only the LDAPC_RESULT_ codes below, and this default of 0
     * matches none of them.
     */
    private int resultContactType = 0;//LDAP Search的结果类型，默认为0
    /**
     * The codes 1 through 6 are consecutive, so a test 1 <= t && t <= 6 covers exactly these six.
     * LDAPC_RESULT_BUTT sits apart at 0xff (255).
     */
    public static final int LDAPC_RESULT_SIPIDENTITY     = 1;
    public static final int LDAPC_RESULT_H323IDENTITY    = 2;
    public static final int LDAPC_RESULT_H320IDENTITY    = 3;
    public static final int LDAPC_RESULT_SIPIDENTITYCT   = 4;
    public static final int LDAPC_RESULT_SIPIdentityVCC  = 5;
    public static final int LDAPC_RESULT_LYNCUC  = 6;
    public static final int LDAPC_RESULT_BUTT  = 0xff;
    
    /**
     * Each getter returns the stored reference as it is: null before any set or clear, and ""
     * after clear() until set again.
     */
    public String getCn() {
		return cn;
	}
	/**
	 * Each setter stores the argument without checks or trimming. Passing null is accepted and
	 * puts that one field back to its never-set state, even after clear().
	 */
	public void setCn(String cn) {
		this.cn = cn;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getMail() {
		return mail;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public String getTelephoneNumber() {
		return telephoneNumber;
	}
	public void setTelephoneNumber(String telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getHomePhone() {
		return homePhone;
	}
	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}
	public String getPostalAddress() {
		return postalAddress;
	}
	public void setPostalAddress(String postalAddress) {
		this.postalAddress = postalAddress;
	}
	public String getEntryUUID() {
		return entryUUID;
	}
	public void setEntryUUID(String entryUUID) {
		this.entryUUID = entryUUID;
	}
	public String getTPh323IdentitydialedDigitsM() {
		return TPh323IdentitydialedDigitsM;
	}
	public void setTPh323IdentitydialedDigitsM(String tPh323IdentitydialedDigitsM) {
		TPh323IdentitydialedDigitsM = tPh323IdentitydialedDigitsM;
	}
	public String getTPh323IdentitytransportIDM() {
		return TPh323IdentitytransportIDM;
	}
	public void setTPh323IdentitytransportIDM(String tPh323IdentitytransportIDM) {
		TPh323IdentitytransportIDM = tPh323IdentitytransportIDM;
	}
	public String getH323IdentitydialedDigits() {
		return h323IdentitydialedDigits;
	}
	public void setH323IdentitydialedDigits(String h323IdentitydialedDigits) {
		this.h323IdentitydialedDigits = h323IdentitydialedDigits;
	}
	public String getH323IdentityURLID() {
		return h323IdentityURLID;
	}
	public void setH323IdentityURLID(String h323IdentityURLID) {
		this.h323IdentityURLID = h323IdentityURLID;
	}
	public String getH323IdentitytransportID() {
		return h323IdentitytransportID;
	}
	public void setH323IdentitytransportID(String h323IdentitytransportID) {
		this.h323IdentitytransportID = h323IdentitytransportID;
	}	
	public String getH320IdentitySN() {
		return h320IdentitySN;
	}
	public void setH320IdentitySN(String h320IdentitySN) {
		this.h320IdentitySN = h320IdentitySN;
	}
	public String getTPSIPIdentitySIPURIM() {
		return TPSIPIdentitySIPURIM;
	}
	public void setTPSIPIdentitySIPURIM(String tPSIPIdentitySIPURIM) {
		TPSIPIdentitySIPURIM = tPSIPIdentitySIPURIM;
	}
	public String getTPSIPIdentityAddressM() {
		return TPSIPIdentityAddressM;
	}
	public void setTPSIPIdentityAddressM(String tPSIPIdentityAddressM) {
		TPSIPIdentityAddressM = tPSIPIdentityAddressM;
	}
	public String getSIPIdentitySIPURI() {
		return SIPIdentitySIPURI;
	}
	public void setSIPIdentitySIPURI(String sIPIdentitySIPURI) {
		SIPIdentitySIPURI = sIPIdentitySIPURI;
	}
	public String getCTSIPIdentitydialedDigits() {
		return CTSIPIdentitydialedDigits;
	}
	public void setCTSIPIdentitydialedDigits(String cTSIPIdentitydialedDigits) {
		CTSIPIdentitydialedDigits = cTSIPIdentitydialedDigits;
	}
	public String getVCCIdentityNumber() {
		return VCCIdentityNumber;
	}
	public void setVCCIdentityNumber(String vCCIdentityNumber) {
		VCCIdentityNumber = vCCIdentityNumber;
	}
	public String getLyncUCmsRTCSIPLine() {
		return LyncUCmsRTCSIPLine;
	}
	public void setLyncUCmsRTCSIPLine(String lyncUCmsRTCSIPLine) {
		LyncUCmsRTCSIPLine = lyncUCmsRTCSIPLine;
	}
	public String getLyncmsRTCSIPPrimaryUserAddress() {
		return LyncmsRTCSIPPrimaryUserAddress;
	}
	public void setLyncmsRTCSIPPrimaryUserAddress(String lyncmsRTCSIPPrimaryUserAddress) {
		LyncmsRTCSIPPrimaryUserAddress = lyncmsRTCSIPPrimaryUserAddress;
	}
	public int geteType() {
		return eType;
	}
	public void seteType(int eType) {
		this.eType = eType;
	}
	public String getH320IdentityCC() {
		return h320IdentityCC;
	}
	public void setH320IdentityCC(String h320IdentityCC) {
		this.h320IdentityCC = h320IdentityCC;
	}
	public String getH320IdentityNDC() {
		return h320IdentityNDC;
	}
	public void setH320IdentityNDC(String h320IdentityNDC) {
		this.h320IdentityNDC = h320IdentityNDC;
	}
	/**
	 * Returns the raw stored int; it is not mapped or checked against the LDAPC_RESULT_ codes
	 * here.
	 */
	public int getResultContactType() {
		return resultContactType;
	}
	public void setResultContactType(int resultContactType) {
		this.resultContactType = resultContactType;
	}
	public String getSIPIdentityAddress() {
		return SIPIdentityAddress;
	}
	public void setSIPIdentityAddress(String sIPIdentityAddress) {
		SIPIdentityAddress = sIPIdentityAddress;
	}	
	/**
	 * Readies the instance for reuse: all 24 String fields become "" rather than null, and both
	 * ints become 0, so after this no getter returns null. The static constants are untouched. A
	 * new field must also be reset here, or it keeps the previous entry's value when the object is
	 * reused.
	 */
	public void clear()
	{
		cn = "";
		CTSIPIdentitydialedDigits = "";
		displayName = "";
		entryUUID = "";
		eType = 0;
		// Returns to the same 0 as the field initializer, a value that matches none of the
		// LDAPC_RESULT_ codes.
		resultContactType = 0;
		h320IdentityCC = "";
		h320IdentityNDC = "";
		h320IdentitySN = "";
		h323IdentitydialedDigits = "";
		h323IdentitytransportID = "";
		h323IdentityURLID = "";
		homePhone = "";
		LyncmsRTCSIPPrimaryUserAddress = "";
		LyncUCmsRTCSIPLine = "";
		mail = "";
		mobile = "";
		postalAddress = "";
		SIPIdentitySIPURI = "";
		SIPIdentityAddress = "";
		telephoneNumber = "";
		TPh323IdentitydialedDigitsM = "";
		TPh323IdentitytransportIDM = "";
		TPSIPIdentityAddressM = "";
		TPSIPIdentitySIPURIM = "";
		VCCIdentityNumber = "";
	}
}
