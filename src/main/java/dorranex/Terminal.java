/*
 * Plain mutable holder for a terminal number and a call type; the number stays null until set,
 * callType starts at 6, and toString prints both fields.
 */
package dorranex;

public class Terminal {
    private String TerminalNumber;
    private int callType = 6;

    public String getTerminalNumber() {
        return TerminalNumber;
    }

    public void setTerminalNumber(String terminalNumber) {
        this.TerminalNumber = terminalNumber;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    @Override
    public String toString() {
        return "Terminal [TerminalNumber=" + TerminalNumber + ", callType=" + callType + "]";
    }

}
