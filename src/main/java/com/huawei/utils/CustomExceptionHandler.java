/*
 * Logs the stack trace of any throwable that reaches this uncaught exception handler. It then
 * passes the same thread and throwable on to whichever default handler existed when it was built.
 */
package com.huawei.utils;

import com.huawei.common.LogSDK;
import com.huawei.ecs.mtk.log.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
    
    private Thread.UncaughtExceptionHandler defaultUEH = null;
    
    public CustomExceptionHandler() {
        // The default handler is read once, here; when an instance is created inside the call to
        // Thread.setDefaultUncaughtExceptionHandler, this runs before the swap, so the earlier
        // handler is kept in the chain.
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }
    
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        logException(e);
        
        // Pass the exception on to the previous default handler
        if (defaultUEH != null) {
            defaultUEH.uncaughtException(t, e);
        }
    }
    
    /**
     * Method to log the exception.
     * 
     * @param ex the exception Throwable
     */
    protected void logException(Throwable ex) {
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        
        // The trace is rendered into a string so it reaches LogSDK as one message; the flush
        // writes it out before the previous handler gets control.
        ex.printStackTrace(printWriter);
        
        LogSDK.e(" [GUI] " + result.toString());
        
        Logger.flush();
    }
}
