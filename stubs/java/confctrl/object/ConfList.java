/* Stand-in for the conference-control engine's conference list notice; the SDK reads nothing from it. */
package confctrl.object;

public class ConfList
{
}
