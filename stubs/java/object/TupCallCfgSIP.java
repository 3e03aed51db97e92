/* Stand-in for the call engine's SIP configuration: holds the values the SDK sets. */
package object;

import common.ReferMode;
import common.RejectVideoType;
import common.TupBool;

public class TupCallCfgSIP {
    private TupBool checkCSeq;
    private TupBool dscpEnable;
    private int dscpSip;
    private int envProductType;
    private String envUseagent;
    private TupBool ifUseVPPCallId;
    private String netAddress;
    private int referAutoBye;
    private ReferMode referMode;
    private RejectVideoType rejectVideoType;
    private TupBool sessionTimerLenient;
    private int sipPort;
    private int sipRegistTimeout;
    private int sipRejectType;
    private int sipReregisterTimeout;
    private int sipSessionTime;
    private TupBool sipSessionTimerEnable;
    private TupBool sipSupport100rel;
    private int sipTransMode;
    private TupBool subAuthType;
    private TupBool tlsNoStandard;

    private String serverRegPrimary;
    private int serverRegPrimaryPort;
    private String serverProxyPrimary;
    private int serverProxyPrimaryPort;

    public void setServerRegPrimary(String address, int port) {
        serverRegPrimary = address;
        serverRegPrimaryPort = port;
    }

    public void setServerProxyPrimary(String address, int port) {
        serverProxyPrimary = address;
        serverProxyPrimaryPort = port;
    }

    public void setCheckCSeq(TupBool checkCSeq) {
        this.checkCSeq = checkCSeq;
    }

    public void setDscpEnable(TupBool dscpEnable) {
        this.dscpEnable = dscpEnable;
    }

    public void setDscpSip(int dscpSip) {
        this.dscpSip = dscpSip;
    }

    public void setEnvProductType(int envProductType) {
        this.envProductType = envProductType;
    }

    public void setEnvUseagent(String envUseagent) {
        this.envUseagent = envUseagent;
    }

    public void setIfUseVPPCallId(TupBool ifUseVPPCallId) {
        this.ifUseVPPCallId = ifUseVPPCallId;
    }

    public void setNetAddress(String netAddress) {
        this.netAddress = netAddress;
    }

    public void setReferAutoBye(int referAutoBye) {
        this.referAutoBye = referAutoBye;
    }

    public void setReferMode(ReferMode referMode) {
        this.referMode = referMode;
    }

    public void setRejectVideoType(RejectVideoType rejectVideoType) {
        this.rejectVideoType = rejectVideoType;
    }

    public void setSessionTimerLenient(TupBool sessionTimerLenient) {
        this.sessionTimerLenient = sessionTimerLenient;
    }

    public void setSipPort(int sipPort) {
        this.sipPort = sipPort;
    }

    public void setSipRegistTimeout(int sipRegistTimeout) {
        this.sipRegistTimeout = sipRegistTimeout;
    }

    public void setSipRejectType(int sipRejectType) {
        this.sipRejectType = sipRejectType;
    }

    public void setSipReregisterTimeout(int sipReregisterTimeout) {
        this.sipReregisterTimeout = sipReregisterTimeout;
    }

    public void setSipSessionTime(int sipSessionTime) {
        this.sipSessionTime = sipSessionTime;
    }

    public void setSipSessionTimerEnable(TupBool sipSessionTimerEnable) {
        this.sipSessionTimerEnable = sipSessionTimerEnable;
    }

    public void setSipSupport100rel(TupBool sipSupport100rel) {
        this.sipSupport100rel = sipSupport100rel;
    }

    public void setSipTransMode(int sipTransMode) {
        this.sipTransMode = sipTransMode;
    }

    public void setSubAuthType(TupBool subAuthType) {
        this.subAuthType = subAuthType;
    }

    public void setTlsNoStandard(TupBool tlsNoStandard) {
        this.tlsNoStandard = tlsNoStandard;
    }
}
