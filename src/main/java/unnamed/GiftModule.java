/*
 * Client-side gift features: paged requests go to the server for gift lists, the user's own gifts,
 * a group's gifts, the users and groups tied to a gift, lottery gifts and records, and reservable
 * or booked games. The @ProtoHandler methods take the matching responses off the main thread and
 * merge each page, by its index and total, into the shared GiftData cache, per-user, per-group or
 * per-gift KVO objects, or local DB objects. Each load-more method uses the current count of its
 * cached list as the next index, so it relies on earlier pages having been merged. receivedGiftMap
 * (gift id, then group id, then code) is filled by three handlers and read by checkGiftCode.
 */
package unnamed;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.datacenter.JDb.JGiftInfo;
import com.duowan.gaga.module.datacenter.JDb.JGroupInfo;
import com.duowan.gaga.module.datacenter.JDb.JUserGiftInfo;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import protocol.GameReservableListReq;
import protocol.GameReservableListRes;
import protocol.GameReservableRecord;
import protocol.GiftCodeTaoReq;
import protocol.GiftGroupListReq;
import protocol.GiftGroupListRes;
import protocol.GiftInfo;
import protocol.GiftInfoReq;
import protocol.GiftInfoRes;
import protocol.GiftLeftNumReq;
import protocol.GiftLeftNumRes;
import protocol.GiftListReq;
import protocol.GiftListRes;
import protocol.GiftState;
import protocol.GiftStateType;
import protocol.GiftType;
import protocol.GiftUserAddReq;
import protocol.GiftUserAddRes;
import protocol.GiftUserInfo;
import protocol.GiftUserListReq;
import protocol.GiftUserListRes;
import protocol.GroupGiftCountReq;
import protocol.GroupGiftListReq;
import protocol.GroupGiftListRes;
import protocol.GroupGiftPermissionSettingReq;
import protocol.GroupGiftStatListReq;
import protocol.GroupInfo;
import protocol.GroupMemberRoler;
import protocol.GroupPropType;
import protocol.LotteryGiftShareReq;
import protocol.LotteryGiftTryReq;
import protocol.PType;
import protocol.SPGame;
import protocol.SPGift;
import protocol.SPGroup;
import protocol.SPUser;
import protocol.UserGameBookedListReq;
import protocol.UserGameBookedListRes;
import protocol.UserGameBookedRecord;
import protocol.UserGift;
import protocol.UserGiftCodeReq;
import protocol.UserGiftCodeRes;
import protocol.UserGiftCountReq;
import protocol.UserGiftCountRes;
import protocol.UserGiftListReq;
import protocol.UserGiftListRes;
import protocol.UserLotteryGiftStatReq;
import protocol.UserLotteryListReq;
import protocol.UserLotteryListRes;
import protocol.UserLotteryRecord;

/**
 * Request senders and response handlers sit in one class so the handlers write into the same cache
 * and KVO objects that the load-more methods read their next index from.
 */
public class GiftModule
        extends BaseModule
        implements ModuleCallbacks.GiftCallbacks {
    /**
     * Shared cache of the module-wide lists (gift list, lottery gifts, booked and reservable
     * games); it is attached to giftHolder in the constructor, and the count() of each list is the
     * index of the next page to fetch.
     */
    private GiftData cache = new GiftData();

    /**
     * The cache is attached to the holder and the instance is registered with Response before any
     * response can be handled, so the handlers never see an unattached cache.
     */
    public GiftModule() {
        ModuleHolders.giftHolder.attach(this, cache);
        LogHelper.logDebug(this);
        Response.register(this);
    }

    /**
     * Reloads the gift list and the login user's gift list from the local DB whenever the user
     * database changes, writing both from index 0 so the cache again matches what the DB holds for
     * this user.
     */
    @FwEventAnnotation(event = "E_DataCenter_UserDBChanged")
    public void onUserDbChange(EventCenter.EventArgs evt) {
        List<JDb.JGiftInfo> glist = Ln.getLocalDb().queryListGift();
        cache.allGistList.update(0, glist);
        List<JDb.JUserGiftInfo> gflist = Ln.getLocalDb().queryUserGiftList();
        GiftData.UserGiftTotals.kvoClass.acquire(Ln.getLoginUid(), true).getAs(GiftData.UserGiftTotals.class)
                .giftList.update(0, gflist);
    }

    /**
     * A refresh always asks for the first page of 15 group gifts; the list is then written by
     * onGiftListRes.
     */
    @Override
    public void refreshGiftList(RequestManager.RequestCallback callback) {
        requestGiftList(0, 15, callback);
    }

    /**
     * Next page starts at the number of gifts already cached; after one page of 15 the request
     * uses index 15.
     */
    @Override
    public void loadMoreGiftList(RequestManager.RequestCallback callback) {
        requestGiftList(cache.allGistList.count(), 15, callback);
    }

    /**
     * Sets which member role may use a gift in a group; the result reaches only the caller's
     * callback, and no cached state changes here.
     */
    @Override
    public void setGroupGiftPermission(long giftId, long groupId, GroupMemberRoler role, RequestManager.RequestCallback callback) {
        GroupGiftPermissionSettingReq req = GroupGiftPermissionSettingReq.newBuilder()
                .groupId(groupId).giftId(giftId).roler(role)
                .build();
        RequestManager.create(PType.PGroup,
                SPGroup.PGroupGiftPermissionSettingReq,
                Ln.newBodyBuilder().groupGiftPermissionSettingReq(req).build())
                .setResponseCode(SPGroup.PGroupGiftPermissionSettingRes)
                .setRequestCode(SPGroup.PGroupGiftPermissionSettingReq)
                .setTimeout(15000L)
                .setCallback(callback)
                .send();
    }

    /**
     * Asks for one page of the login user's booked games; the reply is merged into
     * cache.userGameBookList by onUserGameBookedList, which reads the same userGameBookedListRes
     * body.
     */
    @Override
    public void requestUserGameBookedList(int index, int num, RequestManager.RequestCallback callback) {
        UserGameBookedListReq req = UserGameBookedListReq.newBuilder()
                .index(index).fetchs(num)
                .build();
        RequestManager.create(PType.PUser,
                SPUser.PUserGameBookedListReq,
                Ln.newBodyBuilder().userGameBookedListReq(req).build())
                .setRequestCode(SPUser.PUserGameBookedListReq)
                .setResponseCode(SPUser.PUserGameBookedListRes)
                .setTimeout(15000L).setCallback(callback)
                .send();
    }

    /**
     * Booked games are paged by 10, not the 15 used for gift lists, so the index advances by
     * whatever count the earlier pages left in the cache.
     */
    @Override
    public void loadMoreUserGameBookedList(RequestManager.RequestCallback callback) {
        requestUserGameBookedList(cache.userGameBookList.count(), 10, callback);
    }

    /**
     * Requests a gift code for a gift in a group. The request field takes an int, so giftId must
     * fit in the int range for the cast to keep its value.
     */
    @Override
    public void taoGiftCode(long giftId, long groupId, RequestManager.RequestCallback callback) {
        GiftCodeTaoReq req = GiftCodeTaoReq.newBuilder()
                .giftId((int) giftId).groupId(groupId).build();
        RequestManager.create(PType.PGift,
                SPGift.PGiftCodeTaoReq, Ln.newBodyBuilder()
                .giftCodeTaoReq(req).build())
                .setRequestCode(SPGift.PGiftCodeTaoReq)
                .setResponseCode(SPGift.PGiftCodeTaoRes).setTimeout(15000L)
                .setCallback(callback).send();
    }

    /**
     * Asks for one page of reservable games; onGameReservableList reads the matching
     * gameReservableListRes body and merges it.
     */
    @Override
    public void requestGameReservableList(int index, int num, RequestManager.RequestCallback callback) {
        GameReservableListReq req = GameReservableListReq.newBuilder()
                .index(index).fetchs(num).build();

        RequestManager.create(PType.PGame,
                SPGame.PGameReservableListReq,
                Ln.newBodyBuilder().gameReservableListReq(req).build())
                .setResponseCode(SPGame.PGameReservableListRes)
                .setTimeout(15000L).setCallback(callback)
                .send();
    }

    /**
     * Continues the reservable-games list from its cached count in pages of 10.
     */
    @Override
    public void loadMoreGameReservableList(RequestManager.RequestCallback callback) {
        requestGameReservableList(cache.allGameReservableList.count(), 10, callback);
    }

    /**
     * Group-type gift list request. Lottery lists use the same request and response codes and
     * differ only in type, so onGiftListRes must branch on res.type to tell the two apart.
     */
    public void requestGiftList(int index, int num, RequestManager.RequestCallback callback) {
        GiftListReq req = GiftListReq.newBuilder().fetchs(num).index((long) index)
                .type(GiftType.Group).build();
        RequestManager.create(PType.PGift,
                SPGift.PGiftListReq,
                Ln.newBodyBuilder().giftListReq(req).build())
                .setResponseCode(SPGift.PGiftListRes)
                .setTimeout(15000L)
                .setCallback(callback)
                .send();
    }

    /**
     * Before the page is merged, each record's game is looked up in the local DB by game id and
     * filled from the proto, so the stored game objects are current by the time observers of the
     * list see the records.
     */
    @ProtoHandler(type = 17, subType = 6, mainThread = false)
    public void onGameReservableList(Response resp) {
        GameReservableListRes res = resp.getBody().gameReservableListRes;
        int index = res.index;
        int total = res.total;
        List<GameReservableRecord> list = res.records;
        for (GameReservableRecord gr : list) {
            JDb.JGameInfo gi = Ln.getLocalDb()
                    .queryGameInfo(gr.game.gameid.intValue());
            Ln.getLocalDb().fromProto(gi, gr);
        }
        cache.allGameReservableList.updateWithTotal(index, list, total);
    }

    /**
     * Unlike most handlers here, no result.success check is made; every reply is merged into the
     * booked list with its index and total.
     */
    @ProtoHandler(type = 2, subType = 107, mainThread = false)
    public void onUserGameBookedList(Response resp) {
        UserGameBookedListRes res = resp.getBody().userGameBookedListRes;
        List<UserGameBookedRecord> list = res.records;
        int index = res.index;
        int total = res.total;
        cache.userGameBookList.updateWithTotal(index, list, total);
    }

    /**
     * Only a successful reply is passed to JGiftInfo.giftInfo; a failed reply changes nothing.
     */
    @ProtoHandler(type = 9, subType = 4, mainThread = false)
    public void onGiftInfo(Response resp) {
        GiftInfoRes res = resp.getBody().giftInfoRes;
        if (res.result.success) {
            JDb.JGiftInfo.giftInfo(res.gift);
        }
    }

    /**
     * Records the claimed code under receivedGiftMap[giftId][groupId]. Example: gift 7 in group
     * 100 with code "A" gives {7: {100: "A"}}, and a later claim of gift 7 in group 200 adds a
     * second entry under 7.
     */
    @ProtoHandler(type = 9, subType = 14, mainThread = false)
    public void onGiftUserAdd(Response resp) {
        GiftUserAddRes res = resp.getBody().giftUserAddRes;
        if (res.result.success) {
            GiftData.UserGiftTotals tots = GiftData.UserGiftTotals.kvoClass
                    .acquire(Ln.getLoginUid(), true).getAs(GiftData.UserGiftTotals.class);
            //add gift.
            HashMap<Long, String> giftMap = tots.receivedGiftMap.get(res.giftId);
            // A gift claimed for the first time has no inner map yet, so one is created here.
            if (giftMap == null) giftMap = new HashMap<>();
            giftMap.put(res.result.gid, res.code);
            tots.receivedGiftMap.put(res.giftId, giftMap);
            // The inner map is changed in place and not through setValue, so the KVO event must be
            // fired by hand for observers to see the change.
            tots.notifyKvoEvent("receivedGiftMap");
        }
    }

    @ProtoHandler(type = 9, subType = 16, mainThread = false)
    public void onGiftGroupAdd(Response resp) {
    }

    /**
     * Group and lottery gift lists share this response code, so the lottery type is passed to
     * onGiftLotteryList; every other type is handled here only when result.success is true.
     */
    @ProtoHandler(type = 9, subType = 2, mainThread = false)
    public void onGiftListRes(Response resp) {
        GiftListRes res = resp.getBody().giftListRes;
        long index = res.index;
        int total = res.total;
        if (res.type == GiftType.Lottery) {
            onGiftLotteryList(resp);
        } else if (res.result.success) {
            // Maps gift id to state so each gift can be paired with its own state; a gift with no
            // state entry gets null.
            Map<Long, GiftStateType> stateMap = new HashMap();
            // Wire.get returns the declared default list when the field is absent, so the loop
            // never meets a null list.
            for (GiftState state : Wire.get(res.states, GiftListRes.DEFAULT_STATES)) {
                stateMap.put(state.giftId, state.state);
            }
            List<GiftInfo> giftinfos = Wire.get(res.gifts, GiftListRes.DEFAULT_GIFTS);
            List<JDb.JGiftInfo> glist = new ArrayList();
            for (GiftInfo gi : giftinfos) {
                JGiftInfo ji = JGiftInfo.giftInfo(gi, stateMap.get(gi.id));
                glist.add(ji);
                // Pages after the first are added to the local DB one gift at a time; the first
                // page skips this because the whole list is saved below.
                if (index != 0) {
                    Ln.getLocalDb().addListGift(ji);
                }
            }
            cache.allGistList.updateWithTotal((int) index, glist, total);
            // When index is 0 the full merged list replaces what the DB held. Example: a refresh
            // (index 0) rewrites the saved list, while a load-more at index 15 only appends its 15
            // gifts one by one.
            if (index == 0)
                Ln.getLocalDb().saveListGift_Full(cache.allGistList);
        }
    }

    /**
     * The count is stored for the uid in the reply, which may be any user; setValue fires the KVO
     * event on its own.
     */
    @ProtoHandler(type = 2, subType = 67, mainThread = false)
    public void onUserGiftCountRes(Response resp) {
        UserGiftCountRes res = resp.getBody().userGiftCountRes;
        if (res.result.success) {
            long uid = res.result.uid;
            GiftData.UserGiftTotals.kvoClass.acquire(uid, true).getAs(GiftData.UserGiftTotals.class).setValue("userGiftTotalCount", res.count);
        }
    }

    /**
     * Merges a page of the login user's gifts, saves the whole merged list to the local DB, and
     * fills receivedGiftMap from the same page.
     */
    @ProtoHandler(type = 2, subType = 65, mainThread = false)
    public void onUserGiftListRes(Response resp) {
        UserGiftListRes res = resp.getBody().userGiftListRes;
        int index = res.index;
        if (res.result.success) {
            List<UserGift> giftList = Wire.get(res.gifts, UserGiftListRes.DEFAULT_GIFTS);
            GiftData.UserGiftTotals tots = GiftData.UserGiftTotals.kvoClass
                    .acquire(Ln.getLoginUid(), true).getAs(GiftData.UserGiftTotals.class);

            List<JUserGiftInfo> jl = new ArrayList();
            for (UserGift ug : giftList) {
                jl.add(JUserGiftInfo.userGiftInfo(ug));
            }
            // The KVO event for giftList is fired by hand after the merge, and before the DB save.
            tots.giftList.updateWithTotal(index, jl, res.total);
            tots.notifyKvoEvent("giftList");
            Ln.getLocalDb().saveUserGiftList(tots.giftList);

            // Only gifts that come with group info are added to receivedGiftMap, keyed by that
            // group's gid; gifts without it have no group key to go under.
            for (UserGift ug : giftList) {
                if (ug.groupInfo != null) {
                    //add gift.
                    HashMap<Long, String> giftMap = tots.receivedGiftMap.get(ug.giftInfo.id);
                    if (giftMap == null) giftMap = new HashMap<>();
                    giftMap.put(ug.groupInfo.gid, ug.code);
                    tots.receivedGiftMap.put(ug.giftInfo.id, giftMap);
                }
            }
            // One event is fired after the loop, not one per gift, and it fires even if no entry
            // was added.
            tots.notifyKvoEvent("receivedGiftMap");
        }
    }

    /**
     * Converts a page of groups that hold a gift, asks the group module for their member counts,
     * then merges the page into the stored gift's giftGroupList.
     */
    @ProtoHandler(type = 9, subType = 8, mainThread = false)
    public void onGiftGroupList(Response resp) {
        GiftGroupListRes res = resp.getBody().giftGroupListRes;
        int index = res.index;
        long total = res.total;
        List<GroupInfo> groups = Wire.get(res.groups, GiftGroupListRes.DEFAULT_GROUPS);
        long giftId = res.giftId;
        if (res.result.success) {
            ArrayList<JGroupInfo> jl = new ArrayList<>(groups.size());
            for (GroupInfo gi : groups) {
                JGroupInfo ji = JGroupInfo.create(gi);
                jl.add(ji);
            }
            // The member-count fetch uses a no-op callback; its results come through the group
            // module and not back here, and the page is merged without waiting for them.
            LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class)
                    .fetchGroupProp(jl, GroupPropType.MemberCount, RequestManager.NO_OP_CALLBACK);
            // The target list belongs to the gift object from the local DB, found by the giftId
            // carried in the reply.
            JGiftInfo gift = Ln.getLocalDb().queryGiftInfo(giftId);
            gift.giftGroupList.updateWithTotal(index, jl, (int) total);
        }
    }

    /**
     * A null or 0 gid means a gift-wide count: the rest, tao and delivery numbers go on the gift
     * object itself. Any other gid puts the left count and permission role on the per-group,
     * per-gift object. This matches loadGiftLeftNum, which leaves groupId out when it is 0.
     */
    @ProtoHandler(type = 9, subType = 18, mainThread = false)
    public void onGiftLeftNumRes(Response resp) {
        GiftLeftNumRes res = resp.getBody().giftLeftNumRes;
        long groupId = res.result.gid == null ? 0 : res.result.gid;
        if (groupId == 0) {
            // getGiftInfo with update false reads the local gift only and sends no further
            // request.
            JGiftInfo gift = getGiftInfo(res.giftId.longValue(), false);
            gift.setValue("giftRestCount", res.leftNum);
            gift.setValue("giftTaoNum", res.taoNum);
            gift.setValue("giftDeliveryNum", res.deliveryNum);
        } else {
            GiftData.GuildGiftUserInfo ggui = GiftData.GuildGiftUserInfo.forGuildAndGift(groupId, res.giftId);
            ggui.setValue("guildGiftLeftNum", res.leftNum);
            ggui.setValue("guildGiftPermissionRole", res.roler);
        }
    }

    /**
     * Group gift pages are stored on the UserGiftInfo object keyed by group id, and each gift is
     * tagged with that group id; acquire with true gives an object even for a group not seen
     * before.
     */
    @ProtoHandler(type = 4, subType = 85, mainThread = false)
    public void onGroupGiftListRes(Response resp) {
        GroupGiftListRes res = resp.getBody().groupGiftListRes;
        long groupId = res.result.gid;
        int index = res.index;
        int total = res.total;

        if (res.result.success) {
            List<GiftInfo> infos = Wire.get(res.gifts, GroupGiftListRes.DEFAULT_GIFTS);
            // States are read with GiftListRes.DEFAULT_STATES as the fallback, which serves the
            // same purpose as a list default for this reply.
            List<GiftState> states = Wire.get(res.states, GiftListRes.DEFAULT_STATES);
            Map<Long, GiftStateType> stateMap = new HashMap();
            for (GiftState state : states) {
                stateMap.put(state.giftId, state.state);
            }
            List<JGiftInfo> gilist = new ArrayList();
            for (GiftInfo gi : infos) {
                gilist.add(JGiftInfo.giftInfo(
                        gi, stateMap.get(gi.id)
                        , groupId));
            }
            GiftData.UserGiftInfo ugifs = GiftData.UserGiftInfo.kvoClass.acquire(groupId, true).getAs(GiftData.UserGiftInfo.class);
            ugifs.guildGiftList.updateWithTotal(index, gilist, total);
        }
    }

    /**
     * Merges a page of users who got a gift in a group into the per-group, per-gift user list,
     * after passing the same users to JDb.post through publishGiftUsers.
     */
    @ProtoHandler(type = 9, subType = 6, mainThread = false)//gift user list.
    public void onGiftUserListRes(Response resp) {
        GiftUserListRes res = resp.getBody().giftUserListRes;
        long index = res.index;
        int total = res.total;
        long gid = res.result.gid;
        long giftId = res.giftId;

        if (res.result.success) {
            List<GiftUserInfo> gil = Wire.get(res.giftUserInfos, GiftUserListRes.DEFAULT_GIFTUSERINFOS);
            publishGiftUsers(gil);
            GiftData.GuildGiftUserInfo userList = GiftData.GuildGiftUserInfo.forGuildAndGift(gid, giftId);
            userList.guildGiftUserList.updateWithTotal((int) index, gil, total);
        }
    }

    /**
     * Records a code returned for the login user. owned null or 0 leaves receivedGiftMap
     * unchanged, so a later checkGiftCode for that gift still reports false and sends another
     * request.
     */
    @ProtoHandler(type = 2, subType = 69, mainThread = false)
    public void onUserGiftCodeRes(Response resp) {
        UserGiftCodeRes res = resp.getBody().userGiftCodeRes;
        if (res.result.success) {
            GiftData.UserGiftTotals tots = GiftData.UserGiftTotals.kvoClass
                    .acquire(Ln.getLoginUid(), true).getAs(GiftData.UserGiftTotals.class);
            if (res.owned == null || res.owned == 0) return;
            //add gift.
            HashMap<Long, String> giftMap = tots.receivedGiftMap.get(res.giftId);
            if (giftMap == null) giftMap = new HashMap<>();
            giftMap.put(res.result.gid, res.code);
            tots.receivedGiftMap.put(res.giftId, giftMap);
            tots.notifyKvoEvent("receivedGiftMap");
        }
    }

    /**
     * Claims a gift in a group; a successful reply is recorded in receivedGiftMap by
     * onGiftUserAdd.
     */
    public void addGiftUser(long giftId, long groupId, RequestManager.RequestCallback callback) {
        GiftUserAddReq req = GiftUserAddReq.newBuilder()
                .giftId(giftId).groupId(groupId).build();
        RequestManager.create(PType.PGift,
                SPGift.PGiftUserAddReq,
                Ln.newBodyBuilder().giftUserAddReq(req).build())
                .setResponseCode(SPGift.PGiftUserAddRes)
                .setTimeout(15000L)
                .setCallback(callback)
                .send();
    }

    /**
     * Asks for a user's gift count; onUserGiftCountRes stores it under the uid in the reply.
     */
    @Override
    public void requestUserGiftCount(long uid, RequestManager.RequestCallback callback) {//user gift count.
        UserGiftCountReq req = UserGiftCountReq.newBuilder().userId(uid).build();
        RequestManager.create(PType.PUser,
                SPUser.PUserGiftCountReq,
                Ln.newBodyBuilder().userGiftCountReq(req).build())
                .setResponseCode(SPUser.PUserGiftCountRes)
                .setTimeout(15000L)
                .setCallback(callback)
                .send();
    }

    /**
     * Refresh fetches the login user's first 15 gifts.
     */
    @Override
    public void refreshUserGiftList(RequestManager.RequestCallback callback) {
        loadUserGifts(0, 15, callback);
    }

    /**
     * The next index is the size of the login user's cached gift list, which acquire creates empty
     * if missing, so the first call starts at 0.
     */
    @Override
    public void loadMoreUserGiftList(RequestManager.RequestCallback callback) {
        GiftData.UserGiftTotals tots = GiftData.UserGiftTotals.kvoClass
                .acquire(Ln.getLoginUid(), true)
                .getAs(GiftData.UserGiftTotals.class);
        int index = tots.giftList.count();
        loadUserGifts(index, 15, callback);
    }

    /**
     * Always asks for the login user's gifts, whatever the caller's context, because
     * onUserGiftListRes stores the page under the login uid.
     */
    public void loadUserGifts(int index, int fetch, RequestManager.RequestCallback callback) {
        UserGiftListReq req = UserGiftListReq.newBuilder()
                .index(index).fetchs(fetch)
                .userId(Ln.getLoginUid()).build();
        RequestManager.create(PType.PUser,
                SPUser.PUserGiftListReq,
                Ln.newBodyBuilder().userGiftListReq(req).build())
                .setResponseCode(SPUser.PUserGiftListRes)
                .setTimeout(15000L).setCallback(callback)
                .send();
    }

    /**
     * Returns the local copy at once. When update is true and the client is online, a fresh copy
     * is also requested, so the returned object is only as current as the DB at the time of the
     * call.
     */
    @Override
    public JGiftInfo getGiftInfo(long giftId, boolean update) {
        JGiftInfo ji = Ln.getLocalDb().queryGiftInfo(giftId);
        if (update && Ln.isLoggedOnline()) {
            requestGiftInfo(giftId);
        }
        return ji;
    }

    /**
     * Pages the groups that hold a gift; onGiftGroupList merges the reply into that gift's
     * giftGroupList.
     */
    public void loadGiftGroups(long giftId, int index, int fetches, RequestManager.RequestCallback callback) {
        GiftGroupListReq req = GiftGroupListReq.newBuilder()
                .giftId(giftId)
                .index(index).fetchs(fetches).build();
        RequestManager.create(PType.PGift,
                SPGift.PGiftGroupListReq,
                Ln.newBodyBuilder().giftGroupListReq(req).build())
                .setTimeout(15000L).setResponseCode(SPGift.PGiftGroupListRes)
                .setCallback(callback)
                .send();
    }

    /**
     * Fire-and-forget fetch: the no-op callback means the only effect comes through onGiftInfo.
     */
    public void requestGiftInfo(long giftId) {
        GiftInfoReq req = GiftInfoReq.newBuilder().giftId(giftId).build();
        RequestManager.create(PType.PGift,
                SPGift.PGiftInfoReq,
                Ln.newBodyBuilder().giftInfoReq(req).build())
                .setResponseCode(SPGift.PGiftInfoRes).setTimeout(15000L)
                .setCallback(RequestManager.NO_OP_CALLBACK)
                .send();
    }

    /**
     * Group id 0 means the whole gift, so the field is left out and the handler gets no gid.
     * Example: (7, 0) updates gift 7's own counts, while (7, 100) updates the entry for group 100
     * and gift 7.
     */
    public void loadGiftLeftNum(long giftId, long groupId) {//left gift num.
        GiftLeftNumReq.Builder builder = GiftLeftNumReq.newBuilder().giftId(giftId);
        GiftLeftNumReq req = groupId != 0
                ? builder.groupId(groupId).build()
                : builder.build();
        RequestManager.create(PType.PGift,
                SPGift.PGiftLeftNumReq,
                Ln.newBodyBuilder().giftLeftNumReq(req).build())
                .setTimeout(15000L).setResponseCode(SPGift.PGiftLeftNumRes)
                .setCallback(RequestManager.NO_OP_CALLBACK)
                .send();
    }

    /**
     * First page of a group's gifts, 10 per page.
     */
    @Override
    public void refreshGroupGiftList(long groupId, RequestManager.RequestCallback callback) {
        loadGroupGiftList(groupId, 0, 10, callback);
    }

    /**
     * The next index comes from the group's cached list; acquire with true creates an empty entry,
     * so a group never loaded starts at index 0.
     */
    @Override
    public void loadMoreGroupGiftList(long groupId, RequestManager.RequestCallback callback) {
        GiftData.UserGiftInfo ugi = GiftData.UserGiftInfo.kvoClass
                .acquire(groupId, true).getAs(GiftData.UserGiftInfo.class);
        int nextIndex = ugi.guildGiftList.count();
        loadGroupGiftList(groupId, nextIndex, 10, callback);
    }

    /**
     * onGroupGiftListRes stores the reply under the group id it carries.
     */
    public void loadGroupGiftList(long groupId, int index, int fetchs, RequestManager.RequestCallback callback) {
        GroupGiftListReq req = GroupGiftListReq.newBuilder()
                .groupId(groupId).index(index).fetchs(fetchs)
                .build();
        RequestManager.create(PType.PGroup,
                SPGroup.PGroupGiftListReq,
                Ln.newBodyBuilder().groupGiftListReq(req).build())
                .setResponseCode(SPGroup.PGroupGiftListRes)
                .setTimeout(15000L)
                .setCallback(callback)
                .send();
    }

    /**
     * First 10 users who got the gift in the group.
     */
    @Override
    public void refreshGiftUserList(long groupId, long giftId, RequestManager.RequestCallback callback) {
        loadGiftUsers(0, 10, groupId, giftId, callback);
    }

    /**
     * Continues the user list for the (group, gift) pair from the count already stored for that
     * same pair.
     */
    @Override
    public void loadMoreGiftUserList(long groupId, long giftId, RequestManager.RequestCallback callback) {
        GiftData.GuildGiftUserInfo userInfo = GiftData.GuildGiftUserInfo.forGuildAndGift(groupId, giftId);
        int idx = userInfo.guildGiftUserList.count();
        loadGiftUsers(idx, 10, groupId, giftId, callback);
    }

    /**
     * Needs the gift to be present in the local DB, because its giftGroupList count gives the next
     * index.
     */
    @Override
    public void loadMoreGiftGroups(long giftId, RequestManager.RequestCallback callback) {
        JGiftInfo gift = Ln.getLocalDb()
                .queryGiftInfo(giftId);
        int idx = gift.giftGroupList.count();
        loadGiftGroups(giftId, idx, 10, callback);
    }

    /**
     * First page of 10 groups for the gift; requestGiftGroups sends the same request.
     */
    @Override
    public void refreshGiftGroups(long giftid, RequestManager.RequestCallback callback) {
        loadGiftGroups(giftid, 0, 10, callback);
    }

    /**
     * The index is widened to long because the request field is a long.
     */
    private void loadGiftUsers(int index, int fetches, long groupId, long giftId, RequestManager.RequestCallback callback) {
        GiftUserListReq req = GiftUserListReq
                .newBuilder().index((long) index).fetchs(fetches)
                .groupId(groupId).giftId(giftId).build();
        RequestManager.create(PType.PGift,
                SPGift.PGiftUserListReq,
                Ln.newBodyBuilder().giftUserListReq(req).build())
                .setResponseCode(SPGift.PGiftUserListRes)
                .setTimeout(15000L)
                .setCallback(callback)
                .send();
    }

    /**
     * Hands the page of gift users to JDb.post wrapped in a GiftUserNotifier; onGiftUserListRes
     * calls this before the merge.
     */
    private void publishGiftUsers(List<GiftUserInfo> gifts) {
        JDb.post(new GiftUserNotifier(this, gifts));
    }

    @Override
    public void requestGiftGroups(long giftId, RequestManager.RequestCallback callback) {
        loadGiftGroups(giftId, 0, 10, callback);
    }

    /**
     * Builds the request step by step instead of through the three-argument create; the result
     * reaches only the caller's callback.
     */
    public void loadGroupGiftCount(long groupId, RequestManager.RequestCallback callback) {
        GroupGiftCountReq req = GroupGiftCountReq.newBuilder().groupId(groupId).build();
        RequestManager.create().setType(PType.PGroup)
                .setRequestCode(SPGroup.PGroupGiftCountReq)
                .setResponseCode(SPGroup.PGroupGiftCountRes)
                .setBody(
                        Ln.newBodyBuilder()
                                .groupGiftCountReq(req).build())
                .setTimeout(15000L).setCallback(callback).send();
    }

    /**
     * Group gift statistics request in the same step-by-step style; the result is passed only to
     * the callback.
     */
    public void loadGroupGiftStats(long groupId, RequestManager.RequestCallback callback) {
        GroupGiftStatListReq req = GroupGiftStatListReq.newBuilder().groupId(groupId).build();
        RequestManager.create().setType(PType.PGift)
                .setRequestCode(SPGift.PGroupGiftStatListReq)
                .setResponseCode(SPGift.PGroupGiftStatListRes)
                .setBody(
                        Ln.newBodyBuilder()
                                .GroupGiftStatListReq(req).build())
                .setTimeout(15000L).setCallback(callback).send();
    }

    /**
     * Taking a gift is the same request as addGiftUser.
     */
    @Override
    public void takeGift(long giftId, long groupId, RequestManager.RequestCallback callback) {
        addGiftUser(giftId, groupId, callback);
    }

    /**
     * Returns true only when a code is already known locally. groupId -1 accepts the gift in any
     * group; any other value needs that exact group. Otherwise a code request is sent and false is
     * returned at once, and the answer arrives later via onUserGiftCodeRes. Example with {7: {100:
     * "A"}}: (7, -1) and (7, 100) return true; (7, 200) returns false and requests a code for
     * group 200.
     */
    @Override
    public boolean checkGiftCode(long giftId, long groupId, RequestManager.RequestCallback callback) {
        GiftData.UserGiftTotals tots = GiftData.UserGiftTotals.kvoClass
                .acquire(Ln.getLoginUid(), true)
                .getAs(GiftData.UserGiftTotals.class);
        boolean giftValid = false;
        if (groupId == -1) {//check local or request.
            giftValid = tots.receivedGiftMap.containsKey(giftId);
            if (!giftValid) {
                loadGiftCode(giftId, -1, callback);
            }
        } else {//for guild gift.
            // The containsKey check comes first, so get never returns null for the gift key here.
            giftValid = tots.receivedGiftMap.containsKey(giftId) && tots.receivedGiftMap.get(giftId).containsKey(groupId);
            if (!giftValid) {
                loadGiftCode(giftId, groupId, callback);
            }
        }
        return giftValid;
    }

    /**
     * A group id of -1 leaves the field out and asks for the code without a group.
     */
    public void loadGiftCode(long giftId, long groupId, RequestManager.RequestCallback callback) {
        UserGiftCodeReq.Builder reqBuilder = UserGiftCodeReq.newBuilder().giftId(giftId);
        if (groupId != -1)
            reqBuilder.groupId(groupId);
        RequestManager.create(PType.PUser,
                SPUser.PUserGiftCodeReq,
                Ln.newBodyBuilder().userGiftCodeReq(reqBuilder.build()).build())
                .setResponseCode(SPUser.PUserGiftCodeRes)
                .setTimeout(15000L)
                .setCallback(callback).send();
    }

    /**
     * The lottery request takes an int gift id, so giftId must fit in an int.
     */
    @Override
    public void tryLotteryGift(long giftId, RequestManager.RequestCallback callback) {
        LotteryGiftTryReq req = LotteryGiftTryReq.newBuilder()
                .giftId((int) giftId)
                .build();
        RequestManager.create(PType.PGift,
                SPGift.PLotteryGiftTryReq,
                Ln.newBodyBuilder().lotteryGiftTryReq(req).build())
                .setCallback(callback)
                .setRequestCode(SPGift.PLotteryGiftTryReq)
                .setResponseCode(SPGift.PLotteryGiftTryRes)
                .setTimeout(15000L)
                .send();
    }

    /**
     * The caller's callback is wrapped in a LotteryStatCallback that also gets this module and the
     * gift id.
     */
    @Override
    public void requestLotteryGiftStat(long giftId, RequestManager.RequestCallback callback) {
        UserLotteryGiftStatReq req = UserLotteryGiftStatReq.newBuilder().giftId((int) giftId).build();
        RequestManager.create(PType.PUser,
                SPUser.PUserLotteryGiftStatReq,
                Ln.newBodyBuilder().userLotteryGiftStatReq(req).build())
                .setResponseCode(SPUser.PUserLotteryGiftStatRes)
                .setRequestCode(SPUser.PUserLotteryGiftStatReq).setTimeout(15000L)
                .setCallback(new LotteryStatCallback(this, giftId, callback))
                .send();
    }

    /**
     * First 15 lottery gifts.
     */
    @Override
    public void refreshLotteryGiftList(RequestManager.RequestCallback callback) {
        loadLotteryGifts(0, 15, callback);
    }

    /**
     * Continues from the cached lottery count in pages of 15.
     */
    @Override
    public void loadMoreLotteryGiftList(RequestManager.RequestCallback callback) {
        loadLotteryGifts(cache.lotteryGiftList.count(), 15, callback);
    }

    /**
     * The request and response codes are the same as requestGiftList; only the Lottery type sends
     * the reply to onGiftLotteryList. The caller's callback is wrapped in an ErrorLogCallback.
     */
    public void loadLotteryGifts(int index, int fetch, RequestManager.RequestCallback callback) {
        GiftListReq req = GiftListReq.newBuilder().fetchs(fetch).index((long) index)
                .type(GiftType.Lottery).build();
        RequestManager.create(PType.PGift,
                SPGift.PGiftListReq,
                Ln.newBodyBuilder().giftListReq(req).build())
                .setResponseCode(SPGift.PGiftListRes)
                .setRequestCode(SPGift.PGiftListReq)
                .setTimeout(15000L)
                .setCallback(
                        new ErrorLogCallback(this, callback)
                ).send();
    }

    /**
     * Called from onGiftListRes for Lottery replies. An empty page returns before the merge, so
     * the cached list and its total stay as they were; unlike group gifts, lottery gifts are not
     * written to the local DB.
     */
    public void onGiftLotteryList(Response resp) {
        GiftListRes res = resp.getBody().giftListRes;
        if (res.result.success) {
            long index = res.index;
            long total = res.total;
            List<GiftInfo> gifts = res.gifts;
            if (gifts.isEmpty()) return;
            ArrayList<JGiftInfo> glist = new ArrayList();
            for (GiftInfo g : gifts) {
                glist.add(JDb.JGiftInfo.giftInfo(g));
            }
            cache.lotteryGiftList.updateWithTotal((int) index, glist, (int) total);
        }
    }

    /**
     * handleLotteryRecords takes the gift id as a separate argument, and ResultCallback is given
     * the id along with the caller's callback.
     */
    private void loadLotteryRecords(long id, int index, int fetches, RequestManager.RequestCallback callback) {
        UserLotteryListReq req = UserLotteryListReq.newBuilder().fetchs(fetches)
                .giftId((int) id).index(index).build();
        RequestManager.create(PType.PUser,
                SPUser.PUserLotteryListReq,
                Ln.newBodyBuilder().userLotteryListReq(req).build())
                .setRequestCode(SPUser.PUserLotteryListReq)
                .setResponseCode(SPUser.PUserLotteryListRes)
                .setTimeout(15000L)
                .setCallback(new ResultCallback(this, id, callback))
                .send();
    }

    /**
     * Skips empty pages. For each record it asks for that user's info with update true so names
     * can load, merges the page into the gift's lotteryRecordList, and trims the list's capacity
     * once its size reaches the total. Example: total 12 and 12 records held leads to trimToSize.
     */
    void handleLotteryRecords(long giftId, Response resp) {
        UserLotteryListRes res = resp.getBody().userLotteryListRes;
        List<UserLotteryRecord> records = res.records;
        int index = res.index;
        int total = res.total;
        // An empty page returns before the merge, leaving the list and its total unchanged.
        if (records.isEmpty()) return;
        for (UserLotteryRecord rec : records) {
            LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(rec.userId.longValue(), true);
        }
        // The records are stored on the local gift object, so that gift must be in the DB.
        JGiftInfo gift = Ln.getLocalDb().queryGiftInfo(giftId);
        gift.lotteryRecordList.updateWithTotal(index, records, total);
        if (gift.lotteryRecordList.size() >= total) {
            gift.lotteryRecordList.trimToSize();
        }
    }

    /**
     * Shares a lottery gift; the int cast on giftId limits it to the int range.
     */
    @Override
    public void shareLotteryGift(long giftId, RequestManager.RequestCallback callback) {//lottery share.
        LotteryGiftShareReq req = LotteryGiftShareReq.newBuilder().giftId((int) giftId).build();
        RequestManager.create(PType.PGift,
                SPGift.PLotteryGiftShareReq,
                Ln.newBodyBuilder().lotteryGiftShareReq(req).build())
                .setCallback(callback)
                .setRequestCode(SPGift.PLotteryGiftShareReq)
                .setResponseCode(SPGift.PLotteryGiftShareRes)
                .setTimeout(15000L).send();
    }

    /**
     * Posts the given text as an event with no arguments.
     */
    @Override
    public void postGiftEvent(String text) {
        postEvent(text, new Object[0]);
    }

    /**
     * The first page of lottery records holds 5 entries, while later pages hold 10, so the second
     * request starts at index 5.
     */
    @Override
    public void refreshLotteryRecords(long giftId, RequestManager.RequestCallback callback) {
        loadLotteryRecords(giftId, 0, 5, callback);
    }

    @Override
    public void loadMoreLotteryRecords(long giftId, RequestManager.RequestCallback callback) {
        // The next index is the count of records already held on the local gift object.
        JGiftInfo gift = Ln.getLocalDb().queryGiftInfo(giftId);
        int index = gift.lotteryRecordList.count();
        loadLotteryRecords(giftId, index, 10, callback);
    }

    /**
     * giftId is unboxed, so a null argument throws a NullPointerException.
     */
    @Override
    public void fetchGiftInfo(Long giftId) {
        requestGiftInfo(giftId.longValue());
    }

    /**
     * The arguments are passed to loadGiftLeftNum in the order (giftId, groupId), the reverse of
     * this method's parameters.
     */
    @Override
    public void updateGiftLeftNum(long groupId, long giftId) {
        loadGiftLeftNum(giftId, groupId);
    }

}
