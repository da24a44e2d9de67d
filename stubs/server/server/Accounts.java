// Stands in for the app's server: accounts, verify codes, activation, login, sessions, recommenders and the outside sign-in services.
package server;

import com.squareup.wire.Wire;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import protocol.AccountBindReq;
import protocol.AccountType;
import protocol.ErrCode;
import protocol.PasswordModifyRes;
import protocol.PType;
import protocol.ProtoBody;
import protocol.Result;
import protocol.SPLogin;
import protocol.SPUser;
import protocol.SPWeb;
import protocol.UserActivateReq;
import protocol.UserActivateRes;
import protocol.UserApplyInviteCodeReq;
import protocol.UserApplyInviteCodeRes;
import protocol.UserInfo;
import protocol.UserLoginReq;
import protocol.UserLoginRes;
import protocol.UserRecommendQueryRes;
import protocol.UserRecommendRegisterReq;
import protocol.UserTokenReq;
import protocol.UserTokenRes;

/**
 * Keeps users in memory and answers the login area's requests from what clients sent: a token
 * request with a phone number "sends" a verify code (kept in the outbox), an activation with that
 * token and code creates the account or resets its password, a login checks the credentials and
 * opens a session on the connection, a bind attaches a phone to the logged-in user. A user may name
 * the user who recommended them once; the users one recommended, those with a phone counting as
 * valid, let one apply for good guild numbers. The outside sign-in services (the YY-number
 * sign-in and QQ) keep their own accounts here: a sign-in issues an access token, which the app's
 * login then hands in as its identifying code.
 */
public class Accounts {
    /**
     * Verify codes stay valid this long.
     */
    static final long CODE_LIFETIME = 10 * 60 * 1000L;

    /**
     * Valid recommended users one needs before applying for good guild numbers.
     */
    public static final int GOOD_GUILD_RECOMMENDS = 3;

    public static final class User {
        public final long uid;
        public final long createTime;
        public AccountType accountType;
        public String nick;
        public String phone;
        public String password;
        public String externalId;
        public String cookie;
        public long forbiddenUntil;
        public int logins;
        public long recommender;
        public final List<Long> recommended = new ArrayList<Long>();
        public List<Long> goodGuildApplication;

        User(long uid, AccountType accountType) {
            this.uid = uid;
            this.accountType = accountType;
            this.createTime = System.currentTimeMillis();
        }
    }

    /**
     * A verify code "sent" to a phone, the token it was issued under and when.
     */
    public static final class Sms {
        public final String phone;
        public final String code;
        public final String token;
        public final long sentAt;

        Sms(String phone, String code, String token, long sentAt) {
            this.phone = phone;
            this.code = code;
            this.token = token;
            this.sentAt = sentAt;
        }
    }

    /**
     * An account of an outside sign-in service: a YY number (by name and password) or a QQ account
     * (by open id), with the tokens its last sign-in issued.
     */
    public static final class SignIn {
        public final long id;
        public final String name;
        public final String openId;
        final String password;
        public String accessToken;
        public byte[] sessionToken;

        SignIn(long id, String name, String openId, String password) {
            this.id = id;
            this.name = name;
            this.openId = openId;
            this.password = password;
        }
    }

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextUid = new AtomicLong(10000001L);
    private final Map<Long, User> users = new ConcurrentHashMap<Long, User>();
    private final Map<String, User> byPhone = new ConcurrentHashMap<String, User>();
    private final Map<String, User> byExternal = new ConcurrentHashMap<String, User>();
    private final Map<String, Sms> codesByToken = new ConcurrentHashMap<String, Sms>();
    private final Map<String, Long> webTokens = new ConcurrentHashMap<String, Long>();
    private final List<Sms> outbox = new ArrayList<Sms>();
    private final AtomicLong nextSignInId = new AtomicLong(50000001L);
    private final Map<String, SignIn> yyAccounts = new ConcurrentHashMap<String, SignIn>();
    private final Map<String, SignIn> qqAccounts = new ConcurrentHashMap<String, SignIn>();

    Accounts(StandInServer server) {
        this.server = server;
        server.handle(PType.PLogin, SPLogin.PUserTokenReq, this::onTokenReq);
        server.handle(PType.PLogin, SPLogin.PUserActivateReq, this::onActivateReq);
        server.handle(PType.PLogin, SPLogin.PUserLoginReq, this::onLoginReq);
        server.handle(PType.PLogin, SPLogin.PAccountBindReq, this::onAccountBindReq);
        server.handle(PType.PWeb, SPWeb.PWebUserTokenReq, this::onWebTokenReq);
        server.handle(PType.PUser, SPUser.PUserRecommendRegisterReq, this::onRecommendRegisterReq);
        server.handle(PType.PUser, SPUser.PUserRecommendQueryReq, this::onRecommendQueryReq);
        server.handle(PType.PUser, SPUser.PUserApplyInviteCodeReq, this::onApplyInviteCodeReq);
    }

    public User user(long uid) {
        return users.get(uid);
    }

    public User userByPhone(String phone) {
        return byPhone.get(phone);
    }

    /**
     * The last verify code sent to phone, or null.
     */
    public synchronized String lastCode(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).phone.equals(phone)) {
                return outbox.get(i).code;
            }
        }
        return null;
    }

    void onTokenReq(StandInServer.Exchange ex) throws IOException {
        UserTokenReq req = ex.body.UserTokenReq;
        String phone = req != null ? req.mobilephone : null;
        UserTokenRes.Builder res = new UserTokenRes.Builder();
        if (!isPhone(phone)) {
            res.token("").result(failure(ErrCode.MobilePhoneInvalid));
        } else {
            String token = randomHex(16);
            String code = String.format("%06d", random.nextInt(1000000));
            Sms sms = new Sms(phone, code, token, System.currentTimeMillis());
            codesByToken.put(token, sms);
            synchronized (this) {
                outbox.add(sms);
            }
            System.out.println("[server] SMS to " + phone + ": verify code " + code);
            res.token(token).result(success(0L));
        }
        ex.reply(SPLogin.PUserTokenRes, new ProtoBody.Builder().UserTokenRes(res.build()).build());
    }

    void onActivateReq(StandInServer.Exchange ex) throws IOException {
        UserActivateReq req = ex.body.userActivateReq;
        UserActivateRes.Builder res = new UserActivateRes.Builder();
        ErrCode error = null;
        User user = null;
        Sms sms = req != null && req.token != null ? codesByToken.get(req.token) : null;
        if (req == null) {
            error = ErrCode.ParamInvalid;
        } else if (sms == null || System.currentTimeMillis() - sms.sentAt > CODE_LIFETIME) {
            error = ErrCode.MobilePhoneBindIdentifyingCodeExpired;
        } else if (!sms.code.equals(req.identifyingCode)) {
            error = ErrCode.MobilePhoneBindIdentifyingCodeError;
        } else if (!isPassword(req.password)) {
            error = ErrCode.PasswordInvalid;
        } else if (Boolean.TRUE.equals(req.resetpassword)) {
            user = byPhone.get(sms.phone);
            if (user == null) {
                error = ErrCode.UserNotExist;
            } else {
                user.password = req.password;
                user.cookie = null;
            }
        } else {
            error = nickError(req.nick);
            if (error == null && byPhone.containsKey(sms.phone)) {
                error = ErrCode.MobilePhoneBoundWithOtherUser;
            }
            if (error == null) {
                user = addPhoneUser(sms.phone, req.nick, req.password);
            }
        }
        if (error != null) {
            res.uid(0L).result(failure(error));
        } else {
            codesByToken.remove(req.token);
            res.uid(user.uid).result(success(user.uid));
        }
        ex.reply(SPLogin.PUserActivateRes, new ProtoBody.Builder().userActivateRes(res.build()).build());
    }

    void onLoginReq(StandInServer.Exchange ex) throws IOException {
        UserLoginReq req = ex.body.userLoginReq;
        UserLoginRes.Builder res = new UserLoginRes.Builder();
        if (req == null || req.macid == null || req.macid.isEmpty()) {
            res.result(UserLoginRes.UserLoginResult.LoginFailedMacid).cookie("");
            ex.reply(SPLogin.PUserLoginRes, new ProtoBody.Builder().userLoginRes(res.build()).build());
            return;
        }
        AccountType type = Wire.get(req.accountType, UserLoginReq.DEFAULT_ACCOUNTTYPE);
        String cookie = Wire.get(req.cookie, UserLoginReq.DEFAULT_COOKIE);
        UserLoginRes.UserLoginResult result = UserLoginRes.UserLoginResult.LoginSuccessed;
        User user = null;
        boolean created = false;
        boolean byCookie = false;
        if (type == AccountType.AccountType_MobilePhone) {
            user = byPhone.get(Wire.get(req.name, ""));
            if (user == null) {
                result = UserLoginRes.UserLoginResult.LoginFailedNotExist;
            } else if (!user.password.equals(req.password)) {
                result = UserLoginRes.UserLoginResult.LoginFailedPassword;
            }
        } else if (type == AccountType.AccountType_UidOrCookie) {
            user = users.get(Wire.get(req.uid, UserLoginReq.DEFAULT_UID));
            if (user == null) {
                result = UserLoginRes.UserLoginResult.LoginFailedNotExist;
            } else if (!cookie.isEmpty()) {
                byCookie = cookie.equals(user.cookie);
                if (!byCookie) {
                    result = UserLoginRes.UserLoginResult.LoginFailedPassword;
                }
            } else if (user.password == null || !user.password.equals(req.password)) {
                result = UserLoginRes.UserLoginResult.LoginFailedPassword;
            }
        } else {
            // Third-party accounts: the identifying code is the provider's token, "openid#token"
            // for QQ; the account is made on its first login.
            String code = Wire.get(req.identifyingCode, UserLoginReq.DEFAULT_IDENTIFYINGCODE);
            if (code.isEmpty() || !signedIn(type, Wire.get(req.name, ""), code)) {
                result = UserLoginRes.UserLoginResult.LoginFailedIdentifyCode;
            } else {
                String id = type == AccountType.AccountType_Tencent && code.contains("#")
                        ? code.substring(0, code.indexOf('#')) : Wire.get(req.name, code);
                String key = type.getValue() + ":" + id;
                user = byExternal.get(key);
                if (user == null) {
                    user = newUser(type, req.name != null && !req.name.isEmpty() ? req.name : "user" + nextUid.get());
                    user.externalId = key;
                    byExternal.put(key, user);
                    created = true;
                }
            }
        }
        if (result == UserLoginRes.UserLoginResult.LoginSuccessed && user.forbiddenUntil > System.currentTimeMillis()) {
            result = UserLoginRes.UserLoginResult.LoginFailedForbidden;
            res.forbidtime(user.forbiddenUntil / 1000);
        }
        res.result(result).cookie("");
        if (result == UserLoginRes.UserLoginResult.LoginSuccessed) {
            // A cookie login that names the last push the client saw resumes its session.
            boolean resumed = byCookie && !Boolean.TRUE.equals(req.newsession)
                    && req.pushSerialnum != null && req.pushSerialnum == server.pushSeq(user.uid);
            if (!byCookie) {
                user.cookie = randomHex(20);
            }
            boolean newUser = created || user.logins == 0;
            user.logins++;
            ex.connection.uid = user.uid;
            res.uid(user.uid).cookie(user.cookie).newsession(!resumed).newuser(newUser).userinfo(infoOf(user));
        }
        ex.reply(SPLogin.PUserLoginRes, new ProtoBody.Builder().userLoginRes(res.build()).build());
    }

    void onAccountBindReq(StandInServer.Exchange ex) throws IOException {
        AccountBindReq req = ex.body.accountBindReq;
        ErrCode error = null;
        User user = users.get(ex.connection.uid);
        Sms sms = req != null && req.token != null ? codesByToken.get(req.token) : null;
        if (user == null || req == null || (req.uid != null && req.uid != user.uid)) {
            error = ErrCode.NotPrivilege;
        } else if (sms == null || System.currentTimeMillis() - sms.sentAt > CODE_LIFETIME) {
            error = ErrCode.MobilePhoneBindIdentifyingCodeExpired;
        } else if (!sms.code.equals(req.identifyingCode)) {
            error = ErrCode.MobilePhoneBindIdentifyingCodeError;
        } else if (byPhone.containsKey(sms.phone) && byPhone.get(sms.phone) != user) {
            error = ErrCode.MobilePhoneBoundWithOtherUser;
        } else if (req.password != null && !req.password.isEmpty() && !isPassword(req.password)) {
            error = ErrCode.PasswordInvalid;
        }
        Result result;
        PasswordModifyRes.Builder modified = new PasswordModifyRes.Builder().success(error == null)
                .code(error == null ? ErrCode.Success : error);
        if (error != null) {
            result = failure(error);
        } else {
            codesByToken.remove(req.token);
            if (user.phone != null) {
                byPhone.remove(user.phone);
            }
            user.phone = sms.phone;
            byPhone.put(sms.phone, user);
            if (req.password != null && !req.password.isEmpty()) {
                user.password = req.password;
            }
            result = success(user.uid);
            modified.cookie(user.cookie);
        }
        ex.reply(SPLogin.PAccountBindRes, new ProtoBody.Builder().result(result).passwordModifyRes(modified.build()).build());
    }

    void onWebTokenReq(StandInServer.Exchange ex) throws IOException {
        UserTokenRes.Builder res = new UserTokenRes.Builder();
        User user = users.get(ex.connection.uid);
        if (user == null) {
            res.token("").result(failure(ErrCode.NotPrivilege));
        } else {
            String token = randomHex(16);
            webTokens.put(token, user.uid);
            res.token(token).result(success(user.uid));
        }
        ex.reply(SPWeb.PWebUserTokenRes, new ProtoBody.Builder().UserTokenRes(res.build()).build());
    }

    void onRecommendRegisterReq(StandInServer.Exchange ex) throws IOException {
        UserRecommendRegisterReq req = ex.body.userRecommendRegisterReq;
        User user = users.get(ex.connection.uid);
        ErrCode error = user == null || req == null ? ErrCode.NotPrivilege
                : recommend(user.uid, Wire.get(req.ruid, UserRecommendRegisterReq.DEFAULT_RUID));
        Result result = error != null ? failure(error) : success(user.uid);
        ex.reply(SPUser.PUserRecommendRegisterRes, new ProtoBody.Builder().result(result).build());
    }

    /**
     * Records ruid as the recommender of uid; the error, or null when it was recorded.
     */
    public synchronized ErrCode recommend(long uid, long ruid) {
        User user = users.get(uid);
        User recommender = users.get(ruid);
        if (recommender == null) {
            return ErrCode.RecommendUserNotExist;
        }
        if (ruid == uid) {
            return ErrCode.RecommendUserCannotYourself;
        }
        if (user.recommender != 0) {
            return ErrCode.RecommendUserConlict;
        }
        user.recommender = ruid;
        recommender.recommended.add(uid);
        return null;
    }

    void onRecommendQueryReq(StandInServer.Exchange ex) throws IOException {
        User user = users.get(ex.connection.uid);
        UserRecommendQueryRes.Builder res = new UserRecommendQueryRes.Builder();
        if (user != null) {
            List<UserInfo> infos = new ArrayList<UserInfo>();
            synchronized (this) {
                for (Long uid : user.recommended) {
                    infos.add(infoOf(users.get(uid)));
                }
            }
            res.users(infos).usercount(infos.size()).validusercount(validRecommends(user));
        }
        ex.reply(SPUser.PUserRecommendQueryRes, new ProtoBody.Builder().userRecommendQueryRes(res.build()).build());
    }

    void onApplyInviteCodeReq(StandInServer.Exchange ex) throws IOException {
        UserApplyInviteCodeReq req = ex.body.userApplyInviteCodeReq;
        User user = users.get(ex.connection.uid);
        ErrCode error = null;
        if (user == null || req == null) {
            error = ErrCode.NotPrivilege;
        } else if (req.gids == null || req.gids.isEmpty()) {
            error = ErrCode.ParamInvalid;
        } else if (user.goodGuildApplication != null) {
            error = ErrCode.GroupApplyRepeat;
        } else if (validRecommends(user) < GOOD_GUILD_RECOMMENDS) {
            error = ErrCode.RecommendUserNotEnough;
        } else {
            user.goodGuildApplication = new ArrayList<Long>(req.gids);
        }
        Result result = error != null ? failure(error) : success(user.uid);
        ex.reply(SPUser.PUserApplyInviteCodeRes,
                new ProtoBody.Builder().userApplyInviteCodeRes(new UserApplyInviteCodeRes.Builder().result(result).build()).build());
    }

    /**
     * The users uid recommended who have a phone bound.
     */
    private synchronized int validRecommends(User user) {
        int valid = 0;
        for (Long uid : user.recommended) {
            if (users.get(uid).phone != null) {
                valid++;
            }
        }
        return valid;
    }

    /**
     * Makes an account of a phone, as an activation with the phone's code does.
     */
    public synchronized User addPhoneUser(String phone, String nick, String password) {
        User user = newUser(AccountType.AccountType_MobilePhone, nick);
        user.phone = phone;
        user.password = password;
        byPhone.put(phone, user);
        return user;
    }

    /**
     * Opens a YY number with the sign-in service.
     */
    public SignIn addYyAccount(String name, String password) {
        SignIn account = new SignIn(nextSignInId.getAndIncrement(), name, null, password);
        yyAccounts.put(name, account);
        return account;
    }

    /**
     * Signs a YY number in by its password, or by the session token of its last sign-in; issues a
     * new access token. Null refuses the sign-in.
     */
    public synchronized SignIn yySignIn(String name, String password, byte[] sessionToken) {
        SignIn account = name != null ? yyAccounts.get(name) : null;
        if (account == null || (sessionToken != null ? !Arrays.equals(sessionToken, account.sessionToken)
                : !account.password.equals(password))) {
            return null;
        }
        account.accessToken = randomHex(16);
        account.sessionToken = randomHex(16).getBytes();
        return account;
    }

    /**
     * Opens a QQ account, signed in at once: its open id and access token are what QQ gives the
     * app on the device.
     */
    public SignIn addQqAccount(String nickname) {
        SignIn account = new SignIn(nextSignInId.getAndIncrement(), nickname, randomHex(16), null);
        account.accessToken = randomHex(16);
        qqAccounts.put(account.openId, account);
        return account;
    }

    /**
     * Whether the identifying code of a third-party login is the access token the service issued:
     * for the YY number of the name, or "openid#token" for QQ.
     */
    private boolean signedIn(AccountType type, String name, String code) {
        SignIn account;
        String token = code;
        if (type == AccountType.AccountType_Tencent) {
            int hash = code.indexOf('#');
            account = hash > 0 ? qqAccounts.get(code.substring(0, hash)) : null;
            token = code.substring(hash + 1);
        } else if (type == AccountType.AccountType_YY) {
            account = yyAccounts.get(name);
        } else {
            return false;
        }
        return account != null && account.accessToken != null && account.accessToken.equals(token);
    }

    private User newUser(AccountType type, String nick) {
        User user = new User(nextUid.getAndIncrement(), type);
        user.nick = nick;
        users.put(user.uid, user);
        return user;
    }

    private ErrCode nickError(String nick) {
        if (nick == null || nick.trim().length() < 2) {
            return ErrCode.UserNickTooShort;
        }
        if (nick.length() > 16) {
            return ErrCode.UserNickTooLong;
        }
        for (User u : users.values()) {
            if (nick.equals(u.nick)) {
                return ErrCode.UserNickConlict;
            }
        }
        return null;
    }

    private UserInfo infoOf(User user) {
        return new UserInfo.Builder().uid(user.uid).nick(user.nick).accountType(user.accountType)
                .goldCoins(server.guilds != null ? server.guilds.coinsOf(user.uid) : 0)
                .createtime(user.createTime / 1000).loginTime(System.currentTimeMillis() / 1000).build();
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[0-9]{10}");
    }

    private static boolean isPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    static Result success(long uid) {
        return new Result.Builder().success(true).code(ErrCode.Success).uid(uid).build();
    }

    static Result failure(ErrCode code) {
        return new Result.Builder().success(false).code(code).build();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
