/* Stand-in for the conference-control engine's callback interface: the events it reports. */
package confctrl.common;

import confctrl.object.SiteInfo;

public interface TupConfCtrlNotify
{
    void onBookConfResult(int resultCode, String reason);

    void onBookConfAuthFailed();

    void onBookConfTimeOut();

    void OnConfConnected(int handle, int mNumber, int tNumber);

    void OnAttendeeUpdateNotify(int handle, AttendeeUpdateType updateType, SiteInfo siteInfo);

    void OnAttendeeBroadCastNotify(int handle, int tNumber, int mNumber);

    void OnLocalBroadCastStatusNotify(int handle, TupBool status);

    void OnWatchAttendeeResult(int handle, int result);
}
