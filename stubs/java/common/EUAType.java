/* Stand-in for the call engine's address-book server kinds. */
package common;

public enum EUAType {
    CALL_E_EUA_TYPE_FTP, CALL_E_EUA_TYPE_LDAP
}
