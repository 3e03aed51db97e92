/* Stand-in for the conference-control engine's video resolution choice. */
package confctrl.common;

public enum VideoFormat
{
    CC_VIDEO_FORMAT_RESOLFOR_BUTT
}
