/* Stand-in for the conference-control engine's IP version choice. */
package confctrl.common;

public enum IpVersion
{
    CC_IP_V4
}
