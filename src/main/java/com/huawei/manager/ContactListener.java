package com.huawei.manager;

import com.huawei.common.PersonalContact;

import java.util.List;

public interface ContactListener
{
    
    /**
     * 
     * enterprise update listener.the update will be rejected when the
     * enterprise is being updated
     * 
     */
    public interface EnterpriseUpdateListener
    {
        /**
         * callback at Enterprise update start
         */
        void beforeEnterpriseUpdate();
        
        /**
         * callback at Enterprise update end
         */
        void afterEnterpriseUpdate();
    }
    
    /**
     * Personal contact add
     * 
     * @param contacts Contact info
     */
    void onContactAdded(List<PersonalContact> contacts);
    
    /**
     * Personal contact modify
     * 
     * @param contacts Contact info
     */
    void onContactModified(List<PersonalContact> contacts);
    
    /**
     * Personal contact delete
     * 
     * @param contacts Contact info
     */
    void onContactRemoved(List<PersonalContact> contacts);

    /**
     * Called once enterprise contacts have been parsed, separately from the personal-contact add,
     * modify and remove callbacks.
     */
    public void onEnterpriseContactAnalyDone(List<PersonalContact> enterpriseContacts);
    
}
