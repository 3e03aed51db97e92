/*
 * Carries the fields of a version-check response as plain get/set pairs on top of
 * BaseResponseData's status: user level, call and forwarding permissions, server and encryption
 * settings, a key and a service name. Several int flags also have a boolean setter overload that
 * stores true as 1 and false as 0, so callers can set them in either form. Nothing is computed
 * here; whoever fills the object decides the values, and toString prints all of them, including
 * the key bytes.
 */
package com.huawei.data;

import com.huawei.ecs.mip.common.BaseMsg;

import java.util.Arrays;

/**
 * 软件版本检查
 * 
 */
public class CheckVersionResp extends BaseResponseData
{

    private static final long serialVersionUID = 3359681634979039739L;

    public CheckVersionResp(BaseMsg msg)
    {
        super(msg);
    }

    // 1 1表示VVIP 2 VIP 0普通用户
    private int userDomain;

    // 0 0不接受语音短信转发 1接受短信转发 2号码间2对1通话 3主要3号码通话
    private int isTransPhone;
    
    /**
     * Has int and boolean setters; the boolean one stores 1 or 0.
     */
    private int allowPhoneCall;

    /**
     * The only public field here, so it can be changed directly as well as through
     * setTransPhoneNum.
     */
    public int transPhoneNum;
    
    private boolean isAllowDataConference;

    private String vr;

    private short uflag;

    private String url;

    private int length;

    /**
     * This field hides BaseResponseData.desc. The overridden getDesc and setDesc below use it, so
     * a description set on this type never reaches the base class field.
     */
    private String desc;

    // 0-不含有秘密组,1-含有秘密组
    private String isSecreat;

    // 0-不能使用840群的voip，1-可以使用840群的voip
    private boolean isVoip;

    // 0-不是ctc用户，1-ctc用户
    private boolean isCTC;

    // 0-不是ctd用户，1-ctd用户
    private boolean isCTD;

    // 0 -无呼叫转发权限 1-有呼叫转发权限
    private int isCallForward;

    // 0表示非加密服务,不需要包加密，其他值为加密服务,需要加密包
    private int encrypt;

    // 0表示预发布环境，1是正式环境
    private int sensitive;

    // 0基本接入模式，1TLS接入模式，2企业服务器接入模式，3自有平台接入
    private String serverType;

    // 是否在登陆后进行3G状态登陆 。 1：是 ;0 :否
    private int login3G;

    // 返回的加密密钥
    private byte[] key;

    // 网络类型（1需要壳丁发现,2需要企业tcpv3的组）
    private int networkType = 2;

    // 返回的service网站服务域名,可能为空
    private String serviceName;

    // 群tcp开关
    private int groupTcpv3 = 0;

    public boolean isAllowDataConference()
    {
        return isAllowDataConference;
    }

    public void setAllowDataConference(boolean isAllowDataConference)
    {
        this.isAllowDataConference = isAllowDataConference;
    }

    public int getAllowPhoneCall()
    {
        return allowPhoneCall;
    }

    public void setAllowPhoneCall(int allowPhoneCall)
    {
        this.allowPhoneCall = allowPhoneCall;
    }
    
    public void setAllowPhoneCall(boolean allowPhoneCall)
    {
    	// true gives 1 and false gives 0; any other value needs the int overload.
    	this.allowPhoneCall = allowPhoneCall ? 1 : 0;
    }

    public int getUserDomain()
    {
        return userDomain;
    }

    public void setUserDomain(int userDomain)
    {
        this.userDomain = userDomain;
    }
    
    public void setUserDomain(boolean userDomain)
    {
    	// The boolean form can only store 1 or 0, so the value 2 listed in the field's comment can
    	// only come through setUserDomain(int).
    	this.userDomain = userDomain ? 1 : 0;
    }

    public int getIsTransPhone()
    {
        return isTransPhone;
    }
    
    public int getTransPhoneNum()
    {
        return transPhoneNum;
    }
    
    public void setTransPhoneNum(int transPhoneNum)
    {
        this.transPhoneNum = transPhoneNum;
    }
    

    public void setIsTransPhone(int isTransPhone)
    {
        this.isTransPhone = isTransPhone;
    }
    
    public void setIsTransPhone(boolean isTransPhone)
    {
    	// The boolean form stores 1 or 0; values 2 and 3 from the field's comment need the int
    	// overload.
    	this.isTransPhone = isTransPhone ? 1 : 0;
    }

    public String getVr()
    {
        return vr;
    }

    public void setVr(String vr)
    {
        this.vr = vr;
    }

    public short getUflag()
    {
        return uflag;
    }

    public void setUflag(short uflag)
    {
        this.uflag = uflag;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public int getLength()
    {
        return length;
    }

    public void setLength(int length)
    {
        this.length = length;
    }

    @Override
    public String getDesc()
    {
        return desc;
    }

    @Override
    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public String getIsSecreat()
    {
        return isSecreat;
    }

    public void setIsSecreat(String isSecreat)
    {
        this.isSecreat = isSecreat;
    }

    public boolean getIsVoip()
    {
        return isVoip;
    }

    public void setIsVoip(boolean isVoip)
    {
        this.isVoip = isVoip;
    }

    public boolean getIsCTC()
    {
        return isCTC;
    }

    public void setIsCTC(boolean isCTC)
    {
        this.isCTC = isCTC;
    }

    public int getIsCallForward()
    {
        return isCallForward;
    }

    public void setIsCallForward(int isCallForward)
    {
        this.isCallForward = isCallForward;
    }
    
    public void setIsCallForward(boolean isCallForward)
    {
    	// true gives 1 and false gives 0.
    	this.isCallForward = isCallForward ? 1 : 0;
    }

    public boolean getIsCTD()
    {
        return isCTD;
    }

    public void setIsCTD(boolean isCTD)
    {
        this.isCTD = isCTD;
    }

    public void setVoip(boolean isVoip)
    {
        this.isVoip = isVoip;
    }

    public String getServerType()
    {
        return serverType;
    }

    public void setServerType(String serverType)
    {
        this.serverType = serverType;
    }

    public int getEncrypt()
    {
        return encrypt;
    }

    public void setEncrypt(int encrypt)
    {
        this.encrypt = encrypt;
    }

    public int getSensitive()
    {
        return sensitive;
    }

    public void setSensitive(int sensitive)
    {
        this.sensitive = sensitive;
    }

    public int getLogin3G()
    {
        return login3G;
    }

    public void setLogin3G(int login3g)
    {
        login3G = login3g;
    }

    public byte[] getKey()
    {
        return key;
    }

    public void setKey(byte[] key)
    {
        this.key = key;
    }

    public int getNetworkType()
    {
        return networkType;
    }

    public void setGroupTcpv3(int groupTcpv3)
    {
        this.groupTcpv3 = groupTcpv3;
    }

    public int getGroupTcpv3()
    {
        return groupTcpv3;
    }

    public void setNetworkType(int networkType)
    {
        this.networkType = networkType;
    }

    public String getServiceName()
    {
        return serviceName;
    }

    public void setServiceName(String serviceName)
    {
        this.serviceName = serviceName;
    }

    @Override
    public String toString()
    {
        // Arrays.toString prints the key's bytes as numbers instead of the array's identity.
        return "CheckVersionResp [userDomain=" + userDomain + ", isTransPhone=" + isTransPhone + ", vr=" + vr + ", uflag=" + uflag + ", url="
                + url + ", length=" + length + ", desc=" + desc + ", isSecreat=" + isSecreat + ", isVoip=" + isVoip + ", isCTC=" + isCTC
                + ", isCallForward=" + isCallForward + ", allowPhoneCall=" + allowPhoneCall + ", isCTD=" + isCTD + ", isAllowDataConference="
                + isAllowDataConference + ", encrypt=" + encrypt + ", transPhoneNum=" + transPhoneNum + ", sensitive=" + sensitive
                + ", serverType=" + serverType + ", login3G=" + login3G + ", key=" + Arrays.toString(key) + ", networkType=" + networkType
                + ", serviceName=" + serviceName + ", groupTcpv3=" + groupTcpv3 + "]";
    }

    
}
