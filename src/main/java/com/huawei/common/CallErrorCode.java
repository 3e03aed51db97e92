/*
 * Defines call result codes as strings, with isFail deciding which of them count as a failed call.
 */
package com.huawei.common;

public class CallErrorCode {

	
	/** 
	 * 呼叫错误码
	 */
	 
	public static final String  CALL_SUCCESS  = "0";
	
	public static final String  CALL_ERROR_FAILURE = "-1";
	
	public static final String CALL_ERROR_AMRV6 = "-2";
	
	public static final String CALL_ERROR_IP_CHANGE = "-7";
	
	public static final String UPDATE_FAIL_LOW_BW = "-2001";
	
	public static boolean isFail(String callReturnCode)
	{
		// Null, "-1", "-2" and "-7" count as failures; "0", "-2001" and any other string return
		// false.
		if(callReturnCode == null || callReturnCode.equals(CALL_ERROR_FAILURE) || callReturnCode.equals(CALL_ERROR_AMRV6)  || callReturnCode.equals(CALL_ERROR_IP_CHANGE))	
		{
			return true;
		}
		return false;
	}
	
}
