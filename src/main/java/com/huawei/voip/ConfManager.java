/*
 * Receives conference-control callbacks as a TupConfCtrlNotify and passes some of them on to every
 * registered ConfNotification listener, while requests such as booking, muting and watching are
 * forwarded to the TupManager. Attendee updates are kept in confSiteInfosMap: deletes and leaves
 * remove an entry, other updates store it, and mute updates also send a mute notification. The
 * local terminal and MCU numbers from OnConfConnected are kept in selfMTnumber and written onto
 * attendees passed to muteAttendee. setTupManager must be called before any method that forwards
 * to the TupManager.
 */
package com.huawei.voip;

import com.huawei.common.LogSDK;

import confctrl.common.AttendeeUpdateType;
import confctrl.common.ReleaseType;
import confctrl.common.TupBool;
import confctrl.common.TupConfCtrlNotify;
import confctrl.object.ConfList;
import confctrl.object.FloorAttendee;
import confctrl.object.SiteInfo;
import confctrl.object.TEAttendee;

import dorranex.MTNumberContainer;
import dorranex.Terminal;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfManager implements TupConfCtrlNotify
{
    /**
     * Keys join the T number, "--" and the M number; e.g. T 3 and M 1 give "3--1".
     */
    private Map<String, SiteInfo> confSiteInfosMap = new ConcurrentHashMap<String, SiteInfo>(0);
    /**
     * A copy-on-write list, so the notify loops walk a snapshot while listeners are added or
     * removed.
     */
    private CopyOnWriteArrayList<ConfNotification> mConfNofiticationListeners;
    private TupManager tupManager = null;
    
    public TupManager getTupManager()
    {
        return tupManager;
    }

    public void setTupManager(TupManager tupManager)
    {
        this.tupManager = tupManager;
    }
    
    private static final String MT_CONNECT = "--";
    
    /**
     * The same object is handed to listeners by notifyConfCtrlUI, so later connects update it in
     * place.
     */
    private MTNumberContainer selfMTnumber = new MTNumberContainer();

    public ConfManager()
    {
        mConfNofiticationListeners = new CopyOnWriteArrayList<ConfNotification>();
    }

    /**
     * Null is ignored, and a listener already present (by equals) is not added twice; synchronized
     * keeps the check and the add together.
     */
    public synchronized void registerNofitication(ConfNotification listener)
    {
        if (listener == null)
        {
            return;
        }

        if (!(mConfNofiticationListeners.contains(listener)))
        {
            mConfNofiticationListeners.add(listener);
        }
    }

    /**
     * Passing null removes every listener rather than none.
     */
    public synchronized void unRegisterNofitication(ConfNotification listener)
    {
        if (listener == null)
        {
            LogSDK.d("ConfManager remove all CallBack");
            mConfNofiticationListeners.clear();
        }
        else
        {
            mConfNofiticationListeners.remove(listener);
        }
    }

    private void notifyMessageToUI(int id, String reason)
    {
        if (mConfNofiticationListeners == null)
        {
            LogSDK.e("mConfNofiticationListeners is null");
            return;
        }
        // Each listener's exception is caught and dropped, so one failing listener does not stop
        // delivery to the rest; every notify helper below follows the same pattern.
        for (ConfNotification listener : mConfNofiticationListeners)
        {
            try
            {
                LogSDK.d("reportConfNofitication id is: " + id);
                listener.reportConfNofitication(id, reason);
            }
            catch (Exception e)
            {
            }
        }
    }
    
    /**
     * Tells listeners the local mute state derived from a mute attendee update.
     */
    private void notifyConfMute(TupBool isMute)
    {
        if (mConfNofiticationListeners == null)
        {
            LogSDK.e("mConfNofiticationListeners is null");
            return;
        }
        for (ConfNotification listener : mConfNofiticationListeners)
        {
            try
            {
                LogSDK.d("reportConfNofitication isMute is: " + isMute);
                listener.notifyMuteAttendee(isMute);
            }
            catch (Exception e)
            {
            }
        }

    }
    
    private void notifyAttendeeBroadcasted(int tNumber, int mNumber)
    {
        if (mConfNofiticationListeners == null)
        {
            LogSDK.e("mConfNofiticationListeners is null");
            return;
        }
        for (ConfNotification listener : mConfNofiticationListeners)
        {
            try
            {
                listener.notifyBroadcastedAttendee(tNumber, mNumber);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Carries no data; listeners read the current attendees through getConfSiteInfosMap.
     */
    private void notifyConfInfoUI()
    {
        if (mConfNofiticationListeners == null)
        {
            LogSDK.e("mConfNofiticationListeners is null");
            return;
        }
        for (ConfNotification listener : mConfNofiticationListeners)
        {
            try
            {
                listener.reportConfInfo();
            }
            catch (Exception e)
            {
            }
        }
    }

    private void notifyOnWatchAttendeeResult(int handle, int result)
    {
        if (mConfNofiticationListeners == null)
        {
            LogSDK.e("mConfNofiticationListeners is null");
            return;
        }
        for (ConfNotification listener : mConfNofiticationListeners)
        {
            try
            {
                listener.reportOnWatchAttendeeResult(handle, result);
            }
            catch (Exception e)
            {
            }
        }
    }

    private void notifyLocalBroadCastStatus(int handle, TupBool status)
    {
        if (mConfNofiticationListeners == null)
        {
            LogSDK.e("mConfNofiticationListeners is null");
            return;
        }
        for (ConfNotification listener : mConfNofiticationListeners)
        {
            try
            {
                listener.notifyLocalBroadCastStatus(handle, status);
            }
            catch (Exception e)
            {
            }
        }
    }
    
    /**
     * Passes the local M and T numbers to listeners once the conference is connected.
     */
    private void notifyConfCtrlUI(MTNumberContainer mtNumber)
    {
        if (mConfNofiticationListeners == null)
        {
            LogSDK.e("mConfNofiticationListeners is null");
            return;
        }
        for (ConfNotification listener : mConfNofiticationListeners)
        {
            try
            {
                listener.reportConfControlEnable(mtNumber);
            }
            catch (Exception e)
            {
            }
        }
    }

    public void OnAddAttendeeResult(int handle, int result)
    {
       
    }

    @Override
    public void OnAttendeeBroadCastNotify(int handle, int tNumber, int mNumber)
    {
        notifyAttendeeBroadcasted(tNumber, mNumber);//通知UI不点名上主会场
    }

    @Override
    public void OnAttendeeUpdateNotify(int handle, AttendeeUpdateType updateType, SiteInfo siteInfo)
    {
        // The map is updated before listeners are told, so reportConfInfo handlers read the new
        // state.
        modifySiteInfoMap(updateType, siteInfo);
        notifyConfInfoUI();
    }

    public void OnBroadcastAttendeeResult(int handle, int result)
    {
       
    }

    public void OnConfCancelBroadCastAttendeeResult(int handle, int result)
    {
       
    }

    public void OnConfPostponeResult(int handle, int result)
    {
       
    }

    public void OnDelAttendeeResult(int handle, int result)
    {
       
    }

    @Override
    public void OnLocalBroadCastStatusNotify(int handle, TupBool status)
    {
        notifyLocalBroadCastStatus(handle, status);
    }

    public void OnMultiPicResult(int handle, int result)
    {
        
    }

    public void OnReleaseChairmanResult(int handle, int result)
    {
       
    }

    public void OnReleasedNotify(int handle, ReleaseType releaseType)
    {
       
    }

    public void OnReqChairmanResult(int handle, int result)
    {
        
    }

    public void OnTimeRemantNotify(int handle, int remainTime)
    {
        
    }

    public void OnConfFloorAttendeeInd(int handle, List<FloorAttendee> floorAttendees)
    {
        
    }

    @Override
    public void OnWatchAttendeeResult(int handle, int result)
    {
        notifyOnWatchAttendeeResult(handle, result);
    }

    public void OnCallAttendeeResult(int handle, int result)
    {
        
    }

    public void OnConfHangupAttendeeResult(int handle, int result)
    {
        
    }

    public void OnChairmanInd(int handle, TupBool isChairman, int tNumber, int mNumber)
    {
        
    }

    @Override
    public void OnConfConnected(int handle, int mNumber, int tNumber)
    {
        // Numbers are stored before notifying, so listeners and later muteAttendee calls see them.
        selfMTnumber.setmNumber(mNumber);
        selfMTnumber.settNumber(tNumber);
        
        notifyConfCtrlUI(selfMTnumber);//回调给UI自己的M号和T号
    }
    
    @Override
    public void onBookConfAuthFailed()
    {
        LogSDK.d("ConfManager onBookConfAuthFailed");        
    }

    @Override
    public void onBookConfResult(int resultCode, String reason)
    {
        LogSDK.d("ConfManager onBookConfResult resultCode： "+resultCode + "reason: "+reason);
        
        // The booking result code is passed to listeners as the notification id.
        notifyMessageToUI(resultCode, reason);
    }

    @Override
    public void onBookConfTimeOut()
    {
        LogSDK.d("ConfManager onBookConfTimeOut");
        
    }

    public void OnConfListNotify(ConfList confList)
    {
        
    }

    public void doBookConf(List<Terminal> confNumbers,String host,String confPassword)
    {
        tupManager.doBookConf(confNumbers,host,confPassword);
    }
    
   

    public void muteAttendee(TEAttendee attendee, TupBool isMute)
    {
        // Null attendees are logged and skipped before any numbers are written.
        if (attendee == null)
        {
            LogSDK.e("Attendee is null return");
            return;
        }
        // The attendee's terminal and MCU numbers are overwritten with this site's own numbers
        // from OnConfConnected.
        attendee.setTerminalNum(selfMTnumber.gettNumber());
        attendee.setMCUNum(selfMTnumber.getmNumber());
        
        tupManager.muteAttendee(attendee,isMute);
    }
    
    public void confCtrlWatchAttendee(TEAttendee attendee)
    {
        tupManager.watchAttendeeList(attendee);
    }
    
    private void modifySiteInfoMap(AttendeeUpdateType updateType, SiteInfo siteInfo)
    {
        // A null update is logged and leaves the map unchanged.
        if (siteInfo == null)
        {
            LogSDK.e("siteInfo is null");
            return;
        }
        int tNumber = siteInfo.getT();
        int mNumber = siteInfo.getM();
        String mapKey = tNumber + MT_CONNECT + mNumber;

        // Deletes and leaves remove the entry and return, so no mute check runs for them.
        if (AttendeeUpdateType.CC_ATTENDEE_UPDATE_DEL.equals(updateType)
                || AttendeeUpdateType.CC_ATTENDEE_UPDATE_LEAVE.equals(updateType))
        {
            LogSDK.i("delete siteInfo Name" + siteInfo.getName());
            confSiteInfosMap.remove(mapKey);
            return;
        }

        if (AttendeeUpdateType.CC_ATTENDEE_UPDATE_MUTE.equals(updateType))
        {
            int isMuteInt = siteInfo.getIsMute();
            LogSDK.i("Mute Attendee type isMute : " + isMuteInt);
            // 0 means not muted and any other value muted.
            notifyConfMute(isMuteInt == 0 ? TupBool.TUP_FALSE : TupBool.TUP_TRUE);
        }

        LogSDK.i("add tNumber : " + tNumber + "mNumber" + mNumber + "siteInfo Name" + siteInfo.getName());
        // put replaces any earlier entry with the same key, so each site keeps only its latest
        // info.
        confSiteInfosMap.put(mapKey, siteInfo);

    }

    public Map<String, SiteInfo> getConfSiteInfosMap()
    {
        // Returns the live map rather than a copy, so callers see later updates.
        return confSiteInfosMap;
    }

    public void clearConfSiteInfosMap()
    {
        if (confSiteInfosMap != null)
        {
            confSiteInfosMap.clear();
        }
    }
    
    public boolean isInConf()
    {
        // True while the engine reports a conference handle as created.
        return tupManager.isConfHandelCreated();
    }

    public void destoryConfHandler()
    {
        tupManager.destoryHandler();
    }
}
