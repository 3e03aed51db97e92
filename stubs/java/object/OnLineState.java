/* Stand-in for the call engine's presence notice; tests build it with the setters. */
package object;

import java.util.List;

public class OnLineState {
    private int contactCount;
    private List<ContactInfo> contactInfos;
    private int errCode;
    private int isLastPack;

    public void setContactCount(int contactCount) {
        this.contactCount = contactCount;
    }

    public int getContactCount() {
        return contactCount;
    }

    public void setContactInfos(List<ContactInfo> contactInfos) {
        this.contactInfos = contactInfos;
    }

    public List<ContactInfo> getContactInfos() {
        return contactInfos;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setIsLastPack(int isLastPack) {
        this.isLastPack = isLastPack;
    }

    public int getIsLastPack() {
        return isLastPack;
    }
}
