/*
 * Runnable that carries one download request and, when run, passes url, target path and callback
 * unchanged to QiniuUploadModule.downloadToFile.
 */
package unnamed;

class DownloadTask implements Runnable {
    DownloadTask(QiniuUploadModule uploadModule, String url, String path, Object callback) {
        this.uploadModule = uploadModule;
        this.url = url;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        uploadModule.downloadToFile(url, path, callback);
    }

    final QiniuUploadModule uploadModule;
    final String url;
    final String path;
    final Object callback;
}
