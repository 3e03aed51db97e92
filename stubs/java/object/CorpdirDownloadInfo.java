/* Stand-in for the corporate directory engine's download request: holds the values the SDK sets. */
package object;

public class CorpdirDownloadInfo {
    private String account;
    private String certFileDir;
    private String ftpAddress;
    private int len;
    private String localCorpDirName;
    private String localCorpDirPath;
    private String localVerName;
    private String localVerPath;
    private String password;
    private String remoteCorpDirName;
    private String remoteVerName;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCertFileDir(String certFileDir) {
        this.certFileDir = certFileDir;
    }

    public void setFTPAddress(String ftpAddress) {
        this.ftpAddress = ftpAddress;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public void setLocalCorpDirName(String localCorpDirName) {
        this.localCorpDirName = localCorpDirName;
    }

    public void setLocalCorpDirPath(String localCorpDirPath) {
        this.localCorpDirPath = localCorpDirPath;
    }

    public void setLocalVerName(String localVerName) {
        this.localVerName = localVerName;
    }

    public void setLocalVerPath(String localVerPath) {
        this.localVerPath = localVerPath;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemoteCorpDirName(String remoteCorpDirName) {
        this.remoteCorpDirName = remoteCorpDirName;
    }

    public void setRemoteVerName(String remoteVerName) {
        this.remoteVerName = remoteVerName;
    }
}
