/* Stand-in for the conference-control engine's conference kinds. */
package confctrl.common;

public enum ConfType
{
    CONFCTRL_CONF_TYPE_MCU
}
