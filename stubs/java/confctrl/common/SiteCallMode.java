/* Stand-in for the conference-control engine's way of calling the sites of a booked conference. */
package confctrl.common;

public enum SiteCallMode
{
    IMMEDIATE
}
