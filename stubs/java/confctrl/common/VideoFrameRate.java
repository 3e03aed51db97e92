/* Stand-in for the conference-control engine's video frame-rate choice. */
package confctrl.common;

public enum VideoFrameRate
{
    TUP_BUT
}
