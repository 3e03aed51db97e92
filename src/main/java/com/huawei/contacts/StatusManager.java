package com.huawei.contacts;

import com.huawei.common.PersonalContact;
import com.huawei.data.StatusData;

import java.util.HashMap;

/**
 * 状态管理类
 * Status management class
 */
public final class StatusManager {
    /*
     * 通过号码查找状态
     */
    private HashMap<String, StatusData> searchStatusMap = null;
    
    /*
     * 联系状态
     */
    private HashMap<String, StatusData> contactStatusMap = null;
    
    /**
     * While true, addStatusData ignores new search results. The existing entries are kept.
     */
    private boolean searchDiscard = false;
    
    /*
     * 自定义的状态管理
     */
    private static StatusManager instance;

    /**
     * Contact status is stored separately from search status, and lookups always check contact
     * status first.
     */
    private StatusManager() {
        searchStatusMap = new HashMap<String, StatusData>();
        contactStatusMap = new HashMap<String, StatusData>();
    }

    /*
     * @return StatusManager单一实例
     */
    public static synchronized StatusManager getInstance() {
        if (instance == null) {
            instance = new StatusManager();
        }
        return instance;
    }

    /*
     * @return searchDiscard 是否全部废弃searchStatus值
     */
    public boolean isSearchDiscard() {
        return searchDiscard;
    }

    public void setSearchDiscard(boolean searchDiscard) {
        this.searchDiscard = searchDiscard;
    }

    /*
     * @return StatusMap 获取searchStatus的map
     */
    public HashMap<String, StatusData> getStatusMap() {
        // Returns the live search map, not a copy.
        return this.searchStatusMap;
    }

    /*
     * 把状态加入状态池 格式为（jid， status）
     */
    public void addStatusData(String jid, StatusData statusData) {
        if (!this.searchDiscard) {
            this.searchStatusMap.put(jid, statusData);
        }
    }
    
    /**
     * Add contact status
     * 
     * @param account The account of contact
     * @param statusData The status information
     */
    public void addContactStatus(String account, StatusData statusData) {
        this.contactStatusMap.put(account, statusData);
    }
    
    /**
     * Get contact status
     * 
     * @param account The account of eSpace Number
     * @return Return the contact status in the map
     */
    public StatusData getStatusByAccount(String account) {
        return this.contactStatusMap.get(account);
    }
    
    /**
     * Remove the account in map
     * 
     * @param account The account of eSpace contact
     */
    public void removeStatusByAccount(String account) {
        if (this.contactStatusMap.containsKey(account)) {
            this.contactStatusMap.remove(account);
        }
    }

    /*
     * 根据JID来查状态常量
     */
    public int getStatus(String jid) {
        if (this.contactStatusMap.containsKey(jid)) {
            return contactStatusMap.get(jid).getStatus();
        } else if (this.searchStatusMap.containsKey(jid)) {
            return searchStatusMap.get(jid).getStatus();
        } else {
            return PersonalContact.DEF;
        }
    }
    
    /**
     * When the JID is in neither map, -1 is returned.
     */
    public int getClientType(String jid) {
        if (this.contactStatusMap.containsKey(jid)) {
            return contactStatusMap.get(jid).getClientType();
        } else if (this.searchStatusMap.containsKey(jid)) {
            return searchStatusMap.get(jid).getClientType();
        } else {
            return PersonalContact.UNKOWN;
        }
    }

    public int getClientTypeCache(String jid) {
        if (this.contactStatusMap.containsKey(jid)) {
            return contactStatusMap.get(jid).getClientTypeCache();
        } else if (this.searchStatusMap.containsKey(jid)) {
            return searchStatusMap.get(jid).getClientTypeCache();
        } else {
            return PersonalContact.UNKOWN;
        }
    }
    
    /**
     * Get the status description of the given contact
     * 
     * @param jid The jid of one contact
     * @return The description of given contact
     */
    public String getStatusDetail(String jid) {
        if (this.contactStatusMap.containsKey(jid)) {
            return contactStatusMap.get(jid).getStatusDetail();
        } else if (this.searchStatusMap.containsKey(jid)) {
            return searchStatusMap.get(jid).getStatusDetail();
        } else {
            return "";
        }
    }

    /*
     * 通过jid获取statusData结构
     */
    public StatusData getStatusData(String jid) {
        if (this.contactStatusMap.containsKey(jid)) {
            return this.contactStatusMap.get(jid);
        } else if (this.searchStatusMap.containsKey(jid)) {
            return this.searchStatusMap.get(jid);
        } else {
            return null;
        }
    }

    /*
     * 清除状态池
     */
    public void clear() {
        this.searchStatusMap.clear();
    }
    
    /*
     * 清除状态池
     */
    public void clearAll() {
        this.searchStatusMap.clear();
        this.contactStatusMap.clear();
    }
}
