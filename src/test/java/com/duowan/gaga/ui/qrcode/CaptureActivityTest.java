package com.duowan.gaga.ui.qrcode;

import static com.duowan.gaga.ui.game.GameAreaHarness.opens;
import static com.duowan.gaga.ui.game.GameAreaHarness.startedActivity;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.browser.WebBrowserActivity;
import com.duowan.gaga.ui.game.GameAreaHarness;
import com.duowan.gaga.ui.guild.GuildInfoActivity;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;
import com.duowan.gagax.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import server.Games;

/**
 * Scanning from the main menu: the camera (Robolectric's) gives the scanner a preview frame
 * holding a QR code, ZXing reads it, the scanner hands the text back, and the main screen opens
 * what it names: a guild, a user, or any other link as a web page (which the server hears of).
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    /**
     * The preview size the scanner is handed; a 300×300 code fits centred with 170 pixels either
     * side and 90 above and below.
     */
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    private GameAreaHarness h;

    @Before
    public void start() throws Exception {
        h = new GameAreaHarness();
    }

    @After
    public void stop() throws Exception {
        h.close();
    }

    @Test
    public void scansAndOpensGuildUserAndLink() throws Exception {
        Games.Game tanks = h.server.games.addGame("Tank Wars", "com.example.tanks", new byte[]{1});
        MainActivity main = h.loggedInMain(7);

        Intent guild = scan(main, "app.example/g/5001", GuildInfoActivity.class);
        assertEquals(5001L, guild.getLongExtra("guild_id", 0));

        scan(main, "app.example/u/" + h.uid, UserInfoActivity.class);

        String page = h.server.games.pageUrl(tanks);
        Intent web = scan(main, page, WebBrowserActivity.class);
        assertEquals(page, web.getStringExtra("web_browser_url"));
        // The server hears of the link after the web page opens, so this waits rather than checks
        // once.
        waitFor("the server hears of the scanned link", () -> h.server.games.scannedUrls().contains(page));
    }

    /**
     * Opens the scanner from the main menu, shows the camera a code of text, and returns what the
     * main screen opens for it.
     */
    private Intent scan(MainActivity main, String text, Class<? extends Activity> opened) throws Exception {
        main.onMoreBtnClick(main.findViewById(R.id.am_titletext));
        main.mPopupWindow.getContentView().findViewById(R.id.qrcode_scan_ly).performClick();
        Intent request = startedActivity("the scanner", opens(CaptureActivity.class));
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, request).setup();
        CaptureActivity scanner = controller.get();
        // The scanner's camera field may still be null when setup returns, so this waits for it to
        // be set.
        waitFor("the camera open", () -> ReflectionHelpers.getField(scanner, "mCamera") != null);
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");

        shadowOf(camera).invokePreviewCallback(frameShowing(text));
        waitFor("the code read", scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(text, result.getStringExtra("result"));
        // The scanner is torn down before its result goes back, so every scan starts with a new
        // scanner and camera.
        controller.pause().stop().destroy();

        // The result is delivered by hand as if the scanner had returned it. Robolectric does not
        // pass results between activities on its own.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        return startedActivity("what the code names", opens(opened));
    }

    /**
     * A preview frame (luminance plane, then chroma) with the code drawn black on white in its middle.
     */
    private static byte[] frameShowing(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // The luminance plane takes WIDTH × HEIGHT bytes and the chroma half as many again: 640 ×
        // 480 × 3 / 2 = 460800 bytes.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        // The frame starts all white, so the code's light modules and quiet zone need no drawing.
        Arrays.fill(frame, (byte) 0xFF);
        int left = (WIDTH - code.getWidth()) / 2;
        int top = (HEIGHT - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Only the luminance plane is drawn, row by row, with the code's dark modules
                    // set to black.
                    frame[(top + y) * WIDTH + left + x] = 0;
                }
            }
        }
        // A chroma of 0x80 means no colour, which leaves the frame grey-scale.
        Arrays.fill(frame, WIDTH * HEIGHT, frame.length, (byte) 0x80);
        return frame;
    }
}
