/*
 * Decides whether an incoming message-center notice may alert the user; if so, it plays a sound,
 * vibrates and, for group and user chats, posts a system notification. Callers use the static
 * methods, which reach one lazily created instance. That instance registers with EventCenter, so
 * read events reset its per-notice counters. Filtering checks group mute, a minimum gap between
 * alerts and a per-key count cap, and quiet hours are checked again before any sound or vibration.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.SparseArray;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.GagaApp;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.notification.NotificationID;
import com.duowan.gaga.ui.notification.SoundNotification;

import java.util.HashMap;

import protocol.GroupMsg;
import protocol.UserMsg;

public class MessageNotifier{
    private static MessageNotifier instance = null;
    /**
     * Holds the last notice posted for each notification id, which getNotice reads back.
     */
    private SparseArray<Object> noticesById = null;
    /**
     * Counts the alerts passed so far for each notice xkey; a count is reset to zero when that
     * notice is marked read.
     */
    private HashMap<String, Long> noticeCounts = null;
    /**
     * Records the time in milliseconds of the last notice that passed the interval check; the
     * starting value of zero lets the first notice through.
     */
    private long lastNotifyTime = 0;

    /**
     * Creates the instance on first use and runs init immediately, so the maps and the event
     * registration exist before any caller touches them.
     */
    private static MessageNotifier getInstance(){
        if(instance==null){
            instance=(new MessageNotifier());

            instance.init();
        }
        return instance;
    }

    private void init(){
        noticesById = new SparseArray<Object>();
        noticeCounts = new HashMap<String, Long>();
        EventCenter.register(this);
        LogHelper.logDebug(this);
    }
    // NotificationManager cancel by id
    public static void cancelNotification(Context ctx, int id) {
        MessageNotifier.getInstance().cancelNotificationInternal(ctx, id);
    }
    /**
     * Also drops the stored notice for that id, so getNotice returns null for it afterward.
     */
    private void cancelNotificationInternal(Context ctx, int id) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager)ctx.getSystemService(ns);
        mNotificationManager.cancel(id);
        noticesById.remove(id);
    }
    // NotificationManager cancel all
    public static void cancelAllNotifications(Context ctx) {
        MessageNotifier.getInstance().cancelAllNotificationsInternal(ctx);
    }
    private void cancelAllNotificationsInternal(Context ctx) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager)ctx.getSystemService(ns);
        mNotificationManager.cancelAll();
    }
    // Get notice by id
    public static Object getNotice(int id) {
        return MessageNotifier.getInstance().noticesById.get(id);
    }

    @FwEventAnnotation(event="E_MsgCenter_MakeReaded")
    public void onMsgCenterNoticeMakeRead(EventCenter.EventArgs e){
        // The first event argument is the notice; setting its count to zero lets that key alert
        // again, up to the cap.
        JDb.JMessageCenterNotice notice = (JDb.JMessageCenterNotice)EventCenter.EventArgs.argsOf(e)[0];
        this.noticeCounts.put(notice.xkey, 0L);
    }

    private boolean isFiltered(JDb.JMessageCenterNotice notice){
        // The checks short-circuit: a muted notice leaves the timer and count untouched, and a
        // notice stopped by the interval check is not counted.
        return this.isGuildMuted(notice) ||
               this.isWithinMinInterval(notice) ||
               this.exceedsMaxCount(notice);
    }
    // Mute a group
    boolean isGuildMuted(JDb.JMessageCenterNotice notice){
        // Compares the string contents, so this branch runs for every group chat notice, whatever
        // string instance holds its format.
        if("MC://G/%d".equals(notice.xformat)){
            // The key combines the logged-in uid with the sender id. A missing setting defaults to
            // receiving messages, so only an explicit false mutes the group.
            String key = "gaga.guild.setting.receive.msg_"
                    +Ln.getLoginUid()
                    +"_"+notice.xfrom;
            return !SettingsStore.getValue(key, true).booleanValue();
        }
        return false;
    }
    // Enforce a minimum interval between notifications
    boolean isWithinMinInterval(JDb.JMessageCenterNotice notice){
        Long minInterval = SettingsStore
                .getValue("Key_Setting_Notification_MinInterval", 3000L);
        long now = System.currentTimeMillis();
        // With the default 3000 ms gap, a notice at 10,000 ms after one that passed at 8,000 ms is
        // filtered, and lastNotifyTime stays at 8,000.
        if(now-this.lastNotifyTime < minInterval){
            return true;
        }else{
            this.lastNotifyTime = now;
            return false;
        }
    }
    // Limit to max count per notice key until it is marked read
    boolean exceedsMaxCount(JDb.JMessageCenterNotice notice){
        String xkey = notice.xkey;
        Long count = this.noticeCounts.get(xkey);
        if(count == null) count = 0L;
        Integer maxCount = SettingsStore
                .getValue("Key_Setting_Notification_MaxCount", 3);

        // With the default cap of 3, counts 0, 1 and 2 pass and become 1, 2 and 3. The fourth
        // notice for the same key is filtered until that key is marked read.
        if(count >= maxCount.intValue()){
            return true;
        }else{
            this.noticeCounts.put(xkey, (count+1));
            return false;
        }
    }

    public static void postNotice(Context ctx, JDb.JMessageCenterNotice notice){
        MessageNotifier.getInstance().handleNotice(ctx, notice);
    }
    public void handleNotice(Context ctx, JDb.JMessageCenterNotice notice){
        if(this.isFiltered(notice)) return;
        // Only before the app is initialized does the notice reach its per-format handler; after
        // that it triggers only sound and vibration. Before initialization, a format matching none
        // of the four gets no alert at all.
        if(!GagaApp.initialized){
            if(notice.xformat.equals("MC://G/%d"))
                this.notifyGroupMessage(ctx, notice);
            else if(notice.xformat.equals("MC://U/%d"))
                this.notifyUserMessage(ctx, notice);
            else if(notice.xformat.equals("MC://S/%s/%s"))
                this.notifySystemMessage(ctx, notice);
            else if(notice.xformat.equals("MC://C"))
                this.notifyCustomMessage(ctx, notice);
        }else{
            this.alertUser(ctx, notice, true, true);
        }
    }

    public void notifyGroupMessage(Context ctx, JDb.JMessageCenterNotice notice){
        this.alertUser(ctx, notice, true, true);

        // The notice is stored under the shared normal-message id, so a later group or user notice
        // replaces it.
        noticesById.put(NotificationID.E_NormalMsg.getOrdinal(), notice);
        JDb.JGroupInfo groupInfo = JDb.JGroupInfo.groupInfoByGid(Long.valueOf(notice.xfrom), null);
        String groupName = groupInfo.name;
        GroupMsg groupMsg = notice.messageOf(GroupMsg.class);
        String content;
        if(groupMsg!=null){
            content = new MessageBody(groupMsg.message).getSummary();
        }else{
            content = "";
        }
        NotificationID nid = NotificationID.E_NormalMsg;
        // Falls back to the notification id's name string when the group has no name.
        NotificationPoster.postNotificationForId(ctx, nid, groupName==null?ctx.getString(nid.getNameResId()):groupName,
                                                 content==null?"":content);
    }

    public void notifyUserMessage(Context ctx, JDb.JMessageCenterNotice notice){
        this.alertUser(ctx, notice, true, true);

        this.noticesById.put(NotificationID.E_NormalMsg.getOrdinal(), notice);
        JDb.JContactInfo contactInfo = Ln.getLocalDb().queryContactInfo(Long.valueOf(notice.xfrom));
        JDb.JUserInfo userInfo = Ln.getLocalDb().queryUserInfo(contactInfo.uid);

        String userName = contactInfo.remark;
        // A contact's remark takes precedence over the user's nickname unless the remark is null
        // or empty.
        if(TextUtils.isEmpty(userName)){
            userName = userInfo.nickname;
        }

        UserMsg userMsg = notice.messageOf(UserMsg.class);
        String content = userMsg!=null?new MessageBody(userMsg.message).getSummary():"";

        NotificationID nid = NotificationID.E_NormalMsg;
        NotificationPoster.postNotificationForId(ctx, nid, userName==null?ctx.getString(nid.getNameResId()):userName,
                                                 content);
    }

    public void notifySystemMessage(Context ctx, JDb.JMessageCenterNotice notice){
        this.alertUser(ctx, notice, true, true);
    }

    public void notifyCustomMessage(Context ctx, JDb.JMessageCenterNotice notice){
        this.alertUser(ctx, notice, true, true);
    }

    // Plays sound and/or vibrates unless inside the do-not-disturb window
    private void alertUser(Context ctx, JDb.JMessageCenterNotice notice,
                           boolean sound, boolean vibrate){
        // Inside quiet hours neither sound nor vibration plays, whatever the flags say.
        if(!isOutsideQuietHours())
            return;
        if(sound){
            if(isSoundEnabled())
                SoundNotification.play(ctx, SoundNotification.SoundNotifyStyle.RECEIVE_MSG);
        }
        if(vibrate){
            if(isVibrateEnabled())
                VibrationHelper.vibrateDefault(ctx);
        }
    }

    public static boolean isSoundEnabled() {
      return SettingsStore.getValue("gaga.setting.msgcenter.noticeway.sound", true) .booleanValue();
    }

    public static boolean isVibrateEnabled() {
      return SettingsStore.getValue("gaga.setting.msgcenter.noticeway.vibrate", true) .booleanValue();
    }

    public static boolean isOutsideQuietHours(){
        boolean isEnable = SettingsStore.getValue("gaga.setting.app.forbitdistube", true).booleanValue();
        if(!isEnable) return true;

        Time t = new Time();
        t.setToNow();
        // Gives minutes since midnight, from 0 to 1439, which are compared with the stored begin
        // and end bounds.
        int minutes = t.hour * 60 + t.minute;
        int forbitDistubeBegin = SettingsStore.getValue("gaga.setting.app.forbitdistube.begin", 0).intValue();
        int forbitDistubeEnd = SettingsStore.getValue("gaga.setting.app.forbitdistube.end", 0).intValue();

        // A begin value above the end value means the window spans midnight: with begin 1380 and
        // end 420, minute 60 is quiet. Both bounds are exclusive, so with the defaults of 0 and 0
        // no minute is quiet.
        if(forbitDistubeBegin > forbitDistubeEnd){
            if(minutes > forbitDistubeBegin || minutes < forbitDistubeEnd)
                return false;
        }else{
            if(minutes > forbitDistubeBegin && minutes < forbitDistubeEnd)
                return false;
        }
        return true;
    }
}
