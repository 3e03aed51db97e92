/* Stand-in for the call engine's password change request: holds the values the SDK sets. */
package object;

import common.ProtocolType;

public class ChangePwdParam {
    private String acNumber;
    private String acServer;
    private String account;
    private String newPassword;
    private String oldPassword;
    private ProtocolType eProtocol;

    public void setAcNumber(String acNumber) {
        this.acNumber = acNumber;
    }

    public void setAcServer(String acServer) {
        this.acServer = acServer;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void seteProtocol(ProtocolType eProtocol) {
        this.eProtocol = eProtocol;
    }
}
