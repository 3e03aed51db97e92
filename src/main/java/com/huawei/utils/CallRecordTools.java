package com.huawei.utils;

import com.huawei.common.CallRecordInfo;
import com.huawei.common.CallRecordInfo.RecordType;
import com.huawei.common.LogSDK;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Call Record tools class.
 * 
 */
public class CallRecordTools {

    private static final char TIME_JOIN = ':';

    /**
     * Center talk server will notify call result information. And we should
     * update the result to the call record information.
     * 
     * @param oldCallRecordInfo
     *            old call record information
     * @param callRecordInfo
     *            new call record information
     */
    public static void updateCallRecord(CallRecordInfo oldCallRecordInfo, CallRecordInfo callRecordInfo) {
        if (null == oldCallRecordInfo || null == callRecordInfo) {
            return;
        }

        // refresh the call result and time record information
        if (-1 == callRecordInfo.getCallTime() && callRecordInfo.getCallStartTime() != null) {

            oldCallRecordInfo.setCallStartTime(callRecordInfo.getCallStartTime());
        }

        if (callRecordInfo.getCallStartTime() == null && callRecordInfo.getCallTime() >= 0) {
            LogSDK.i("callrecord time : " + callRecordInfo.getCallTime());
            oldCallRecordInfo.setCallTime(callRecordInfo.getCallTime());
        }
    }

    /**
     * Remove duplicate call record from other call record.
     * 
     * @param src
     *            Source call record
     * @param outRecordList
     *            Remove duplicate call record from other call record list.
     */
    public static void removeDuplicateWithOther(List<CallRecordInfo> src, List<CallRecordInfo> outRecordList) {

        if (null == outRecordList || null == src) {
            return;
        }
        outRecordList.clear();
        outRecordList.addAll(src);
        CallRecordInfo crInfo = null;
        CallRecordInfo other = null;

        for (int i = 0; i < outRecordList.size(); i++) {

            crInfo = outRecordList.get(i);
            if (null == crInfo) {
                continue;
            }

            if (-1 == crInfo.getCallTime()) { // that do not have say record
                // The index steps back after removal so the element that shifted into this slot is
                // still checked.
                outRecordList.remove(i);
                i--;
                continue;
            }

            for (int j = i + 1; j < outRecordList.size(); j++) {

                other = outRecordList.get(j);
                if (null == other) {
                    continue;
                }

                // same contactId, or same number while contactId is empty
                if ((!"".equals(crInfo.getContactId()) && crInfo.getContactId().equals(other.getContactId()))
                        || ("".equals(crInfo.getContactId()) && crInfo.getNumber().equals(other.getNumber())))
                {
                    outRecordList.remove(j);
                    j--;
                    continue;
                }
            }
        }

    }

    /**
     * Get all miss call records from the call record list.
     * 
     * @param callAllRecords
     *            all call records
     * @param outRecordList
     *            Miss call records
     */
    public static void getCallMissRecords(List<CallRecordInfo> callAllRecords, List<CallRecordInfo> outRecordList) {
        if (null == callAllRecords || callAllRecords.isEmpty() || null == outRecordList) {
            return;
        }

        List<CallRecordInfo> allMissRecordList = new ArrayList<CallRecordInfo>();
        outRecordList.clear();

        for (CallRecordInfo recordInfo : callAllRecords) {
            if (null == recordInfo) {
                continue;
            }

            if (RecordType.CALL_RECORD_MISS == recordInfo.getCallType()) {
                allMissRecordList.add(recordInfo);
            }
        }

        removeDuplicateWithOther(allMissRecordList, outRecordList);
        allMissRecordList.clear();
        allMissRecordList = null;
    }

    /**
     * Get call records by number from the call record list.
     * 
     * @param number
     *            call number
     * @param allCallRecords
     *            all call records
     * @param outRecordList
     *            Call records which get from all call records
     */
    public static void getCallRecordsByNumber(String number, List<CallRecordInfo> allCallRecords,
            List<CallRecordInfo> outRecordList) {
        if (null == allCallRecords || allCallRecords.isEmpty() || null == number || null == outRecordList) {
            return;
        }

        outRecordList.clear();

        for (CallRecordInfo recordInfo : allCallRecords) {
            if (null == recordInfo) {
                continue;
            }

            if (null == recordInfo.getNumber()) {
                continue;
            }

            if (-1 == recordInfo.getCallTime()) { // that do not have say record
                continue;
            }

            if (number.equals(recordInfo.getNumber())) {
                outRecordList.add(recordInfo);
            }
        }
    }

    /**
     * Get call records by contact id from the call record list.
     * 
     * @param contactId
     *            contact id
     * @param allCallRecords
     *            all call records
     * @param outRecordList
     *            Call records which get from all call records
     */
    public static void getCallRecordsByContactId(String contactId, List<CallRecordInfo> allCallRecords,
            List<CallRecordInfo> outRecordList) {
        if (null == allCallRecords || allCallRecords.isEmpty() || StringUtil.isStringEmpty(contactId)) {
            return;
        }

        // A null outRecordList is not guarded here and would throw.
        outRecordList.clear();

        for (CallRecordInfo recordInfo : allCallRecords) {
            if (null == recordInfo) {
                continue;
            }

            if (null == recordInfo.getContactId()) {
                continue;
            }

            if (-1 == recordInfo.getCallTime()) { // that do not have say record
                continue;
            }

            if (contactId.equals(recordInfo.getContactId())) {
                outRecordList.add(recordInfo);
            }
        }

    }

    /**
     * Get records by contact id and record type from call record.
     * 
     * @param contactId
     *            contact id
     * @param type
     *            call record type
     * @param allCallRecords
     *            all call records
     * @param outRecordList
     *            Call records which get from all call records
     */
    public static void getRecordsByContactIdAndType(String contactId, RecordType type,
            List<CallRecordInfo> allCallRecords, List<CallRecordInfo> outRecordList) {

        if (null == allCallRecords || allCallRecords.isEmpty() || StringUtil.isStringEmpty(contactId) || null == type) {
            return;
        }

        for (CallRecordInfo recordInfo : allCallRecords) {
            if (null == recordInfo) {
                continue;
            }

            if (null == recordInfo.getContactId()) {
                continue;
            }

            if (null == recordInfo.getCallType()) {
                continue;
            }

            if (contactId.equals(recordInfo.getContactId())) {
                if (RecordType.CALL_RECORD_ALL == type) {
                    if (-1 != recordInfo.getCallTime()) {
                        outRecordList.add(recordInfo);
                    }
                } else if (type == recordInfo.getCallType()) {
                    outRecordList.add(recordInfo);
                }
            }
        }
    }

    /**
     * Get records by number and record type from call record.
     * 
     * @param number
     *            call number
     * @param type
     *            call record type
     * @param allCallRecords
     *            all call records
     * @param outRecordList
     *            Call records which get from all call records
     */
    public static void getRecordsByNumberAndType(String number, RecordType type, List<CallRecordInfo> allCallRecords,
            List<CallRecordInfo> outRecordList) {
        if (null == allCallRecords || allCallRecords.isEmpty() || StringUtil.isStringEmpty(number) || null == type) {
            return;
        }

        outRecordList.clear();
        for (CallRecordInfo recordInfo : allCallRecords) {
            if (null == recordInfo) {
                continue;
            }

            if (null == recordInfo.getNumber()) {
                continue;
            }

            if (number.equals(recordInfo.getNumber())) {
                if (RecordType.CALL_RECORD_ALL == type) {
                    if (-1 != recordInfo.getCallTime()) {
                        outRecordList.add(recordInfo);
                    }
                } else if (RecordType.CALL_RECORD_MISS == type &&
                        RecordType.CALL_RECORD_MISS == recordInfo.getCallType()) {
                    outRecordList.add(recordInfo);
                }
            }
        }
    }

    /**
     * Call record time format string.
     * 
     * @param intervalTime
     *            long value
     * @return time string
     */
    public static String callRecordIntervalFormat(long intervalTime) {

        if (0 >= intervalTime) {
            intervalTime = 0;
        }
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumIntegerDigits(2);

        StringBuffer sb = new StringBuffer();
        String ss = nf.format(intervalTime % 60); // second
        String mm = nf.format((intervalTime / 60) % 60); // minute
        String hh = nf.format(intervalTime / 3600); // hour
        sb.append(hh).append(TIME_JOIN).append(mm).append(TIME_JOIN).append(ss);

        return sb.toString();
    }

}
