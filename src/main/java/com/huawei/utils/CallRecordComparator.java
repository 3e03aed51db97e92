/*
 * Sorts call records by id from highest to lowest, through one shared instance.
 */
package com.huawei.utils;

import com.huawei.common.CallRecordInfo;

import java.util.Comparator;

public class CallRecordComparator implements Comparator<CallRecordInfo> {

	private static CallRecordComparator ins = new CallRecordComparator();

	@Override
	public int compare(CallRecordInfo lhs, CallRecordInfo rhs) {

		if (lhs.getId() != rhs.getId()) {
			// For ids 3 and 7, rhs minus lhs is 4, so the record with id 7 comes first.
			return rhs.getId() - lhs.getId();
		}

		return 0;
	}

	public static CallRecordComparator getIns() {
		return ins;
	}

}
