/*
 * Builds an update-request query string by chaining setters: each setter that receives a usable
 * value appends one key=value pair, and build returns the text gathered so far. Pairs appear in
 * call order and are joined by '&' through checkAddAnd, which tracks whether anything has been
 * written yet. urlPrefix puts its text at the very front, so it gives the same result whether it
 * is called before or after the parameters. Values are appended exactly as given, with no
 * encoding, so the prefix must carry any separator needed before the query.
 */
package com.yy.yyappupdate.http;

import com.yy.yyappupdate.utility.UpdateInfoUtil;

public class UpdateURLBuilder {

    private StringBuilder mUrlBuilder = new StringBuilder();
    /**
     * False until the first pair is written, and every pair after that is preceded by '&'.
     * Example: pid("1"), then a time value rejected by the emptiness check, then uid("7") gives
     * "pid=1&uid=7", with no stray separator for the skipped value.
     */
    private boolean mNeedAppendAnd = false;

    public UpdateURLBuilder() {

    }

    public UpdateURLBuilder urlPrefix(String url) {
        // Because it inserts at index 0 instead of appending, calling urlPrefix("h?") after
        // pid("1") still yields "h?pid=1". Calling it twice puts the later prefix before the
        // earlier one.
        mUrlBuilder.insert(0, url);
        return this;
    }

    public UpdateURLBuilder pid(String pid) {
        // A value rejected by UpdateInfoUtil.isStringEmptyOrNull is skipped entirely, separator
        // included, and every setter below follows the same pattern.
        if (!UpdateInfoUtil.isStringEmptyOrNull(pid)) {
            checkAddAnd();
            mUrlBuilder.append("pid=" + pid);
        }
        return this;
    }

    public UpdateURLBuilder time(String time) {
        if (!UpdateInfoUtil.isStringEmptyOrNull(time)) {
            checkAddAnd();
            mUrlBuilder.append("t=" + time);
        }
        return this;
    }

    public UpdateURLBuilder sourceVersion(String sourceVersion) {
        if (!UpdateInfoUtil.isStringEmptyOrNull(sourceVersion)) {
            checkAddAnd();
            mUrlBuilder.append("sv=" + sourceVersion);
        }
        return this;
    }

    public UpdateURLBuilder forceLevel(String forceLevel) {
        if (!UpdateInfoUtil.isStringEmptyOrNull(forceLevel)) {
            checkAddAnd();
            mUrlBuilder.append("f=" + forceLevel);
        }
        return this;
    }

    public UpdateURLBuilder nonce(String nonce) {
        if (!UpdateInfoUtil.isStringEmptyOrNull(nonce)) {
            checkAddAnd();
            mUrlBuilder.append("n=" + nonce);
        }
        return this;
    }

    public UpdateURLBuilder uid(String uid) {
        if (!UpdateInfoUtil.isStringEmptyOrNull(uid)) {
            checkAddAnd();
            mUrlBuilder.append("uid=" + uid);
        }
        return this;
    }

    public UpdateURLBuilder imid(String imid) {
        if (!UpdateInfoUtil.isStringEmptyOrNull(imid)) {
            checkAddAnd();
            // The query key here is yid, not the method's name.
            mUrlBuilder.append("yid=" + imid);
        }
        return this;
    }

    public UpdateURLBuilder cultureName(String cultureName) {
        if (!UpdateInfoUtil.isStringEmptyOrNull(cultureName)) {
            checkAddAnd();
            mUrlBuilder.append("cn=" + cultureName);
        }
        return this;
    }

    public UpdateURLBuilder uinfoMC(String uinfoMC) {
        if (!UpdateInfoUtil.isStringEmptyOrNull(uinfoMC)) {
            checkAddAnd();
            mUrlBuilder.append("uinfo_mc=" + uinfoMC);
        }
        return this;
    }

    public UpdateURLBuilder uinfoSP(String uinfoSP) {
        if (!UpdateInfoUtil.isStringEmptyOrNull(uinfoSP)) {
            checkAddAnd();
            mUrlBuilder.append("uinfo_sp=" + uinfoSP);
        }
        return this;
    }

    public UpdateURLBuilder uinfoNS(String uinfoNS) {
        if (!UpdateInfoUtil.isStringEmptyOrNull(uinfoNS)) {
            checkAddAnd();
            mUrlBuilder.append("uinfo_ns=" + uinfoNS);
        }
        return this;
    }

    public UpdateURLBuilder ruleId(String ruleId) {
        if (!UpdateInfoUtil.isStringEmptyOrNull(ruleId)) {
            checkAddAnd();
            mUrlBuilder.append("r=" + ruleId);
        }
        return this;
    }

    public UpdateURLBuilder state(String state) {
        if (!UpdateInfoUtil.isStringEmptyOrNull(state)) {
            checkAddAnd();
            mUrlBuilder.append("s=" + state);
        }
        return this;
    }

    public UpdateURLBuilder targetVer(String targetVer) {
        if (!UpdateInfoUtil.isStringEmptyOrNull(targetVer)) {
            checkAddAnd();
            mUrlBuilder.append("tv=" + targetVer);
        }
        return this;
    }

    public UpdateURLBuilder guid(String guid) {
        if (!UpdateInfoUtil.isStringEmptyOrNull(guid)) {
            checkAddAnd();
            mUrlBuilder.append("guid=" + guid);
        }
        return this;
    }

    public UpdateURLBuilder scode(String scode) {
        if (!UpdateInfoUtil.isStringEmptyOrNull(scode)) {
            checkAddAnd();
            mUrlBuilder.append("scode=" + scode);
        }
        return this;
    }

    public String build() {
        return mUrlBuilder.toString();
    }

    /**
     * Must run before each pair is appended: it writes the separator for every pair but the first,
     * then records that a pair has been written.
     */
    private void checkAddAnd() {
        if (mNeedAppendAnd) {
            mUrlBuilder.append('&');
        }

        mNeedAppendAnd = true;
    }
}
