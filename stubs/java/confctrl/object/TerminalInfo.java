/* Stand-in for the conference-control engine's description of one site to call: holds the values the SDK sets and gives them back. */
package confctrl.object;

import confctrl.common.SiteCallTerminalType;

import java.util.List;

public class TerminalInfo
{
    private int udwSiteBandwidth;
    private String pucNumber;
    private int numberLen;
    private String terminalID;
    private int terminalIDLength;
    private String internationCode;
    private int internationCodeLen;
    private String nationCode;
    private int nationCodeLen;
    private int telcount;
    private List<CC_E164NUM> telNum;
    private SiteCallTerminalType terminalType;

    public void setUdwSiteBandwidth(int udwSiteBandwidth)
    {
        this.udwSiteBandwidth = udwSiteBandwidth;
    }

    public void setPucNumber(String pucNumber)
    {
        this.pucNumber = pucNumber;
    }

    public void setNumberLen(int numberLen)
    {
        this.numberLen = numberLen;
    }

    public void setTerminalID(String terminalID)
    {
        this.terminalID = terminalID;
    }

    public void setTerminalIDLength(int terminalIDLength)
    {
        this.terminalIDLength = terminalIDLength;
    }

    public void setInternationCode(String internationCode)
    {
        this.internationCode = internationCode;
    }

    public void setInternationCodeLen(int internationCodeLen)
    {
        this.internationCodeLen = internationCodeLen;
    }

    public void setNationCode(String nationCode)
    {
        this.nationCode = nationCode;
    }

    public void setNationCodeLen(int nationCodeLen)
    {
        this.nationCodeLen = nationCodeLen;
    }

    public void setTelcount(int telcount)
    {
        this.telcount = telcount;
    }

    public void setTelNum(List<CC_E164NUM> telNum)
    {
        this.telNum = telNum;
    }

    public void setTerminalType(SiteCallTerminalType terminalType)
    {
        this.terminalType = terminalType;
    }

    public String getPucNumber()
    {
        return pucNumber;
    }

    public String getTerminalID()
    {
        return terminalID;
    }

    public String getInternationCode()
    {
        return internationCode;
    }

    public String getNationCode()
    {
        return nationCode;
    }

    public List<CC_E164NUM> getTelNum()
    {
        return telNum;
    }

    public SiteCallTerminalType getTerminalType()
    {
        return terminalType;
    }
}
