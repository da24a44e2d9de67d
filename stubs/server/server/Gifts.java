// Stands in for the app's server: game gifts and their codes, guilds' gift holdings and who may pick them, users' codes, lottery gifts, upcoming games, and the prop mall with users' props.
package server;

import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import protocol.ErrCode;
import protocol.GameInfo;
import protocol.GameReservableListReq;
import protocol.GameReservableListRes;
import protocol.GameReservableRecord;
import protocol.GiftCodeTaoRes;
import protocol.GiftGroupListReq;
import protocol.GiftGroupListRes;
import protocol.GiftInfo;
import protocol.GiftInfoRes;
import protocol.GiftLeftNumReq;
import protocol.GiftLeftNumRes;
import protocol.GiftListReq;
import protocol.GiftListRes;
import protocol.GiftState;
import protocol.GiftStateType;
import protocol.GiftType;
import protocol.GiftUserAddRes;
import protocol.GiftUserInfo;
import protocol.GiftUserListReq;
import protocol.GiftUserListRes;
import protocol.GroupGiftCountRes;
import protocol.GroupGiftListReq;
import protocol.GroupGiftListRes;
import protocol.GroupGiftPermissionSettingReq;
import protocol.GroupGiftStat;
import protocol.GroupGiftStatListRes;
import protocol.GroupInfo;
import protocol.GroupMemberRoler;
import protocol.LotteryGiftExt;
import protocol.LotteryGiftShareRes;
import protocol.LotteryGiftTryRes;
import protocol.PType;
import protocol.ProtoBody;
import protocol.Result;
import protocol.SPGame;
import protocol.SPGift;
import protocol.SPGroup;
import protocol.SPUser;
import protocol.SPVirtualItem;
import protocol.UserApplyGiftReq;
import protocol.UserApplyGiftRes;
import protocol.UserGameBookedListReq;
import protocol.UserGameBookedListRes;
import protocol.UserGameBookedRecord;
import protocol.UserGift;
import protocol.UserGiftCodeReq;
import protocol.UserGiftCodeRes;
import protocol.UserGiftCountRes;
import protocol.UserGiftListReq;
import protocol.UserGiftListRes;
import protocol.UserInfo;
import protocol.UserLotteryGiftStatRes;
import protocol.UserLotteryListReq;
import protocol.UserLotteryListRes;
import protocol.UserLotteryRecord;
import protocol.UserVirtualItem;
import protocol.UserVirtualItemDonateReq;
import protocol.UserVirtualItemListReq;
import protocol.UserVirtualItemListRes;
import protocol.UserVirtualItemPurchaseReq;
import protocol.VirtualItem;
import protocol.VirtualItemDonateListReq;
import protocol.VirtualItemDonateListRes;
import protocol.VirtualItemDonateRecord;
import protocol.VirtualItemListReq;
import protocol.VirtualItemListRes;

/**
 * Keeps gifts, codes, lottery tries and props in memory and answers the gift area's requests from
 * what clients sent. A gift's codes start free; the owner of a guild applies for some of them on
 * the guild's behalf, paying the gift's price per code from the guild's coins, and the guild then
 * holds them; its members pick one each, if their role reaches the one the owner set; when the
 * guild has none left a member may "tao" a code somebody already picked. A lottery try costs coins
 * and one of the day's tries (sharing the gift adds one), and wins a free code, coins or nothing.
 * Props are bought with the user's coins and may be given away on a guild's message. Coins are
 * the users' coins that Guilds keeps.
 */
public class Gifts {
    /** Tries a lottery gift gives a user a day, and coins a try costs, unless the gift says else. */
    public static final int DAILY_TRIES = 3;
    public static final int TRY_COST = 5;

    /**
     * One gift: its codes, those nobody holds yet, those users picked, and its lottery terms.
     */
    public static final class Gift {
        public final long id;
        public final int gameId;
        public final String name;
        public final GiftType type;
        public final int goldCoins;
        public final long publishTime;
        public long finishTime;
        public final List<String> codes = new ArrayList<String>();
        public final Deque<String> free = new ArrayDeque<String>();
        public final List<String> picked = new ArrayList<String>();
        public int taoNum;
        public LotteryGiftExt lottery;
        public final List<UserLotteryRecord> wins = new ArrayList<UserLotteryRecord>();

        Gift(long id, int gameId, String name, GiftType type, int goldCoins) {
            this.id = id;
            this.gameId = gameId;
            this.name = name;
            this.type = type;
            this.goldCoins = goldCoins;
            this.publishTime = now();
            this.finishTime = publishTime + 30L * 24 * 3600;
        }
    }

    /**
     * The codes of one gift a guild holds, the lowest role that may pick one, and who did.
     */
    public static final class Holding {
        public final long gid;
        public final long giftId;
        public final Deque<String> codes = new ArrayDeque<String>();
        public int applied;
        public GroupMemberRoler roler = GroupMemberRoler.GroupMemberRoler_Member;
        public final Map<Long, GiftUserInfo> takers = new LinkedHashMap<Long, GiftUserInfo>();

        Holding(long gid, long giftId) {
            this.gid = gid;
            this.giftId = giftId;
        }
    }

    /** A user's tries at one lottery gift: used on which day, and extra ones earned by sharing. */
    private static final class Tries {
        long day;
        int used;
        int award;
        long sharedDay = -1;
    }

    private final StandInServer server;
    private final AtomicLong nextGiftId = new AtomicLong(90001L);
    private final AtomicInteger nextItemId = new AtomicInteger(1);
    private final Map<Long, Gift> gifts = new LinkedHashMap<Long, Gift>();
    private final Map<Long, Map<Long, Holding>> holdings = new LinkedHashMap<Long, Map<Long, Holding>>();
    private final Map<Long, List<UserGift>> userGifts = new HashMap<Long, List<UserGift>>();
    private final Map<String, Tries> tries = new HashMap<String, Tries>();
    private final List<Integer> upcoming = new ArrayList<Integer>();
    private final Map<String, Long> bookSeen = new HashMap<String, Long>();
    private final Map<Integer, VirtualItem> items = new LinkedHashMap<Integer, VirtualItem>();
    private final Map<Long, Map<Integer, Integer>> userItems = new HashMap<Long, Map<Integer, Integer>>();
    private final List<VirtualItemDonateRecord> donations = new ArrayList<VirtualItemDonateRecord>();
    /** Draws lottery results; a test may seed it. */
    public Random random = new Random();

    Gifts(StandInServer server) {
        this.server = server;
        server.handle(PType.PGift, SPGift.PGiftListReq, this::onList);
        server.handle(PType.PGift, SPGift.PGiftInfoReq, this::onInfo);
        server.handle(PType.PGift, SPGift.PGiftLeftNumReq, this::onLeftNum);
        server.handle(PType.PGift, SPGift.PGiftGroupListReq, this::onGroupsOfGift);
        server.handle(PType.PGift, SPGift.PGiftUserListReq, this::onTakers);
        server.handle(PType.PGift, SPGift.PGiftUserAddReq, this::onPick);
        server.handle(PType.PGift, SPGift.PGiftCodeTaoReq, this::onTao);
        server.handle(PType.PGift, SPGift.PGroupGiftStatListReq, this::onGuildStats);
        server.handle(PType.PGift, SPGift.PLotteryGiftTryReq, this::onTry);
        server.handle(PType.PGift, SPGift.PLotteryGiftShareReq, this::onShare);
        server.handle(PType.PGroup, SPGroup.PGroupGiftListReq, this::onGuildGifts);
        server.handle(PType.PGroup, SPGroup.PGroupGiftCountReq, this::onGuildGiftCount);
        server.handle(PType.PGroup, SPGroup.PGroupGiftPermissionSettingReq, this::onPermission);
        server.handle(PType.PUser, SPUser.PUserApplyGiftReq, this::onApply);
        server.handle(PType.PUser, SPUser.PUserGiftListReq, this::onUserGifts);
        server.handle(PType.PUser, SPUser.PUserGiftCountReq, this::onUserGiftCount);
        server.handle(PType.PUser, SPUser.PUserGiftCodeReq, this::onUserCode);
        server.handle(PType.PUser, SPUser.PUserLotteryGiftStatReq, this::onLotteryStat);
        server.handle(PType.PUser, SPUser.PUserLotteryListReq, this::onWins);
        server.handle(PType.PUser, SPUser.PUserGameBookedListReq, this::onBooked);
        server.handle(PType.PGame, SPGame.PGameReservableListReq, this::onUpcoming);
        server.handle(PType.PVirtualItem, SPVirtualItem.PVirtualItemListReq, this::onMall);
        server.handle(PType.PVirtualItem, SPVirtualItem.PVirtualItemDonateListReq, this::onDonations);
        server.handle(PType.PUser, SPUser.PUserVirtualItemListReq, this::onUserItems);
        server.handle(PType.PUser, SPUser.PUserVirtualItemPurchaseReq, this::onBuy);
        server.handle(PType.PUser, SPUser.PUserVirtualItemDonateReq, this::onDonate);
    }

    /**
     * Adds a gift of a game with codes free codes, each costing a guild goldCoins; the game's gift
     * page lists it too.
     */
    public synchronized Gift addGift(int gameId, String name, GiftType type, int codes, int goldCoins) {
        Gift gift = new Gift(nextGiftId.getAndIncrement(), gameId, name, type, goldCoins);
        for (int i = 1; i <= codes; i++) {
            String code = "G" + gift.id + "-" + String.format("%04d", i);
            gift.codes.add(code);
            gift.free.add(code);
        }
        if (type == GiftType.Lottery) {
            gift.lottery = new LotteryGiftExt.Builder().goldCoinCost(TRY_COST).triesNum(DAILY_TRIES)
                    .goldCoinAward(10).codeRate(20).goldCoinRate(30).build();
        }
        gifts.put(gift.id, gift);
        Games.Game game = server.games.game(gameId);
        if (game != null) {
            game.gifts.add(info(gift, 0));
        }
        return gift;
    }

    public synchronized Gift gift(long id) {
        return gifts.get(id);
    }

    /** The codes of the gift the guild holds, null when it never applied for it. */
    public synchronized Holding holding(long gid, long giftId) {
        Map<Long, Holding> of = holdings.get(gid);
        return of != null ? of.get(giftId) : null;
    }

    /** Lists the game among the upcoming gifts, those players may book. */
    public synchronized void addUpcoming(int gameId) {
        upcoming.add(gameId);
    }

    /** Adds a prop to the mall at a price in coins. */
    public synchronized VirtualItem addItem(String name, int goldcoin) {
        VirtualItem item = new VirtualItem.Builder().itemId(nextItemId.getAndIncrement()).name(name).goldcoin(goldcoin)
                .description(name).image("").createTime(now()).build();
        items.put(item.itemId, item);
        return item;
    }

    /** How many of the prop the user has. */
    public synchronized int itemsOf(long uid, int itemId) {
        Integer n = userItems.containsKey(uid) ? userItems.get(uid).get(itemId) : null;
        return n != null ? n : 0;
    }

    /** The codes the user holds, newest last. */
    public synchronized List<UserGift> giftsOf(long uid) {
        List<UserGift> mine = userGifts.get(uid);
        return mine != null ? new ArrayList<UserGift>(mine) : Collections.<UserGift>emptyList();
    }

    void onList(StandInServer.Exchange ex) throws IOException {
        GiftListReq req = ex.body.giftListReq;
        GiftType type = Wire.get(req.type, GiftType.Group);
        long uid = ex.connection.uid;
        GiftListRes res;
        synchronized (this) {
            List<GiftInfo> all = new ArrayList<GiftInfo>();
            List<GiftState> states = new ArrayList<GiftState>();
            List<Integer> obtained = new ArrayList<Integer>();
            for (Gift g : gifts.values()) {
                if (g.type == type) {
                    all.add(info(g, uid));
                    states.add(new GiftState.Builder().giftId(g.id).state(state(g, uid, null)).build());
                    if (owned(uid, g.id, null) != null) {
                        obtained.add((int) g.id);
                    }
                }
            }
            int index = (int) Wire.get(req.index, 0L).longValue();
            res = new GiftListRes.Builder().result(ok(uid, null)).type(type).index((long) index).total(all.size())
                    .gifts(page(all, index, req.fetchs)).states(states).obtainedGiftIds(obtained).build();
        }
        ex.reply(SPGift.PGiftListRes, body(res.result).giftListRes(res).build());
    }

    void onInfo(StandInServer.Exchange ex) throws IOException {
        long uid = ex.connection.uid;
        GiftInfoRes res;
        synchronized (this) {
            Gift g = gifts.get(ex.body.giftInfoReq.giftId);
            res = g == null ? new GiftInfoRes.Builder().result(fail(ErrCode.GiftNotExist)).build()
                    : new GiftInfoRes.Builder().result(ok(uid, null)).gift(info(g, uid)).build();
        }
        ex.reply(SPGift.PGiftInfoRes, body(res.result).giftInfoRes(res).build());
    }

    /**
     * With a guild, the codes it has left and who may pick them; without, the gift's free,
     * handed out and "tao"ed counts.
     */
    void onLeftNum(StandInServer.Exchange ex) throws IOException {
        GiftLeftNumReq req = ex.body.giftLeftNumReq;
        GiftLeftNumRes res;
        synchronized (this) {
            Gift g = gifts.get(req.giftId);
            if (g == null) {
                res = new GiftLeftNumRes.Builder().result(fail(ErrCode.GiftNotExist)).giftId(req.giftId).build();
            } else if (req.groupId != null && req.groupId != 0) {
                Holding h = holding(req.groupId, g.id);
                res = new GiftLeftNumRes.Builder().result(ok(ex.connection.uid, req.groupId)).giftId(g.id)
                        .leftNum(h != null ? h.codes.size() : 0)
                        .roler(h != null ? h.roler : GroupMemberRoler.GroupMemberRoler_Member).build();
            } else {
                res = new GiftLeftNumRes.Builder().result(ok(ex.connection.uid, null)).giftId(g.id).leftNum(g.free.size())
                        .deliveryNum(g.codes.size() - g.free.size()).taoNum(g.taoNum).build();
            }
        }
        ex.reply(SPGift.PGiftLeftNumRes, body(res.result).giftLeftNumRes(res).build());
    }

    /** The guilds holding codes of the gift, in the order they applied. */
    void onGroupsOfGift(StandInServer.Exchange ex) throws IOException {
        GiftGroupListReq req = ex.body.giftGroupListReq;
        GiftGroupListRes res;
        synchronized (server.guilds) {
            synchronized (this) {
                List<GroupInfo> guilds = new ArrayList<GroupInfo>();
                for (Map<Long, Holding> of : holdings.values()) {
                    Holding h = of.get(req.giftId);
                    if (h != null) {
                        guilds.add(guildInfo(h.gid));
                    }
                }
                int index = Wire.get(req.index, 0);
                res = new GiftGroupListRes.Builder().result(ok(ex.connection.uid, null)).giftId(req.giftId).index(index)
                        .total(guilds.size()).groups(page(guilds, index, req.fetchs)).build();
            }
        }
        ex.reply(SPGift.PGiftGroupListRes, body(res.result).giftGroupListRes(res).build());
    }

    /** Who picked a code of the gift in the guild, first pick first. */
    void onTakers(StandInServer.Exchange ex) throws IOException {
        GiftUserListReq req = ex.body.giftUserListReq;
        GiftUserListRes res;
        synchronized (this) {
            Holding h = holding(req.groupId, req.giftId);
            List<GiftUserInfo> takers = h != null ? new ArrayList<GiftUserInfo>(h.takers.values()) : new ArrayList<GiftUserInfo>();
            int index = (int) Wire.get(req.index, 0L).longValue();
            res = new GiftUserListRes.Builder().result(ok(ex.connection.uid, req.groupId)).giftId(req.giftId)
                    .index((long) index).total(takers.size()).giftUserInfos(page(takers, index, req.fetchs)).build();
        }
        ex.reply(SPGift.PGiftUserListRes, body(res.result).giftUserListRes(res).build());
    }

    /** A member picks one of the codes the guild holds. */
    void onPick(StandInServer.Exchange ex) throws IOException {
        long uid = ex.connection.uid;
        long gid = Wire.get(ex.body.giftUserAddReq.groupId, 0L);
        long giftId = Wire.get(ex.body.giftUserAddReq.giftId, 0L);
        GiftUserAddRes res;
        synchronized (server.guilds) {
            synchronized (this) {
                Gift g = gifts.get(giftId);
                Holding h = holding(gid, giftId);
                Guilds.Guild guild = server.guilds.guild(gid);
                GroupMemberRoler role = guild != null ? guild.roleOf(uid) : GroupMemberRoler.GroupMemberRoler_None;
                ErrCode error = null;
                if (g == null || h == null) {
                    error = ErrCode.GiftNotExist;
                } else if (g.finishTime < now()) {
                    error = ErrCode.GiftExpired;
                } else if (h.takers.containsKey(uid)) {
                    error = ErrCode.GiftRepeatPick;
                } else if (role.getValue() < h.roler.getValue()) {
                    error = h.roler == GroupMemberRoler.GroupMemberRoler_CheckinMember
                            && role.getValue() >= GroupMemberRoler.GroupMemberRoler_Member.getValue()
                            ? ErrCode.GiftPickPermissionCheckinError : ErrCode.GiftPickPermissionError;
                } else if (h.codes.isEmpty()) {
                    error = ErrCode.NoGiftLeft;
                }
                if (error != null) {
                    res = new GiftUserAddRes.Builder().result(fail(error, gid)).giftId(giftId).build();
                } else {
                    String code = h.codes.poll();
                    g.picked.add(code);
                    long time = now();
                    h.takers.put(uid, new GiftUserInfo.Builder().userInfo(user(uid)).obtainTime(time).build());
                    own(uid, new UserGift.Builder().giftInfo(info(g, uid)).code(code).obtainTime(time).groupInfo(guildInfo(gid)).build());
                    res = new GiftUserAddRes.Builder().result(ok(uid, gid)).giftId(giftId).code(code).build();
                }
            }
        }
        ex.reply(SPGift.PGiftUserAddRes, body(res.result).giftUserAddRes(res).build());
    }

    /** Hands out a code somebody picked already, once the guild has none of its own left. */
    void onTao(StandInServer.Exchange ex) throws IOException {
        long giftId = Wire.get(ex.body.giftCodeTaoReq.giftId, 0);
        long gid = Wire.get(ex.body.giftCodeTaoReq.groupId, 0L);
        Result result;
        String code = null;
        synchronized (this) {
            Gift g = gifts.get(giftId);
            Holding h = holding(gid, giftId);
            if (g == null) {
                result = fail(ErrCode.GiftNotExist, gid);
            } else if (h != null && !h.codes.isEmpty()) {
                result = fail(ErrCode.GiftTaoNotReady, gid);
            } else if (g.picked.isEmpty()) {
                result = fail(ErrCode.NoGiftCode, gid);
            } else {
                code = g.picked.get(random.nextInt(g.picked.size()));
                g.taoNum++;
                result = ok(ex.connection.uid, gid);
            }
        }
        ProtoBody.Builder b = body(result);
        if (code != null) {
            b.giftCodeTaoRes(new GiftCodeTaoRes.Builder().code(code).build());
        }
        ex.reply(SPGift.PGiftCodeTaoRes, b.build());
    }

    /** Per gift the guild holds: how many codes it applied for and how many were picked. */
    void onGuildStats(StandInServer.Exchange ex) throws IOException {
        long gid = Wire.get(ex.body.GroupGiftStatListReq.groupId, 0L);
        GroupGiftStatListRes res;
        synchronized (this) {
            List<GroupGiftStat> stats = new ArrayList<GroupGiftStat>();
            for (Holding h : heldBy(gid)) {
                stats.add(new GroupGiftStat.Builder().giftInfo(info(gifts.get(h.giftId), ex.connection.uid))
                        .total(h.applied).used(h.takers.size()).build());
            }
            res = new GroupGiftStatListRes.Builder().result(ok(ex.connection.uid, gid)).giftStats(stats).build();
        }
        ex.reply(SPGift.PGroupGiftStatListRes, body(res.result).GroupGiftStatListRes(res).build());
    }

    /** The gifts the guild holds, with whether the asking user picked one there. */
    void onGuildGifts(StandInServer.Exchange ex) throws IOException {
        GroupGiftListReq req = ex.body.groupGiftListReq;
        long uid = ex.connection.uid;
        GroupGiftListRes res;
        synchronized (this) {
            List<GiftInfo> held = new ArrayList<GiftInfo>();
            List<GiftState> states = new ArrayList<GiftState>();
            for (Holding h : heldBy(req.groupId)) {
                Gift g = gifts.get(h.giftId);
                held.add(info(g, uid));
                states.add(new GiftState.Builder().giftId(g.id).state(state(g, uid, h)).build());
            }
            int index = Wire.get(req.index, 0);
            res = new GroupGiftListRes.Builder().result(ok(uid, req.groupId)).index(index).total(held.size())
                    .gifts(page(held, index, req.fetchs)).states(states).build();
        }
        ex.reply(SPGroup.PGroupGiftListRes, body(res.result).groupGiftListRes(res).build());
    }

    void onGuildGiftCount(StandInServer.Exchange ex) throws IOException {
        long gid = Wire.get(ex.body.groupGiftCountReq.groupId, 0L);
        GroupGiftCountRes res;
        synchronized (this) {
            res = new GroupGiftCountRes.Builder().result(ok(ex.connection.uid, gid)).count(heldBy(gid).size()).build();
        }
        ex.reply(SPGroup.PGroupGiftCountRes, body(res.result).groupGiftCountRes(res).build());
    }

    /** The guild's owner or a manager sets the lowest role that may pick the gift there. */
    void onPermission(StandInServer.Exchange ex) throws IOException {
        GroupGiftPermissionSettingReq req = ex.body.groupGiftPermissionSettingReq;
        long uid = ex.connection.uid;
        Result result;
        synchronized (server.guilds) {
            synchronized (this) {
                Guilds.Guild guild = server.guilds.guild(req.groupId);
                Holding h = holding(req.groupId, req.giftId);
                if (guild == null) {
                    result = fail(ErrCode.GroupNotExist, req.groupId);
                } else if (guild.roleOf(uid).getValue() < GroupMemberRoler.GroupMemberRoler_Manager.getValue()) {
                    result = fail(ErrCode.GroupNotOwner, req.groupId);
                } else if (h == null || req.roler == null) {
                    result = fail(ErrCode.GiftNotExist, req.groupId);
                } else {
                    h.roler = req.roler;
                    result = ok(uid, req.groupId);
                }
            }
        }
        ex.reply(SPGroup.PGroupGiftPermissionSettingRes, body(result).build());
    }

    /**
     * A guild's owner applies for num free codes on its behalf: the guild pays the gift's price per
     * code from its coins, and may not ask for more codes than it has members.
     */
    void onApply(StandInServer.Exchange ex) throws IOException {
        UserApplyGiftReq req = ex.body.userApplyGiftReq;
        long uid = ex.connection.uid;
        long gid = Wire.get(req.groupId, 0L);
        int num = Wire.get(req.num, 0);
        Result result;
        synchronized (server.guilds) {
            synchronized (this) {
                Gift g = gifts.get(req.giftId);
                Guilds.Guild guild = server.guilds.guild(gid);
                if (g == null) {
                    result = fail(ErrCode.GiftNotExist, gid);
                } else if (g.type != GiftType.Group) {
                    result = fail(ErrCode.GiftNotAppliable, gid);
                } else if (g.finishTime < now()) {
                    result = fail(ErrCode.GiftExpired, gid);
                } else if (guild == null) {
                    result = fail(ErrCode.GroupNotExist, gid);
                } else if (guild.ownerid != uid) {
                    result = fail(ErrCode.GroupNotOwner, gid);
                } else if (holding(gid, g.id) != null) {
                    result = fail(ErrCode.GiftRepeatApply, gid);
                } else if (g.free.isEmpty()) {
                    result = fail(ErrCode.NoGiftLeft, gid);
                } else if (num <= 0 || num > g.free.size()) {
                    result = fail(ErrCode.GroupNotEnoughGift, gid);
                } else if (num > guild.members.size()) {
                    result = fail(ErrCode.GroupApplyGiftGreaterMember, gid);
                } else if (guild.goldcoins < num * g.goldCoins) {
                    result = fail(ErrCode.GroupNotEnoughGoldCoin, gid);
                } else {
                    guild.goldcoins -= num * g.goldCoins;
                    Holding h = new Holding(gid, g.id);
                    for (int i = 0; i < num; i++) {
                        h.codes.add(g.free.poll());
                    }
                    h.applied = num;
                    holdings.computeIfAbsent(gid, k -> new LinkedHashMap<Long, Holding>()).put(g.id, h);
                    result = ok(uid, gid);
                }
            }
        }
        ex.reply(SPUser.PUserApplyGiftRes, body(result).userApplyGiftRes(new UserApplyGiftRes.Builder().result(result).build()).build());
    }

    void onUserGifts(StandInServer.Exchange ex) throws IOException {
        UserGiftListReq req = ex.body.userGiftListReq;
        long uid = Wire.get(req.userId, ex.connection.uid);
        List<UserGift> mine = giftsOf(uid);
        Collections.reverse(mine);
        int index = Wire.get(req.index, 0);
        UserGiftListRes res = new UserGiftListRes.Builder().result(ok(uid, null)).index(index).total(mine.size())
                .gifts(page(mine, index, req.fetchs)).build();
        ex.reply(SPUser.PUserGiftListRes, body(res.result).userGiftListRes(res).build());
    }

    void onUserGiftCount(StandInServer.Exchange ex) throws IOException {
        long uid = Wire.get(ex.body.userGiftCountReq.userId, ex.connection.uid);
        UserGiftCountRes res = new UserGiftCountRes.Builder().result(ok(uid, null)).count(giftsOf(uid).size()).build();
        ex.reply(SPUser.PUserGiftCountRes, body(res.result).userGiftCountRes(res).build());
    }

    /** Whether the user holds a code of the gift (picked in the guild asked about, if any). */
    void onUserCode(StandInServer.Exchange ex) throws IOException {
        UserGiftCodeReq req = ex.body.userGiftCodeReq;
        long uid = ex.connection.uid;
        UserGift held;
        synchronized (this) {
            held = owned(uid, req.giftId, req.groupId);
        }
        Long gid = held != null && held.groupInfo != null ? held.groupInfo.gid : req.groupId;
        UserGiftCodeRes res = new UserGiftCodeRes.Builder().result(ok(uid, gid)).giftId(req.giftId)
                .owned(held != null ? 1 : 0).code(held != null ? held.code : null).build();
        ex.reply(SPUser.PUserGiftCodeRes, body(res.result).userGiftCodeRes(res).build());
    }

    /**
     * One scratch: needs a try left today (shares add some) and the try's price in coins; it wins a
     * free code, coins, or nothing, as the gift's rates and the draw fall.
     */
    void onTry(StandInServer.Exchange ex) throws IOException {
        long uid = ex.connection.uid;
        long giftId = Wire.get(ex.body.lotteryGiftTryReq.giftId, 0);
        Result result;
        LotteryGiftTryRes res = null;
        synchronized (server.guilds) {
            synchronized (this) {
                Gift g = gifts.get(giftId);
                if (g == null || g.lottery == null) {
                    result = fail(ErrCode.GiftNotExist, null);
                } else {
                    Tries t = tries(uid, g);
                    int cost = Wire.get(g.lottery.goldCoinCost, TRY_COST);
                    if (Wire.get(g.lottery.triesNum, DAILY_TRIES) - t.used + t.award <= 0) {
                        result = fail(ErrCode.LotteryGiftTryNumOver, null);
                    } else if (server.guilds.coinsOf(uid) < cost) {
                        result = fail(ErrCode.UserNotEnoughGoldCoin, null);
                    } else {
                        if (t.used < Wire.get(g.lottery.triesNum, DAILY_TRIES)) {
                            t.used++;
                        } else {
                            t.award--;
                        }
                        server.guilds.addCoins(uid, -cost);
                        res = draw(uid, g);
                        result = ok(uid, null);
                    }
                }
            }
        }
        ProtoBody.Builder b = body(result);
        if (res != null) {
            b.lotteryGiftTryRes(res);
        }
        ex.reply(SPGift.PLotteryGiftTryRes, b.build());
    }

    /** What sharing the gift says; the first share of a day adds a try. */
    void onShare(StandInServer.Exchange ex) throws IOException {
        long uid = ex.connection.uid;
        long giftId = Wire.get(ex.body.lotteryGiftShareReq.giftId, 0);
        Result result;
        LotteryGiftShareRes res = null;
        synchronized (this) {
            Gift g = gifts.get(giftId);
            if (g == null || g.lottery == null) {
                result = fail(ErrCode.GiftNotExist, null);
            } else {
                Tries t = tries(uid, g);
                if (t.sharedDay != today()) {
                    t.sharedDay = today();
                    t.award++;
                }
                String link = "http://127.0.0.1/lottery/" + g.id + "?from=" + uid;
                res = new LotteryGiftShareRes.Builder().hash(Long.toHexString(g.id * 31 + uid)).link(link).image("")
                        .title(g.name).text("Scratch for " + g.name + " ").webchat("Scratch for " + g.name + " ").build();
                result = ok(uid, null);
            }
        }
        ProtoBody.Builder b = body(result);
        if (res != null) {
            b.lotteryGiftShareRes(res);
        }
        ex.reply(SPGift.PLotteryGiftShareRes, b.build());
    }

    void onLotteryStat(StandInServer.Exchange ex) throws IOException {
        long uid = ex.connection.uid;
        long giftId = Wire.get(ex.body.userLotteryGiftStatReq.giftId, 0);
        Result result;
        UserLotteryGiftStatRes res = null;
        synchronized (server.guilds) {
            synchronized (this) {
                Gift g = gifts.get(giftId);
                if (g == null || g.lottery == null) {
                    result = fail(ErrCode.GiftNotExist, null);
                } else {
                    Tries t = tries(uid, g);
                    res = new UserLotteryGiftStatRes.Builder().leftGoldCoin(server.guilds.coinsOf(uid))
                            .leftTryNum(Math.max(0, Wire.get(g.lottery.triesNum, DAILY_TRIES) - t.used)).leftAwardNum(t.award).build();
                    result = ok(uid, null);
                }
            }
        }
        ProtoBody.Builder b = body(result);
        if (res != null) {
            b.userLotteryGiftStatRes(res);
        }
        ex.reply(SPUser.PUserLotteryGiftStatRes, b.build());
    }

    /** The gift's wins, newest first. */
    void onWins(StandInServer.Exchange ex) throws IOException {
        UserLotteryListReq req = ex.body.userLotteryListReq;
        List<UserLotteryRecord> wins;
        synchronized (this) {
            Gift g = gifts.get(Wire.get(req.giftId, 0).longValue());
            wins = g != null ? new ArrayList<UserLotteryRecord>(g.wins) : new ArrayList<UserLotteryRecord>();
        }
        Collections.reverse(wins);
        int index = Wire.get(req.index, 0);
        UserLotteryListRes res = new UserLotteryListRes.Builder().index(index).total(wins.size())
                .records(page(wins, index, req.fetchs)).build();
        ex.reply(SPUser.PUserLotteryListRes, body(ok(ex.connection.uid, null)).userLotteryListRes(res).build());
    }

    /** The upcoming games, how many booked each and whether the asking user did. */
    void onUpcoming(StandInServer.Exchange ex) throws IOException {
        GameReservableListReq req = ex.body.gameReservableListReq;
        long uid = ex.connection.uid;
        List<GameReservableRecord> records = new ArrayList<GameReservableRecord>();
        synchronized (this) {
            for (int gameId : upcoming) {
                Games.Game game = server.games.game(gameId);
                if (game != null) {
                    records.add(new GameReservableRecord.Builder().game(gameInfo(gameId)).bookedNum(game.bookers.size())
                            .booked(game.bookers.contains(uid)).build());
                }
            }
        }
        int index = Wire.get(req.index, 0);
        GameReservableListRes res = new GameReservableListRes.Builder().index(index).total(records.size())
                .records(page(records, index, req.fetchs)).build();
        ex.reply(SPGame.PGameReservableListRes, body(ok(uid, null)).gameReservableListRes(res).build());
    }

    /** The upcoming games the user booked (bookings themselves are Games'), booked when first seen. */
    void onBooked(StandInServer.Exchange ex) throws IOException {
        UserGameBookedListReq req = ex.body.userGameBookedListReq;
        long uid = ex.connection.uid;
        List<UserGameBookedRecord> records = new ArrayList<UserGameBookedRecord>();
        synchronized (this) {
            for (int gameId : upcoming) {
                Games.Game game = server.games.game(gameId);
                String key = uid + ":" + gameId;
                if (game != null && game.bookers.contains(uid)) {
                    bookSeen.putIfAbsent(key, now());
                    records.add(new UserGameBookedRecord.Builder().game(gameInfo(gameId)).bookTime(bookSeen.get(key)).build());
                } else {
                    bookSeen.remove(key);
                }
            }
        }
        int index = Wire.get(req.index, 0);
        UserGameBookedListRes res = new UserGameBookedListRes.Builder().index(index).total(records.size())
                .records(page(records, index, req.fetchs)).build();
        ex.reply(SPUser.PUserGameBookedListRes, body(ok(uid, null)).userGameBookedListRes(res).build());
    }

    void onMall(StandInServer.Exchange ex) throws IOException {
        VirtualItemListReq req = ex.body.virtualItemListReq;
        List<VirtualItem> all;
        synchronized (this) {
            all = new ArrayList<VirtualItem>(items.values());
        }
        int index = Wire.get(req.index, 0);
        VirtualItemListRes res = new VirtualItemListRes.Builder().index(index).total(all.size())
                .items(page(all, index, req.fetchs)).build();
        ex.reply(SPVirtualItem.PVirtualItemListRes, body(ok(ex.connection.uid, null)).virtualItemListRes(res).build());
    }

    void onUserItems(StandInServer.Exchange ex) throws IOException {
        UserVirtualItemListReq req = ex.body.userVirtualItemListReq;
        long uid = ex.connection.uid;
        List<UserVirtualItem> mine = new ArrayList<UserVirtualItem>();
        synchronized (this) {
            Map<Integer, Integer> counts = userItems.get(uid);
            if (counts != null) {
                for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
                    if (e.getValue() > 0) {
                        mine.add(new UserVirtualItem.Builder().item(items.get(e.getKey())).num(e.getValue()).build());
                    }
                }
            }
        }
        int index = Wire.get(req.index, 0);
        UserVirtualItemListRes res = new UserVirtualItemListRes.Builder().index(index).total(mine.size())
                .items(page(mine, index, req.fetchs)).build();
        ex.reply(SPUser.PUserVirtualItemListRes, body(ok(uid, null)).userVirtualItemListRes(res).build());
    }

    /** Buys num of a prop with the user's coins. */
    void onBuy(StandInServer.Exchange ex) throws IOException {
        UserVirtualItemPurchaseReq req = ex.body.userVirtualItemPurchaseReq;
        long uid = ex.connection.uid;
        int num = Wire.get(req.num, 0);
        Result result;
        synchronized (server.guilds) {
            synchronized (this) {
                VirtualItem item = items.get(Wire.get(req.itemId, 0));
                if (item == null || num <= 0) {
                    result = fail(ErrCode.ParamInvalid, null);
                } else if (server.guilds.coinsOf(uid) < num * item.goldcoin) {
                    result = fail(ErrCode.UserNotEnoughGoldCoin, null);
                } else {
                    server.guilds.addCoins(uid, -num * item.goldcoin);
                    userItems.computeIfAbsent(uid, k -> new LinkedHashMap<Integer, Integer>()).merge(item.itemId, num, Integer::sum);
                    result = ok(uid, null);
                }
            }
        }
        ex.reply(SPUser.PUserVirtualItemPurchaseRes, body(result).build());
    }

    /** Gives num of the user's props on a guild's message (or the guild itself, msgId 0). */
    void onDonate(StandInServer.Exchange ex) throws IOException {
        UserVirtualItemDonateReq req = ex.body.userVirtualItemDonateReq;
        long uid = ex.connection.uid;
        int num = Wire.get(req.num, 0);
        int itemId = Wire.get(req.itemId, 0);
        Result result;
        synchronized (this) {
            if (!items.containsKey(itemId) || num <= 0) {
                result = fail(ErrCode.ParamInvalid, req.groupId);
            } else if (itemsOf(uid, itemId) < num) {
                result = fail(ErrCode.VirtualItemNotEnough, req.groupId);
            } else {
                userItems.get(uid).merge(itemId, -num, Integer::sum);
                donations.add(new VirtualItemDonateRecord.Builder().groupId(req.groupId).msgId(Wire.get(req.msgId, 0L))
                        .acceptUserId(req.acceptUserId).item(items.get(itemId)).donateUser(user(uid)).num(num)
                        .CreateTime(now()).build());
                result = ok(uid, req.groupId);
            }
        }
        ex.reply(SPUser.PUserVirtualItemDonateRes, body(result).build());
    }

    /** The props given on a guild's message, newest first. */
    void onDonations(StandInServer.Exchange ex) throws IOException {
        VirtualItemDonateListReq req = ex.body.virtualItemDonateListReq;
        long msgId = Wire.get(req.msgId, 0L);
        List<VirtualItemDonateRecord> found = new ArrayList<VirtualItemDonateRecord>();
        synchronized (this) {
            for (VirtualItemDonateRecord r : donations) {
                if (r.groupId.equals(req.groupId) && r.msgId == msgId) {
                    found.add(0, r);
                }
            }
        }
        int index = Wire.get(req.index, 0);
        VirtualItemDonateListRes res = new VirtualItemDonateListRes.Builder().index(index).total(found.size())
                .records(page(found, index, req.fetchs)).build();
        ex.reply(SPVirtualItem.PVirtualItemDonateListRes, body(ok(ex.connection.uid, req.groupId)).virtualItemDonateListRes(res).build());
    }

    private LotteryGiftTryRes draw(long uid, Gift g) {
        int roll = random.nextInt(100);
        int codeRate = Wire.get(g.lottery.codeRate, 0);
        int coinRate = Wire.get(g.lottery.goldCoinRate, 0);
        UserLotteryRecord.Builder win = new UserLotteryRecord.Builder().userId(uid).giftId((int) g.id).createTime(now());
        if (roll < codeRate && !g.free.isEmpty()) {
            String code = g.free.poll();
            own(uid, new UserGift.Builder().giftInfo(info(g, uid)).code(code).obtainTime(now()).build());
            g.wins.add(win.goldcoin(0).build());
            return new LotteryGiftTryRes.Builder().type(LotteryGiftTryRes.Type.Code).code(code).build();
        }
        if (roll < codeRate + coinRate) {
            int award = Wire.get(g.lottery.goldCoinAward, 0);
            server.guilds.addCoins(uid, award);
            g.wins.add(win.goldcoin(award).build());
            return new LotteryGiftTryRes.Builder().type(LotteryGiftTryRes.Type.GoldCoin).goldcoin(award).build();
        }
        return new LotteryGiftTryRes.Builder().type(LotteryGiftTryRes.Type.None).build();
    }

    private Tries tries(long uid, Gift g) {
        Tries t = tries.computeIfAbsent(uid + ":" + g.id, k -> new Tries());
        if (t.day != today()) {
            t.day = today();
            t.used = 0;
        }
        return t;
    }

    private GiftInfo info(Gift g, long uid) {
        return new GiftInfo.Builder().id(g.id).name(g.name).type(g.type).total(g.codes.size())
                .deliveryNum(g.codes.size() - g.free.size()).goldCoins(g.goldCoins).price(0)
                .contentDesc(g.name + " for " + gameName(g.gameId)).condDesc("")
                .publishTime(g.publishTime).finishTime(g.finishTime).createTime(g.publishTime)
                .game(gameInfo(g.gameId)).lottExt(g.lottery).state(state(g, uid, null)).build();
    }

    private GiftStateType state(Gift g, long uid, Holding h) {
        if (h != null ? h.takers.containsKey(uid) : owned(uid, g.id, null) != null) {
            return GiftStateType.GiftState_Picked;
        }
        if (g.finishTime < now()) {
            return GiftStateType.GiftState_Expired;
        }
        boolean left = h != null ? !h.codes.isEmpty() : !g.free.isEmpty() || heldLeft(g.id);
        return left ? GiftStateType.GiftState_Normal : GiftStateType.GiftState_Over;
    }

    private boolean heldLeft(long giftId) {
        for (Map<Long, Holding> of : holdings.values()) {
            Holding h = of.get(giftId);
            if (h != null && !h.codes.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private List<Holding> heldBy(long gid) {
        Map<Long, Holding> of = holdings.get(gid);
        return of != null ? new ArrayList<Holding>(of.values()) : new ArrayList<Holding>();
    }

    private UserGift owned(long uid, long giftId, Long gid) {
        for (UserGift ug : giftsOf(uid)) {
            if (ug.giftInfo.id == giftId && (gid == null || gid == -1 || (ug.groupInfo != null && ug.groupInfo.gid.longValue() == gid))) {
                return ug;
            }
        }
        return null;
    }

    private void own(long uid, UserGift gift) {
        userGifts.computeIfAbsent(uid, k -> new ArrayList<UserGift>()).add(gift);
    }

    private GameInfo gameInfo(int gameId) {
        Games.Game game = server.games.game(gameId);
        return new GameInfo.Builder().gameid(gameId).name(game != null ? game.name : null)
                .icon(game != null ? game.icon : null).packname(game != null ? game.packageName : null).build();
    }

    private String gameName(int gameId) {
        Games.Game game = server.games.game(gameId);
        return game != null ? game.name : "game " + gameId;
    }

    /** Callers hold the lock of server.guilds (taken before this one's, as everywhere here). */
    private GroupInfo guildInfo(long gid) {
        synchronized (server.guilds) {
            Guilds.Guild g = server.guilds.guild(gid);
            if (g == null) {
                return new GroupInfo.Builder().gid(gid).build();
            }
            return new GroupInfo.Builder().gid(g.gid).name(g.name).intro(g.intro).logourl(g.logourl).ownerid(g.ownerid)
                    .createtime(g.createtime).members(g.members.size()).build();
        }
    }

    private UserInfo user(long uid) {
        Accounts.User u = server.accounts.user(uid);
        return new UserInfo.Builder().uid(uid).nick(u != null ? u.nick : null).build();
    }

    private static <T> List<T> page(List<T> all, int index, Integer fetchs) {
        int from = Math.min(Math.max(index, 0), all.size());
        return new ArrayList<T>(all.subList(from, Math.min(from + Wire.get(fetchs, 10), all.size())));
    }

    private static ProtoBody.Builder body(Result result) {
        return new ProtoBody.Builder().result(result);
    }

    private static Result ok(long uid, Long gid) {
        return new Result.Builder().success(true).code(ErrCode.Success).uid(uid).gid(gid).build();
    }

    private static Result fail(ErrCode code, Long gid) {
        return new Result.Builder().success(false).code(code).gid(gid).build();
    }

    private static Result fail(ErrCode code) {
        return fail(code, null);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long today() {
        return now() / (24 * 3600);
    }
}
