package com.huawei.common;

import com.huawei.ecs.mtk.log.Logger;

/**
 * Log封装类，用户的给外层的接口,调用Logger提供的接口
 * 实现接口：
 * 	public void d(String strLog)
 * 	public void e(String strLog)
 * 	public void i(String strLog)
 * 	public void v(String strLog)
 * 	public void w(String strLog)
 */
public final class LogEx
{
    /** 日志TAG */
    private String logTag = null;

	
    /**
     * 构造函数，保存输出日志时使用的Tag
     * @param tag String
     */
    public LogEx(String tag)
    {
        // The tag is fixed for the life of this instance and passed unchanged to every Logger call
        // below.
        logTag = tag;
    }
    /**
     * 调试输出
     * @param strLog String
     */   
    public void d(String strLog)
    {
        // Each call opens a log record at its level, appends the text and closes it, so one call
        // gives one complete entry.
        Logger.beginDebug(logTag).p(strLog).end();    	
    }

    /**
     * 错误输出
     * @param strLog String
     */
    public void e(String strLog)
    {    	
        Logger.beginError(logTag).p(strLog).end();    	
    }

  
    /**
     * 流程输出
     * @param strLog String
     */    
	public void i(String strLog)
    {
        Logger.beginInfo(logTag).p(strLog).end();    	
    }

    /**
     * 详细输出
     * @param strLog String
     */   
    public void v(String strLog)
    {    	
        Logger.beginVerbose(logTag).p(strLog).end();    	    	
    }

    /**
     * 提醒输出
     * @param strLog String
     */   
    public void w(String strLog)
    {
        Logger.beginWarn(logTag).p(strLog).end();	
    }
}
