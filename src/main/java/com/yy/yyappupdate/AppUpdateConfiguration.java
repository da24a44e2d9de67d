/*
 * Collects the settings the update service runs with through a fluent Builder and freezes them
 * into an object whose package-private final fields are read by AppUpdateService and copied into
 * each request's detail info. A configuration can only come from build(). build() first checks
 * that productId is set, then fills each unset optional value with a default from external
 * storage, the device or UpdateInfoUtil, and only then validates the source version, so a derived
 * version is checked just like one set by hand. build() changes the builder's own fields in place,
 * so a second build on the same builder sees the defaults already filled.
 */
package com.yy.yyappupdate;

import android.content.Context;
import android.os.Environment;

import com.yy.yyappupdate.log.LogWriter;
import com.yy.yyappupdate.utility.UpdateInfoUtil;

import java.io.File;

public final class AppUpdateConfiguration {

    final Context context;
    final String productId;
    final String sourceVersion;
    final String secretKey;
    final String languageName;
    final String uniqueId;
    final String logPath;
    final String apkFilePath;
    final String channelID;
    final String debugHost;
    final boolean isDebug;
    final LogWriter logWriter;

    /**
     * Copies every value from a builder that build() has already defaulted and validated; being
     * private, no configuration can exist without passing those steps.
     */
    private AppUpdateConfiguration(AppUpdateConfiguration.Builder builder) {
        this.context = builder.context;
        this.productId = builder.productId;
        this.sourceVersion = builder.sourceVersion;
        this.secretKey = builder.secretKey;
        this.languageName = builder.languageName;
        this.uniqueId = builder.uniqueId;
        this.logPath = builder.logPath;
        this.apkFilePath = builder.apkFilePath;
        this.channelID = builder.channelID;
        this.debugHost = builder.debugHost;
        this.isDebug = builder.isDebug;
        this.logWriter = builder.logWriter;
    }

    /**
     * Holds settings until build(); each setter returns the builder so calls chain, and calling
     * the same setter again overwrites the earlier value.
     */
    public static class Builder {

        /**
         * Used as the secret key whenever secretKey is still null at build time.
         */
        private static final String DEFAULT_SECRET_KEY = "YOUR_DEFAULT_SECRET_KEY";

        private Context context;
        private String productId;
        private String sourceVersion;
        private String secretKey;
        private String languageName;
        private String uniqueId;
        private String logPath;
        private String apkFilePath;
        private String channelID;
        private String debugHost;
        /**
         * Only setDebug() changes this, and no setter turns debug mode back off.
         */
        private boolean isDebug = false;
        private LogWriter logWriter;

        /**
         * 必选字段
         *
         * @param context: 上下文引用
         */
        public Builder(Context context) {
            // Kept for build(), where it is passed to UpdateInfoUtil whenever uniqueId,
            // sourceVersion or channelID must be derived, and then copied into the configuration.
            this.context = context;
        }

        /**
         * @param productId：产品id，必填
         */
        public AppUpdateConfiguration.Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        /**
         * @param sourceVersion :产品版本号，默认为local versionName
         */
        public AppUpdateConfiguration.Builder sourceVersion(String sourceVersion) {
            this.sourceVersion = sourceVersion;
            return this;
        }

        /**
         * @param secretKey ：通讯暗号，为对应productId的一段密钥，
         *                  用来鉴别对应接口的合法性，不填则使用内置的默认密钥。
         */
        public AppUpdateConfiguration.Builder secretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        /**
         * @param languageName：语言名称
         */
        public AppUpdateConfiguration.Builder languageName(String languageName) {
            this.languageName = languageName;
            return this;
        }

        /**
         * @param uniqueId：开发者自行定义，可不填，默认由UpdateInfoUtil生成
         */
        public AppUpdateConfiguration.Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * @param logPath：日志目录，默认为sdcard目录下的YYUpdate
         */
        public AppUpdateConfiguration.Builder logPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        /**
         * @param apkFilePath：apk文件目录，默认为sdcard目录下的YYUpdate
         */
        public AppUpdateConfiguration.Builder apkFilePath(String apkFilePath) {
            this.apkFilePath = apkFilePath;
            return this;
        }

        /**
         * @param channelID：开发者自行定义，可不填，默认为MarketChannelID。
         */
        public AppUpdateConfiguration.Builder channelID(String channelID) {
            this.channelID = channelID;
            return this;
        }

        /**
         * 可选，默认不是debug模式
         */
        public AppUpdateConfiguration.Builder setDebug() {
            isDebug = true;
            return this;
        }

        /**
         * @param debugHost：debug模式下使用的服务器地址，不填则使用默认地址
         */
        public AppUpdateConfiguration.Builder debugHost(String debugHost) {
            this.debugHost = debugHost;
            return this;
        }

        /**
         * @param logWriter：可自行定义日志输出，如果定义了，以上设置的LogPath统统无效
         */
        public AppUpdateConfiguration.Builder logWriter(LogWriter logWriter) {
            this.logWriter = logWriter;
            return this;
        }

        /**
         * 构建Configuration
         */
        public AppUpdateConfiguration build() {

            // Order matters: productId is checked first, defaults fill the gaps next, and
            // validation runs last so it sees the final sourceVersion, whether set or derived.
            checkRequiredFileds();
            initEmptyFieldsWithDefault();
            checkFiledsValid();

            return new AppUpdateConfiguration(this);
        }

        private void initEmptyFieldsWithDefault() {
            if (secretKey == null) {
                secretKey = DEFAULT_SECRET_KEY;
            }

            // With a custom log writer the log path is not needed, so logPath is left exactly as
            // given, possibly null, and gets no trailing separator.
            if (logWriter == null) {
                if (logPath == null) {
                    logPath = Environment.getExternalStorageDirectory().getPath()
                            + File.separator
                            + "YYUpdate"
                            + File.separator;
                } else if (!logPath.endsWith(File.separator)) {
                    // Normalises the directory so it ends with a separator, for example
                    // "/sdcard/logs" becomes "/sdcard/logs/"; a path that already ends with one is
                    // kept unchanged.
                    logPath += File.separator;
                }
            }

            // Unlike logPath, the apk directory is defaulted and normalised whether or not a log
            // writer is set; the default is a YYUpdate folder at the root of external storage.
            if (apkFilePath == null) {
                apkFilePath = Environment.getExternalStorageDirectory().getPath()
                        + File.separator
                        + "YYUpdate"
                        + File.separator;

            } else if (!apkFilePath.endsWith(File.separator)) {
                apkFilePath += File.separator;
            }

            // A debug host is filled in only in debug mode; outside it, debugHost keeps whatever
            // was set, including null.
            if (isDebug) {
                if (debugHost == null) {
                    debugHost = "http://203.0.113.10:8098";
                }
            }

            if (uniqueId == null) {
                uniqueId = UpdateInfoUtil.getUpdateUniqueId(context);
            }

            if (sourceVersion == null) {
                sourceVersion = UpdateInfoUtil.getLocalVersion(context);
                // If the installed version cannot be read either, building stops here instead of
                // producing a configuration without a version.
                if (sourceVersion == null) {
                    throw new IllegalStateException("source version default set is null, try set manually");
                }
            }

            if (channelID == null) {
                channelID = UpdateInfoUtil.getMarketChannelID(context);
            }
        }

        private void checkFiledsValid() {
            // Runs after defaults, so a malformed local version read from the device fails here
            // just like a bad manual value.
            if (!UpdateInfoUtil.checkVersionValid(sourceVersion)) {
                throw new IllegalArgumentException("sourceVersion is invalid, must match x.x.x");
            }
        }

        private void checkRequiredFileds() {
            // Only productId is checked; every other field either receives a default or may stay
            // null.
            if (productId == null) {
                throw new IllegalArgumentException("ProductId and SourceVersion must be initialized");
            }
        }
    }

}
