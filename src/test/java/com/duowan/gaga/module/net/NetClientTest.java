package com.duowan.gaga.module.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.wire.ProtoEnum;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import protocol.AccountType;
import protocol.ErrCode;
import protocol.PType;
import protocol.ProtoBody;
import protocol.SPLogin;
import protocol.SPUser;
import protocol.SPWeb;
import protocol.UserActivateReq;
import protocol.UserActivateRes;
import protocol.UserInfoReq;
import protocol.UserLoginReq;
import protocol.UserLoginRes;
import protocol.UserTokenReq;
import server.StandInServer;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.NetCall;
import unnamed.ProtoHandler;
import unnamed.RequestManager;
import unnamed.Response;
import unnamed.ServiceModule;

/**
 * The app's network layer against the server stand-in on a free loopback port: a phone is
 * activated with the code the stand-in "sent", the new account logs in over NetClient, a request
 * through RequestManager gets the stand-in's answer, and one the stand-in leaves unanswered ends
 * in onTimeOut.
 */
@RunWith(RobolectricTestRunner.class)
public class NetClientTest {
    private static final String PHONE = "13912345678";

    private StandInServer server;
    private NetClient client;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, so runs do not clash over a fixed one.
        server = new StandInServer(0).start();
        // Set before NetClient.prepare, which takes its server address from it; the first
        // assertion checks that it did.
        System.setProperty("gaga.server", "127.0.0.1:" + server.port());
        NetClient.prepare();
        // The handler stays set between tests in the same JVM, so it is only set once.
        if (LogTags.netTag.getHandler() == null) {
            LogTags.netTag.setHandler(new ServiceModule());
        }
    }

    @After
    public void stopServer() throws IOException {
        // Only a test that reached login holds a connection to drop.
        if (client != null) {
            LogTags.netTag.getHandlerAs(ModuleCallbacks.NetClientHolder.class).disconnect();
        }
        server.close();
        // Cleared so a later test cannot reach this closed port.
        System.clearProperty("gaga.server");
    }

    @Test
    public void activatesLogsInAndGetsAnswersOrTimeouts() throws Exception {
        assertEquals(server.port(), NetClient.serverAddress.getPort());

        // Verify code: the token request makes the stand-in "send" a code to the phone.
        Call token = call(message(PType.PLogin, SPLogin.PUserTokenReq, new ProtoBody.Builder()
                .UserTokenReq(new UserTokenReq.Builder().macid("02:00:00:00:00:01").mobilephone(PHONE).build()).build()));
        assertTrue(token.answer.body.UserTokenRes.result.success);
        String code = server.accounts.lastCode(PHONE);
        assertNotNull(code);

        // A wrong code is refused; the right one creates the account.
        Call refused = call(activation(token.answer.body.UserTokenRes.token, "000000".equals(code) ? "111111" : "000000"));
        assertEquals(ErrCode.MobilePhoneBindIdentifyingCodeError, refused.answer.body.userActivateRes.result.code);
        Call activated = call(activation(token.answer.body.UserTokenRes.token, code));
        UserActivateRes activateRes = activated.answer.body.userActivateRes;
        assertTrue(activateRes.result.success);
        assertEquals(server.accounts.userByPhone(PHONE).uid, activateRes.uid.longValue());

        // Login over the held client; the ack also reaches the @ProtoHandler methods.
        LoginAcks acks = new LoginAcks();
        Response.register(acks);
        ModuleCallbacks.NetClientHolder holder = LogTags.netTag.getHandlerAs(ModuleCallbacks.NetClientHolder.class);
        client = holder.createClient();
        holder.setClient(client);
        // A second client, never held, tries the wrong password; connect answers with the login
        // result code.
        assertEquals(UserLoginRes.UserLoginResult.LoginFailedPassword.getValue(),
                holder.createClient().connect(NetClient.serverAddress, login("wrongpass"), null));
        // 0 means the login succeeded.
        int result = client.connect(NetClient.serverAddress, login("secret88"),
                NetClient.resolveHost(NetClient.serverAddress.getHostName()));
        // Unregistered right away, so the acks object does not outlive this test.
        Response.unregister(acks);
        assertEquals(0, result);
        assertEquals(activateRes.uid, acks.last.body.userLoginRes.uid);
        assertEquals(server.accounts.user(activateRes.uid).cookie, acks.last.body.userLoginRes.cookie);

        // A request through the app's request layer gets the answer computed for this session.
        Callback answered = new Callback();
        RequestManager.create(PType.PWeb, SPWeb.PWebUserTokenReq, new ProtoBody.Builder()
                .UserTokenReq(new UserTokenReq.Builder().macid("02:00:00:00:00:01").build()).build())
                .setResponseCode(SPWeb.PWebUserTokenRes).setTimeout(10000L).setCallback(answered).send();
        // Callbacks are posted to the main looper, which Robolectric only runs when it is idled.
        waitOnMainLooper(answered);
        assertNull(answered.timedOut);
        assertEquals(activateRes.uid, answered.response.body.UserTokenRes.result.uid);
        assertNotNull(answered.response.body.UserTokenRes.token);

        // The stand-in takes the next request in and stays silent: the callback gets onTimeOut.
        final CountDownLatch received = new CountDownLatch(1);
        server.handle(PType.PUser, SPUser.PUserInfoReq, ex -> received.countDown());
        Callback silent = new Callback();
        RequestManager.create(PType.PUser, SPUser.PUserInfoReq, new ProtoBody.Builder()
                .userInfoReq(new UserInfoReq.Builder().uid(activateRes.uid).build()).build())
                .setResponseCode(SPUser.PUserInfoRes).setTimeout(300L).setCallback(silent).send();
        assertTrue(received.await(5, TimeUnit.SECONDS));
        // Advances the main looper's clock by the 300 ms timeout, so onTimeOut fires without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(silent.response);
        assertNotNull(silent.timedOut);
        // The timed-out callback gets the request itself; its header's low byte is the subtype.
        assertEquals(SPUser.PUserInfoReq.getValue(), silent.timedOut.header.low);
    }

    private static Response message(ProtoEnum high, ProtoEnum low, ProtoBody body) {
        Response msg = new Response();
        msg.header = new Response.Header();
        // Type and subtype travel as one byte each, so their enum values must fit a byte.
        msg.header.high = (byte) high.getValue();
        msg.header.low = (byte) low.getValue();
        msg.body = body;
        return msg;
    }

    private static Response activation(String token, String code) {
        return message(PType.PLogin, SPLogin.PUserActivateReq, new ProtoBody.Builder().userActivateReq(
                new UserActivateReq.Builder().macid("02:00:00:00:00:01").identifyingCode(code).nick("Tester")
                        .password("secret88").token(token).build()).build());
    }

    private static Response login(String password) {
        return message(PType.PLogin, SPLogin.PUserLoginReq, new ProtoBody.Builder().userLoginReq(
                new UserLoginReq.Builder().accountType(AccountType.AccountType_MobilePhone).name(PHONE)
                        .password(password).macid("02:00:00:00:00:01").build()).build());
    }

    /**
     * NetClient.send blocks until its answer, and reports it on this thread.
     */
    private static Call call(Response request) {
        Call call = new Call();
        NetClient.send(call, request);
        assertNull(call.error);
        assertSame(request, call.netCall.request);
        // The answer must carry the request's seq, which pairs each answer with its request.
        assertEquals(request.header.seq, call.answer.header.seq);
        return call;
    }

    private static void waitOnMainLooper(Callback callback) throws InterruptedException {
        // A 10 s cap, the same as the request timeout, so a lost answer fails the assertions
        // instead of hanging the run.
        long deadline = System.currentTimeMillis() + 10000L;
        while (callback.response == null && callback.timedOut == null && System.currentTimeMillis() < deadline) {
            // Runs the callbacks posted to the main looper, then lets the network threads go on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10L);
        }
    }

    static class Call implements NetCall.NetDataListener {
        NetCall netCall;
        Response answer;
        IOException error;

        @Override
        public void onException(NetCall netCall, int timeout, IOException e) {
            this.netCall = netCall;
            this.error = e;
        }

        @Override
        public void onData(NetCall netCall, Response response) {
            this.netCall = netCall;
            this.answer = response;
        }
    }

    static class Callback implements RequestManager.RequestCallback {
        Response response;
        Response timedOut;

        @Override
        public void onRespond(Response response) {
            // Callbacks must arrive on the main thread.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            this.response = response;
        }

        @Override
        public void onTimeOut(Response response) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            this.timedOut = response;
        }
    }

    static class LoginAcks {
        /**
         * volatile, so a write from another thread is seen by the test thread.
         */
        volatile Response last;

        @ProtoHandler(type = 1, subType = 1)
        void onLoginAck(Response response) {
            last = response;
        }
    }
}
