/*
 * Callback interface through which ConfManager pushes conference events to listeners; each of its
 * seven methods is called by one ConfManager notify helper, which catches and drops any exception
 * it throws.
 */
package com.huawei.voip;

import confctrl.common.TupBool;

import dorranex.MTNumberContainer;

public interface ConfNotification
{
    /**
     * id holds the booking result code from onBookConfResult.
     */
    public void reportConfNofitication(int id, String reason);

    public void reportConfInfo();
    
    public void reportConfControlEnable(MTNumberContainer mtNumber);
    
    public void reportOnWatchAttendeeResult(int handle, int result);

    public void notifyLocalBroadCastStatus(int handle, TupBool status);
    
    public void notifyBroadcastedAttendee(int tNumber, int mNumber);
    
    public void notifyMuteAttendee(TupBool isMute);

}
