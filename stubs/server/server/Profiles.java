// Stands in for the app's server: user profiles and their edits, albums, levels and scores, gold-coin history and users' guild lists.
package server;

import com.squareup.wire.ProtoEnum;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import protocol.ErrCode;
import protocol.GroupInfo;
import protocol.GroupState;
import protocol.GroupType;
import protocol.PType;
import protocol.ProtoBody;
import protocol.Result;
import protocol.SPGift;
import protocol.SPGoldCoin;
import protocol.SPGroup;
import protocol.SPGroupMsg;
import protocol.SPLogin;
import protocol.SPUser;
import protocol.SPUserMsg;
import protocol.SexType;
import protocol.TopicListReq;
import protocol.TopicListRes;
import protocol.UserGoldCoinHistoryReq;
import protocol.UserGoldCoinHistoryRes;
import protocol.UserGoldCoinRecord;
import protocol.UserImage;
import protocol.UserImageListReq;
import protocol.UserImageListRes;
import protocol.UserImageOpReq;
import protocol.UserInfo;
import protocol.UserInfoFlags;
import protocol.UserInfoListRes;
import protocol.UserInfoReq;
import protocol.UserInfoRes;
import protocol.UserScoreStatRes;

/**
 * Keeps what users tell about themselves and answers the profile requests from it: a user's info
 * (by uid or nick, one or many), edits of one's own nick, signature, portrait, sex, birthday and
 * location, one's album (uploaded image links, listed newest first, deleted by id), the guilds a
 * user is in, one's level and one's gold-coin income and expenditure. Scores are earned from what
 * clients send to the other areas, watched as the requests pass: a chat message counts 1, a game
 * start 2, a topic posted 5, a reply to a topic 2, a prop given 2 (a topic made top only through
 * award); the level rises at 20, 60, 120 ... points (10 L (L - 1) for level L). The coin history
 * is each change a request made to the user's coins, told by the balance before and after it.
 */
public class Profiles {
    /**
     * What a score was earned for; "yesterday" sums are kept per kind.
     */
    public enum Score {
        PostPublish, PostReply, PostDonate, UserTalk, PostTop, GameStart
    }

    /**
     * What a user set on his profile; unset fields stay null.
     */
    public static final class Profile {
        public String signature;
        public String logourl;
        public SexType sex;
        public String birthday;
        public String location;
        public String address;
        public String intro;
        /** RoleType_Broadcast (8) for a public account. */
        public Integer roletype;
        public long loginTime;
        /** Newest last. */
        public final List<UserImage> images = new ArrayList<UserImage>();
        public final List<UserGoldCoinRecord> coins = new ArrayList<UserGoldCoinRecord>();
        /** Day (from the epoch) to the points earned that day, by kind. */
        final Map<Long, Map<Score, Integer>> scores = new LinkedHashMap<Long, Map<Score, Integer>>();
    }

    /**
     * Accounts numbers its users from here on, one after another, and keeps them all.
     */
    static final long FIRST_UID = 10000001L;

    private final StandInServer server;
    private final Map<Long, Profile> profiles = new LinkedHashMap<Long, Profile>();
    private final AtomicInteger imageIds = new AtomicInteger();

    Profiles(StandInServer server) {
        this.server = server;
        server.handle(PType.PUser, SPUser.PUserInfoReq, this::onInfo);
        server.handle(PType.PUser, SPUser.PUserInfoListReq, this::onInfoList);
        server.handle(PType.PUser, SPUser.PUserInfoModifyReq, this::onModify);
        server.handle(PType.PUser, SPUser.PUserImageListReq, this::onImageList);
        server.handle(PType.PUser, SPUser.PUserImageOpReq, this::onImageOp);
        server.handle(PType.PUser, SPUser.PUserScoreStatReq, this::onScore);
        server.handle(PType.PUser, SPUser.PUserGoldCoinHistoryReq, this::onCoinHistory);
        final StandInServer.Handler topics = server.handler(PType.PGroup, SPGroup.PTopicListReq);
        server.handle(PType.PGroup, SPGroup.PTopicListReq, new StandInServer.Handler() {
            @Override
            public void handle(StandInServer.Exchange ex) throws IOException {
                // A list asked for with a role is a list of topics (the forum's); without, of guilds.
                if (ex.body.topicListReq.roler == null || topics == null) {
                    onGuildList(ex);
                } else {
                    topics.handle(ex);
                }
            }
        });
        watch(PType.PLogin, SPLogin.PUserLoginReq, null);
        watch(PType.PUserMsg, SPUserMsg.PUserMsgSendReq, Score.UserTalk);
        watch(PType.PUser, SPUser.PUserGameRunReportReq, Score.GameStart);
        watch(PType.PGroup, SPGroup.PGroupCreateReq, Score.PostPublish);
        watch(PType.PGroupMsg, SPGroupMsg.PGroupMsgSendReq, Score.PostReply);
        watch(PType.PUser, SPUser.PUserVirtualItemDonateReq, Score.PostDonate);
        coins(PType.PGoldCoin, SPGoldCoin.PUserGoldCoinIncrReq);
        coins(PType.PGoldCoin, SPGoldCoin.PUserGoldCoinDonateGroupReq);
        coins(PType.PUser, SPUser.PUserVirtualItemPurchaseReq);
        coins(PType.PGift, SPGift.PLotteryGiftTryReq);
        coins(PType.PGift, SPGift.PLotteryGiftShareReq);
    }

    public synchronized Profile profile(long uid) {
        Profile p = profiles.get(uid);
        if (p == null) {
            p = new Profile();
            profiles.put(uid, p);
        }
        return p;
    }

    /**
     * Gives uid points of a kind today, as the watched requests do.
     */
    public synchronized void award(long uid, Score kind, int points) {
        Map<Score, Integer> day = profile(uid).scores.get(today());
        if (day == null) {
            day = new EnumMap<Score, Integer>(Score.class);
            profile(uid).scores.put(today(), day);
        }
        day.merge(kind, points, Integer::sum);
    }

    public synchronized int scoreOf(long uid) {
        int sum = 0;
        for (Map<Score, Integer> day : profile(uid).scores.values()) {
            for (int points : day.values()) {
                sum += points;
            }
        }
        return sum;
    }

    public static int levelOf(int score) {
        int level = 1;
        while (score >= threshold(level + 1)) {
            level++;
        }
        return level;
    }

    /**
     * The score level reaches level.
     */
    static int threshold(int level) {
        return 10 * level * (level - 1);
    }

    /**
     * The user as others see him, or null for no such user.
     */
    public synchronized UserInfo infoOf(long uid) {
        Accounts.User user = server.accounts.user(uid);
        if (user == null) {
            return null;
        }
        Profile p = profile(uid);
        return new UserInfo.Builder().uid(uid).nick(user.nick).signature(text(p.signature)).logourl(text(p.logourl))
                .sex(p.sex != null ? p.sex : SexType.SexType_Unknow).birthday(text(p.birthday)).location(text(p.location))
                .address(text(p.address))
                .intro(text(p.intro)).roletype(p.roletype != null ? p.roletype : 0)
                .accountType(user.accountType).createtime(user.createTime / 1000).loginTime(p.loginTime)
                .goldCoins(server.guilds.coinsOf(uid)).score(scoreOf(uid))
                .flags(user.phone != null ? UserInfoFlags.UserInfoFlags_MobilePhone.getValue() : 0).build();
    }

    private void onInfo(StandInServer.Exchange ex) throws IOException {
        UserInfoReq req = ex.body.userInfoReq;
        long uid = Wire.get(req.uid, 0L);
        if (uid == 0 && req.nick != null) {
            uid = uidOfNick(req.nick);
        }
        UserInfo info = infoOf(uid);
        UserInfoRes res = new UserInfoRes.Builder().result(info != null ? ok(uid) : fail(ErrCode.UserNotExist))
                .userinfo(info != null ? info : new UserInfo.Builder().uid(uid).build()).build();
        ex.reply(SPUser.PUserInfoRes, new ProtoBody.Builder().userInfoRes(res).build());
    }

    private void onInfoList(StandInServer.Exchange ex) throws IOException {
        List<UserInfo> users = new ArrayList<UserInfo>();
        for (Long uid : list(ex.body.userInfoListReq.uids)) {
            UserInfo info = infoOf(uid);
            if (info != null) {
                users.add(info);
            }
        }
        ex.reply(SPUser.PUserInfoListRes, new ProtoBody.Builder().result(ok(ex.connection.uid))
                .userInfoListRes(new UserInfoListRes.Builder().users(users).build()).build());
    }

    /**
     * Changes the fields the sender set on his own info; a nick must be 2 to 16 characters, no
     * blanks, and no one else's.
     */
    private void onModify(StandInServer.Exchange ex) throws IOException {
        UserInfo edit = ex.body.userInfo;
        long uid = ex.connection.uid;
        Accounts.User user = server.accounts.user(uid);
        ErrCode error = null;
        if (user == null || edit == null || Wire.get(edit.uid, uid) != uid) {
            error = ErrCode.NotPrivilege;
        } else if (edit.nick != null) {
            String nick = edit.nick.trim();
            if (nick.length() < 2) {
                error = ErrCode.UserNickTooShort;
            } else if (nick.length() > 16) {
                error = ErrCode.UserNickTooLong;
            } else if (uidOfNick(nick) != 0 && uidOfNick(nick) != uid) {
                error = ErrCode.UserNickConlict;
            }
        }
        if (error == null) {
            synchronized (this) {
                Profile p = profile(uid);
                if (edit.nick != null) {
                    user.nick = edit.nick.trim();
                }
                if (edit.signature != null) {
                    p.signature = edit.signature;
                }
                if (edit.logourl != null) {
                    p.logourl = edit.logourl;
                }
                if (edit.sex != null) {
                    p.sex = edit.sex;
                }
                if (edit.birthday != null) {
                    p.birthday = edit.birthday;
                }
                if (edit.location != null) {
                    p.location = edit.location;
                }
                if (edit.address != null) {
                    p.address = edit.address;
                }
                if (edit.intro != null) {
                    p.intro = edit.intro;
                }
            }
        }
        ex.reply(SPUser.PUserInfoModifyRes, new ProtoBody.Builder().result(error == null ? ok(uid) : fail(error)).build());
    }

    private void onImageList(StandInServer.Exchange ex) throws IOException {
        UserImageListReq req = ex.body.userImageListReq;
        long uid = Wire.get(req.userId, 0L);
        int index = Wire.get(req.index, 0);
        List<UserImage> newestFirst;
        synchronized (this) {
            newestFirst = new ArrayList<UserImage>(profile(uid).images);
        }
        Collections.reverse(newestFirst);
        UserImageListRes res = new UserImageListRes.Builder().index(index).total(newestFirst.size())
                .images(page(newestFirst, index, Wire.get(req.fetchs, 15))).build();
        ex.reply(SPUser.PUserImageListRes, new ProtoBody.Builder().result(ok(uid)).userImageListRes(res).build());
    }

    /**
     * Adds the sent links to the sender's album, or deletes his images of the sent ids.
     */
    private void onImageOp(StandInServer.Exchange ex) throws IOException {
        UserImageOpReq req = ex.body.UserImageOpReq;
        long uid = ex.connection.uid;
        Result result;
        synchronized (this) {
            if (server.accounts.user(uid) == null || req == null || req.type == null) {
                result = fail(ErrCode.NotPrivilege);
            } else if (req.type == UserImageOpReq.Type.Upload) {
                for (String url : list(req.urls)) {
                    profile(uid).images.add(new UserImage.Builder().id(imageIds.incrementAndGet()).url(url).build());
                }
                result = ok(uid);
            } else {
                List<Integer> ids = list(req.ids);
                List<UserImage> kept = new ArrayList<UserImage>();
                for (UserImage image : profile(uid).images) {
                    if (!ids.contains(image.id)) {
                        kept.add(image);
                    }
                }
                profile(uid).images.clear();
                profile(uid).images.addAll(kept);
                result = ok(uid);
            }
        }
        ex.reply(SPUser.PUserImageOpRes, new ProtoBody.Builder().result(result).build());
    }

    private void onScore(StandInServer.Exchange ex) throws IOException {
        long uid = Wire.get(ex.body.UserScoreStatReq.userId, 0L);
        UserScoreStatRes res;
        synchronized (this) {
            int score = scoreOf(uid);
            int level = levelOf(score);
            Map<Score, Integer> y = profile(uid).scores.get(today() - 1);
            if (y == null) {
                y = new EnumMap<Score, Integer>(Score.class);
            }
            res = new UserScoreStatRes.Builder().level(level).score(score).upgradeScore(threshold(level + 1))
                    .yPostPublishScore(y.getOrDefault(Score.PostPublish, 0)).yPostReplyScore(y.getOrDefault(Score.PostReply, 0))
                    .yPostDonateScore(y.getOrDefault(Score.PostDonate, 0)).yUserTalkScore(y.getOrDefault(Score.UserTalk, 0))
                    .yPostTopScore(y.getOrDefault(Score.PostTop, 0)).yGameStartScore(y.getOrDefault(Score.GameStart, 0)).build();
        }
        ex.reply(SPUser.PUserScoreStatRes, new ProtoBody.Builder().result(ok(uid)).UserScoreStatRes(res).build());
    }

    /**
     * The sender's coins gained (Income) or spent (Pay), newest first.
     */
    private void onCoinHistory(StandInServer.Exchange ex) throws IOException {
        UserGoldCoinHistoryReq req = ex.body.userGoldCoinHistoryReq;
        long uid = ex.connection.uid;
        boolean income = req.type != UserGoldCoinHistoryReq.Type.Pay;
        List<UserGoldCoinRecord> found = new ArrayList<UserGoldCoinRecord>();
        synchronized (this) {
            for (UserGoldCoinRecord r : profile(uid).coins) {
                if ((r.type == UserGoldCoinRecord.Type.LotteryGiftCost || r.type == UserGoldCoinRecord.Type.VirtualItemCost
                        || r.type == UserGoldCoinRecord.Type.Donate || r.type == UserGoldCoinRecord.Type.UpgradeLevelCost) != income) {
                    found.add(0, r);
                }
            }
        }
        UserGoldCoinHistoryRes res = new UserGoldCoinHistoryRes.Builder()
                .records(page(found, Wire.get(req.index, 0), Wire.get(req.fetchs, 15))).build();
        ex.reply(SPUser.PUserGoldCoinHistoryRes, new ProtoBody.Builder().result(ok(uid)).userGoldCoinHistoryRes(res).build());
    }

    /**
     * The guilds a user is in, for his profile.
     */
    private void onGuildList(StandInServer.Exchange ex) throws IOException {
        TopicListReq req = ex.body.topicListReq;
        long uid = Wire.get(req.uid, 0L);
        int index = Wire.get(req.index, 0);
        List<GroupInfo> found = new ArrayList<GroupInfo>();
        for (Guilds.Guild g : server.guilds.guildsOf(uid)) {
            found.add(new GroupInfo.Builder().gid(g.gid).name(g.name).intro(g.intro).logourl(g.logourl)
                    .createtime(g.createtime).ownerid(g.ownerid).myroler(g.roleOf(uid)).gtype(GroupType.GroupTypeNormal)
                    .state(GroupState.GroupStateOK).members(g.members.size()).level(Math.min(5, g.goldcoins / 100))
                    .parentgid(0L).build());
        }
        TopicListRes res = new TopicListRes.Builder().uid(uid).index(index).totalresults(found.size())
                .groups(page(found, index, Wire.get(req.fetchs, 20))).build();
        ex.reply(SPGroup.PTopicListRes, new ProtoBody.Builder().result(ok(uid)).topicListRes(res).build());
    }

    /**
     * Lets the requests of this pair through to their handler, noting a login's time or giving
     * the sender the kind's points.
     */
    private void watch(ProtoEnum type, ProtoEnum code, final Score kind) {
        final StandInServer.Handler before = server.handler(type, code);
        server.handle(type, code, new StandInServer.Handler() {
            @Override
            public void handle(StandInServer.Exchange ex) throws IOException {
                if (before != null) {
                    before.handle(ex);
                }
                long uid = ex.connection.uid;
                if (uid == 0) {
                    return;
                }
                if (kind == null) {
                    synchronized (Profiles.this) {
                        profile(uid).loginTime = System.currentTimeMillis() / 1000;
                    }
                } else if (counts(kind, ex)) {
                    award(uid, kind, POINTS.get(kind));
                }
            }
        });
    }

    private static final Map<Score, Integer> POINTS = new EnumMap<Score, Integer>(Score.class);

    static {
        POINTS.put(Score.UserTalk, 1);
        POINTS.put(Score.GameStart, 2);
        POINTS.put(Score.PostPublish, 5);
        POINTS.put(Score.PostReply, 2);
        POINTS.put(Score.PostDonate, 2);
        POINTS.put(Score.PostTop, 5);
    }

    /**
     * A group made or a group message counts only for topics.
     */
    private boolean counts(Score kind, StandInServer.Exchange ex) {
        if (kind == Score.PostPublish) {
            return ex.body.groupInfo != null && ex.body.groupInfo.gtype == GroupType.GroupTypeTopic;
        }
        if (kind == Score.PostReply) {
            return server.topics.topic(Wire.get(ex.body.groupMsgSendReq.gid, 0L)) != null;
        }
        return true;
    }

    /**
     * Lets the requests of this pair through to their handler and keeps the change they made to
     * the sender's coins as a record of his history.
     */
    private void coins(ProtoEnum type, ProtoEnum code) {
        final StandInServer.Handler before = server.handler(type, code);
        if (before == null) {
            return;
        }
        server.handle(type, code, new StandInServer.Handler() {
            @Override
            public void handle(StandInServer.Exchange ex) throws IOException {
                long uid = ex.connection.uid;
                int was = server.guilds.coinsOf(uid);
                before.handle(ex);
                int change = server.guilds.coinsOf(uid) - was;
                if (uid != 0 && change != 0) {
                    long gid = 0;
                    UserGoldCoinRecord.Type kind;
                    if (ex.body.userGoldCoinIncrReq != null) {
                        gid = Wire.get(ex.body.userGoldCoinIncrReq.groupId, 0L);
                        kind = gid != 0 ? UserGoldCoinRecord.Type.CheckinGroup : UserGoldCoinRecord.Type.LoginCheckin;
                    } else if (ex.body.userGoldCoinDonateGroupReq != null) {
                        gid = Wire.get(ex.body.userGoldCoinDonateGroupReq.groupId, 0L);
                        kind = UserGoldCoinRecord.Type.Donate;
                    } else if (ex.body.userVirtualItemPurchaseReq != null) {
                        kind = UserGoldCoinRecord.Type.VirtualItemCost;
                    } else if (ex.body.lotteryGiftShareReq != null) {
                        kind = UserGoldCoinRecord.Type.LotteryGiftShare;
                    } else {
                        kind = change < 0 ? UserGoldCoinRecord.Type.LotteryGiftCost : UserGoldCoinRecord.Type.LotteryGiftAward;
                    }
                    synchronized (Profiles.this) {
                        profile(uid).coins.add(new UserGoldCoinRecord.Builder().createTime(System.currentTimeMillis() / 1000)
                                .groupId(gid).goldcoins(Math.abs(change)).type(kind).build());
                    }
                }
            }
        });
    }

    /**
     * The uid of the user of this nick, or 0.
     */
    private long uidOfNick(String nick) {
        for (long uid = FIRST_UID; server.accounts.user(uid) != null; uid++) {
            if (nick.equals(server.accounts.user(uid).nick)) {
                return uid;
            }
        }
        return 0;
    }

    /**
     * Unset text goes out empty, as the server fills every field of a user's info.
     */
    private static String text(String s) {
        return s != null ? s : "";
    }

    private static <T> List<T> page(List<T> all, int index, int count) {
        int from = Math.min(Math.max(index, 0), all.size());
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + Math.max(count, 0))));
    }

    private static <T> List<T> list(List<T> l) {
        return l != null ? l : Collections.<T>emptyList();
    }

    private static long today() {
        Calendar c = Calendar.getInstance();
        return (c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 86400000L;
    }

    private static Result ok(long uid) {
        return new Result.Builder().success(true).code(ErrCode.Success).uid(uid).build();
    }

    private static Result fail(ErrCode code) {
        return new Result.Builder().success(false).code(code).build();
    }
}
