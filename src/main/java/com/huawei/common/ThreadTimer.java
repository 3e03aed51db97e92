package com.huawei.common;

/**  
* @Description: 线程的定时器
*/
public class ThreadTimer implements Runnable {
    public enum TimerType {
        TIMER_ONESHOT,                      //单次定时器
        TIMER_PERIODIC_AVERAGE              //平均周期定时器
    };
    private TimerType timerType;
    private String threadName;
    private volatile Thread thread;
    private volatile boolean started = false;
    private long period = 0;
    private long runPeriod = 0;
    private Runnable runnable;
    private final int SLEEP_TIME = 500;
    
    /**  
    * <p>Title:ThreadTimer </p>  
    * <p>Description:Thread timer</p>  
    * @param runnable
    * @param period
    * @param threadName
     * @param timerType
    */  
    public ThreadTimer(Runnable runnable, long period, String threadName, TimerType timerType) {
        super();
        this.runnable = runnable;
        this.period = period;
        this.threadName = threadName;
        this.timerType = timerType;
    }
    
    /**
     * Synchronized so that concurrent calls create only one worker thread. Calling start again
     * after stop on the same instance starts a new thread. runPeriod is not reset at that point,
     * so the leftover time carries over.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        thread = new Thread(this, threadName);
        thread.start();
    }
    
    /**
     * Only clears the flag. The thread exits within about one 500 ms sleep, or right away if a
     * runnable run is in progress and then finishes. No interrupt is sent. A start() before then
     * makes a new thread, and the old one still exits, since it is no longer the current thread.
     */
    public void stop() {
        LogSDK.d("thread:" + threadName + " stop.");
        started = false;
    }

    @Override
    public void run() {
        // Polls every 500 ms, so timing is coarse. A period of 1200 fires after 1500 ms, and a
        // period of 0 or below fires after the first 500 ms.
        while (started) {
            try {
                Thread.sleep(SLEEP_TIME);
                runPeriod += SLEEP_TIME;
            } catch (InterruptedException e) {
                //catch the exception,it will do nothing
            }
            
            // Rechecked after the sleep, so a stop during the sleep does not trigger one more run,
            // even when start() has set the flag again for a new thread.
            if (!started || thread != Thread.currentThread()) {
                LogSDK.d("thread: " + threadName + " is interuted.");
                break;
            }
            
            if (runPeriod >= period) {
                if (TimerType.TIMER_ONESHOT == timerType) {
                    // The flag is cleared before the run, so a one-shot timer exits after a single
                    // call even if the runnable throws. An exception from the runnable ends only
                    // that run; a periodic timer keeps running.
                    started = false;
                }
                LogSDK.d("runnable running.");
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    //a failed run is dropped, the timer goes on
                }
                // Reset after the run, so the runnable's own duration is not counted toward the
                // next period.
                runPeriod = 0;
            }
            
        }
        LogSDK.d("exit thread: " + threadName);
    }

}
