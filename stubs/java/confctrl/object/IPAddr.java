/* Stand-in for the conference-control engine's server address: holds the values the SDK sets. */
package confctrl.object;

import confctrl.common.IpVersion;

public class IPAddr
{
    private IpVersion enIpVer;
    private String ipv4;

    public void setEnIpVer(IpVersion enIpVer)
    {
        this.enIpVer = enIpVer;
    }

    public void setIpv4(String ipv4)
    {
        this.ipv4 = ipv4;
    }
}
