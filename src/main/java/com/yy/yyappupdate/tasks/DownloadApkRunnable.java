/*
 * Downloads an update APK in two stages. executeTask first fetches the update config through
 * Http.get, whose callback parses the version, APK URL and hash into mRequest.mInfo and sets
 * mDLConfigSuccess. Only then does it reuse a matching file already on disk, or download to a .tmp
 * file through Http.download, whose callback streams the body, posts progress, sets mDLApkSuccess
 * and renames the file. The flags are read right after those calls return, so executeTask depends
 * on each callback having run by then. Outcomes reach IDownloadApkCallback on the main thread and
 * are also reported through UpdateResultReporter.
 */
package com.yy.yyappupdate.tasks;

import com.yy.yyappupdate.AppUpdateRequestFactory;
import com.yy.yyappupdate.callback.IDownloadApkCallback;
import com.yy.yyappupdate.http.Http;
import com.yy.yyappupdate.http.HttpService;
import com.yy.yyappupdate.log.ULog;
import com.yy.yyappupdate.utility.MD5Util;
import com.yy.yyappupdate.utility.UpdateInfoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class DownloadApkRunnable extends UpdateTaskBase implements ControllableTask {

    IDownloadApkCallback mCallback;

    public DownloadApkRunnable(AppUpdateRequestFactory.UpdateRequest request
            , TaskEngine.MainThreadNotifier mainThreadNotifier, IDownloadApkCallback callback) {
        super(request, mainThreadNotifier);
        mCallback = callback;
    }

    /**
     * Written by the callbacks and read by executeTask after the matching Http call. Both start
     * false, so any failure path simply stops the sequence.
     */
    private boolean mDLConfigSuccess = false;
    private boolean mDLApkSuccess = false;
    /**
     * Volatile because cancel may come from another thread, and the download loop checks it once
     * per chunk.
     */
    private volatile boolean mIsCancel = false;
    private DelegateTaskController mController;

    @Override
    public void setController(DelegateTaskController controller) {
        mController = controller;
    }

    @Override
    public void run() {
        // Once the task ends the controller's delegate is cleared, so a later cancel through that
        // controller reaches nothing.
        executeTask();
        if (mController != null) {
            mController.setDelegateTask(null);
        }
    }

    @Override
    public void cancel() {
        mIsCancel = true;
    }


    private void executeTask() {
        String[] configPath = UpdateInfoUtil.getUpdateConfigUrl(mRequest.mInfo);
        Http.get(configPath, new DLUpdateConfigCallback());
        if (mDLConfigSuccess) {
            // A file already on disk whose MD5 matches skips the download and reports success with
            // 903. A file that does not match is deleted by the check.
            if (this.checkIsUpdateFileExist()) {
                this.postDownLoadApkResult(true, 903);
            } else {
                String[] downloadApkUrl = UpdateInfoUtil.getDownloadApkUrl(mRequest.mInfo);
                ensureDirExists();
                String path = getUpdateFilePath();
                String tmpFilePath = path + ".tmp";// 以防遭遇断电等意外情况，先存放到tmp文件中，下载完成后再rename
                File tmpFile = new File(tmpFilePath);
                DLApkCallback callback = new DLApkCallback(tmpFile);
                Http.download(downloadApkUrl, tmpFilePath, callback);
                if (mDLApkSuccess) {
                    String updateFilePath = getUpdateFilePath();
                    File updateFile = new File(updateFilePath);
                    // The hash is checked on the renamed final file. A mismatch reports failure 4
                    // to the callback and 204 to the reporter.
                    if (!this.isUpdateFileValid(updateFile)) {
                        ULog.e("[Download Apk] download apk invalid! filePath:%s", updateFilePath);
                        this.postDownLoadApkResult(false, 4);
                        reportResult(0, 204);
                        return;
                    }
                    this.postDownLoadApkResult(true, 902);
                    reportResult(1, 900);
                }

            }
        }
    }

    private String getUpdateFilePath() {
        return UpdateInfoUtil.getUpdateFilePath(mRequest.mInfo, mRequest.mContext);
    }

    /**
     * Returns true only when the file exists and its MD5 matches. An existing file that fails the
     * check is deleted, so the next step downloads it again.
     */
    private boolean checkIsUpdateFileExist() {
        boolean result = false;
        String path = this.getUpdateFilePath();
        File file = new File(path);
        if (file.exists()) {
            if (!isUpdateFileValid(file)) {
                ULog.i("[Download Apk] found invalid file path=%s and delete res=%s ", path, Boolean.toString(file.delete()));
            } else {
                result = true;
            }
        }

        return result;
    }

    private boolean isUpdateFileValid(File file) {
        String md5 = MD5Util.fileMd5(file);
        // Compared case-insensitively against the hash taken from the config, so upper- and
        // lower-case hex both match.
        return md5.equalsIgnoreCase(mRequest.mInfo.apkMd5);
    }


    private void postDownLoadApkResult(final boolean success, final int statusCode) {
        notifyInMainThread(new Runnable() {

            @Override
            public void run() {
                if (success) {
                    // The state flag is set on the main thread before the callback runs, so the
                    // callback already sees it.
                    mRequest.mPrivateStateFlag = 2;
                }

                if (mCallback != null) {
                    mCallback.onDownloadApkStatus(success, statusCode, null);
                }
            }
        });
    }

    private void reportResult(int stateCode, int sCode) {
        new UpdateResultReporter.Builder()
                .context(mRequest.mContext)
                .stateCode(stateCode)
                .sCode(sCode)
                .initFromUpdateInfo(mRequest.mInfo)
                .build()
                .report();
    }


    /**
     * Creates the APK directory named in the request's detail info. A failed mkdirs is only
     * logged, and the caller carries on.
     */
    private void ensureDirExists() {
        File file = new File(mRequest.mInfo.mDetailInfo.apkFilePath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                ULog.e("[Download Apk] mkdirs return false");
            }
        }
    }


    class DLApkCallback implements HttpService.onHttpConnectListener {
        private File mTmpFile;

        public DLApkCallback(File tmpFile) {
            this.mTmpFile = tmpFile;
        }

        @Override
        public void onHttpConnectedSuccess(int resCode, HttpResponse response) {
            // A 200 writes the whole body and a 206 resumes a partial one. Any other code fails
            // with status 3 and report code 203.
            if (resCode != 200 && resCode != 206) {
                ULog.e("[Download Apk] resCode Error, resCode:%d", resCode);
                postDownLoadApkResult(false, 3);
                reportResult(0, 203);
            } else {
                int fileLength = response.getContentLength();
                String updateFilePath = "";
                OutputStream fos = null;
                String tmpFilePath = "";
                try {
                    ensureDirExists();// Do a check whether the apk target directory is exists or not.
                    updateFilePath = getUpdateFilePath();
                    tmpFilePath = mTmpFile.getPath();
                    // Append mode is used only for 206. The stream is opened before the length is
                    // read, so for a 200 the truncated .tmp gives a starting count of 0. For a 206
                    // the bytes already on disk count as done: 3000 bytes on disk plus a 7000-byte
                    // body gives fileLength 10000, with totalWrite starting at 3000.
                    fos = new FileOutputStream(mTmpFile, resCode == 206);
                    long totalWrite = mTmpFile.length();
                    fileLength += totalWrite;

                    InputStream is = response.getInputStream();
                    byte[] buff = new byte[4096];
                    int len = -1;
                    while ((len = is.read(buff)) != -1) {
                        // On cancel the method returns without posting any result. The finally
                        // block still closes the stream, and the partial .tmp file stays on disk.
                        if (mIsCancel) {
                            ULog.i("[Download Apk]Task Cancel! totalWrite=%d, tmpFilePath=%s, tmpFileSize=%d",
                                    totalWrite, mTmpFile.getPath(), mTmpFile.length());
                            return;
                        }
                        totalWrite += len;
                        fos.write(buff, 0, len);

                        // Progress is posted only when the total is positive, so a response
                        // without a usable content length produces no progress events.
                        if (fileLength > 0) {
                            postDownloadProgress(fileLength, totalWrite);
                        }
                    }
                    mDLApkSuccess = true;

                } catch (Exception e) {
                    ULog.e("[Download Apk] download error, updateFilePath=%s, tmpFilePath=%s, excpetion:%s",
                            updateFilePath, mTmpFile.getPath(), e.toString());
                    postDownLoadApkResult(false, 3);
                    reportResult(0, 203);
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
                // The rename runs after the finally block has closed the stream, and a failed
                // rename is only logged.
                if (mDLApkSuccess) {
                    renameFile(tmpFilePath, updateFilePath);
                }

            }

        }

        @Override
        public void onHttpConnectedFailed(String errorMessage) {
            ULog.e("[Download Apk] download error, message:%s", errorMessage);
            postDownLoadApkResult(false, 3);
            reportResult(0, 203);
        }

        private void renameFile(String oldName, String newName) {
            File oldFile = new File(oldName);
            File newFile = new File(newName);
            if (!oldFile.renameTo(newFile)) {
                ULog.e("[Download Apk] rename file error, oldName=%s, newName=%s", oldName, newName);
            }
        }

        private void postDownloadProgress(final long fileSize, final long totalDownload) {
            notifyInMainThread(new Runnable() {

                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onDownloadApkProgress(fileSize, totalDownload);
                    }

                }
            });
        }

    }


    class DLUpdateConfigCallback implements HttpService.onHttpConnectListener {

        private DLUpdateConfigCallback() {
        }

        @Override
        public void onHttpConnectedSuccess(int resCode, HttpResponse response) {
            // Any status other than 200, like a connection failure, posts status 1 to the callback
            // and report code 101, and mDLConfigSuccess stays false.
            if (resCode != 200) {
                ULog.e("[Download Config] resCode Error, resCode:%d", resCode);
                postResult(1, null);
                reportResult(0, 101);
            } else {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // The config comes from the network: refuse DTDs and entity expansion
                try {
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                    // feature not supported by this parser
                }
                factory.setExpandEntityReferences(false);
                String apkUrl = null;
                String newVer = null;// xml解析后的新版本信息
                String apkHash = null;

                try {
                    InputStream is = response.getInputStream();
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    Document doc = builder.parse(is);
                    Element root = doc.getDocumentElement();
                    // The version is stored in mInfo before the apk element is checked, so a later
                    // parse failure still leaves newVersion updated.
                    newVer = root.getAttribute("version");

                    if (UpdateInfoUtil.isStringEmptyOrNull(newVer)) {
                        throw new IllegalStateException("version is null");
                    } else {// 有新版本
                        mRequest.mInfo.newVersion = newVer;
                    }

                    // Only the first apk element is read. If there is none, item(0) is null, and
                    // the exception that follows is handled as a parse failure with status 2 and
                    // report code 103.
                    Element apk = (Element) root.getElementsByTagName("apk").item(0);
                    apkUrl = String.valueOf(apk.getAttribute("url"));
                    // An absent attribute comes back from the DOM as an empty string, which this
                    // check rejects.
                    if (UpdateInfoUtil.isStringEmptyOrNull(apkUrl)) {
                        throw new IllegalStateException("apkurl is null");
                    }

                    apkHash = String.valueOf(apk.getAttribute("hash"));
                    if (UpdateInfoUtil.isStringEmptyOrNull(apkHash)) {
                        throw new IllegalStateException("apkhash is null");
                    }

                    // Keeps only the text after the first '}', so a hash of "{x}0a1b" becomes
                    // "0a1b". Without a '}' the value is kept whole.
                    int subIndex = apkHash.indexOf('}');
                    if (subIndex != -1) {
                        apkHash = apkHash.substring(subIndex + 1);
                    }

                    mRequest.mInfo.apkUrl = apkUrl;
                    mRequest.mInfo.apkMd5 = (apkHash);
                    mDLConfigSuccess = true;
                    // Success posts 901 together with the APK URL.
                    postResult(901, apkUrl);
                } catch (Exception e) {
                    ULog.e("[Download Config] parse error, newVer=%s, apkUrl=%s, apkMd5=%s, exception:%s",
                            newVer, apkUrl, apkHash, e.toString());
                    postResult(2, null);
                    reportResult(0, 103);
                }

            }
        }

        @Override
        public void onHttpConnectedFailed(String errorMessage) {
            ULog.e("[Download Config] parse error, message:%s", errorMessage);
            postResult(1, null);
            reportResult(0, 101);
        }

        private void postResult(final int statusCode, final String apkUrl) {
            notifyInMainThread(new Runnable() {

                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onDownloadUpdateConfigStatus(statusCode,
                                apkUrl);
                    }
                }
            });
        }

    }
}
