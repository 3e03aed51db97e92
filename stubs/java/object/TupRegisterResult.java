/* Stand-in for the call engine's registration result; tests build it with the setters. */
package object;

public class TupRegisterResult {
    private int regState;
    private int reasonCode;
    private String serverType;

    public void setRegState(int regState) {
        this.regState = regState;
    }

    public int getRegState() {
        return regState;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public String getServerType() {
        return serverType;
    }
}
