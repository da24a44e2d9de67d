/*
 * Asks the update server whether a newer version exists and stores the answer in the shared update
 * request. run signs the query with a nonce made from the product id, source version, timestamp
 * and secret key, adds channel, carrier and network details, and sends an HTTP GET whose response
 * is handled by QueryCallback. QueryCallback reads the whole body. parseResult copies the link,
 * note, rule id, update XML URL and CDN list into the request info. postCallback then passes a
 * status code to the caller on the main thread and marks the request state on success. Connection
 * failures are also reported to the result server.
 */
package com.yy.yyappupdate.tasks;

import com.yy.yyappupdate.AppUpdateRequestFactory;
import com.yy.yyappupdate.callback.IUpdateQueryCallback;
import com.yy.yyappupdate.callback.response.UpdateQueryResponse;
import com.yy.yyappupdate.http.Http;
import com.yy.yyappupdate.http.HttpService;
import com.yy.yyappupdate.http.UpdateURLBuilder;
import com.yy.yyappupdate.log.ULog;
import com.yy.yyappupdate.utility.UpdateInfoUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

class UpdateQueryRunnable extends UpdateTaskBase {
    IUpdateQueryCallback mCallback;
    /**
     * Sent to the server as the force level parameter.
     */
    private int mUpdateType;

    public UpdateQueryRunnable(int updateType, AppUpdateRequestFactory.UpdateRequest request,
                               TaskEngine.MainThreadNotifier notifier,
                               IUpdateQueryCallback callback) {
        super(request, notifier);
        mCallback = callback;
        mUpdateType = updateType;
    }

    @Override
    public void run() {
        SimpleDateFormat df = new SimpleDateFormat(
                "yyyyMMddhhmmss", Locale.CHINA);
        String time = df.format(new Date());
        String pid = mRequest.mInfo.mDetailInfo.productId;
        String sourceVersion = mRequest.mInfo.mDetailInfo.sourceVersion;
        String nonce = UpdateInfoUtil.generateNonce(pid, sourceVersion, time,
                mRequest.mInfo.mDetailInfo.secretKey);
        String cultureName = mRequest.mInfo.mDetailInfo.languageName;
        String uinfoCMC = mRequest.mInfo.mDetailInfo.channelID;
        String uinfoSP = UpdateInfoUtil.getCarrierOperator(mRequest.mContext);
        String uinfoNS = UpdateInfoUtil.getNetworkType(mRequest.mContext);
        UpdateURLBuilder ub = new UpdateURLBuilder();
        // uid and imid are sent only when a uid is known; a zero uid leaves both out.
        if (mRequest.mInfo.uid != 0) {
            ub.uid(Long.toString(mRequest.mInfo.uid));
            ub.imid(Long.toString(mRequest.mInfo.imid));
        }

        String prefix = UpdateInfoUtil.getUpdateQueryUrlPrefix();
        String httpUrl = ub.urlPrefix(prefix).pid(pid).time(time).sourceVersion(sourceVersion)
                .forceLevel(Integer.toString(mUpdateType)).nonce(nonce).cultureName(cultureName).uinfoMC(UpdateInfoUtil.urlEncode(uinfoCMC))
                .uinfoSP(uinfoSP).uinfoNS(uinfoNS).build();

        ULog.i("[Http Update Query] host=%s,sv=%s,t=%s,uinfo_mc=%s,uinfo_sp=%s,uinfo_ns=%s",
                prefix, sourceVersion, time, uinfoCMC, uinfoSP, uinfoNS);
        // The outcome is handled in QueryCallback; run itself posts no callback.
        Http.get(httpUrl, new QueryCallback());

    }

    /**
     * Returns true only when the response has a description object, a non-empty updateInfo and a
     * CDN list with no empty entries. Otherwise it logs, posts status 101 itself and returns
     * false. Link and note are URL-decoded as UTF-8, and the raw text is kept if decoding fails.
     * Fields are written into the info as they are parsed, so a later failure still leaves link,
     * note and rule id updated.
     */
    private boolean parseResult(String jsonUrl) throws Exception {
        boolean success = false;
        JSONObject res = null;
        try {
            res = new JSONObject(jsonUrl);
            JSONObject description = res.optJSONObject("description");
            if (description == null) {
                throw new IllegalStateException("parse json failed! description is null!");
            }
            if (description != null) {
                String link = description.optString("link");
                String note = description.optString("note");
                if (link != null) {
                    try {
                        link = URLDecoder.decode(link, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        ULog.e("[Http Update Query] parse error! Exception: %s", e.toString());
                    }
                }
                if (note != null) {
                    try {
                        note = URLDecoder.decode(note, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        ULog.e("[Http Update Query] parse error! Exception: %s", e.toString());
                    }
                }

                mRequest.mInfo.link = link;
                mRequest.mInfo.updateNote = note;
                mRequest.mInfo.ruleId = res.optString("r");

                String xml = res.optString("updateInfo");
                if (UpdateInfoUtil.isStringEmptyOrNull(xml)) {
                    throw new IllegalStateException("parse json failed! updateInfo is null!");
                }
                mRequest.mInfo.updateXMLUrl = xml;
                // The CDN list arrives as one string joined by '|', e.g. "a|b" gives [a, b].
                // "a||b" has an empty entry and is rejected. A missing cdnl becomes "", which
                // splits into one empty entry and is rejected too.
                String[] cdnl = res.optString("cdnl").split("\\|");
                if (!checkCdnlArrayIsValid(cdnl)) {
                    throw new IllegalStateException("parse json failed! cdnList is empty!");
                }
                // Arrays.asList returns a fixed-size list backed by the split array.
                List<String> cdnList = Arrays.asList(cdnl);
                mRequest.mInfo.cdnList = cdnList;
                success = true;
            }
        } catch (Exception e) {
            ULog.e("[Http Update Query]Json parse error! json string:%s", jsonUrl);
            postCallback(101, false);
        }
        return success;
    }

    /**
     * Runs on the main thread through the notifier. On success the private state flag is set to 1
     * before the callback, so the caller already sees the flag set. The response carries whatever
     * update note parseResult last stored, which may be null.
     */
    private void postCallback(final int statusCode, final boolean success) {
        notifyInMainThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    mRequest.mPrivateStateFlag = 1;
                }
                if (mCallback != null)
                    mCallback.onQueryResult(statusCode, new UpdateQueryResponse(
                            mRequest.mInfo.updateNote));
            }
        });
    }

    // check every url in cdnl is valid.
    private boolean checkCdnlArrayIsValid(String[] cdnl) {
        // Example: ["x", ""] returns false at the second entry, while ["x"] checks every entry and
        // returns true.
        boolean valid = false;
        int len = cdnl.length;
        if (len > 0) {
            for (int i = 0; i < cdnl.length; i++) {
                if (UpdateInfoUtil.isStringEmptyOrNull(cdnl[i])) {
                    return valid;
                }
            }
            valid = true;
        }
        return valid;
    }

    class QueryCallback implements HttpService.onHttpConnectListener {

        @Override
        public void onHttpConnectedSuccess(int resCode,
                                           HttpService.onHttpConnectListener.HttpResponse httpResponse) {
            // Status 204 covers every transport and read failure. Only a non-200 code and
            // onHttpConnectedFailed also send a connect-error report; an exception while reading
            // does not.
            if (resCode != 200) {
                ULog.e("[Http Update Query] resCode Error! resCode:%d", resCode);
                postCallback(204, false);
                reportHttpError();
                return;
            }

            try {
                // Lines are joined without line breaks. InputStreamReader uses the platform
                // default charset, which is UTF-8 on Android.
                InputStream input = httpResponse.getInputStream();
                BufferedReader read = new BufferedReader(new InputStreamReader(
                        input));
                String tempS;
                StringBuilder sb = new StringBuilder();
                while ((tempS = read.readLine()) != null) {
                    sb.append(tempS);
                }
                // When parsing fails, parseResult has already posted 101, so nothing more is
                // posted here.
                if (parseResult(sb.toString())) {
                    postCallback(200, true);
                }
            } catch (Exception e) {
                ULog.e("[Http Update Query] HttpConnet Failed, Exception:%s",e.toString());
                postCallback(204, false);
            }
        }

        @Override
        public void onHttpConnectedFailed(String message) {
            ULog.e("[Http Update Query] HttpConnet Failed, message:%s", message);
            postCallback(204, false);
            reportHttpError();
        }

        private void reportHttpError() {
             // Sends a failed-state report with the query connect-error code, filling the identity
             // and version fields from the request's update info.
             new UpdateResultReporter.Builder().context(mRequest.mContext)
             .stateCode(UpdateResultReporter.STATE_FAILED)
             .sCode(UpdateResultReporter.CHECK4UPDATE_CONNECT_ERROR)
             .initFromUpdateInfo(mRequest.mInfo).build().report();
        }
    }
}
