/* Stand-in for the conference-control engine's boolean flag type. */
package confctrl.common;

public enum TupBool
{
    TUP_FALSE, TUP_TRUE
}
