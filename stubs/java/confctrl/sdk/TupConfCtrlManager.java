/* Stand-in for the native conference-control engine: every request succeeds and has no effect; events are not invented. */
package confctrl.sdk;

import android.content.Context;

import confctrl.common.ConfType;
import confctrl.common.TupBool;
import confctrl.common.TupConfCtrlNotify;
import confctrl.object.BookInfo;
import confctrl.object.MCUConfInfo;
import confctrl.object.TEAttendee;

public class TupConfCtrlManager
{
    public TupConfCtrlManager(TupConfCtrlNotify notify, Context context)
    {
    }

    public void loadLib()
    {
    }

    public int tupConfctrlLogConfig(int level, int maxSizeKb, int fileCount, String path)
    {
        return 0;
    }

    public int tupConfctrlInit()
    {
        return 0;
    }

    public int tupConfctrlSetAuthCode(String account, String password)
    {
        return 0;
    }

    public int tupConfctrlBookConf(BookInfo info)
    {
        return 0;
    }

    /** Returns the new conference handle, always 0. */
    public int tupConfctrlCreateConfHandle(ConfType type, MCUConfInfo info)
    {
        return 0;
    }

    public int tupConfctrlDestroyConfHandle(int handle)
    {
        return 0;
    }

    public int tupConfctrlMuteAttendee(int handle, TEAttendee attendee, TupBool isMute)
    {
        return 0;
    }

    public int tupConfctrlWatchAttendee(int handle, TEAttendee attendee)
    {
        return 0;
    }
}
