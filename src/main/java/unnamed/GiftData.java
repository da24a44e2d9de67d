/*
 * Holds gift-related observable data as paged KVO lists: all gifts, reservable games, the user's
 * booked games and lottery gifts. Three nested KVO object types are cached through ObjectCache,
 * each built by its own factory from a key: guild gift user info from a concatenated string, a
 * group's guild gift list from a group id, and a user's gift totals from a user id. Each factory's
 * refreshValues copies the paged list from a source instance into a target through setValue.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.HashMap;
import java.util.LinkedHashMap;

import protocol.GameReservableRecord;
import protocol.GiftUserInfo;
import protocol.GroupMemberRoler;
import protocol.UserGameBookedRecord;

public class GiftData extends NamedModule {
   @KvoAnnotation(
      name = "allGistList"
   )
   public KvoPagedList<JDb.JGiftInfo> allGistList;
   @KvoAnnotation(
      name = "allGameReservableList"
   )
   public KvoPagedList<GameReservableRecord> allGameReservableList;
   @KvoAnnotation(
      name = "userGameBookList"
   )
   public KvoPagedList<UserGameBookedRecord> userGameBookList;
   @KvoAnnotation(
      name = "lotteryGiftList"
   )
   public KvoPagedList<JDb.JGiftInfo> lotteryGiftList;
   /**
    * Each constant's value must equal the name its field is registered under; Kvo_allGiftList
    * holds "allGistList", which is the name used by the annotation and the constructor.
    */
   public static final String Kvo_allGiftList = "allGistList";
   public static final String Kvo_gameReservableList = "allGameReservableList";
   public static final String Kvo_userGameBookList = "userGameBookList";
   public static final String Kvo_lotteryGiftList = "lotteryGiftList";

   public GiftData() {
      super();
      this.allGistList = new KvoPagedList<>(this, "allGistList");
      this.allGameReservableList = new KvoPagedList<>(this, "allGameReservableList");
      this.userGameBookList = new KvoPagedList<>(this, "userGameBookList");
      this.lotteryGiftList = new KvoPagedList<>(this, "lotteryGiftList");
   }

   public static class GuildGiftUserInfo extends Kvo.KvoObject {
       /**
        * Cached under the name "KvoGuildGiftUserInfo"; GuildGiftUserInfoFactory sets
        * guildAndGiftId to the string key.
        */
       public static ObjectCache kvoClass = ObjectCache.create("KvoGuildGiftUserInfo", new GuildGiftUserInfoFactory());
       @KvoAnnotation(
               name = "guildGiftLeftNum"
       )
       public int guildGiftLeftNum;
       @KvoAnnotation(
               name = "guildAndGiftId"
       )
       public String guildAndGiftId;
       @KvoAnnotation(
               name = "guildGiftUserList"
       )
       public KvoPagedList<GiftUserInfo> guildGiftUserList;
       @KvoAnnotation(
               name = "guildGiftPermissionRole"
       )
       public GroupMemberRoler guildGiftPermissionRole;

       public GuildGiftUserInfo() {
           super();
           this.guildGiftUserList = new KvoPagedList<>(this, "guildGiftUserList");
       }

       /**
        * Builds the key by appending the two ids as decimal text with nothing between them, so
        * guild 12 and gift 345 give "12345", then casts the acquired cache entry with getAs.
        */
       public static GiftData.GuildGiftUserInfo forGuildAndGift(final long guildId, final long giftId) {
           return kvoClass.acquire(guildId + "" + giftId, true).getAs(GiftData.GuildGiftUserInfo.class);
       }
   }

   public static class UserGiftInfo extends Kvo.KvoObject {
       /**
        * Built by UserGiftInfoFactory, which stores a Long key as groupId.
        */
       public static ObjectCache kvoClass = ObjectCache.create("KvoUserGiftInfo", new UserGiftInfoFactory());
       @KvoAnnotation(
               name = "guildGiftList"
       )
       public KvoPagedList<JDb.JGiftInfo> guildGiftList;
       @KvoAnnotation(
               name = "groupId"
       )
       public long groupId;

       public UserGiftInfo() {
           super();
           this.guildGiftList = new KvoPagedList<>(this, "guildGiftList");
       }
   }

   public static class UserGiftTotals extends Kvo.KvoObject {
       /**
        * Built by UserGiftTotalsFactory, which stores a Long key as userId.
        */
       public static ObjectCache kvoClass = ObjectCache.create("KvoUserGiftInfo", new UserGiftTotalsFactory());
       @KvoAnnotation(
               name = "userGiftTotalCount"
       )
       public int userGiftTotalCount;
       @KvoAnnotation(
               name = "receivedGiftMap"
       )
       public HashMap<Long, HashMap<Long, String>> receivedGiftMap;
       @KvoAnnotation(
               name = "userId"
       )
       public long userId;
       @KvoAnnotation(
               name = "giftList"
       )
       public KvoPagedList<JDb.JUserGiftInfo> giftList;

       public UserGiftTotals() {
           super();
           this.userGiftTotalCount = 0;
           // A LinkedHashMap keeps entries in insertion order, even though the field is declared
           // as a HashMap.
           this.receivedGiftMap = new LinkedHashMap<>();
           this.giftList = new KvoPagedList<>(this, "giftList");
       }
   }
}
