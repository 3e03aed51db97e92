/* Stand-in for the conference-control engine's kinds of site-list update. */
package confctrl.common;

public enum AttendeeUpdateType
{
    CC_ATTENDEE_UPDATE_ADD, CC_ATTENDEE_UPDATE_DEL, CC_ATTENDEE_UPDATE_LEAVE, CC_ATTENDEE_UPDATE_MUTE
}
