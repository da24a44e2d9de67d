/*
 * Creates the request object that AppUpdateService passes from query to download to install,
 * tagging it with a numeric state whose order gates each of those steps.
 */
package com.yy.yyappupdate;

import android.content.Context;

/**
 * 请求管理器
 */
public class AppUpdateRequestFactory {

    /**
     * request基础类
     *  STATE_NOT_INITIALIZE：基础状态，代表该请求没有初始化
     */
    public static class RequestInfoBase {
        /**
         * States are ordered from -1 to 2, and AppUpdateService lets a step run only when the flag
         * is at least the state that step needs, so a later state also satisfies earlier checks.
         */
        public static final int STATE_NOT_INITIALIZE = -1;
        public static final int STATE_INITIALIZE = 0;
        public static final int STATE_UPDATE_QUERY_SUCCESS = 1;
        public static final int STATE_DOWNLOAD_APK_SUCCESS = 2;
        public AppUpdateInfo mInfo;

        /**
         * volatile so a state written on one thread is seen by a thread that reads it afterwards.
         */
        public volatile int  mPrivateStateFlag = STATE_NOT_INITIALIZE;
    }

    /**
     * 请求类：升级查询、升级下载、升级安装
     */
    public static class UpdateRequest extends RequestInfoBase {

        public Context mContext;

        public UpdateRequest(AppUpdateConfiguration config) {
            this.mContext = config.context;
            this.mInfo = new AppUpdateInfo();
            this.mInfo.mDetailInfo = new AppUpdateInfo.UpdateDetailInfo(config);
        }

    }

    /**
     * Fills uid and imid and moves the flag from -1 to 0, so a new request passes no download or
     * install check until its state is raised to 1 or 2.
     */
    static UpdateRequest createUpdateRequestToken(long uid, long imid,
                                          AppUpdateConfiguration appUpdateConfiguration) {
        UpdateRequest updateRequest = new UpdateRequest(appUpdateConfiguration);
        updateRequest.mInfo.uid = uid;
        updateRequest.mInfo.imid = imid;
        updateRequest.mPrivateStateFlag = RequestInfoBase.STATE_INITIALIZE;

        return updateRequest;
    }

}
