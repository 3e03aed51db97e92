/* Stand-in for the conference-control engine's attendee reference (terminal and MCU numbers). */
package confctrl.object;

public class TEAttendee
{
    private int terminalNum;
    private int mcuNum;

    public int getTerminalNum()
    {
        return terminalNum;
    }

    public void setTerminalNum(int terminalNum)
    {
        this.terminalNum = terminalNum;
    }

    public int getMCUNum()
    {
        return mcuNum;
    }

    public void setMCUNum(int mcuNum)
    {
        this.mcuNum = mcuNum;
    }
}
