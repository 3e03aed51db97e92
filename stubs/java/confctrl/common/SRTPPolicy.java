/* Stand-in for the conference-control engine's SRTP policy choice. */
package confctrl.common;

public enum SRTPPolicy
{
    CC_SRTP_NOTUSED, CC_SRTP_USED_AUTO
}
