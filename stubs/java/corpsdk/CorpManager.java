/* Stand-in for the native corporate-directory engine: every request succeeds and has no effect; the download notice is not invented. */
package corpsdk;

import common.CorpManagerNotify;

import object.CorpdirDownloadInfo;

public class CorpManager
{
    public CorpManager(CorpManagerNotify notify)
    {
    }

    public void loadLib()
    {
    }

    public int tupNetCorpdirInit(int maxSizeKb, int fileCount, int level, String logPath)
    {
        return 0;
    }

    public int tupNetCorpdirUnInit()
    {
        return 0;
    }

    public int tupNetCorpdirDownloadNetAddr(CorpdirDownloadInfo info)
    {
        return 0;
    }
}
