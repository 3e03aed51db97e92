/* Stand-in for the call engine's hardware acceleration kinds. */
package common;

public enum HdacceleType {
    Hard, Other
}
