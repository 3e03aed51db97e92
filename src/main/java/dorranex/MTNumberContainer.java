package dorranex;

/**
 * This terminal's own M number (MCU) and T number (terminal) in a conference.
 */
public class MTNumberContainer {
    /**
     * Both are 0 until set; nothing marks whether a number has been received.
     */
    private int mNumber;
    private int tNumber;

    public int getmNumber() {
        return mNumber;
    }

    public void setmNumber(int mNumber) {
        this.mNumber = mNumber;
    }

    public int gettNumber() {
        return tNumber;
    }

    public void settNumber(int tNumber) {
        this.tNumber = tNumber;
    }
}
