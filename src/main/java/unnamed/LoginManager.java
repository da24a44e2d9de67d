/*
 * Drives the client's login lifecycle. login builds a UserLoginReq from loginData plus the cookie
 * and push sequence kept in login history, and startLoginAttempt runs it in a LoginAttemptTask
 * tagged with a fresh loginSeq value, so callbacks from superseded attempts are ignored. Attempts
 * report back by events: a success ack leads to onLoginSuccessful, a failure code to
 * onLoginFailed, which may retry with growing delay or log out. onLoginProtoAck persists the
 * returned uid and cookie so later relogins use cookie login.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.AlarmManagerRequestCode;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.login.LoginModuleData;
import com.duowan.gaga.module.net.NetClient;
import com.duowan.gaga.service.LocalService;
import com.squareup.wire.Wire;
import com.yy.hiidostatis.api.HiidoSDK;

import java.util.concurrent.atomic.AtomicInteger;

import protocol.AccountBindReq;
import protocol.AccountType;
import protocol.PType;
import protocol.ProtoVersion;
import protocol.SPLogin;
import protocol.UserLoginReq;
import protocol.UserLoginRes;

public class LoginManager extends BaseModule implements ModuleCallbacks.ProfileUpdateCallbacks {
    /**
     * Successful logins since construction or the last logout; while it is 0, onLoginSuccessful
     * runs its first-time work.
     */
    private int loginSuccessCount = 0;
    LoginModuleData loginData;

    /**
     * One asynchronous connect-and-login attempt; each callback compares seq with loginSeq, so an
     * attempt replaced by a newer startLoginAttempt posts no events.
     */
    class LoginAttemptTask extends AsyncTask<Integer, Void, Integer> {

        private int seq;
        private Response request;
        private Response response;
        private NetClient client;

        public LoginAttemptTask(int seq, Response request) {
            this.seq = seq;
            this.request = request;
            Response.register(this);
        }

        /**
         * Only a successful ack for the current attempt is forwarded here; onLoginProtoAck is
         * registered for the same ack type and stores the login result.
         */
        @ProtoHandler(type = 1, subType = 1, mainThread = false)
        public void onLoginAck(Response response) {
            this.response = response;
            if (seq == loginSeq.get()) {
                if(this.response.body.userLoginRes.result == UserLoginRes.UserLoginResult.LoginSuccessed){
                    postEvent("E_LoginSuccessful_Remote_Task", response, seq);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            if (seq == loginSeq.get()) {
                postEventAsync("E_LoginStart_Remote_Task", seq);
            }
        }

        @Override
        protected Integer doInBackground(Integer... arg0) {
            if (seq == loginSeq.get()) {
                postEventAsync("E_LoginIng_Remote_Task", seq);
            }
            // A new client is created for each attempt and installed in the holder before
            // connecting; the connect status code becomes the task's result, and 0 triggers no
            // failure handling.
            client = LogTags.netTag.getHandlerAs(ModuleCallbacks.NetClientHolder.class).createClient();
            LogTags.netTag.getHandlerAs(ModuleCallbacks.NetClientHolder.class).setClient(client);
            NetClient.prepare();
            return client.connect(NetClient.serverAddress, request, NetClient.resolveHost(NetClient.serverAddress.getHostName()));
        }

        @Override
        protected void onPostExecute(Integer value) {
            onLoginResult(value);
        }

        /**
         * Runs on the main thread via onPostExecute. A nonzero code first drops the connection,
         * then picks an event: server, network and any positive code go to onLoginFailed, which
         * reads positive values as UserLoginResult codes, while activeFailed and activeSuccessful
         * get their own events. A stale attempt only logs.
         */
        protected void onLoginResult(Integer value) {
            if (seq == loginSeq.get()) {
                if (value != 0) {
                    Logger.error(this, "Login Failed result: " + value + " seq: " + seq);
                    LogTags.netTag.getHandlerAs(ModuleCallbacks.NetClientHolder.class).disconnect();
                    if (value == Integer.valueOf(NetClient.serverFailed) || value == Integer.valueOf(NetClient.networkFailed) || value.intValue() > 0) {
                        postEvent("E_LoginFailed_Remote_Task", value, seq);
                    }
                    else if (value == Integer.valueOf(NetClient.activeFailed)) {
                        postEvent("E_LoginActiveFailed_Remote_Task", value, seq);
                    }
                    else if (value == Integer.valueOf(NetClient.activeSuccessful)) {
                        postEvent("E_LoginActiveSuccessful_Remote_Task", value, seq);
                    }
                }
            } else {
                Logger.error(this, "Login Failed invalid seq: " + seq + " currentLoginSeq: " + loginSeq.get());
            }
        }
    }

    /**
     * Backoff base and current retry delay in milliseconds; every login ack resets retryDelayMs to
     * the base.
     */
    private final long initialBackoffMs = 1000 * 2; // 2s
    private long retryDelayMs = initialBackoffMs; // 2s

    /**
     * Seeds uid from the newest login-history entry when it is still logged in (state 0) and has a
     * cookie, which lets the database-changed handler start an automatic login. Settings setup is
     * queued on the working thread before the manager registers for protocol messages and events.
     */
    public LoginManager() {
        loginData = new LoginModuleData();
        ModuleHolders.loginHolder.attach(this, loginData);
        loginData.loginHistroy = Ln.getSecondaryDb().queryLoginHistroy();
        {
            if (loginData.loginHistroy.size() > 0) {
                JDb.JLoginHistroyItem item = loginData.loginHistroy.get(0);
                if (item.state == 0 && item.cookie != null) {
                    loginData.setValue("uid", item.uid);
                }
            }
        }

        Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new SetupTask(this));

        Response.register(this);
        EventCenter.register(this);
    }

    @FwEventAnnotation(event = "E_SessionChange")
    public void onSessionChange(EventCenter.EventArgs args) {
    }

    @FwEventAnnotation(event = "E_UserChange")
    public void onUserChange(EventCenter.EventArgs args) {
        AppConfig.yyNumber = String.valueOf(Ln.getLoginUid());
        AppConfig.userId = Ln.getLoginUid();
    }

    @FwEventAnnotation(event = "E_TakeOffline")
    public void onTakeOffline(EventCenter.EventArgs args) {
        loginData.setValue("loginState", LoginModuleData.LoginState.Login_Offline);
    }

    @FwEventAnnotation(event = "E_TakeOnline")
    public void onTakeOnline(EventCenter.EventArgs args) {
        loginData.setValue("loginState", LoginModuleData.LoginState.Login_Online);
    }

    @FwEventAnnotation(event = "E_DataCenter_UserDBChanged_After")
    public void onDataCenterUserDBChangedAfter(EventCenter.EventArgs args) {
        // Auto-login needs a known uid, the auto-login setting (on when unset) and the offline
        // state, so it never starts while a login is in progress or online.
        if (loginData.uid > 0 &&
            SettingsStore.getValue("gaga.setting.login.autologin", true) &&
            loginData.loginState == LoginModuleData.LoginState.Login_Offline) {
            JDb.post(new AutoLoginTask(this));
        }
    }

    private String queryCookie(long uid) {
        JDb.JLoginHistroyItem item = Ln.getSecondaryDb().queryLoginHistroy(uid);
        return item.cookie;
    }
    /**
     * Queues the history write on the working thread and switches loginData to cookie login with
     * an empty password. The old cookie is read before the write is queued, and E_CookieChange
     * fires when they differ or either is null, including both null.
     */
    private void saveCookie(long uid, String cookie) {
        String old = queryCookie(uid);
        Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new SaveCookieTask(this, uid, cookie));
        if (old == null || cookie == null || !old.equals(cookie)) {
            postEvent("E_CookieChange", cookie, old);
        }
        loginData.setValue("accoutType", AccountType.AccountType_UidOrCookie);
        loginData.setValue("password", "");
        loginData.setValue("uid", uid);
        loginData.setValue("cookie", cookie);
    }

    /**
     * A pending activeUid takes precedence over uid. The stored cookie and push sequence are added
     * only in cookie mode with a non-empty cookie, and name, password and identifying code only
     * when non-empty. With none of cookie, password or identifying code, E_LoginError is posted
     * and nothing is sent or changed.
     */
    public void login(String name, String password) {
        loginData.initMacAddress();
        loginData.setValue("userName", name) ;
        long uid = loginData.activeUid == 0 ? loginData.uid : loginData.activeUid;
        UserLoginReq.Builder builder = UserLoginReq.newBuilder();
        builder.accountType(loginData.accoutType)
            .uid(uid)
            .macid(loginData.macAddress)
            .osinfo(android.os.Build.VERSION.CODENAME + ":" + android.os.Build.VERSION.SDK_INT)
            .devtype("android:" + loginData.device)
            .protoVersion(ProtoVersion.ProtoVersion_Current);

        JDb.JLoginHistroyItem item = Ln.getSecondaryDb().queryLoginHistroy(uid);
        if (loginData.accoutType == AccountType.AccountType_UidOrCookie &&
                item.cookie != null && item.cookie.length() > 0) {
            builder.cookie(item.cookie);
            builder.pushSerialnum(item.pushseq);
        }

        String indentiy_code = loginData.indentiy_code;
        if(indentiy_code != null && indentiy_code.length() > 0){
            builder.identifyingCode(indentiy_code);
        }
        if (name != null && name.length() > 0) {
            builder.name(name);
        }
        if (password != null && password.length() > 0) {
            builder.password(password);
        }
        if (LoginModuleData.sChannelID != null) {
            builder.fromStore(LoginModuleData.sChannelID);
        }
        if (loginData.strongnewsession) {
            builder.newsession(loginData.strongnewsession);
        }

        UserLoginReq loginReq = null;
        if (builder.cookie != null ||
                builder.password != null ||
                builder.identifyingCode != null) {
            loginReq = builder.build();
        } else {
            postEvent("E_LoginError");
            return;
        }
        startLoginAttempt("sample-devname-uuid-login",
                Ln.buildMessage(PType.PLogin, SPLogin.PUserLoginReq, Ln.newBodyBuilder().userLoginReq(loginReq).build()));
        loginData.setValue("loginState", LoginModuleData.LoginState.Login_Ing);
    }

    /**
     * Uses the stored name and password; after saveCookie the password is empty, so the request
     * relies on the cookie.
     */
    @Override
    public void relogin() {
        login(loginData.userName, loginData.password);
    }

    @Override
    public void logout() {
        logout(false);
        // Reloaded so callers see the state=1 entry that logout has written.
        loginData.loginHistroy = Ln.getSecondaryDb().queryLoginHistroy();
    }

    /**
     * Acts only when a uid is set. It cancels any pending attempt and disconnects, marks the
     * history entry state 1 so the constructor will not restore this uid, optionally drops its
     * cookie, clears uid and cookie and resets loginSuccessCount so the next success counts as
     * first again.
     */
    public void logout(boolean eraseCookie) {
        long uid = loginData.uid;
        if (uid != 0) {
            startLoginAttempt("LOGOUT", null);
            JDb.JLoginHistroyItem item = Ln.getSecondaryDb().queryLoginHistroy(uid);
            item.state = 1;
            if (eraseCookie) {
                item.cookie = null;
            }
            loginData.setValue("uid", 0l);
            loginData.setValue("cookie", "");
            Ln.getSecondaryDb().addLoginHistroy(item);
            loginSuccessCount = 0;
        }
    }

    @Override
    public void bindAccount(String token, String code, String password, RequestManager.RequestCallback callback) {
        AccountBindReq req = AccountBindReq.newBuilder()
                .password(password)
                .identifyingCode(code)
                .token(token)
                .macid(loginData.macAddress)
                .uid(Ln.getLoginUid())
                .build();
        // Waits up to 15 seconds for PAccountBindRes; the wrapper forwards timeout or response to
        // callback, which may be null.
        RequestManager.create(PType.PLogin, SPLogin.PAccountBindReq, Ln.newBodyBuilder().accountBindReq(req).build())
            .setResponseCode(SPLogin.PAccountBindRes).setTimeout(15000L).setCallback(new BindCallbackWrapper(this, callback)).send();
    }

    @ProtoHandler(type = 1, subType = 7, mainThread = false)
    public void onAccountBindRes(Response response) {
        Logger.info(this, response.getBody().result.toString());
    }

    /**
     * if login message,do the result processing work
     */
    @ProtoHandler(type = 1, subType = 1, mainThread = false)
    public void onLoginProtoAck(Response message) {
        UserLoginRes proto = message.getBody().userLoginRes;
        // On success the returned uid and cookie are stored in cookie mode, and strongnewsession
        // and activeUid are cleared so later logins use the returned uid rather than a pending
        // one.
        if (proto.result == UserLoginRes.UserLoginResult.LoginSuccessed) {
            loginData.setValue("strongnewsession", false) ;
            loginData.setValue("activeUid", 0l) ;
            loginData.setValue("uid", proto.uid);
            loginData.setValue("cookie", proto.cookie);
            loginData.setValue("accoutType", AccountType.AccountType_UidOrCookie);
            saveCookie(loginData.uid, proto.cookie);
            AppConfig.yyNumber = String.valueOf(loginData.uid);
            AppConfig.userId = loginData.uid;

            HiidoSDK.instance().reportLogin(loginData.uid);

            {
                // A new server session restarts push numbering, so the stored push sequence is
                // zeroed and the next cookie login sends 0.
                if (proto.newsession != null && proto.newsession) {
                    JDb.JLoginHistroyItem item = Ln.getSecondaryDb().queryLoginHistroy(loginData.uid);
                    item.pushseq = 0;
                    Ln.getSecondaryDb().addLoginHistroyPushSeq(item);
                }
            }
            postEvent("E_LoginSuccessfulNewUser", proto) ;
        } else {
            Logger.debug(this, String.format("login ack failed (result:%d)", Wire.get(proto.result, UserLoginRes.DEFAULT_RESULT).getValue())) ;
        }
        // Reset on every ack, success or not, so the next scheduleRelogin waits 2 s again.
        retryDelayMs = initialBackoffMs;
    }

    /**
     * Records each push pack's header seq in the current uid's history entry; login sends it back
     * as pushSerialnum alongside the cookie.
     */
    @ProtoHandler(type = 6, subType = 0, mainThread = false)
    public void onPushPack(Response message) {
        JDb.JLoginHistroyItem item = Ln.getSecondaryDb().queryLoginHistroy(loginData.uid);
        item.pushseq = message.getHeader().seq;
        Ln.getSecondaryDb().addLoginHistroyPushSeq(item);
    }


    /**
     * The newuser flag falls back to its default when the response or field is missing. The first
     * success after construction or logout also posts a first-time event, schedules a daily
     * repeating (86400 s) auto-clear alarm if that setting is on, and fetches the user token.
     */
    @FwEventAnnotation(event = "E_LoginSuccessful_Remote_Task")
    public void onLoginSuccessful(EventCenter.EventArgs args) {
        Response response = args.getArg(Response.class) ;
        postEvent("E_TakeOnline") ;
        postEvent("E_LoginSuccessful", response, response, response != null ? Wire.get(response.getBody().userLoginRes.newuser, UserLoginRes.DEFAULT_NEWUSER) : UserLoginRes.DEFAULT_NEWUSER);

        if (loginSuccessCount == 0) {
            postEvent("E_LoginSuccessfulFirstTime", response);

            if (SettingsStore.getValue("gaga.setting.message.autoclear", true)) {
                // local alarm
                long startTime = AlarmHelper.getTimeInMillis(3, 0);
                long interval = TimeUtils.intSecondsToMillis(86400);
                // extra data
                Bundle bundle = new Bundle();
                bundle.putInt("_local_op_key", 2);
                // schedule service
                AlarmHelper.scheduleRepeatingAlarm(BaseModule.application, startTime, interval,
                        LocalService.class, "com.duowan.gaga.service.LocalService", bundle,
                        AlarmManagerRequestCode.Local_Op_AutoClearMsgDb.getCode());
            }

            Ln.runOnMainThread(new FetchTokenTask(this));
        }
        loginSuccessCount ++;
    }

    @Override
    public void reloginOrGoOffline(boolean relogin) {
        if (relogin) {
            relogin();
        } else {
            loginData.setValue("loginState", LoginModuleData.LoginState.Login_Offline);
        }
    }

    /**
     * Goes offline at once but schedules a backoff retry only when a network is available.
     */
    @FwEventAnnotation(event = "E_NetBroken")
    public void onNetBroken(EventCenter.EventArgs args) {
        postEvent("E_TakeOffline");
        if (NetworkUtils.isNetworkAvailable()) {
            Logger.info(this, "Start Relogin when net broken");
            scheduleRelogin();
        } else {
            Logger.error(this, "net error happend: net disable, stop relogin");
        }
    }


    /**
     * Incremented for each non-logout attempt; an attempt whose seq differs from it is stale.
     */
    AtomicInteger loginSeq = new AtomicInteger();
    LoginAttemptTask loginTask;

    /**
     * Cancels the previous attempt without interrupting it and unregisters it from acks; a
     * cancelled AsyncTask skips onPostExecute. LOGOUT only disconnects and leaves loginSeq
     * unchanged; otherwise the new attempt takes the next seq, so a still-running seq 2 task posts
     * nothing once seq 3 starts.
     */
    public void startLoginAttempt(String state, Response request) {
        if (loginTask != null) {
            loginTask.cancel(false);
            Response.unregister(loginTask);
        }
        if (state.equals("LOGOUT")) {
            LogTags.netTag.getHandlerAs(ModuleCallbacks.NetClientHolder.class).disconnect();
        } else {
            int seq = loginSeq.addAndGet(1);
            Logger.info(this, String.format("[LOGIN] start %d login", seq));
            loginTask = new LoginAttemptTask(seq, request);
            loginTask.execute(seq);
        }
    }

    /**
     * Posts a delayed ReloginTask, then doubles the delay, wrapping to 2000 ms once it passes
     * 16000 ms: successive calls wait 2, 4, 8, 16, then 2 seconds again.
     */
    private void scheduleRelogin() {
        postToMainDelayed(new ReloginTask(this), retryDelayMs);
        retryDelayMs *= 2;

        // incase it is too large
        if (retryDelayMs > 1000 * 16) {
            retryDelayMs = initialBackoffMs;
        }
    }

    @FwEventAnnotation(event = "E_LoginNeedRelogin_Remote_Task")
    public void onNeededRelogin(EventCenter.EventArgs args) {
        relogin();
    }

    /**
     * called when login failed
     */
    @FwEventAnnotation(event = "E_LoginFailed_Remote_Task")
    public void onLoginFailed(EventCenter.EventArgs args) {
        // serverFailed schedules a retry and reports LoginFailedServer. Any other code is reported
        // as the matching UserLoginResult, and for not-exist, macid, identifying-code, password,
        // server and forbidden results the user is logged out with the cookie erased, so no later
        // login sends it. Every path then posts E_TakeOffline and shows the login error.
        Object[] params = EventCenter.EventArgs.argsOf(args);
        Logger.info(this, "Start Relogin when login failed");
        Integer value = args.getArg(Integer.class);
        if (value == NetClient.serverFailed) {
            scheduleRelogin();
            postEvent("E_LoginFailed", params[0], UserLoginRes.UserLoginResult.LoginFailedServer, value);
        } else {
            Logger.info(this, "Login Failed: %d", value);
            if (value == UserLoginRes.UserLoginResult.LoginFailedNotExist_VALUE ||
                    value == UserLoginRes.UserLoginResult.LoginFailedMacid_VALUE ||
                    value == UserLoginRes.UserLoginResult.LoginFailedIdentifyCode_VALUE ||
                    value == UserLoginRes.UserLoginResult.LoginFailedPassword_VALUE ||
                    value == UserLoginRes.UserLoginResult.LoginFailedServer_VALUE ||
                    value == UserLoginRes.UserLoginResult.LoginFailedForbidden_VALUE) {
                logout(true);
            }
            postEvent("E_LoginFailed", params[0], UserLoginRes.UserLoginResult.valueOf(value), value);
        }
        postEvent("E_TakeOffline");
        Ln.showLoginError(value);
    }

    /**
     * TokenResultListener hands the result to the main thread, where it is stored as userToken.
     */
    final void fetchToken() {
        NetRequests.requestUserToken(new TokenResultListener(this));
    }

    }
