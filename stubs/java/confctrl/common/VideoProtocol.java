/* Stand-in for the conference-control engine's video protocol choice. */
package confctrl.common;

public enum VideoProtocol
{
    CC_VIDEO_PROTO_BUTT
}
