/*
 * Puts a shared user label in front of each log message and forwards it, at one of five levels, to
 * a single LogEx tagged TESDK. setUser replaces the label held in one static StringBuffer. Each
 * level method reads that buffer at call time, so a label applies to all later messages from any
 * caller until it is replaced.
 */
package com.huawei.common;

/**
 * SDK日志输出，对各层进行日志打包输出出来的接口。
 */
public final class LogSDK
{
   private LogSDK()
   {
   }
    
    private static final StringBuffer USER = new StringBuffer("");
   
     /** 日志TAG */
    private static final String TAG = "TESDK";
    
    private static final LogEx log = new LogEx(TAG);
	
	public  static void setUser(String user)
	{
		// Truncating before appending replaces the old label instead of extending it. An empty
		// user turns prefixing off, while a null user is appended by StringBuffer as the text
		// null.
		USER.setLength(0);
		USER.append(user);
	}

    /**
     * 调试输出
     * @param strLog String 输出的日志
     */ 
    public static void d(String strLog)
    {
    	// With label u1, the message start becomes [u1]start. With an empty label the message
    	// passes through unchanged.
    	if(null != USER && 0 != USER.length())
    	{
    	    strLog = "[" + USER.toString() + "]" + strLog;	
    	}
		log.d(strLog);

    }

    /**
     * 错误输出
     * @param strLog String 输出的日志
     */
    public static void e(String strLog)
    {    	
    	if(null != USER && 0 != USER.length())
    	{
    	    strLog = "[" + USER.toString() + "]" + strLog;	
    	}
		log.e(strLog);
    }

  
    /**
     * 流程输出
     * @param strLog String 输出的日志
     */    
	public static void i(String strLog)
    {
    	if(null != USER && 0 != USER.length())
    	{
    	    strLog = "[" + USER.toString() + "]" + strLog;	
    	}
		log.i(strLog);
   
    }

    /**
     * 详细输出
     * @param strLog String 输出的日志
     */   
    public static void v(String strLog)
    {   	
    	if(null != USER && 0 != USER.length())
    	{
    	    strLog = "[" + USER.toString() + "]" + strLog;	
    	}
	    log.v(strLog);    	    	
    }

    /**
     * 提醒输出
     * @param strLog String 输出的日志
     */   
    public static void w(String strLog)
    {
    	if(null != USER && 0 != USER.length())
    	{
    	    strLog = "[" + USER.toString() + "]" + strLog;	
    	}
		log.w(strLog);
	

    }
 
}
