/*
 * Holds the in-memory call record cache as one mutable list; getAllCallList hands out that same
 * list, so callers that sort or remove through it change the cache directly.
 */
package com.huawei.callrecord;

import com.huawei.common.CallRecordInfo;

import java.util.ArrayList;
import java.util.List;

public class CallRecords {
    private List<CallRecordInfo> callRecordList = new ArrayList<CallRecordInfo>();

    public void addCallRecord(CallRecordInfo callRecord) {
        callRecordList.add(callRecord);
    }

    public void addCallRecords(List<CallRecordInfo> list) {
        callRecordList.addAll(list);
    }

    public List<CallRecordInfo> getAllCallList() {
        return callRecordList;
    }
    
    public void clear() {
    	callRecordList.clear();
    }
}
