package com.huawei.callrecord;

import com.huawei.common.CallRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain list wrapper with no copying or locking; getAllCallList hands out the backing list itself.
 */
public class CallRecords {
    private List<CallRecordInfo> callRceordList = new ArrayList<CallRecordInfo>();

    public void addCallRecord(CallRecordInfo callRecord) {
        callRceordList.add(callRecord);
    }

    public void addCallRecords(List<CallRecordInfo> list) {
        callRceordList.addAll(list);
    }

    public List<CallRecordInfo> getAllCallList() {
        return callRceordList;
    }
    
    public void clear() {
    	callRceordList.clear();
    }
}
