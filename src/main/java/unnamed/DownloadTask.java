package unnamed;

/**
 * Defers downloadToFile to the startup thread.
 */
class DownloadTask implements Runnable {
    DownloadTask(QiniuUploadModule q, String url, String path, Object callback) {
        this.q = q;
        this.url = url;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        q.downloadToFile(url, path, callback);
    }

    final QiniuUploadModule q;
    final String url;
    final String path;
    final Object callback;
}
