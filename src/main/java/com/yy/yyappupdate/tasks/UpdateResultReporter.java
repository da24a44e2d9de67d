/*
 * Sends one update or install outcome to the report server as a GET request. Builder collects the
 * fields, either one at a time or in bulk from an AppUpdateInfo, turns the numeric state and
 * result codes into strings and gives the rule id a default. build copies the fields into an
 * immutable reporter. Its report call adds a timestamp, a signing nonce, the carrier and the
 * network type, then sends the request without a response listener.
 */
package com.yy.yyappupdate.tasks;

import android.content.Context;

import com.yy.yyappupdate.AppUpdateInfo;
import com.yy.yyappupdate.http.Http;
import com.yy.yyappupdate.http.UpdateURLBuilder;
import com.yy.yyappupdate.utility.UpdateInfoUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class UpdateResultReporter {
    /**
     * State codes sent as the state parameter; they say whether the step named by the result code
     * succeeded.
     */
    static final int STATE_SUCCESS = 1;
    static final int STATE_FAILED = 0;

    // APK下载成功
    static final int DOWNLOAD_APK_OK = 900;
    // APK安装成功
    static final int INSTALL_APK_OK = 901;

    /**
     * Result codes for connect errors during the update query and the update download, and for
     * invalid update XML content.
     */
    static final int CHECK4UPDATE_CONNECT_ERROR = 100;
    static final int DOWNLOAD4UPDATE_CONNECT_ERROR = 101;
    static final int DOWNLOAD4UPDATE_XML_CONTENT_INVALID = 103;
    // 安装时Apk文件校验错误
    static final int INSTALL_VERIFY_FAILED = 308;
    // the error occurs while download apk
    static final int APK_HTTPSOCKET_ERROR = 203;
    // apk file invalid in md5 verify
	static final int APK_FILE_VERIFY_FAILED = 204;

    private final String ruleId;
    private final String stateCode;
    private final String sourceVer;
    private final String targetVer;
    private final String uid;
    private final String yid;
    private final String guid;
    private final String forceLevel;
    private final String sCode;
    private final String pid;
    private final String cultureName;
    private final String secretKey;
    private final String channelID;
    private final Context context;

    /**
     * Every builder field is copied; a field that was never set stays null.
     */
    public UpdateResultReporter(Builder builder){
        ruleId = builder.ruleId;
        stateCode = builder.stateCode;
        sourceVer = builder.sourceVer;
        targetVer = builder.targetVer;
        uid = builder.uid;
        yid = builder.yid;
        guid = builder.guid;
        forceLevel = builder.forceLevel;
        sCode = builder.sCode;
        pid = builder.pid;
        cultureName = builder.cultureName;
        secretKey = builder.secretKey;
        context = builder.context;
        channelID = builder.channelID;
    }

    /**
     * The timestamp is formatted once and used for both the nonce and the time parameter, so the
     * two always match.
     */
    public void report() {
        UpdateURLBuilder ub = new UpdateURLBuilder();
        String prefix = UpdateInfoUtil.getUpdateReportUrlPrefix();
        ub.urlPrefix(prefix);

        SimpleDateFormat df = new SimpleDateFormat(
                "yyyyMMddhhmmss", Locale.CHINA);
        String utime = df.format(new Date());
        String encodedUinfoMC = UpdateInfoUtil.urlEncode(channelID);
        String uinfospSp = UpdateInfoUtil.getCarrierOperator(context);
        String uinfoNS = UpdateInfoUtil.getNetworkType(context);
        String nonce = UpdateInfoUtil.generateNonce(pid, sourceVer, utime, secretKey);
        String url = ub.ruleId(ruleId)
        		.nonce(nonce)
                .guid(guid)
                .state(stateCode)
                .sourceVersion(sourceVer)
                .targetVer(targetVer)
                .uid(uid)
                .imid(yid)
                .forceLevel(forceLevel)
                .scode(sCode)
                .pid(pid)
                .time(utime)
                .uinfoMC(encodedUinfoMC)
                .cultureName(cultureName)
                .uinfoSP(uinfospSp)
                .uinfoNS(uinfoNS)
                .build();
        // No listener is passed, so report gives the caller no indication of success or failure.
        Http.get(url, null);
    }

    /**
     * Each setter returns the builder for chaining and overwrites any earlier value, including
     * values set by initFromUpdateInfo, so the call order matters when the two are mixed.
     */
    static class Builder{
        private String ruleId;
        private String stateCode;
        private String sourceVer;
        private String targetVer;
        private String uid;
        private String yid;
        private String guid;
        private String forceLevel;
        private String sCode;
        private String pid;
        private String cultureName;
        private String secretKey;
        private String channelID;
        private Context context;

        public Builder ruleId(String ruleId){
            this.ruleId = ruleId;
            return this;
        }

        public Builder stateCode(int stateCode){
            // Stored as text; for example, STATE_FAILED becomes "0".
            this.stateCode = Integer.toString(stateCode);
            return this;
        }

        public Builder sourceVer(String sourceVer){
            this.sourceVer = sourceVer;
            return this;
        }

        public Builder targetVer(String targetVer){
            this.targetVer = targetVer;
            return this;
        }

        public Builder uid(String uid){
            this.uid = uid;
            return this;
        }

        public Builder yid(String yid){
            this.yid = yid;
            return this;
        }

        public Builder guid(String guid){
            this.guid = guid;
            return this;
        }

        public Builder forceLevel(String forceLevel){
            this.forceLevel = forceLevel;
            return this;
        }

        public Builder sCode(int sCode){
            this.sCode = Integer.toString(sCode);
            return this;
        }

        public Builder pid(String pid){
            this.pid = pid;
            return this;
        }

        public Builder secretKey(String key){
            this.secretKey = key;
            return this;
        }

        public Builder context(Context context){
            this.context = context;
            return this;
        }

        public Builder cultureName(String cultureName){
            this.cultureName = cultureName;
            return this;
        }

        /**
         * Overwrites each field listed here from the info. uid and yid change only when the info's
         * uid or imid is nonzero. Context, state code and result code are left as they are.
         */
        public Builder initFromUpdateInfo(AppUpdateInfo updateInfo){
            cultureName = updateInfo.mDetailInfo.languageName;
            guid = updateInfo.mDetailInfo.uniqueId;
            pid = updateInfo.mDetailInfo.productId;
            sourceVer = updateInfo.mDetailInfo.sourceVersion;
            secretKey = updateInfo.mDetailInfo.secretKey;
            ruleId = updateInfo.ruleId;
            targetVer = updateInfo.newVersion;
            channelID = updateInfo.mDetailInfo.channelID;
            forceLevel = updateInfo.forceLevel;
            if(updateInfo.uid != 0){
                uid = Long.toString(updateInfo.uid);
            }
            if(updateInfo.imid != 0){
                yid = Long.toString(updateInfo.imid);
            }
            return this;
        }

        public UpdateResultReporter build(){
            initEmptyFields();
            return new UpdateResultReporter(this);
        }

        /**
         * Only the rule id gets a default; every other unset field stays null.
         */
        private void initEmptyFields() {
            if (ruleId == null) {
                ruleId = "999998";
            }
        }
    }
}
