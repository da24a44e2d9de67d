/*
 * Message extension payloads, each converted to and from JSON with Gson, plus link patterns and a
 * dispatcher that opens the screen a public-account link points to. dispatchPubJsonUrl tries
 * guild, user, gift, guild-gift, create-guild and gift-pack patterns in turn against the full URL,
 * puts the captured IDs or codes into a Bundle, and starts the matching activity. Any URL that
 * fits none of those patterns opens in the in-app web browser with the item's title.
 */
package com.duowan.gaga.module.msg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.browser.WebBrowserActivity;
import com.duowan.gaga.ui.gift.GiftInfoActivity;
import com.duowan.gaga.ui.gift.GiftInfoUserListActivity;
import com.duowan.gaga.ui.guild.CreateGuildActivity;
import com.duowan.gaga.ui.guild.GuildInfoActivity;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.Logger;
import unnamed.Navigator;

/**
 *
 * Message detail types and link dispatching.
 */
public class MsgDetails {

    public static class MsgExtBBS {
    	public static final String Type_Replier = "replier";
    	public static final String Type_Referencer = "referencer";
    	public static final String Type_Giver = "giver";
    	
    	public String  type;
    	public String  remark;
    	
    	public String link;
    	public long   uid;
    	
    	public long   gid;
    	public long   xid;
    	public long   msgver;
    	
    	public long   refver;
    	
    	public long  num;
    	
    	/**
    	 * Returns null when Gson throws on malformed input, so callers must check for null; toJson
    	 * below does the same on failure.
    	 */
    	public static MsgExtBBS fromJson(String json) {
    		try {
    			return new Gson().fromJson(json, MsgExtBBS.class);
    		} catch(Exception ex) {}
    		
    		return null;
    	}
    	
    	public static String toJson(MsgExtBBS Info) {
    		try {
    			return new Gson().toJson(Info);
    		} catch(Exception ex) {}
    		
    		return null;
    	}
    }

    public static class PubJsonObjectInfo {
        public String url;
        public String title;
        public String summary;
        public String[] images; 
        
        public String toJson() {
            return new Gson().toJson(this);
        }
        
        public static PubJsonObjectInfo fromJson(String json) {
            Gson gson = new Gson();
            PubJsonObjectInfo result = gson.fromJson(json, PubJsonObjectInfo.class);
            return result;
        }
        
        public String toString() {
            return new StringBuilder()
                .append("PubJsonObjectInfo[")
                .append("title:").append(title)
                .append(", summary:").append(summary)
                .append(", url:").append(url)
                .append(", images:").append(images)
                .append("]")
                .toString();
        }
    }
    
    public static class PubJsonObject {
        public PubJsonObjectInfo[] infos;
        public int v;
        
        public String toJson() {
            return new Gson().toJson(this);
        }
        
        /**
         * On a parse error it logs the input and returns an empty object whose infos is null,
         * never null itself, so callers still need to check infos.
         */
        public static PubJsonObject fromJson(String json) {
            Gson gson = new Gson();
            PubJsonObject result = null;
            try {
                result = gson.fromJson(json, PubJsonObject.class);
            } catch (Exception e) {
                Logger.error(null, "error parse PubJsonObject : " + json);
                result = new PubJsonObject();
            }
                
            return result;
        }
    }
    
    public static class ShareObject {
        public String content;
        public String imageUri;
        public String jumpUri;
        public String mediaUri;
        public String arg;
        
        public String toJson() {
            return new Gson().toJson(this);
        }
        
        public static ShareObject fromJson(String json) {
            Gson gson = new Gson();
            ShareObject result = gson.fromJson(json, ShareObject.class);
            return result;
        }
        
        /**
         * Null fields print as empty strings, and arg is not included.
         */
        public String toString() {
            return new StringBuilder()
                .append("ShareObject[")
                .append("content:").append(content != null ? content : "")
                .append(", imageUri:").append(imageUri != null ? imageUri : "")
                .append(", jumpUri:").append(jumpUri != null ? jumpUri : "")
                .append(", mediaUri:").append(mediaUri != null ? mediaUri : "")
                .append("]")
                .toString();
        }
    }
    
    /**
     * Groups are numbered from 1, and the dispatcher reads IDs from them. In guildGiftPattern,
     * group 2 holds the guild ID and group 4 holds the gift ID. Matches made with matches() must
     * cover the whole string, so giftPackPattern fits only the exact text "app.example/igp".
     */
    public static final Pattern shortLinkPattern = Pattern.compile("^(http://app.example/l/)([\\S]+)");
    public static final Pattern taskPattern = Pattern.compile("^(http://task.example/task/mobilesuc.do\\?uid=)([0-9]+)(&tid=)([0-9]+)(&t=)([0-9]+)(&token=)([\\S]+)$");
    public static final Pattern guildPattern = Pattern.compile("^(app.example/g/)([0-9]+)");
    public static final Pattern userPattern = Pattern.compile("^(app.example/u/)([0-9]+)");
    public static final Pattern guildGiftPattern = Pattern.compile("^(app.example/igg/)([0-9]+)(/)([0-9]+)");
    public static final Pattern createGuildPattern = Pattern.compile("^(app.example/cg/)([\\S]+)");
    public static final Pattern giftPattern = Pattern.compile("^(app.example/ig/)([0-9]+)");
    public static final Pattern giftPackPattern = Pattern.compile("app.example/igp");
    public static final Pattern feedPattern = Pattern.compile("^(app.example/f/)([0-9]+)");
    public static final Pattern feedTopicPattern = Pattern.compile("^(app.example/ft/)([0-9]+)");
    
    /**
     * The context is cast to Activity on every navigating branch, so a context that is not an
     * Activity throws ClassCastException. A null item or an empty URL returns without doing
     * anything.
     */
    public static void dispatchPubJsonUrl(Context context, PubJsonObjectInfo pubInfo) {
        if (pubInfo == null || TextUtils.isEmpty(pubInfo.url)) {
            return;
        }
        
        Bundle bundle = new Bundle();
        
        Matcher m = guildPattern.matcher(pubInfo.url);
        if (m.matches()) {
            // For example, "app.example/g/123" opens guild 123. A run of digits too long for a
            // long makes Long.valueOf throw NumberFormatException.
            bundle.putLong("guild_id", Long.valueOf(m.group(2)));
            Navigator.startActivity((Activity) context, GuildInfoActivity.class, bundle);
            return;
        }
        
        m = userPattern.matcher(pubInfo.url);
        if (m.matches()) {
            long uid = Long.valueOf(m.group(2));
            // The user ID goes straight to UserInfoActivity rather than through the shared bundle.
            UserInfoActivity.goUserInfo((Activity)context, uid);
            return;
        }
        
        m = giftPattern.matcher(pubInfo.url);
        if (m.matches()) {
            bundle.putLong("gift_id", Long.valueOf(m.group(2)));
            Navigator.startActivity((Activity) context, GiftInfoActivity.class, bundle);
            return;
        }
        
        // For example, "app.example/igg/5/9" puts guild_id 5 and gift_id 9 in the bundle.
        // guildPattern and giftPattern, checked earlier, cannot match this form because their path
        // prefixes differ.
        m = guildGiftPattern.matcher(pubInfo.url);
        if (m.matches()) {
            bundle.putLong("guild_id", Long.valueOf(m.group(2)));
            bundle.putLong("gift_id", Long.valueOf(m.group(4)));
            Navigator.startActivity((Activity) context, GiftInfoUserListActivity.class, bundle);
            return;
        }
        
        m = createGuildPattern.matcher(pubInfo.url);
        if (m.matches()) {
            // The invite code is any run of non-whitespace characters, passed on as text, not
            // parsed as a number.
            bundle.putString("create_guild_invite_code", m.group(2));
            Navigator.startActivity((Activity) context, CreateGuildActivity.class, bundle);
            return;
        }
        
        m = giftPackPattern.matcher(pubInfo.url);
        if (m.matches()) {
            // Opens page index 2 of the main pager; no bundle is used.
            MainActivity.jumpMainPager((Activity) context, 2);
            return;
        }
        
        // Fallback for every URL that no check above matched, including full http links. The title
        // may be null if the payload did not include one.
        bundle.putString("web_browser_url", pubInfo.url);
        bundle.putString("web_browser_title", pubInfo.title);
        Navigator.startActivity((Activity)context, WebBrowserActivity.class, bundle);
    }

}
