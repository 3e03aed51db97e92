package com.huawei.data;

import java.io.Serializable;

/**
 * Serializable bean holding one contact's presence state: an overall status plus per-endpoint
 * state for a soft client and two IP phones. All fields are mutable with no synchronization, so
 * sharing an instance across threads needs outside locking.
 */
public class StatusData implements Serializable
{
    /**
     * Fixed so serialized instances keep loading after fields change. Changing it makes previously
     * written data unreadable.
     */
    private static final long serialVersionUID = 383252727181999170L;
    
    private int status = 0;
    
    /**
     * Starts at -1, which no setter ever rejects, so callers cannot tell "not yet set" from a real
     * value unless they treat -1 specially.
     */
    private int clientType = -1;
    
    /**
     * Kept apart from clientType and also starting at -1. Nothing in this class copies one into
     * the other; callers keep them in step.
     */
    private int clientTypeCache = -1;
    
    /**
     * Starts as an empty string rather than null, but setStatusDetail accepts null, so readers
     * cannot rely on non-null.
     */
    private String statusDetail = "";
    
    private int exchange = -1;
    
    /**
     * The three endpoint statuses all start at 10 rather than the 0 used for status. Callers
     * comparing against defaults must use the matching value.
     */
    private int softClientStatus = 10;
    
    /**
     * Every ability and show flag starts true, so a freshly built instance reports every endpoint
     * as capable and visible until told otherwise.
     */
    private boolean softClientIMAbility = true;
    
    private boolean softClientPresenceAbility = true;
    
    private boolean showSoftClient = true;
    
    private int ipPhone1Status = 10;
    
    /**
     * Phone numbers start empty, not null. The setters store whatever is passed, including null.
     */
    private String ipPhoneNumber1 = "";
    
    private boolean ipPhone1IMAbility = true;
    
    private boolean ipPhone1PresenceAbility = true;
    
    private boolean showIpPhone1 = true;
    
    private String ipPhoneNumber2 = "";
    
    private int ipPhone2Status = 10;
    
    private boolean ipPhone2IMAbility = true;
    
    private boolean ipPhone2PresenceAbility = true;
    
    private boolean showIpPhone2 = true;
    
    /**
     * @return the exchange
     */
    public int getExchange()
    {
        return exchange;
    }
    
    /**
     * @param exchange the exchange to set
     */
    public void setExchange(int exchange)
    {
        this.exchange = exchange;
    }
    
    /**
     * @return the softClientStatus
     */
    public int getSoftClientStatus()
    {
        return softClientStatus;
    }
    
    /**
     * @param softClientStatus the softClientStatus to set
     */
    public void setSoftClientStatus(int softClientStatus)
    {
        this.softClientStatus = softClientStatus;
    }
    
    /**
     * @return the ipPhone1Status
     */
    public int getIpPhone1Status()
    {
        return ipPhone1Status;
    }
    
    /**
     * @param ipPhone1Status the ipPhone1Status to set
     */
    public void setIpPhone1Status(int ipPhone1Status)
    {
        this.ipPhone1Status = ipPhone1Status;
    }
    
    /**
     * @return the ipPhone2Status
     */
    public int getIpPhone2Status()
    {
        return ipPhone2Status;
    }
    
    /**
     * @param ipPhone2Status the ipPhone2Status to set
     */
    public void setIpPhone2Status(int ipPhone2Status)
    {
        this.ipPhone2Status = ipPhone2Status;
    }
    
    /**
     * @return the status
     */
    public int getStatus()
    {
        return status;
    }
    
    /**
     * @param status the status to set
     */
    public void setStatus(int status)
    {
        this.status = status;
    }
    
    /**
     * @return the clientType
     */
    public int getClientType()
    {
        return clientType;
    }
    
    /**
     * @param clientType the clientType to set
     */
    public void setClientType(int clientType)
    {
        this.clientType = clientType;
    }
    
    /**
     * @return the clientTypeCache
     */
    public int getClientTypeCache()
    {
        return clientTypeCache;
    }
    
    /**
     * @param clientTypeCache the clientTypeCache to set
     */
    public void setClientTypeCache(int clientTypeCache)
    {
        this.clientTypeCache = clientTypeCache;
    }
    
    /**
     * @return the statusDetail
     */
    public String getStatusDetail()
    {
        return statusDetail;
    }
    
    /**
     * @param statusDetail the statusDetail to set
     */
    public void setStatusDetail(String statusDetail)
    {
        this.statusDetail = statusDetail;
    }
    
    /**
     * @return the ipPhoneNumber1
     */
    public String getIpPhoneNumber1()
    {
        return ipPhoneNumber1;
    }
    
    /**
     * @param ipPhoneNumber1 the ipPhoneNumber1 to set
     */
    public void setIpPhoneNumber1(String ipPhoneNumber1)
    {
        this.ipPhoneNumber1 = ipPhoneNumber1;
    }
    
    /**
     * @return the ipPhoneNumber2
     */
    public String getIpPhoneNumber2()
    {
        return ipPhoneNumber2;
    }
    
    /**
     * @param ipPhoneNumber2 the ipPhoneNumber2 to set
     */
    public void setIpPhoneNumber2(String ipPhoneNumber2)
    {
        this.ipPhoneNumber2 = ipPhoneNumber2;
    }
    
    /**
     * @return the softClientIMAbility
     */
    public boolean isSoftClientIMAbility()
    {
        return softClientIMAbility;
    }
    
    /**
     * @param softClientIMAbility the softClientIMAbility to set
     */
    public void setSoftClientIMAbility(boolean softClientIMAbility)
    {
        this.softClientIMAbility = softClientIMAbility;
    }
    
    /**
     * @return the softClientPresenceAbility
     */
    public boolean isSoftClientPresenceAbility()
    {
        return softClientPresenceAbility;
    }
    
    /**
     * @param softClientPresenceAbility the softClientPresenceAbility to set
     */
    public void setSoftClientPresenceAbility(boolean softClientPresenceAbility)
    {
        this.softClientPresenceAbility = softClientPresenceAbility;
    }
    
    /**
     * @return the showSoftClient
     */
    public boolean isShowSoftClient()
    {
        return showSoftClient;
    }
    
    /**
     * @param showSoftClient the showSoftClient to set
     */
    public void setShowSoftClient(boolean showSoftClient)
    {
        this.showSoftClient = showSoftClient;
    }
    
    /**
     * @return the ipPhone1IMAbility
     */
    public boolean isIpPhone1IMAbility()
    {
        return ipPhone1IMAbility;
    }
    
    /**
     * @param ipPhone1IMAbility the ipPhone1IMAbility to set
     */
    public void setIpPhone1IMAbility(boolean ipPhone1IMAbility)
    {
        this.ipPhone1IMAbility = ipPhone1IMAbility;
    }
    
    /**
     * @return the ipPhone1PresenceAbility
     */
    public boolean isIpPhone1PresenceAbility()
    {
        return ipPhone1PresenceAbility;
    }
    
    /**
     * @param ipPhone1PresenceAbility the ipPhone1PresenceAbility to set
     */
    public void setIpPhone1PresenceAbility(boolean ipPhone1PresenceAbility)
    {
        this.ipPhone1PresenceAbility = ipPhone1PresenceAbility;
    }
    
    /**
     * @return the ipPhone2IMAbility
     */
    public boolean isIpPhone2IMAbility()
    {
        return ipPhone2IMAbility;
    }
    
    /**
     * @param ipPhone2IMAbility the ipPhone2IMAbility to set
     */
    public void setIpPhone2IMAbility(boolean ipPhone2IMAbility)
    {
        this.ipPhone2IMAbility = ipPhone2IMAbility;
    }
    
    /**
     * @return the ipPhone2PresenceAbility
     */
    public boolean isIpPhone2PresenceAbility()
    {
        return ipPhone2PresenceAbility;
    }
    
    /**
     * @param ipPhone2PresenceAbility the ipPhone2PresenceAbility to set
     */
    public void setIpPhone2PresenceAbility(boolean ipPhone2PresenceAbility)
    {
        this.ipPhone2PresenceAbility = ipPhone2PresenceAbility;
    }
    
    /**
     * @return the showIpPhone1
     */
    public boolean isShowIpPhone1()
    {
        return showIpPhone1;
    }
    
    /**
     * @param showIpPhone1 the showIpPhone1 to set
     */
    public void setShowIpPhone1(boolean showIpPhone1)
    {
        this.showIpPhone1 = showIpPhone1;
    }
    
    /**
     * @return the showIpPhone2
     */
    public boolean isShowIpPhone2()
    {
        return showIpPhone2;
    }
    
    /**
     * @param showIpPhone2 the showIpPhone2 to set
     */
    public void setShowIpPhone2(boolean showIpPhone2)
    {
        this.showIpPhone2 = showIpPhone2;
    }
    
}
