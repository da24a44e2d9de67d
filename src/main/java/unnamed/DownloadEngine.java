/*
 * Engine contract DownloadManager2 calls: positive addDownload ids count as success,
 * updateDownload refreshes an info in place, and cancelDownload reports success.
 */
package unnamed;

import java.util.List;

public interface DownloadEngine {
    public long addDownload(DownloadInfo info) ;
    public void updateDownload(DownloadInfo info, boolean ignoreIMMessage);
    public void saveDownloadList(List<DownloadInfo> infoList);

    public boolean cancelDownload(long id, boolean ignoreMsgBox);
}
