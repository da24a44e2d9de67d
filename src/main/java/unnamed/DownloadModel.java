/*
 * Holds the download list as a KVO paged list named Kvo_DownloadInfoList, the name
 * SyncDownloadInfoTask notifies after a save.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;

public class DownloadModel extends NamedModule {
    public static final String Kvo_DownloadInfoList = "DownloadInfoList";

    @KvoAnnotation(name = Kvo_DownloadInfoList)
    public KvoPagedList<DownloadInfo> DownloadInfoList = new KvoPagedList<DownloadInfo>(this, Kvo_DownloadInfoList);

}
