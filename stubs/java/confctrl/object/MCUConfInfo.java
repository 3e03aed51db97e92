/* Stand-in for the conference-control engine's parameters for a conference handle: holds the values the SDK sets. */
package confctrl.object;

public class MCUConfInfo
{
    private int callId;
    private String localName;
    private String password;

    public void setCallId(int callId)
    {
        this.callId = callId;
    }

    public void setLocalName(String localName)
    {
        this.localName = localName;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }
}
