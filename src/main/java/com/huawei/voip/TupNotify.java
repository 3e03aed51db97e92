/*
 * Merges the call, LDAP and corporate directory callbacks into one listener type.
 */
package com.huawei.voip;

import com.company.TupLdapNotify;

import common.CorpManagerNotify;
import common.TupCallNotify;

public interface TupNotify extends TupCallNotify, TupLdapNotify, CorpManagerNotify {
}
