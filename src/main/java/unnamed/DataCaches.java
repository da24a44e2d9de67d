/*
 * Groups three state classes, each keyed by a long id and backed by its own ObjectCache built with
 * a matching factory whose newObject sets that id from the key. Reads go through ofGiid, ofUid or
 * ofGid, which call acquire with the flag set to true and cast the result. The static setters
 * write one field through setValue, passing the field's KvoAnnotation name rather than assigning
 * the field directly.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.List;

import unnamed.Kvo.KvoObject;

import protocol.GroupGiftStat;
import protocol.GroupGoldCoinRecord;

public class DataCaches {
    /**
     * Per-gift state keyed by giid; gameGiftBookState holds the booking state as a string.
     */
    public static class GiftBookState extends KvoObject {
        /**
         * This cache is created under GiftBookState's class name, apart from FriendState.cache.
         */
        public static ObjectCache cache = ObjectCache.create(GiftBookState.class.getName(), 1l, new GiftBookStateFactory());

        @KvoAnnotation(name = "giid")
        public long giid;

        @KvoAnnotation(name = "gameGiftBookState")
        public String gameGiftBookState;

        public static GiftBookState ofGiid(long giid){
            ObjectCache.CacheResult ref = cache.acquire(giid, true);
            return ref.getAs(GiftBookState.class);
        }

        /**
         * The string passed to setValue must match the KvoAnnotation name on gameGiftBookState.
         */
        public static void setBooked(long giid, String state) {
            ofGiid(giid).setValue("gameGiftBookState", state);
        }
    }


    /**
     * Per-user friendship state keyed by uid; isFriend starts false on a newly built instance.
     */
    public static class FriendState extends KvoObject {
        public static ObjectCache cache = ObjectCache.create(FriendState.class.getName(), 1l, new FriendStateFactory());

        @KvoAnnotation(name = "uid")
        public long uid;

        @KvoAnnotation(name = "isFriend")
        public boolean isFriend = false;

        public static FriendState ofUid(long uid){
            ObjectCache.CacheResult ref = cache.acquire(uid, true);
            return ref.getAs(FriendState.class);
        }

        public static void setFriend(long uid, boolean isFriend) {
            // "isFriend" here must match the KvoAnnotation name of the field it writes.
            ofUid(uid).setValue("isFriend", isFriend);
        }
    }

    /**
     * Per-group state keyed by gid. Only followed, notice and applyTick have setters here; the
     * four paged lists and groupGiftStats start empty, and the remaining fields keep Java defaults
     * (0 or null) until assigned.
     */
    public static class GroupState extends KvoObject {
        public static ObjectCache cache = ObjectCache.create(GroupState.class.getName(), 1l, new GroupStateFactory());

        @KvoAnnotation(name = "gid")
        public long gid;

        @KvoAnnotation(name = "followed")
        public boolean followed = false;

        @KvoAnnotation(name = "notice")
        public JDb.JGroupMessageNotice notice;

        @KvoAnnotation(name = "unreadInformCount")
        public long unreadInformCount;

        @KvoAnnotation(name = "inform")
        public ChatMessage inform;

        @KvoAnnotation(name = "groupGiftStats")
        public List<GroupGiftStat> groupGiftStats = new ArrayList<GroupGiftStat>();

        @KvoAnnotation(name = "recentlyIncome")
        public KvoPagedList<GroupGoldCoinRecord> recentlyIncome = new KvoPagedList<GroupGoldCoinRecord>();

        @KvoAnnotation(name = "weekContribution")
        public KvoPagedList<GroupGoldCoinRecord> weekContribution = new KvoPagedList<GroupGoldCoinRecord>();

        @KvoAnnotation(name = "monthContribution")
        public KvoPagedList<GroupGoldCoinRecord> monthContribution = new KvoPagedList<GroupGoldCoinRecord>();

        @KvoAnnotation(name = "sharelinks")
        public KvoPagedList<ChatMessage> sharelinks = new KvoPagedList<ChatMessage>();

        @KvoAnnotation(name = "applyTick")
        public long applyTick;

        /**
         * Same lookup pattern as ofGiid and ofUid, against this class's own cache.
         */
        public static GroupState ofGid(long gid){
            ObjectCache.CacheResult ref = cache.acquire(gid, true);
            return ref.getAs(GroupState.class);
        }

        /**
         * Each setter passes the exact KvoAnnotation name of its field: "followed", "notice" and
         * "applyTick".
         */
        public static void setFollowed(long gid, boolean isFollowed) {
            ofGid(gid).setValue("followed", isFollowed);
        }

        public static void setNotifier(long gid, JDb.JGroupMessageNotice notifier) {
            ofGid(gid).setValue("notice", notifier);
        }

        public static void setApplyTick(long gid, long tick) {
            ofGid(gid).setValue("applyTick", tick);
        }
    }

}
