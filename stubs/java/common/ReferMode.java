/* Stand-in for the call engine's refer mode constants. */
package common;

public enum ReferMode {
    CALL_E_CFG_REFER_MODE_USE_PAST_AV
}
