/*
 * Mutable record of one download, shared by the in-memory list, the engine that refreshes it in
 * place and the database runnables; state and downloadedSize carry KVO names.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;

public class DownloadInfo extends Kvo.KvoObject {
    public long taskId;
    public long createTime;

    public String url;
    public String fileName;
    public String dir;

    @KvoAnnotation(name = "state")
    public int state;
    public long totalSize;
    @KvoAnnotation(name = "downloadedSize")
    public long downloadedSize;

    public String tag;
    public String remark;

    public int errorCode;
    public long startTime;

    public void copyFrom(DownloadInfo value) {
        this.taskId = value.taskId;
        this.createTime = value.createTime;
        this.url = value.url;
        this.fileName = value.fileName;
        this.dir = value.dir;
        this.state = value.state;
        this.totalSize = value.totalSize;
        // Copies every field except errorCode and startTime; downloadedSize goes through setValue
        // under its KVO name, while state is assigned directly.
        setValue("downloadedSize", value.downloadedSize);
        this.tag = value.tag;
        this.remark = value.remark;
    }
}
