package com.yy.yyappupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.login.LoginFlows;
import com.duowan.gaga.ui.setting.SettingFlows;
import com.duowan.gaga.ui.update.UpdateDialogActivity;
import com.duowan.gagax.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.yy.yyappupdate.callback.IDownloadApkCallback;
import com.yy.yyappupdate.callback.IUpdateQueryCallback;
import com.yy.yyappupdate.callback.response.DownloadApkResponse;
import com.yy.yyappupdate.callback.response.UpdateQueryResponse;
import com.yy.yyappupdate.log.LogWriter;
import com.yy.yyappupdate.utility.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The update SDK against a small update endpoint (TLS, with a certificate the test trusts) on a free
 * loopback port: the query finds a newer version, the download reads its update config and stores
 * the APK's bytes, and the install hands the stored APK to the system installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateQueryTest {
    private static final byte[] APK = "PK\u0003\u0004 a newer build of the app".getBytes();

    private HttpsServer http;
    private SSLSocketFactory platformTls;
    private final List<String> queries = new CopyOnWriteArrayList<String>();
    private final List<Intent> screens = new ArrayList<Intent>();
    private volatile String cdnl;
    private File apkDir;

    @Before
    public void setUp() throws Exception {
        apkDir = Files.createTempDirectory("update-apk").toFile();
        File keys = new File(apkDir, "keys.p12");
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
                "-alias", "update", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
                "-keystore", keys.getPath(), "-storepass", "secret88").inheritIO().start().waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, "secret88".toCharArray());
        }
        KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        km.init(store, "secret88".toCharArray());
        TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tm.init(store);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(km.getKeyManagers(), tm.getTrustManagers(), null);
        platformTls = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls));
        final String cdn = "127.0.0.1:" + http.getAddress().getPort();
        cdnl = cdn;
        final String apkMd5 = md5(APK);
        http.createContext("/check4update", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            String json = "{\"r\":\"77\",\"updateInfo\":\"/update/gaga-1.2.0.xml\",\"cdnl\":\"" + cdnl + "\","
                    + "\"description\":{\"link\":\"\",\"note\":\"" + URLEncoder.encode("Faster chat", "UTF-8") + "\"}}";
            answer(exchange, 200, json.getBytes("UTF-8"));
        });
        http.createContext("/update/gaga-1.2.0.xml", exchange -> {
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><update version=\"1.2.0\">"
                    + "<apk url=\"/update/gaga-1.2.0.apk\" hash=\"{MD5}" + apkMd5 + "\"/></update>";
            answer(exchange, 200, xml.getBytes("UTF-8"));
        });
        http.createContext("/update/gaga-1.2.0.apk", exchange -> answer(exchange, 200, APK));
        http.createContext("/report", exchange -> answer(exchange, 200, new byte[0]));
        http.start();
        System.setProperty("update.host", "https://" + cdn);

        Context context = RuntimeEnvironment.getApplication();
        AppUpdateService.getInstance().init(new AppUpdateConfiguration.Builder(context)
                .productId("gaga-android")
                .sourceVersion("1.0.0")
                .apkFilePath(apkDir.getPath())
                .logWriter(new LogWriter() {
                    @Override
                    public void log(int priority, String format, Object... args) {
                        System.out.println("AppUpdate: " + (args.length > 0 ? String.format(format, args) : format));
                    }
                })
                .build());
    }

    @After
    public void tearDown() {
        AppUpdateService.getInstance().unInit();
        System.clearProperty("update.host");
        HttpsURLConnection.setDefaultSSLSocketFactory(platformTls);
        http.stop(0);
    }

    @Test
    public void queryDownloadAndInstall() throws Exception {
        final int[] queryCode = {0};
        final UpdateQueryResponse[] queryResponse = {null};
        AppUpdateService.getInstance().appUpdateQuery(0, 0, new IUpdateQueryCallback() {
            @Override
            public void onQueryResult(int resultCode, UpdateQueryResponse response) {
                queryCode[0] = resultCode;
                queryResponse[0] = response;
            }
        });
        waitOnMainLooper(queryCode);
        assertEquals(200, queryCode[0]);
        assertEquals("Faster chat", queryResponse[0].getUpdateNote());
        String query = queries.get(0);
        assertEquals("gaga-android", param(query, "pid"));
        assertEquals("1.0.0", param(query, "sv"));
        assertEquals("3", param(query, "f"));
        String t = param(query, "t");
        assertEquals(MD5Util.getMD5String("pid=gaga-android&sv=1.0.0&t=" + t + "&k=YOUR_DEFAULT_SECRET_KEY"), param(query, "n"));

        final int[] configCode = {0};
        final int[] apkCode = {0};
        final boolean[] apkOk = {false};
        final long[] progress = {0};
        IDownloadApkCallback download = new IDownloadApkCallback() {
            @Override
            public void onDownloadUpdateConfigStatus(int statusCode, String apkUrl) {
                configCode[0] = statusCode;
            }

            @Override
            public void onDownloadApkProgress(long totalSize, long downloaded) {
                progress[0] = downloaded;
            }

            @Override
            public void onDownloadApkStatus(boolean success, int statusCode, DownloadApkResponse response) {
                apkOk[0] = success;
                apkCode[0] = statusCode;
            }
        };
        boolean started = AppUpdateService.getInstance().downloadApk(download, AppUpdateService.createTaskController());
        assertTrue(started);
        waitOnMainLooper(apkCode);
        assertEquals(901, configCode[0]);
        assertTrue(apkOk[0]);
        assertEquals(902, apkCode[0]);
        assertEquals(APK.length, progress[0]);

        File[] stored = apkDir.listFiles((dir, name) -> name.endsWith("_1_2_0.apk"));
        assertNotNull(stored);
        assertEquals(1, stored.length);
        assertArrayEquals(APK, Files.readAllBytes(stored[0].toPath()));

        assertTrue(AppUpdateService.getInstance().installApk(null));
        Intent installer = null;
        long deadline = System.currentTimeMillis() + 10000L;
        while (installer == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10L);
        }
        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(stored[0].getPath(), installer.getData().getPath());

        // When no mirror can serve the config (the first does not parse, the second has no such
        // file), the download ends with a config error once its retries are spent.
        cdnl = "127.0.0.1:none|127.0.0.1:" + http.getAddress().getPort() + "/gone";
        queryCode[0] = 0;
        AppUpdateService.getInstance().appUpdateQuery(0, 0, (code, response) -> queryCode[0] = code);
        waitOnMainLooper(queryCode);
        assertEquals(200, queryCode[0]);
        configCode[0] = 0;
        assertTrue(AppUpdateService.getInstance().downloadApk(download, null));
        waitOnMainLooper(configCode);
        assertEquals(1, configCode[0]);
    }

    @Test
    public void updatingTwiceFromTheAppHandsTheApkToTheInstallerOnceEachTime() throws Exception {
        SettingFlows app = new SettingFlows();
        try {
            app.accounts.addPhoneUser("13800037002", "updater", "secret88");
            app.logIn("13800037002", "secret88");
            MainActivity main = app.openScreen(MainActivity.class);
            // The start's own check offers the newer version first; the menu's check offers it again.
            for (int round = 1; round <= 2; round++) {
                if (round == 2) {
                    main.onMoreBtnClick(main.findViewById(R.id.am_titletext));
                    assertTrue(main.mPopupWindow.getContentView().findViewById(R.id.check_update_ly).performClick());
                }
                final int offers = round;
                LoginFlows.waitUntil("the update is offered", () -> started(UpdateDialogActivity.class.getName()).size() == offers);
                UpdateDialogActivity offer = app.open(UpdateDialogActivity.class, started(UpdateDialogActivity.class.getName()).get(round - 1));
                SettingFlows.tapButton(offer, "Update now");
                if (round == 1) {
                    // A collection while the download runs must not lose its dialog and its result.
                    System.gc();
                }
                LoginFlows.waitUntil("the installer opens", () -> started(null).size() >= offers);
                for (long end = System.currentTimeMillis() + 1000L; System.currentTimeMillis() < end; Thread.sleep(20L)) {
                    shadowOf(Looper.getMainLooper()).idle();
                }
                assertEquals(round, started(null).size());
            }
        } finally {
            app.close();
        }
    }

    /** The screens the app started so far of this class, or the installers when the class is null. */
    private List<Intent> started(String screen) {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            screens.add(next);
        }
        return screens.stream().filter(i -> screen == null ? Intent.ACTION_VIEW.equals(i.getAction())
                && "application/vnd.android.package-archive".equals(i.getType())
                : i.getComponent() != null && screen.equals(i.getComponent().getClassName())).collect(Collectors.toList());
    }

    private static void waitOnMainLooper(int[] code) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000L;
        while (code[0] == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10L);
        }
    }

    private static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
