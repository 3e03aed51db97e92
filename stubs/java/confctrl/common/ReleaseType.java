/* Stand-in for the conference-control engine's reasons a conference was released. */
package confctrl.common;

public enum ReleaseType
{
}
