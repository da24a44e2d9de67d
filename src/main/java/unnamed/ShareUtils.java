/*
 * Static helpers that find and describe share destinations and send content to them. Targets are
 * ShareTarget holders: package, launcher activity, label, icon and an optional ShareInfo whose
 * mainTag and subTag select the delivery path. buildShareTargets fills six targets with ShareInfo,
 * showShareDialog presents them, and a tap flows through ShareItemClickListener into
 * dispatchShare, which routes to the clipboard, the QQ SDK, the WeChat SDK or an explicit
 * ACTION_SEND intent. Targets from getInstalledShareApps and getDefaultShareTargets carry no
 * ShareInfo, so dispatchShare returns false for them until one is set.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.share.ShareDialog;
import com.duowan.gagax.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ShareUtils
{

    /**
     * Asks the package manager for every activity that accepts ACTION_SEND of plain text in the
     * default category; flags 0 applies no extra filtering.
     */
    private static List<ResolveInfo> queryShareApps(Context context)
    {
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");

        PackageManager pm = context.getPackageManager();
        return pm.queryIntentActivities(intent, 0);
    }

    /**
     * Builds a map from package name to ShareTarget for those activities. Because the key is the
     * package, a package exposing several send activities keeps only the last one listed. Returns
     * null when the query yields null and an empty map when it yields nothing.
     */
    public static ConcurrentHashMap<String, ShareTarget> getInstalledShareApps(Context context)
    {
        ConcurrentHashMap<String, ShareTarget> shareAppMap = new ConcurrentHashMap<String, ShareUtils.ShareTarget>();
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> appList = queryShareApps(context);
        if (appList == null) 
        {
            return null;
        }

        for (ResolveInfo info : appList) 
        {
            ShareTarget shareTarget = new ShareTarget();
            shareTarget.setAppPkgName(info.activityInfo.packageName);
            shareTarget.setAppLauncherClassName(info.activityInfo.name);
            shareTarget.setAppName(info.loadLabel(pm).toString());
            shareTarget.setAppIcon(info.loadIcon(pm));
            shareAppMap.put(info.activityInfo.packageName, shareTarget);
        }

        return shareAppMap;
    }

    /**
     * Three fixed targets naming the com.sina.weibo, com.tencent.mm and com.tencent.mobileqq
     * packages, with labels and icons from resources but no ShareInfo; the packages need not be
     * installed.
     */
    public static List<ShareTarget> getDefaultShareTargets(Context context)
    {
        List<ShareTarget> targets = new ArrayList<ShareTarget>();

        ShareUtils.ShareTarget target = new ShareUtils.ShareTarget();
        target.setAppPkgName("com.sina.weibo");
        target.setAppLauncherClassName("com.sina.weibo.EditActivity");
        target.setAppName(context.getResources().getString(R.string.weibo));
        target.setAppIcon(context.getResources().getDrawable(R.drawable.icon_weibo));
        targets.add(target);

        target = new ShareUtils.ShareTarget();
        target.setAppPkgName("com.tencent.mm");
        target.setAppLauncherClassName("com.tencent.mm.ui.tools.ShareImgUI");
        target.setAppName(context.getResources().getString(R.string.weixin_friend));
        target.setAppIcon(context.getResources().getDrawable(R.drawable.icon_weixin));
        targets.add(target);

        target = new ShareUtils.ShareTarget();
        target.setAppPkgName("com.tencent.mobileqq");
        target.setAppLauncherClassName("com.tencent.mobileqq.activity.JumpActivity");
        target.setAppName("QQ");
        target.setAppIcon(context.getResources().getDrawable(R.drawable.icon_qq));
        targets.add(target);

        return targets;
    }

    /**
     * Opens the app market page for the target's package through MarketUtils rather than starting
     * the app. Returns false without a package, as with the copy-link target from
     * buildShareTargets, or when no market opens, and true otherwise.
     */
    public static boolean launchShareTarget(ShareTarget target, Context context)
    {
        boolean result = false;

        String appPkgName = target.getAppPkgName();
        if (appPkgName == null)
        {
            Logger.error("", "start a no installed app" + target.appName);
            return false;
        }
        else if (!MarketUtils.openMarket(context, appPkgName))
        {
            Logger.error("", "DO NOT HAVE MARKET");
        }
        else
        {
            result = true;
        }

        return result;
    }

    /**
     * Routes by shareInfo.mainTag and then subTag; any combination not listed leaves the result
     * false, e.g. mainTag 2 with subTag 3001.
     */
    public static boolean dispatchShare(Context context, ShareTarget shareTarget)
    {
        if (shareTarget == null || shareTarget.getShareInfo() == null)
        {
            return false;
        }
        boolean result = false;
        ShareInfo shareInfo = shareTarget.getShareInfo();
        // mainTag: 1 copy link, 2 QQ / Qzone, 3 WeChat, 4 share intent to the target app
        switch (shareInfo.mainTag) {
        case 1:
            // The result is set to true without any check on the copy, and the toast task is
            // posted after the copy call returns.
            Ln.copyToClipboard(shareInfo.url, context);
            Ln.postWorkTask(new CopySuccessRunnable());
            result = true;
            break;
        case 2:
            switch (shareInfo.subTag) {
            case 2001:
                // The cast throws ClassCastException when the context is not an Activity, as in
                // the Qzone branch below.
                result = shareToQQ((Activity) context, shareInfo);
                break;
            case 2002:
                result = shareToQzone((Activity) context, shareInfo);
                break;
            }
            break;
        case 3:
            switch (shareInfo.subTag) {
            case 3001:
                result = shareToWeChat(context, shareInfo, false);
                break;
            case 3002:
                result = shareToWeChat(context, shareInfo, true);
                break;
            }
            break;
        case 4:
            // The explicit component comes from the target, not the ShareInfo; only content is
            // sent, so title and url are not used on this path.
            result = startShareIntent(context, shareTarget.getAppPkgName(), shareTarget.getAppLauncherClassName(), shareInfo.content);
            break;
        }
        return result;
    }

    /**
     * Sends text to one specific activity through an explicit ACTION_SEND intent.
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, and CLEAR_TOP drops
     * activities above an existing instance of that activity in its task.
     */
    public static boolean startShareIntent(Context context, String appPkgName, String appLaucherClass, String text)
    {
        boolean result = false;
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_SEND);
        // A null package or class name fails here in the ComponentName constructor.
        intent.setComponent(new ComponentName(appPkgName, appLaucherClass));

        intent.setType("text/plain");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra(android.content.Intent.EXTRA_TEXT, text);

        try
        {
            // Returns false only when no activity matches, e.g. the app is not installed; other
            // exceptions propagate to the caller.
            context.startActivity(intent);
            result = true;
        }
        catch(ActivityNotFoundException e)
        {

        }

        return result;
    }

    /**
     * Shares a web page card: timeline true selects WXSceneTimeline, false WXSceneSession. It
     * requires mainTag 3 and non-blank title and url but does not check subTag; once those pass it
     * returns true after handing the request to sendReq.
     */
    public static boolean shareToWeChat(Context context, ShareInfo shareInfo, boolean timeline)
    {
        boolean result = false;
        if (shareInfo == null || shareInfo.mainTag != 3 || StringUtils.isBlank(shareInfo.title) || StringUtils.isBlank(shareInfo.url))
        {
            return result;
        }

        // The API object is created and registered anew on every call, before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareInfo.title;
        msg.description = shareInfo.content;
        // A null thumbData leaves the message without a thumbnail; both WeChat targets from
        // buildShareTargets supply PNG bytes.
        if (shareInfo.thumbData != null)
        {
            msg.thumbData = shareInfo.thumbData;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share";
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);

        return true;
    }

    /**
     * Shares a link to QQ through the Tencent SDK. It insists on mainTag 2 and subTag 2001 plus
     * non-blank title and url, and passes a null result listener, so no completion is reported
     * back here.
     */
    public static boolean shareToQQ(Activity activity, ShareUtils.ShareInfo shareInfo)
    {
        boolean result = false;

        if (shareInfo == null || shareInfo.mainTag != 2 || shareInfo.subTag != 2001 || StringUtils.isBlank(shareInfo.title) || StringUtils.isBlank(shareInfo.url))
        {
            return result;
        }

        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        if (null == tencent)
        {
            return result;
        }

        Bundle params = new Bundle();
        // summary and imageUrl are optional keys, added only when the matching field is non-null.
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.title);
        params.putString("targetUrl", shareInfo.url);
        if (null != shareInfo.content)
        {
            params.putString("summary", shareInfo.content);
        }
        if (null != shareInfo.imageUrl)
        {
            params.putString("imageUrl", shareInfo.imageUrl);
        }
        tencent.shareToQQ(activity, params, null);
        result = true;

        return result;
    }

    /**
     * Same checks as shareToQQ but for subTag 2002; it differs mainly in passing the image as a
     * one-element string list under imageUrl.
     */
    public static boolean shareToQzone(Activity activity, ShareInfo shareInfo)
    {
        boolean result = false;

        if (shareInfo == null || shareInfo.mainTag != 2 || shareInfo.subTag != 2002 || StringUtils.isBlank(shareInfo.title) || StringUtils.isBlank(shareInfo.url))
        {
            return result;
        }

        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        if (null == tencent)
        {
            return result;
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.title);
        params.putString("targetUrl", shareInfo.url);
        if (null != shareInfo.content)
        {
            params.putString("summary", shareInfo.content);
        }
        if (null != shareInfo.imageUrl)
        {
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(shareInfo.imageUrl);
            params.putStringArrayList("imageUrl", imageUrls);
        }
        tencent.shareToQzone(activity, params, null);
        result = true;

        return result;
    }

    /**
     * Shows a ShareDialog whose item taps go to ShareItemClickListener, which dispatches the share
     * and then calls doneCallback, which may be null.
     */
    public static void showShareDialog(Context context, String title, List<ShareTarget> targets, ShareDoneCallback2 doneCallback)
    {
        ShareDialog dialog = new ShareDialog(context, title, targets, new ShareItemClickListener(context, doneCallback));
        dialog.show();
    }

    /**
     * Convenience entry: builds the six standard targets for the given link and text, then shows
     * them under title.
     */
    public static void showShareDialogWithContent(Context context, String title, String shareTitle, String shareLnk, String shareContent, String appPkgName, String imaUrl, ShareDoneCallback2 doneCallback)
    {
        showShareDialog(context, title, buildShareTargets(context, title, shareTitle, shareLnk, shareContent, appPkgName, imaUrl), doneCallback);
    }

    /**
     * Encodes the bitmap as PNG; the quality argument 100 has no effect for this lossless format.
     * Recycling comes after compress, once the bytes are in the stream, and a bitmap passed with
     * recycle true is unusable afterwards. close on a ByteArrayOutputStream has no effect.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if(recycle)
        {
            bitmap.recycle();
        }

        byte[] result = baos.toByteArray();
        try
        {
            baos.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds six targets in a fixed order: WeChat session (3, 3001), WeChat timeline (3, 3002), a
     * com.sina.weibo intent (4, 0), QQ (2, 2001), Qzone (2, 2002) and copy link (1, 0). Each
     * ShareInfo carries only the fields its dispatch path reads: the intent target gets content
     * alone, the QQ pair gets title, url and imageUrl, and copy link gets url.
     */
    private static List<ShareTarget> buildShareTargets(Context context, String title, String shareTitle, String shareLnk, String shareContent, String appPkgName, String imageUrl)
    {
        List<ShareTarget> shareTargets = new ArrayList<ShareTarget>();

        ShareTarget shareTarget = new ShareTarget();
        shareTarget.setAppPkgName("com.tencent.mm");
        shareTarget.setAppLauncherClassName("com.tencent.mm.ui.tools.ShareImgUI");
        shareTarget.setAppName(context.getResources().getString(R.string.wechat_friend));
        shareTarget.setAppIcon(context.getResources().getDrawable(R.drawable.icon_weixin));
        ShareUtils.ShareInfo shareInfo = new ShareUtils.ShareInfo(3, 3001);
        shareInfo.title = shareTitle;
        shareInfo.url = shareLnk;
        shareInfo.content = shareContent;

        // The thumbnail is decoded from a resource for each WeChat target and recycled once
        // encoded, so the two targets hold separate byte arrays.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_gift);
        shareInfo.thumbData = ShareUtils.bitmapToPngBytes(bitmap, true);
        shareTarget.setShareInfo(shareInfo);
        shareTargets.add(shareTarget);

        shareTarget = new ShareTarget();
        shareTarget.setAppPkgName("com.tencent.mm");
        shareTarget.setAppLauncherClassName("com.tencent.mm.ui.tools.ShareImgUI");
        shareTarget.setAppName(context.getResources().getString(R.string.weixin_timeline));
        shareTarget.setAppIcon(context.getResources().getDrawable(R.drawable.icon_weixin_timeline));
        shareInfo = new ShareUtils.ShareInfo(3, 3002);
        shareInfo.title = shareTitle;
        shareInfo.url = shareLnk;
        shareInfo.content = shareContent;
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_gift);
        shareInfo.thumbData = ShareUtils.bitmapToPngBytes(bitmap, true);
        shareTarget.setShareInfo(shareInfo);
        shareTargets.add(shareTarget);

        shareTarget = new ShareTarget();
        shareTarget.setAppPkgName("com.sina.weibo");
        shareTarget.setAppLauncherClassName("com.sina.weibo.EditActivity");
        shareTarget.setAppName(context.getResources().getString(R.string.weibo));
        shareTarget.setAppIcon(context.getResources().getDrawable(R.drawable.icon_weibo));
        shareInfo = new ShareUtils.ShareInfo(4, 0);
        shareInfo.content = shareContent;
        shareTarget.setShareInfo(shareInfo);
        shareTargets.add(shareTarget);

        shareTarget = new ShareTarget();
        shareTarget.setAppPkgName("com.tencent.mobileqq");
        shareTarget.setAppLauncherClassName("com.tencent.mobileqq.activity.JumpActivity");
        shareTarget.setAppName(context.getResources().getString(R.string.qq_friend));
        shareTarget.setAppIcon(context.getResources().getDrawable(R.drawable.icon_qq));
        shareInfo = new ShareUtils.ShareInfo(2, 2001);
        shareInfo.title = shareTitle;
        shareInfo.url = shareLnk;
        shareInfo.imageUrl = imageUrl;
        shareTarget.setShareInfo(shareInfo);
        shareTargets.add(shareTarget);

        shareTarget = new ShareTarget();
        shareTarget.setAppPkgName("com.tencent.mobileqq");
        shareTarget.setAppLauncherClassName("com.tencent.mobileqq.activity.JumpActivity");
        shareTarget.setAppName(context.getResources().getString(R.string.qzone));
        shareTarget.setAppIcon(context.getResources().getDrawable(R.drawable.icon_qzone));
        shareInfo = new ShareUtils.ShareInfo(2, 2002);
        shareInfo.title = shareTitle;
        shareInfo.url = shareLnk;
        shareInfo.imageUrl = imageUrl;
        shareTarget.setShareInfo(shareInfo);
        shareTargets.add(shareTarget);

        // No package or launcher class: this target is handled by mainTag 1 alone and never builds
        // an intent.
        shareTarget = new ShareTarget();
        shareTarget.setAppName(context.getResources().getString(R.string.copy_url));
        shareTarget.setAppIcon(context.getResources().getDrawable(R.drawable.icon_copy_link));
        shareInfo = new ShareUtils.ShareInfo(1, 0);
        shareInfo.url = shareLnk;
        shareTarget.setShareInfo(shareInfo);
        shareTargets.add(shareTarget);

        return shareTargets;
    }

    /**
     * subTag is read only for mainTag 2 and 3, where it picks the variant; fields a path does not
     * read may stay null.
     */
    public static class ShareInfo
    {
        public int mainTag;// 分享类型
        public int subTag;

        public String title;// 分享文本
        public String content;// 分享文本
        public String url;// 分享url
        public byte[] thumbData;// 分享图标、缩略图
        public String imageUrl;

        public ShareInfo(int mainTag, int subTag)
        {
            this.mainTag = mainTag;
            this.subTag = subTag;
        }

        @Override
        public String toString()
        {
            // Prints the thumbnail as its byte count, 0 when null, along with the hash code;
            // imageUrl is not included.
            StringBuffer sb = new StringBuffer();
            sb.append("ShareInfo:").append(hashCode()).append("; ");
            sb.append("mainTag[").append(mainTag).append("] ").append("subTag[").append(subTag).append("] ");
            sb.append("title[").append(title).append("] ").append("content[").append(content).append("] ");
            sb.append("url[").append(url).append("] ").append("imageDataSize[").append((thumbData == null ? 0 : thumbData.length)).append("]");

            return sb.toString();
        }

    }

    /**
     * Mutable holder for one destination. appPkgName serves as the map key in
     * getInstalledShareApps and, with appLauncherClassName, as the component for mainTag 4;
     * shareInfo decides whether dispatchShare can act at all.
     */
    public static class ShareTarget
    {
        private String appPkgName;// 应用包名
        private String appLauncherClassName;
        private String appName;// 应用名称
        private Drawable appIcon;// 应用图标
        private ShareInfo shareInfo;

        public String getAppPkgName()
        {
            return appPkgName;
        }

        public void setAppPkgName(String appPkgName)
        {
            this.appPkgName = appPkgName;
        }

        public String getAppLauncherClassName()
        {
            return appLauncherClassName;
        }

        public void setAppLauncherClassName(String appLauncherClassName)
        {
            this.appLauncherClassName = appLauncherClassName;
        }

        public String getAppName()
        {
            return appName;
        }

        public void setAppName(String appName)
        {
            this.appName = appName;
        }

        public Drawable getAppIcon()
        {
            return appIcon;
        }

        public void setAppIcon(Drawable appIcon)
        {
            this.appIcon = appIcon;
        }

        public void setShareInfo(ShareInfo info)
        {
            this.shareInfo = info;
        }

        public ShareInfo getShareInfo()
        {
            return shareInfo;
        }
    }
}
