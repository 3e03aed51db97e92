/* Stand-in for the call engine's presence entry of one contact; tests build it with the setters. */
package object;

public class ContactInfo {
    private String contactName;
    private int ucOnlineState;
    private int ucProtocolType;

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setUcOnlineState(int ucOnlineState) {
        this.ucOnlineState = ucOnlineState;
    }

    public int getUcOnlineState() {
        return ucOnlineState;
    }

    public void setUcProtocolType(int ucProtocolType) {
        this.ucProtocolType = ucProtocolType;
    }

    public int getUcProtocolType() {
        return ucProtocolType;
    }
}
