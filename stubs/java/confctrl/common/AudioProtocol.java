/* Stand-in for the conference-control engine's audio protocol choice. */
package confctrl.common;

public enum AudioProtocol
{
    CC_AUDIO_PROTOCOL_BUTT
}
