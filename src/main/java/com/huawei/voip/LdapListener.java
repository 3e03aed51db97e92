/*
 * Callback for directory search results, giving a return code, the contacts found and an end flag.
 */
package com.huawei.voip;

import com.huawei.common.PersonalContact;

import java.util.List;

public interface LdapListener
{
    public abstract void onLdapSearchResult(int retCode, List<PersonalContact> contactList, boolean isEnd);
}
