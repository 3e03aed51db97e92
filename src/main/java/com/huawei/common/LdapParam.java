/*
 * Holds only constants for LDAP contact search, grouped into nested classes with no methods or
 * state. The top-level ints bound a search: result count, page size and number of keyword groups.
 * The nested classes give search-result flag codes, attribute names, contact type codes,
 * filter-clause prefixes, filter mode codes and call-type bit flags. All fields are static final
 * primitives or string literals, so the compiler inlines them into callers, and changing a value
 * means recompiling every class that uses it.
 */
package com.huawei.common;

/**
 * LDAP相关参数管理类
 * 
 * 
 */
public class LdapParam {
    
    /**
     * 一次最多查询的结果数 <br>
     * 
     */
    public final static int LDAP_RESULT_MAX_COUNT = 50;
    
    /**
     * LDAP分页查询时每页联系人数量，和最大查询结果无关。<br>
     * 
     */
    public final static int LDAP_SEARCH_PAGE_SIZE = 50;
    
    /**
     * search max count
     */
    public final static int LDAP_SEARCH_MAX_COUNT = 18;
    
    /**
     * 一次最多查询的关键字组数，目前应该是名称、邮箱、电话共3个。
     * 
     */
    public final static int LDAP_SEARCH_MAX_KEYS = 3;
    
    /**
     * LDAP搜索结果标志枚举
     * 
     * 
     */
    public static final class SEARCH_RESULT_FLAG {
        
        /**
         * 搜索结束
         */
        public static final int OVER = 0;
        
        /**
         * 搜到数据，可能不足页面大小，需要继续搜索。
         */
        public static final int DATA = 1;
    }
    
    /**
     * Attribute names used verbatim; LDAP matches attribute names case-insensitively, so the mixed
     * case carries no meaning to the server. Every filter prefix in LDAP_FILTER_INFO except
     * homePhone names one of these attributes, and LDAP_ATTRIBUTE_STR_DN holds EntryUuid rather
     * than a distinguished name.
     */
    public static class LDAP_ATTRIBUTE {
        /**
         * 人员名称全称LDAP属性字串
         */
        public static final String LDAP_ATTRIBUTE_STR_CN = "cn";
        
        /**
         * 人员名称LDAP属性字串
         */
        public static final String LDAP_ATTRIBUTE_STR_DISPLAYNAME = "displayName";
        
        /**
         * 邮箱地址LDAP属性字串
         */
        public static final String LDAP_ATTRIBUTE_STR_MAIL = "mail";
        
        /**
         * 固定号码LDAP属性字串
         */
        public static final String LDAP_ATTRIBUTE_STR_TELEPHONENUMBER = "telephoneNumber";
        
        /**
         * 移动电话LDAP属性字串
         */
        public static final String LDAP_ATTRIBUTE_STR_MOBILE = "mobile";
        
        /**
         * 远程销毁终端地址LDAP属性字串
         */
        public static final String LDAP_ATTRIBUTE_STR_POSTTALADDRESS = "postalAddress";
        
        /**
         * 人员唯一标识
         */
        public static final String LDAP_ATTRIBUTE_STR_DN = "EntryUuid";
        
        /**
         * TP redundancy M field H323 E164 number
         */
        public static final String LDAP_ATTRIBUTE_STR_H323IDENTITYTP_DIALEDDIGITSM =
                "TPh323IdentitydialedDigitsM";
        
        /**
         * TP redundancy M field H323 ID number
         */
        public static final String LDAP_ATTRIBUTE_STR_H323IDENTITYTP_TRANSPORTIDM =
                "TPh323IdentitytransportIDM";
        
        /**
         * H323 E164 number
         */
        public static final String LDAP_ATTRIBUTE_STR_H323IDENTITY_DIALEDDIGITS =
                "h323IdentitydialedDigits";
        
        /**
         * H323 email number;
         */
        public static final String LDAP_ATTRIBUTE_STR_H323IDENTITY_URLID = "h323IdentityURL-ID";
        
        /**
         * H323 ID number
         */
        public static final String LDAP_ATTRIBUTE_STR_H323IDENTITY_TRANSPORTID =
                "h323IdentitytransportID";
        
        /**
         * H320 h320IdentityCC number
         */
        public static final String LDAP_ATTRIBUTE_STR_H320IDENTITY_CC = "h320IdentityCC";
        
        /**
         * H320 h320IdentityNDC number
         */
        public static final String LDAP_ATTRIBUTE_STR_H320IDENTITY_NDC = "h320IdentityNDC";
        
        /**
         * H320 h320IdentitySN number
         */
        public static final String LDAP_ATTRIBUTE_STR_H320IDENTITY_SN = "h320IdentitySN";
        
        /**
         * TP redundancy M field sip number
         */
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITYTP_SIPURIM =
                "TPSIPIdentitySIPURIM";
        
        /**
         * TP redundancy M field sip number
         */
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITYTP_AddressM =
                "TPSIPIdentityAddressM";
        
        /**
         * SIP number
         */
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITY_SIPURL = "SIPIdentitySIPURI";
        
        /**
         * SIP add number
         */
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITY_ADDRESS = "SIPIdentityAddress";
        
        /**
         * CT SIP number
         */
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITYCT_DIALEDDIGITS =
                "CTSIPIdentitydialedDigits";
        
        /**
         * VCC identity number attribute; its filter counterpart is
         * LDAP_FILTER_STR_SIPIDENTITYVCC_NUMBER, so keep both names in step when changing one.
         */
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITYVCC_NUMBER =
                "VCCIdentityNumber";
        
        /**
         * Lync Cloud 统一通信系统的直线属性
         */
        public static final String LDAP_ATTRIBUTE_STR_LYNCUC_RTCSIP_LINE = "msRTCSIP-Line";
        
        /**
         * Lync Cloud 统一通信系统的用户地址属性
         */
        public static final String LDAP_ATTRIBUTE_STR_LYNCUC_RTCSIP_PRIMARYUSERADDRESS =
                "msRTCSIP-PrimaryUserAddress";
    }
    
    /**
     * Contact type codes 2, 3, 6 and 7 are plain codes, not the bit flags of
     * LDAP_SEACH_CONTACT_CALLTYPE: SIP plus H323 is 7 here but 3 there, so a value from one class
     * must not be tested against the other.
     */
    public static class TECONTACT_TYPE_E {
        
        /**
         * H320 联系人
         */
        public static final int CONTACT_H320_TYPE = 2;
        
        /**
         * H323 联系人
         */
        public static final int CONTACT_H323_TYPE = 3;
        
        /**
         * SIP 联系人
         */
        public static final int CONTACT_SIP_TYPE = 6;
        
        /**
         * As a plain code this must be compared with ==, not masked: CONTACT_H323_TYPE &
         * CONTACT_SIP_TYPE is 3 & 6 = 2, which equals CONTACT_H320_TYPE, so bitwise tests give
         * wrong answers.
         */
        public static final int CONTACT_SIP_H323_TYPE = 7;
        
        /**
         * 0xff is 255, above every other code in this class.
         */
        public static final int CONTACT_TYPE_BUTT = 0xff;
    }
    
    /**
     * Prefixes in RFC 4515 filter syntax: each opens a parenthesis and ends with '=', so a whole
     * clause needs the value and a closing ')' appended, e.g. LDAP_FILTER_STR_MAIL + "a*" + ")"
     * gives (mail=a*), where * matches any text. Values holding *, (, ) or \ must be escaped as
     * RFC 4515 requires, and several clauses combine only inside an (|...) or (&...) wrapper.
     */
    public static class LDAP_FILTER_INFO {
        /**
         * 人员名称LDAP过滤条件字串
         */
        public static final String LDAP_FILTER_STR_CN = "(cn=";
        
        /**
         * 人员名称LDAP过滤条件字串
         */
        public static final String LDAP_FILTER_STR_DISPLAYNAME = "(displayName=";
        
        /**
         * 邮箱地址LDAP过滤条件字串
         */
        public static final String LDAP_FILTER_STR_MAIL = "(mail=";
        
        /**
         * 固定号码LDAP过滤条件字串
         */
        public static final String LDAP_FILTER_STR_TELEPHONENUMBER = "(telephoneNumber=";
        
        /**
         * 移动电话LDAP属性字串
         */
        public static final String LDAP_FILTER_STR_MOBILE = "(mobile=";
        
        /**
         * 家庭电话LDAP属性字串
         */
        public static final String LDAP_FILTER_STR_HOMEPHONE = "(homePhone=";
        
        /**
         * 远程销毁终端地址LDAP过滤条件字串
         */
        public static final String LDAP_FILTER_STR_POSTALADDRESS = "(postalAddress=";
        
        /**
         * TP redundancy M field H323 E164 number
         */
        public static final String LDAP_FILTER_STR_H323IDENTITYTP_DIALEDDIGITSM =
                "(TPh323IdentitydialedDigitsM=";
        
        /**
         * TP redundancy M field H323 ID number
         */
        public static final String LDAP_FILTER_STR_H323IDENTITYTP_TRANSPORTIDM =
                "(TPh323IdentitytransportIDM=";
        
        /**
         * H323 E164 number
         */
        public static final String LDAP_FILTER_STR_H323IDENTITY_DIALEDDIGITS =
                "(h323IdentitydialedDigits=";
        
        /**
         * H320 h320IdentitySN number
         */
        public static final String LDAP_FILTER_STR_H320IDENTITY_SN = "(h320IdentitySN=";

        /**
         * SIP number
         */
        public static final String LDAP_FILTER_STR_SIPIDENTITY_SIPURL = "(SIPIdentitySIPURI=";
        
        /**
         * TP redundancy M field sip number
         */
        public static final String LDAP_FILTER_STR_SIPIDENTITYTP_SIPURIM =
                "(TPSIPIdentitySIPURIM=";
        
        /**
         * TP redundancy M field sip number
         */
        public static final String LDAP_FILTER_STR_SIPIDENTITYTP_AddressM =
                "(TPSIPIdentityAddressM=";
        
        /**
         * CT SIP number
         */
        public static final String LDAP_FILTER_STR_SIPIDENTITYCT_DIALEDDIGITS =
                "(CTSIPIdentitydialedDigits=";
        
        /**
         * Filter prefix for VCCIdentityNumber, paired with
         * LDAP_ATTRIBUTE_STR_SIPIDENTITYVCC_NUMBER.
         */
        public static final String LDAP_FILTER_STR_SIPIDENTITYVCC_NUMBER =
                "(VCCIdentityNumber=";
        
        /**
         * Lync Cloud 统一通信系统的直线属性
         */
        public static final String LDAP_FILTER_STR_LYNCUC_RTCSIP_LINE = "(msRTCSIP-Line=";
        
        /**
         * Lync Cloud 统一通信系统的用户地址属性
         */
        public static final String LDAP_FILTER_STR_LYNCUC_RTCSIP_PRIMARYUSERADDRESS =
                "(msRTCSIP-PrimaryUserAddress=";
        
        /**
         * SIP add number
         */
        public static final String LDAP_FILTER_STR_SIPIDENTITY_ADDRESS =
                "(SIPIdentityAddress=";
    }
    
    /**
     * LDAP过滤类型
     * 
     * 
     */
    public static class LDAPC_FILTER_MODE_E {
        /**
         * 模糊搜索
         */
        public static final int LDAPC_FILTER_MODE_FUZZY = 0;
        
        /**
         * 精确搜索
         */
        public static final int LDAPC_FILTER_MODE_PRECISE = 1;
        
        /**
         * 0xff is 255, above both modes 0 and 1.
         */
        public static final int LDAPC_FILTER_MODE_BUTT = 0xff;
    }
    
    /**
     * Call-type bit flags: each base type owns one bit, so combinations are built with | and
     * tested with &. Example: 7 & H320 is 4, non-zero, so SIP_AND_H323_AND_H320 includes H320.
     */
    public static class LDAP_SEACH_CONTACT_CALLTYPE {
        public static final int SIP = 0x0001;
        
        public static final int H323 = 0x0002;
        
        public static final int H320 = 0x0004;
        
        /**
         * 1 | 2 = 3.
         */
        public static final int SIP_AND_H323 = SIP | H323;
        
        /**
         * 1 | 4 = 5; 5 & H323 is 0, so this value excludes H323.
         */
        public static final int SIP_AND_H320 = SIP | H320;
        
        /**
         * 2 | 4 = 6, the only combination without the SIP bit.
         */
        public static final int H323_AND_H320 = H323 | H320;
        
        /**
         * 1 | 2 | 4 = 7, every bit defined here; a new base type would take the next power of two,
         * 8, and would need adding here for this to stay the full set.
         */
        public static final int SIP_AND_H323_AND_H320 = SIP | H323 | H320;
    }
}
