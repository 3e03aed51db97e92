/*
 * Holds SDK configuration: client type, a set of ability flags, a message-type version, an HTTP
 * log path and a broadcast permission string. The constructor sets the defaults UC_MOBILE, an
 * empty ability set, TCP_V3 and an empty log path. The permission is not set there, so it stays
 * null until setBooadcastPermission is called. Abilities are added one at a time through
 * addAbility, and the class has no remove method.
 */
package com.huawei.module;

import java.util.HashSet;
import java.util.Set;

public class SDKConfigParam
{
    /**
     * 令牌环新版本
     */
    public static final short TCP_V3 = 0x0003;
    
    /**
     * 令牌环之前旧版本
     */
    public static final short TCP_V2 = 0x0002;
    /**
     * 广播权限
     */
    private String booadcastPermission;
    
    public String getBooadcastPermission()
    {
        return booadcastPermission;
    }
    
    public void setBooadcastPermission(String permission)
    {
        this.booadcastPermission = permission;
    }
    
    public enum ClientType
    {
        /**
         * 手机
         */
        UC_MOBILE,
        
        /**
         * HDClient
         */
        UC_HD,
        
        /**
         * 会盟客户端
         */
        MEETING,
    }
    
    public enum Ability
    {
        /**
         * 高清语音
         */
        CODE_OPOUS,
        
        /**
         * 临时组
         */
        TEMPGROUP,
        
        /**
         * 版本实现固定群功能
         */
        FIXEDGROUP,
        
        /**
         * voip 支持2833呼叫
         */
        VOIP_2833,
        
        /**
         * voip 支持kickoff呼叫
         */
        VOIP_KICKOFF,
        
        /**
         * 支持视频电话业务
         */
        VOIP_VIDEO,
        
        /**
         * 支持语音邮箱
         */
        VOICEMAIL,
        
        MESSAGE_NOTIFY,
        
        /**
         * 是会盟客户端
         */
        ISMEETING
    }
    
    private ClientType clientType;
    
    private Set<Ability> abilitySet;
    
    /**
     * Defaults to TCP_V3. TCP_V2 is the only other version constant defined here, but the setter
     * accepts any short without checking it.
     */
    private short megTypeVersion;

    private String httpLogPath;
    
    public SDKConfigParam()
    {
        clientType = ClientType.UC_MOBILE;
        // A HashSet, so adding the same ability twice keeps a single entry.
        abilitySet = new HashSet<Ability>();
        megTypeVersion = TCP_V3;
        httpLogPath = "";
    }
    
    public ClientType getClientType()
    {
        return clientType;
    }
    
    public void setClientType(ClientType clientType)
    {
        this.clientType = clientType;
    }
    
    /**
     * Returns the set itself, not a copy, so any change a caller makes to it also changes this
     * configuration.
     */
    public Set<Ability> getAbilitySet()
    {
        return abilitySet;
    }
    
    public void addAbility(Ability ability)
    {
        abilitySet.add(ability);
    }
    
    public short getMegTypeVersion()
    {
        return megTypeVersion;
    }
    
    public void setMegTypeVersion(short megTypeVersion)
    {
        this.megTypeVersion = megTypeVersion;
    }

    public String getHttpLogPath()
    {
        return httpLogPath;
    }

    public void setHttpLogPath(String httpLogPath)
    {
        this.httpLogPath = httpLogPath;
    }
    
}
