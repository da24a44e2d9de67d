// Stands in for the app's server: accounts, verify codes, activation, login and sessions.
package server;

import com.squareup.wire.Wire;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import protocol.AccountBindReq;
import protocol.AccountType;
import protocol.ErrCode;
import protocol.PType;
import protocol.ProtoBody;
import protocol.Result;
import protocol.SPLogin;
import protocol.SPWeb;
import protocol.UserActivateReq;
import protocol.UserActivateRes;
import protocol.UserInfo;
import protocol.UserLoginReq;
import protocol.UserLoginRes;
import protocol.UserTokenReq;
import protocol.UserTokenRes;

/**
 * Keeps users in memory and answers the login area's requests from what clients sent: a token
 * request with a phone number "sends" a verify code (kept in the outbox), an activation with that
 * token and code creates the account or resets its password, a login checks the credentials and
 * opens a session on the connection, a bind attaches a phone to the logged-in user.
 */
public class Accounts {
    /**
     * Verify codes stay valid this long.
     */
    static final long CODE_LIFETIME = 10 * 60 * 1000L;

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

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextUid = new AtomicLong(10000001L);
    private final Map<Long, User> users = new ConcurrentHashMap<Long, User>();
    private final Map<String, User> byPhone = new ConcurrentHashMap<String, User>();
    private final Map<String, User> byExternal = new ConcurrentHashMap<String, User>();
    private final Map<String, Sms> codesByToken = new ConcurrentHashMap<String, Sms>();
    private final Map<String, Long> webTokens = new ConcurrentHashMap<String, Long>();
    private final List<Sms> outbox = new ArrayList<Sms>();

    Accounts(StandInServer server) {
        this.server = server;
        server.handle(PType.PLogin, SPLogin.PUserTokenReq, this::onTokenReq);
        server.handle(PType.PLogin, SPLogin.PUserActivateReq, this::onActivateReq);
        server.handle(PType.PLogin, SPLogin.PUserLoginReq, this::onLoginReq);
        server.handle(PType.PLogin, SPLogin.PAccountBindReq, this::onAccountBindReq);
        server.handle(PType.PWeb, SPWeb.PWebUserTokenReq, this::onWebTokenReq);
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
                user = newUser(AccountType.AccountType_MobilePhone, req.nick);
                user.phone = sms.phone;
                user.password = req.password;
                byPhone.put(sms.phone, user);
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
            if (code.isEmpty()) {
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
        }
        ex.reply(SPLogin.PAccountBindRes, new ProtoBody.Builder().result(result).build());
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

    private static UserInfo infoOf(User user) {
        return new UserInfo.Builder().uid(user.uid).nick(user.nick).accountType(user.accountType)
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
