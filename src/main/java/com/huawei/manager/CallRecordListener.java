/*
 * Callback contract for call-record changes: a clear for one record type, plus additions,
 * modifications and removals delivered as lists.
 */
package com.huawei.manager;

import com.huawei.common.CallRecordInfo;

import java.util.List;

public interface CallRecordListener
{
    
    void onCallRecordClear(CallRecordInfo.RecordType type);
    
    void onCallRecordAdded(List<CallRecordInfo> _info);
    
	void onCallRecordModied(List<CallRecordInfo> _info);
	
    void onCallRecordRemoved(List<CallRecordInfo> _ids);
}
