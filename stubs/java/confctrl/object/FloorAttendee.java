/* Stand-in for the conference-control engine's floor attendee entry; the SDK reads nothing from it. */
package confctrl.object;

public class FloorAttendee
{
}
