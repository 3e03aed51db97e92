/* Stand-in for the toolkit's logger: builds one line per begin...end and hands it to the installed logger. */
package com.huawei.ecs.mtk.log;

import android.util.Log;

public abstract class Logger
{
    private static volatile Logger logger;

    public static Logger getLogger()
    {
        return logger;
    }

    public static void setLogger(Logger l)
    {
        logger = l;
    }

    /** Lines are written as they end, so there is nothing to flush. */
    public static void flush()
    {
    }

    public static Line beginDebug(String tag)
    {
        return new Line(Log.DEBUG, tag);
    }

    public static Line beginError(String tag)
    {
        return new Line(Log.ERROR, tag);
    }

    public static Line beginInfo(String tag)
    {
        return new Line(Log.INFO, tag);
    }

    public static Line beginVerbose(String tag)
    {
        return new Line(Log.VERBOSE, tag);
    }

    public static Line beginWarn(String tag)
    {
        return new Line(Log.WARN, tag);
    }

    protected abstract void write(int priority, String tag, String text);

    public static final class Line
    {
        private final int priority;

        private final String tag;

        private final StringBuilder text = new StringBuilder();

        Line(int priority, String tag)
        {
            this.priority = priority;
            this.tag = tag;
        }

        public Line p(Object o)
        {
            text.append(o);
            return this;
        }

        /** Dropped when no logger is installed. */
        public void end()
        {
            Logger l = logger;
            if (l != null)
            {
                l.write(priority, tag, text.toString());
            }
        }
    }
}
