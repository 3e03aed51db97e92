/* Stand-in for the conference-control engine's conference booking request: holds the values the SDK sets and gives them back. */
package confctrl.object;

import confctrl.common.AudioProtocol;
import confctrl.common.SRTPPolicy;
import confctrl.common.SiteCallMode;
import confctrl.common.TupBool;
import confctrl.common.VideoFormat;
import confctrl.common.VideoFrameRate;
import confctrl.common.VideoProtocol;

import java.util.List;

public class BookInfo
{
    private int siteNumber;
    private String confName;
    private int confNameLen;
    private AudioProtocol eAudioProto;
    private VideoProtocol eVideoProto;
    private VideoFormat eVideoFormat;
    private VideoFrameRate eVideoFrameRate;
    private TupBool hasAuxVideo;
    private String password;
    private IPAddr stServerAddr;
    private SRTPPolicy eSipSrtpPolicy;
    private int terminalDataRate;
    private SiteCallMode ucSiteCallMode;
    private List<TerminalInfo> terminalInfo;
    private String language;

    public void setSiteNumber(int siteNumber)
    {
        this.siteNumber = siteNumber;
    }

    public void setConfName(String confName)
    {
        this.confName = confName;
    }

    public void setConfNameLen(int confNameLen)
    {
        this.confNameLen = confNameLen;
    }

    public void seteAudioProto(AudioProtocol eAudioProto)
    {
        this.eAudioProto = eAudioProto;
    }

    public void seteVideoProto(VideoProtocol eVideoProto)
    {
        this.eVideoProto = eVideoProto;
    }

    public void seteVideoFormat(VideoFormat eVideoFormat)
    {
        this.eVideoFormat = eVideoFormat;
    }

    public void seteVideoFrameRate(VideoFrameRate eVideoFrameRate)
    {
        this.eVideoFrameRate = eVideoFrameRate;
    }

    public void setHasAuxVideo(TupBool hasAuxVideo)
    {
        this.hasAuxVideo = hasAuxVideo;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setStServerAddr(IPAddr stServerAddr)
    {
        this.stServerAddr = stServerAddr;
    }

    public void seteSipSrtpPolicy(SRTPPolicy eSipSrtpPolicy)
    {
        this.eSipSrtpPolicy = eSipSrtpPolicy;
    }

    public void setTerminalDataRate(int terminalDataRate)
    {
        this.terminalDataRate = terminalDataRate;
    }

    public void setUcSiteCallMode(SiteCallMode ucSiteCallMode)
    {
        this.ucSiteCallMode = ucSiteCallMode;
    }

    public void setTerminalInfo(List<TerminalInfo> terminalInfo)
    {
        this.terminalInfo = terminalInfo;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public String getConfName()
    {
        return confName;
    }

    public List<TerminalInfo> getTerminalInfo()
    {
        return terminalInfo;
    }

    public String getPassword()
    {
        return password;
    }
}
