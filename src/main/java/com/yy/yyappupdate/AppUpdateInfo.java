/*
 * Mutable holder for one update request: the caller's uid and imid, public fields for the new
 * version, download addresses, checksum, note and force level, and mDetailInfo, a copy of the
 * configuration values the request needs.
 */
package com.yy.yyappupdate;

import java.util.List;

public class AppUpdateInfo {
    /**
     * Both stay 0 unless set; forceUpdateQuery creates its request with 0 for each.
     */
    public long uid = 0;
    public long imid = 0;
    public String newVersion;

    /**
     * CDN地址（下载链接)
     */
    public List<String> cdnList;
    /**
     * CDN或备用地址
     */
    public String apkUrl;
    public String apkMd5;
    public String updateXMLUrl;
    public String link;

    /**
     * 内容
     */
    public String updateNote;

    /**
     * 是否强制升级
     */
    public String forceLevel;


    public String ruleId;
    public UpdateDetailInfo mDetailInfo;

    public static class UpdateDetailInfo {
        public final String productId;
        public final String sourceVersion;
        public final String secretKey;
        public final String languageName;
        public final String apkFilePath;
        public final String uniqueId;
        public final String channelID;

        /**
         * Reads the package-private fields of an already built configuration, so every value here
         * has passed build()'s defaults and checks; languageName may still be null because it has
         * no default.
         */
        public UpdateDetailInfo(AppUpdateConfiguration config) {
            productId = config.productId;
            sourceVersion = config.sourceVersion;
            secretKey = config.secretKey;
            languageName = config.languageName;
            apkFilePath = config.apkFilePath;
            uniqueId = config.uniqueId;
            channelID = config.channelID;
        }
    }
}
