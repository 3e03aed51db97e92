/* Stand-in for the call engine's BFCP port range: holds the values the SDK sets. */
package object;

public class BFCPPortRange {
    private int maxPort;
    private int minPort;

    public void setMaxPort(int maxPort) {
        this.maxPort = maxPort;
    }

    public void setMinPort(int minPort) {
        this.minPort = minPort;
    }
}
