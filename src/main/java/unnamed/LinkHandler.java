/*
 * Turns a URL into an app action by trying the MsgDetails patterns in a fixed order and acting on
 * the first match; anything unmatched opens in the in-app browser. Each branch reports a code
 * through the optional callback right after it starts an activity or a request. The request
 * listeners report 1001, 1002, 7001 or 7002 later, when a server answer or timeout arrives.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.browser.WebBrowserActivity;
import com.duowan.gaga.ui.forum.ForumActivity;
import com.duowan.gaga.ui.forum.ForumTopicActivity;
import com.duowan.gaga.ui.gift.GiftInfoActivity;
import com.duowan.gaga.ui.gift.GiftInfoUserListActivity;
import com.duowan.gaga.ui.guild.CreateGuildActivity;
import com.duowan.gaga.ui.guild.GuildInfoActivity;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;

import java.util.regex.Matcher;

import protocol.PType;
import protocol.SPLogin;
import protocol.SPWeb;
import protocol.UserWebLoginReq;
import protocol.WebQRCodeScanReq;

public class LinkHandler {
    public interface ResultCallback{
        public void onResult(int errorCode);
    }

    public static void handleLink(String url, Activity activity, ResultCallback callback) {
        Matcher m;

        // 登录
        m = MsgDetails.shortLinkPattern.matcher(url);
        if (m.matches()) {
            // Group 2 carries the login verify code; code 1 is reported at once, before the server
            // answers, and LoginResultListener reports the outcome later.
            UserWebLoginReq req = UserWebLoginReq.newBuilder().verifycode(m.group(2)).build();
            RequestManager.create()
                .setType(PType.PLogin)
                .setRequestCode(SPLogin.PUserWebLoginReq)
                .setResponseCode(SPLogin.PUserWebLoginRes)
                .setBody(Ln.newBodyBuilder().userWebLoginReq(req).build())
                .setTimeout(15000L)
                .setCallback(new LoginResultListener(callback))
                .send();
            notifyResult(callback, 1);
            return;
        }

        // 跳转到个人用户
        m = MsgDetails.userPattern.matcher(url);
        if (m.matches()) {
            UserInfoActivity.goUserInfo(activity, Long.valueOf(m.group(2)));
            notifyResult(callback, 2);
            return;
        }

        // 跳转到公会
        m = MsgDetails.guildPattern.matcher(url);
        if (m.matches()) {
            Bundle bundle = new Bundle();
            bundle.putLong("guild_id", Long.valueOf(m.group(2)));
            Navigator.startActivity(activity, GuildInfoActivity.class, bundle);
            notifyResult(callback, 3);
            return;
        }

        // 跳转到礼物
        m = MsgDetails.giftPattern.matcher(url);
        if (m.matches()) {
            Bundle bundle = new Bundle();
            bundle.putLong("gift_id", Long.valueOf(m.group(2)));
            Navigator.startActivity(activity, GiftInfoActivity.class, bundle);
            notifyResult(callback, 4);
            return;
        }

        // 跳转到公会礼物
        m = MsgDetails.guildGiftPattern.matcher(url);
        // Guild gift links carry the guild id in group 2 and the gift id in group 4.
        if (m.matches()) {
            Bundle bundle = new Bundle();
            bundle.putLong("guild_id", Long.valueOf(m.group(2)));
            bundle.putLong("gift_id", Long.valueOf(m.group(4)));
            Navigator.startActivity(activity, GiftInfoUserListActivity.class, bundle);
            notifyResult(callback, 5);
            return;
        }

        // 创建公会
        m = MsgDetails.createGuildPattern.matcher(url);
        if (m.matches()) {
            Bundle bundle = new Bundle();
            bundle.putString("create_guild_invite_code", m.group(2));
            Navigator.startActivity(activity, CreateGuildActivity.class, bundle);
            notifyResult(callback, 6);
            return;
        }

        // 论坛
        m = MsgDetails.feedPattern.matcher(url);
        if (m.matches()) {
            Bundle bundle = new Bundle();
            long fid = Long.valueOf(m.group(2));
            bundle.putLong("forum_gid", fid);
            Navigator.startActivity(activity, ForumActivity.class, bundle);
            notifyResult(callback, 6);
            return;
        }

        // 论坛中的文章
        m = MsgDetails.feedTopicPattern.matcher(url);
        if (m.matches()) {
            Bundle bundle = new Bundle();
            bundle.putLong("forum_gid", Long.valueOf(m.group(2)));
            Navigator.startActivity(activity, ForumTopicActivity.class, bundle);
            notifyResult(callback, 11);
            return;
        }

        // 礼包
        m = MsgDetails.giftPackPattern.matcher(url);
        if (m.matches()) {
            // Gift pack links open no detail page; they switch the main screen to its page at
            // index 2.
            MainActivity.jumpMainPager(activity, 2);
            notifyResult(callback, 8);
            return;
        }

        // 校验签名后附带用户uid
        m = MsgDetails.taskPattern.matcher(url);
        if (m.matches()) {
            // Groups 2, 4 and 6 are the parameters and group 8 is the signature; groups 1, 3, 5
            // and 7 are put back between them when the URL is rebuilt.
            String param1 = m.group(2);
            String param2 = m.group(4);
            String param3 = m.group(6);
            String verifyCode = m.group(8);

            String md5 = Md5Util.digest(StringUtils.concat(param1, param2, param3, "SIGN_SALT_PLACEHOLDER"));
            // The signature is accepted only when it is non-empty and equals the digest of the
            // three parameters plus the fixed salt; otherwise the URL opens unchanged.
            if ((!TextUtils.isEmpty(verifyCode)) && md5.equals(verifyCode)) {
                String uid = String.valueOf(Ln.getLoginUid());
                // A new digest also covers the logged-in uid, and the rebuilt URL ends with that
                // digest followed by &app_uid= and the uid.
                md5 = Md5Util.digest(StringUtils.concat(param1, param2, param3,
                        uid, "SIGN_SALT_PLACEHOLDER"));
                url = StringUtils.concat(m.group(1),
                        param1, m.group(3),
                        param2, m.group(5),
                        param3, m.group(7),
                        md5, "&app_uid=", uid);
            }

            // Signed or not, task links still open in the browser, which reports code 7.
            openWebPage(activity, url, callback);
            return;
        }

        // 默认打开web page
        openWebPage(activity, url, callback);
    }

    /**
     * The callback may be null; this method is package-visible so the request listeners also
     * report through it.
     */
    static void notifyResult(ResultCallback callback, int errorNo) {
        if (callback != null) {
            callback.onResult(errorNo);
        }
    }

    private static void openWebPage(Activity activity, String url, ResultCallback callback) {
        Bundle bundle = new Bundle();
        // The browser opens first; the scan report goes to the server with a 15 second timeout,
        // and code 7 is reported without waiting for it.
        bundle.putString("web_browser_url", url);
        Navigator.startActivity(activity, WebBrowserActivity.class, bundle);

        WebQRCodeScanReq req = WebQRCodeScanReq.newBuilder().url(url).build();
        RequestManager.create()
            .setType(PType.PWeb)
            .setRequestCode(SPWeb.PWebQRCodeScanReq)
            .setResponseCode(SPWeb.PWebQRCodeScanRes)
            .setBody(Ln.newBodyBuilder().webQRCodeScanReq(req).build())
            .setTimeout(15000L)
            .setCallback(new QrScanResultListener(callback))
            .send();
        notifyResult(callback, 7);
    }
}
