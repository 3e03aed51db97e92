/*
 * Groups the callback interfaces for contact data export and import. Export reports a total and a
 * success count. Both import interfaces declare the same two methods: onImportSuccessful with list
 * and record totals, and onImportEnd with the imported contacts and their counts.
 */
package com.huawei.manager;

import com.huawei.common.PersonalContact;

import java.util.List;

/**
 * call back interface
 * 
 * 
 */
public class DataCallBack

{
    
    /**
     * export data call back
     * 
     */
    public interface DataExportCallBack
    {
        void onExportSuccessful(int _total, int _succ);
    }
    
    /**
     * import data call back
     * 
     */
    public interface DataImportCallBack
    {
        void onImportSuccessful(int listTotal, int recodTotal);

        void onImportEnd(List<PersonalContact> contacts, int listTotal, int listSucc, int recodTotal);
    }

    public interface DataImportManagerCallBack
    {
        void onImportSuccessful(int listTotal, int recodTotal);

        void onImportEnd(List<PersonalContact> contacts, int listTotal, int listSucc, int recodTotal);
    }

}
