/* Stand-in for the conference-control engine's site terminal kinds. */
package confctrl.common;

public enum SiteCallTerminalType
{
    CC_sip, CC_h323, CC_isdnVideo
}
