/*
 * Keeps call records in a database and mirrors them in an in-memory cache held by a CallRecords
 * instance; each write goes to the database first, and the cache is changed only after the DAO
 * reports success. loadCallRecoreds fills the cache from the database; the read methods such as
 * getCallRecords and the getRecordsBy lookups work on the cache alone, so they see nothing before
 * a load. Every DAO call takes its database handle from the DbVindicate given to the constructor.
 * getAllCallRecordsInMemory hands out the live cached list, which the private delMemory helpers
 * edit in place through its iterator. clear resets the load flag so the next load refills the
 * cache.
 */
package com.huawei.callrecord;

import com.huawei.common.CallRecordInfo;
import com.huawei.common.CallRecordInfo.RecordType;
import com.huawei.common.LogSDK;
import com.huawei.dao.CallRecordDaoImple;
import com.huawei.dao.DbVindicate;
import com.huawei.utils.CallRecordComparator;
import com.huawei.utils.CallRecordTools;
import com.huawei.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CallRecordLogic {
    private CallRecordDaoImple callRecordDaoImple = new CallRecordDaoImple();

    private CallRecords callRecords = new CallRecords();

    /**
     * Set only after a successful load and reset by clear(); while true, loadCallRecoreds returns
     * false without reading the database.
     */
    private boolean bHasLoad = false;

    /**
     * Source of the database handle, fetched anew through getDb() on each DAO call.
     */
    private DbVindicate dbVindicate;

    public CallRecordLogic(DbVindicate dv) {
        dbVindicate = dv;
    }

    /**
     * Returns the DAO result. A value of 0 or more is taken as the new row id and written into the
     * record before it is cached. A negative value leaves the cache untouched, and null input
     * returns -1 without a database call.
     */
    public int insertCallRecord(CallRecordInfo callRecordInfo) {
        if (null == callRecordInfo) {
            LogSDK.e("callRecordInfo is null");
            return -1;
        }

        int insertResult = callRecordDaoImple.insertCallRecord(callRecordInfo,
                dbVindicate.getDb());
        if (insertResult >= 0) {
            callRecordInfo.setId(insertResult);
            // The display interval is derived from the call time, the same way loadCallRecoreds
            // does it, so inserted entries match loaded ones.
            callRecordInfo.setInterval(CallRecordTools
                    .callRecordIntervalFormat(callRecordInfo
                            .getCallTime()));
            addCallRecordToMemory(callRecordInfo);
            LogSDK.i("insertCallRecord success");
        } else {
            LogSDK.e("callRecordDaoImple.insertCallRecord is false");
        }

        return insertResult;
    }

    /**
     * Appends to the cache while keeping it at most MAX_CALLRECORD_COUNT long. When the list is
     * already at the cap, the entry at the last index is dropped first, so a cap of N with N
     * entries ends with N again after the add.
     */
    private void addCallRecordToMemory(CallRecordInfo callRecordInfo) {
    	LogSDK.d("addCallRecordToMemory enter.");
    	if (null == callRecordInfo) {
    		LogSDK.e("param error, callRecordInfo is null。");
    		LogSDK.d("addCallRecordToMemory leave.");
    		return;
    	}
    	List<CallRecordInfo> memoryRecords =  getAllCallRecordsInMemory();
    	
        if (memoryRecords.size() >= CallRecordDaoImple.MAX_CALLRECORD_COUNT) {
        	memoryRecords.remove(memoryRecords.size() - 1);
        }
        callRecords.addCallRecord(callRecordInfo);
        
        // The list sorted here is the cache itself, so the new record takes its place in
        // comparator order, and the entry dropped on the next full insert is the last one in that
        // order.
        Collections.sort(memoryRecords, CallRecordComparator.getIns());
        LogSDK.d("addCallRecordToMemory leave.");
    }

    /**
     * Updates the database row first, then every cached entry with the same id. Each such entry
     * gets its interval recomputed from the incoming call time, and
     * CallRecordTools.updateCallRecord applies the incoming record to it. A failed database update
     * leaves the cache alone.
     */
    public boolean updateCallRecord(CallRecordInfo callRecordInfo) {
    	if (null == callRecordInfo) {
            LogSDK.e("callRecordInfo is null");
            return false;
        }
    	boolean isUpdate = callRecordDaoImple.updateCallRecord(callRecordInfo, dbVindicate.getDb());
        if (isUpdate == true) {
            List<CallRecordInfo> memoryRecords = getAllCallRecordsInMemory();
            if (null == memoryRecords) {
                return isUpdate;
            }

            for (CallRecordInfo mCallRecordInfo : memoryRecords) {
                if (mCallRecordInfo == null) {
                    continue;
                }

                if (mCallRecordInfo.getId() == callRecordInfo.getId()) {
                    mCallRecordInfo.setInterval(CallRecordTools
                            .callRecordIntervalFormat(callRecordInfo
                                    .getCallTime()));
                    CallRecordTools.updateCallRecord(mCallRecordInfo,
                            callRecordInfo);
                }
            }

            LogSDK.i("updateCallRecord success");
        } else {
            LogSDK.e("updateCallRecord is false");
        }

        return isUpdate;
    }

    /**
     * Collects the cached records of the contact and type, deletes each row by id, then sweeps the
     * cache by contact and type. With no matching records the loop does nothing and the method
     * still returns true. An empty contactId or a null type returns false.
     */
    public boolean delCallRecordByContactId(String contactId,
            RecordType callType) {
    	// 参数合法性校验
    	if (StringUtil.isStringEmpty(contactId) || (null == callType)) {
    		LogSDK.e("contactId:" + contactId + "type" + callType);
    		return false;
    	}
        List<CallRecordInfo> outRecordList = new ArrayList<CallRecordInfo>();
        // 获取到所有属于该联系人的记录
        getRecordsByContactIdAndType(contactId, callType, outRecordList);
        
        boolean isDelete = true;

        // 删除属于该联系人的所有记录
        try {
        	// Stops at the first failed row delete; rows already deleted stay deleted and leave
        	// the cache as they go.
        	for (CallRecordInfo callRecordInfo : outRecordList) {
                isDelete = callRecordDaoImple.deleteCallRecordById(
                        callRecordInfo.getId(), dbVindicate.getDb());
                if (isDelete == false) {
                    break;
                }
                delMemoryCallRecordById(callRecordInfo.getId());
            }
        }
        finally {
        	// The list holds only references to cached records, so clearing it leaves the cache as
        	// it is.
        	outRecordList.clear();
        	outRecordList = null;
        }
        

        // 从缓存中删除记录
        if (isDelete) {
        	// The sweep runs only when every row delete succeeded; it drops any cached entry still
        	// matching the contact and type after the per-id removals.
        	delMemoryCallRecordByContactId(contactId, callType);
            LogSDK.i("delCallRecordByContactId success");
        } else {
            LogSDK.e("delCallRecordByContactId is false");
        }

        return isDelete;
    }
    
    /**
     * Removes in place every cached record whose contact id equals contactId and whose type equals
     * callType, with CALL_RECORD_ALL matching any type. Records without a contact object, or with
     * call time -1, are never removed here.
     */
    private void delMemoryCallRecordByContactId(String contactId, RecordType callType) {
    	LogSDK.d("delMemoryCallRecordByContactId enter.");
    	// 参数合法性校验
    	if (null == contactId || null == callType) {
    		LogSDK.e("param error, contactId:" + contactId + ", type: " + callType);
    		LogSDK.d("delMemoryCallRecordByContactId leave.");
    		return;
    	}
    	
    	CallRecordInfo callRecord = null;
    	// Removal goes through the iterator so the live cache list can be changed while it is
    	// walked.
    	for (Iterator<CallRecordInfo> iter = getAllCallRecordsInMemory().iterator(); iter.hasNext();) {
    		callRecord = iter.next();
    		if (null == callRecord.getPc()) {
    			continue;
    		}

    		if (-1 == callRecord.getCallTime()) {
    			continue;
    		}

    		// 联系人编号不同，直接跳过，比较下一条记录
    		if (!contactId.equals(callRecord.getPc().getContactId())) {
    			continue;
    		}

    		if (RecordType.CALL_RECORD_ALL == callType) {
    			iter.remove();
    			continue;
    		}

    		// 类型不同，直接跳过，比较下一条记录
    		if (callType != callRecord.getCallType()) {
    			continue;
    		}
    		iter.remove();
    	}
    	LogSDK.d("delMemoryCallRecordByContactId leave.");
    }

    /**
     * Deletes all rows for the number and type in one DAO call, then removes the same set from the
     * cache; if the database delete fails, the cache is left as is.
     */
    public boolean delCallRecordByNumber(String number, RecordType type) {
    	LogSDK.d("delCallRecordByNumber enter.");
    	if (StringUtil.isStringEmpty(number) || (null == type)) {
    		LogSDK.e("param error, number:" + number + ",type:" + type);
    		LogSDK.d("delCallRecordByNumber leave.");
    		return false;
    	}
    	
    	// 删除工作放DB
        boolean bRet = callRecordDaoImple.deleteCallRecordByNumber(number, type,
                dbVindicate.getDb());
        if (bRet) {
        	delMemoryCallRecordByNumber(number, type);
            LogSDK.d("delCallRecordByNumber success");
        } else {
            LogSDK.e("delCallRecordByNumber is false");
        }
        LogSDK.d("delCallRecordByNumber leave.");
        return bRet;
    }
    
    /**
     * Same matching as the contact-id sweep, but on the record's number, so no contact object is
     * needed; entries with call time -1 are kept.
     */
    private void delMemoryCallRecordByNumber(String number, RecordType type) {
    	LogSDK.d("delMemoryCallRecordByNumber enter.");
    	if (StringUtil.isStringEmpty(number) || (null == type)) {
    		LogSDK.e("param error, number:" + number + ",type:" + type);
    		LogSDK.d("delMemoryCallRecordByNumber leave.");
    		return;
    	}
    	
    	CallRecordInfo callRecord = null;
    	for (Iterator<CallRecordInfo> iter = getAllCallRecordsInMemory().iterator(); iter.hasNext();) {
    		callRecord = iter.next();

    		if (-1 == callRecord.getCallTime()) {
    			continue;
    		}

    		// 号码不同，直接跳过，比较下一条记录
    		if (!number.equals(callRecord.getNumber())) {
    			continue;
    		}

    		if (RecordType.CALL_RECORD_ALL == type) {
    			iter.remove();
    			continue;
    		}

    		// 类型不同，直接跳过，比较下一条记录
    		if (type != callRecord.getCallType()) {
    			continue;
    		}
    		iter.remove();
    	}
    	LogSDK.d("delMemoryCallRecordByNumber leave.");
    }

    /**
     * Only CALL_RECORD_ALL and CALL_RECORD_MISS are accepted; any other type, null included,
     * returns false before the database is touched.
     */
    public boolean delCallRecordByCallType(RecordType type) {
        boolean bRet = false;

        if ((RecordType.CALL_RECORD_ALL != type)
                && (RecordType.CALL_RECORD_MISS != type)) {
            LogSDK.e("delCallRecordByCallType fail. type: " + type);
            return bRet;
        }

        // 删除工作在DB完成
        bRet = callRecordDaoImple.deleteCallRccordByType(type,
                dbVindicate.getDb());
        // 从缓存中删除记录
        if (bRet) {
        	delMemoryCallRecordByType(type);
            LogSDK.i("delCallRecordByRecordType success");
        }

        return bRet;
    }
    
    /**
     * With CALL_RECORD_ALL every cached record is removed except those with call time -1; with any
     * other type, only records of exactly that type go.
     */
    private void delMemoryCallRecordByType(RecordType type) {
    	LogSDK.d("delMemoryCallRecordByType enter. type: " + type);
    	// 获取到缓存中所有的通话记录        
        List<CallRecordInfo> memCallRecordList = getAllCallRecordsInMemory();
        CallRecordInfo callRecord = null;
        for (Iterator<CallRecordInfo> iter = memCallRecordList.iterator(); iter.hasNext();) {
        	callRecord = iter.next();

            if ((-1 == callRecord.getCallTime())) {
                // 空记录，直接略过
                continue;
            }
            
            if (RecordType.CALL_RECORD_ALL == type) {
            	iter.remove();
            	continue;
            }
            
            // 类型不同，直接跳过，比较下一条记录
    		if (type != callRecord.getCallType()) {
    			continue;
    		}
    		iter.remove();
        }
        LogSDK.d("delMemoryCallRecordByType leave.");
    }

    /**
     * Each entry picks its delete key: an empty contact id means delete by number, and any other
     * contact id means delete by contact id, both with the given type.
     */
    public boolean delCallRecordByRecordSearch(
            List<CallRecordInfo> callRecordInfos, RecordType type) {
    	if (null == callRecordInfos || callRecordInfos.isEmpty()) {
    		LogSDK.e("null == callRecordInfos");
    		return false;
    	}
    	
        boolean isDelete = false;
        
        // All deletes in the loop share one transaction; it commits only when the last delete
        // reported success, because isDelete is overwritten on each pass. A rollback puts the
        // cache back as it was.
        List<CallRecordInfo> cached = new ArrayList<CallRecordInfo>(getAllCallRecordsInMemory());
        dbVindicate.getDb().beginTransaction();
        
        try {
        	for (CallRecordInfo callRecordInfo : callRecordInfos) {
                // A null entry or null contact id aborts the whole batch. Returning from inside
                // try still runs finally, which ends the transaction uncommitted and restores the
                // cache.
                if (null == callRecordInfo || callRecordInfo.getContactId() == null) {
                    // 事务在finally中结束
                    isDelete = false;
                    return false;
                }
                if ("".equals(callRecordInfo.getContactId())) {
                    isDelete = callRecordDaoImple.deleteCallRecordByNumber(
                            callRecordInfo.getNumber(), type, dbVindicate.getDb());
                    if (isDelete) {
                        // The public method is called so that cached entries for the number are
                        // removed as well.
                        delCallRecordByNumber(callRecordInfo.getNumber(), type);
                    } else {
                        LogSDK.e("callRecordDaoImple.deleteCallRecordByNumber is false");
                    }
                } else {
                    isDelete = callRecordDaoImple.deleteCallRecordByContactId(
                            callRecordInfo.getContactId(), type, dbVindicate.getDb());
                    if (isDelete) {
                        delCallRecordByContactId(
                                callRecordInfo.getContactId(), type);
                    } else {
                        LogSDK.e("callRecordDaoImple.deleteCallRecordByContactId is false");
                    }
                }
            }

            if (isDelete) {
                dbVindicate.getDb().setTransactionSuccessful();
            }
        }
        catch (Exception e) {
        	LogSDK.e("delCallRecordByRecordSearch error.");
        	isDelete = false;
        }
        finally {
        	dbVindicate.getDb().endTransaction();      	
        	if (!isDelete) {
        		callRecords.clear();
        		callRecords.addCallRecords(cached);
        	}
        }
        

        return isDelete;
    }

    
    
    /**
     * Ids of 0 or less are rejected up front. Otherwise the row is deleted, and only on success is
     * every cached entry with that id removed.
     */
    public boolean deleteCallRecordById(int callRecordId) {
    	LogSDK.d("deleteCallRecordById enter.");
    	boolean bRet = false;

		if (callRecordId <= 0) {
			LogSDK.e("deleteCallRecordById fail. callRecordId: " + callRecordId);
			LogSDK.d("deleteCallRecordById leave.");
			return bRet;
		}
		
        bRet = callRecordDaoImple.deleteCallRecordById(callRecordId, dbVindicate.getDb());
        if (bRet) {
        	delMemoryCallRecordById(callRecordId);
        	LogSDK.d("deleteCallRecordById success");
        }
        else {
        	LogSDK.e("delete callRecord from db fail.");
        }
        LogSDK.d("deleteCallRecordById leave.");
        return bRet;
    }
    
    /**
     * Removes all cached entries carrying the id, not just the first, walking the live list with
     * its iterator.
     */
    private void delMemoryCallRecordById(int callRecordId) {
    	// 获取到缓存中所有的通话记录        
        List<CallRecordInfo> memCallRecordList = getAllCallRecordsInMemory();
        Iterator<CallRecordInfo> iterator = memCallRecordList.iterator();
        while (iterator.hasNext()) {
        	CallRecordInfo callRecordInfo = iterator.next();
            if (callRecordId == callRecordInfo.getId()) {
                iterator.remove();
            }
        }
    }

    /**
     * Fills outRecordList from the cache. CALL_RECORD_ALL goes through
     * CallRecordTools.removeDuplicateWithOther, and every other type, not only CALL_RECORD_MISS,
     * goes through getCallMissRecords. A null type or output list only logs and leaves
     * outRecordList unchanged.
     */
    public synchronized void getCallRecords(RecordType type,
            List<CallRecordInfo> outRecordList) {
    	if (null == type || null == outRecordList || null == getAllCallRecordsInMemory()) {
    		LogSDK.e("type:" + type + "getAllCallRecordsInMemory():" + getAllCallRecordsInMemory() + "outRecordList" + outRecordList);
    		return;
    	}

    	if (RecordType.CALL_RECORD_ALL == type) {
    	
    		CallRecordTools.removeDuplicateWithOther(
    				getAllCallRecordsInMemory(),outRecordList);
    	} 
    	else {
    		CallRecordTools.getCallMissRecords(
    				getAllCallRecordsInMemory(), outRecordList);
    	}

    	return;
    }

    /**
     * Loads all records into the cache at most once per clear(), and a second call returns false.
     * A DAO exception is logged and treated like a null result, leaving the cache and the load
     * flag unchanged.
     */
    public boolean loadCallRecoreds() {
        if (bHasLoad == true) {
            return false;
        }
        
        List<CallRecordInfo> list = null;
        try {
        	list = callRecordDaoImple
                    .loadCallRecordByType(RecordType.CALL_RECORD_ALL,
                            dbVindicate.getDb());
        }
        catch (Exception e) {
        	LogSDK.i("CallRecordLogic error.");
        }
        
        if (list == null) {
            LogSDK.e("addCallRecordFromDBToMemory is ");
            return false;
        }
        // 清除掉上次从数据库加载到内存中的数据
        callRecords.clear();
        // Null rows are passed through and cached as they are; only non-null ones get an interval
        // computed from their call time.
        for (CallRecordInfo callRecordInfo : list) {
            if (callRecordInfo == null) {
            } else {
            	callRecordInfo.setInterval(CallRecordTools
                        .callRecordIntervalFormat(callRecordInfo
                                .getCallTime()));
            }
        }
        callRecords.addCallRecords(list);
        // The flag is set only here, after the cache holds the freshly loaded list.
        bHasLoad = true;
        list = null;
        return true;
    }

    /**
     * Returns the cache list itself, not a copy, so sorting or removing through it changes the
     * cache.
     */
    public List<CallRecordInfo> getAllCallRecordsInMemory() {
        return callRecords.getAllCallList();
    }

    /**
     * Accepts an empty number, unlike getRecordsByNumberAndType, and leaves the matching to
     * CallRecordTools.getCallRecordsByNumber over the cache.
     */
    public void getCallRecordsByNumber(String number,
            List<CallRecordInfo> outRecordList) {
    	if (null == number || null == outRecordList) {
    		LogSDK.e("number:" + number + "outRecordList" + outRecordList);
    		return;
    	}
        // 获取到该号码的所有记录
        CallRecordTools.getCallRecordsByNumber(number,
                getAllCallRecordsInMemory(), outRecordList);
        return;
    }
    
    public void getCallRecordsByContactId(String contactId,
            List<CallRecordInfo> outRecordList) {
        if (null == contactId || null == getAllCallRecordsInMemory() || null == outRecordList) {
        	LogSDK.e("contactId is null or getAllCallRecordsInMemory() is null or outRecordList is null");
        	return;
        }
        // 获取到所有属于该联系人的记录
        CallRecordTools.getCallRecordsByContactId(contactId,
                getAllCallRecordsInMemory(), outRecordList);
        
        return;
    }

    
    /**
     * delCallRecordByContactId uses this to collect the rows it deletes. Any null argument leaves
     * outRecordList untouched.
     */
    public void getRecordsByContactIdAndType(String contactId,
            RecordType recordType, List<CallRecordInfo> outRecordList) {
    	if (null == contactId || null == recordType || null == getAllCallRecordsInMemory() || null == outRecordList) {
    		LogSDK.e("contactId:" + contactId + "outRecordList" +  outRecordList + "getAllCallRecordsInMemory():" +  getAllCallRecordsInMemory());
    		return;
    	}
    	
        CallRecordTools.getRecordsByContactIdAndType(contactId,
                recordType, getAllCallRecordsInMemory(), outRecordList);
        
        return;
    }

    public void getRecordsByNumberAndType(String number, RecordType recordType,
    		List<CallRecordInfo> outRecordList) {
    	// A null or empty number, or a null type, only logs and leaves outRecordList unchanged.
    	if (null == number || "".equals(number) || (null == recordType) || null == getAllCallRecordsInMemory() || null == outRecordList) {
    		LogSDK.e("number:" + number + "typr" + recordType + "getAllCallRecordsInMemory" + getAllCallRecordsInMemory());
    		return;
    	}
    	
    	CallRecordTools.getRecordsByNumberAndType(number, recordType,
    			getAllCallRecordsInMemory(), outRecordList);
    	
        return;
    }

    public boolean delErrorCallRecord() {
        // Works on the database only; the cache is not changed here.
        return callRecordDaoImple.deleteErrorCallRecord(dbVindicate.getDb());
    }
    
    /**
     * Afterwards getIsLoad returns false, and the next loadCallRecoreds reads the database again.
     */
    public void clear() {
    	bHasLoad = false;
    	callRecords.clear();
    }

    public boolean getIsLoad() {
    	return bHasLoad;
    }
    
}
