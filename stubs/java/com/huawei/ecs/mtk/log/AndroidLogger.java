/* Stand-in for the toolkit's Android logger: writes each line to android.util.Log. */
package com.huawei.ecs.mtk.log;

import android.util.Log;

public class AndroidLogger extends Logger
{
    @Override
    protected void write(int priority, String tag, String text)
    {
        Log.println(priority, tag, text);
    }
}
