/*
 * Callback that receives the list of personal contacts whose state or presence was refreshed.
 */
package com.huawei.manager;

import com.huawei.common.PersonalContact;

import java.util.List;

public interface ContactStatePresenceListener
{
    
    void onStatePresenceRefresh(List<PersonalContact> contacts);
    
}
