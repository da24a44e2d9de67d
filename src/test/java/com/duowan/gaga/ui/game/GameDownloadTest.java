package com.duowan.gaga.ui.game;

import static com.duowan.gaga.ui.game.GameAreaHarness.startedActivity;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitFor;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.dialog.DownloadConfirmDialog;
import com.duowan.gaga.ui.game.view.HotGameListItem;
import com.duowan.gaga.ui.view.DownloadProgressButton;
import com.duowan.gagax.R;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import server.Games;

/**
 * Starting and downloading games from the game list against the server stand-in: the installed
 * game's button starts it (and the server hears of the run); the other game's button asks to
 * confirm, the system's download service fetches the package from the stand-in's HTTP server while
 * the button shows the progress, and on completion the app asks to install the package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameDownloadTest.SystemDownloads.class, GameAreaHarness.PhoneStorage.class})
public class GameDownloadTest {
    /** Content types the download service got from the server, by download id. */
    static final Map<Long, String> CONTENT_TYPES = new ConcurrentHashMap<>();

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
    public void startsInstalledGameAndDownloadsNewOne() throws Exception {
        Games.Game tanks = h.server.games.addGame("Tank Wars", "com.example.tanks", new byte[]{1, 2, 3});
        Games.Game racer = h.server.games.addGame("Sky Racer", "com.example.racer", "PK sky racer package".getBytes("UTF-8"));
        // Only the tanks package is installed, so its button offers to start and the racer's
        // offers to download.
        GameAreaHarness.installApp("com.example.tanks", "Tank Wars");
        MainActivity main = h.loggedInMain(2);
        View decor = main.getWindow().getDecorView();

        // The button is looked up by its shown text, which waits until the row is bound with the
        // installed state.
        button(decor, "Tank Wars", R.string.start_game).performClick();
        Intent launch = startedActivity("Tank Wars started",
                i -> i.getComponent() != null && "com.example.tanks".equals(i.getComponent().getPackageName()));
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        waitFor("the run report", () -> tanks.runs.get() == 1);

        // Another app's download first: Robolectric numbers downloads from 0, the system from 1.
        RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class)
                .enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1:1/other.bin")));
        DownloadProgressButton download = button(decor, "Sky Racer", R.string.download);
        download.performClick();
        // The dialog appears through the looper, not during the click.
        waitFor("the download confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof DownloadConfirmDialog);
        DownloadConfirmDialog confirm = (DownloadConfirmDialog) ShadowDialog.getLatestDialog();
        String fileName = ((TextView) confirm.findViewById(R.id.download_dlg_input)).getText().toString();
        assertTrue("the package's file name: " + fileName, fileName.contains("Racer") && fileName.endsWith(".apk"));
        confirm.findViewById(R.id.download_dlg_confirm).performClick();

        // Shadow.extract gives the SystemDownloads registered in @Config, whose requests hold the
        // download's state.
        SystemDownloads system = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class));
        // The extra download above took id 0, so the app's download is 1 or higher, inside the
        // scan of waitForDownloadOf.
        long id = waitForDownloadOf(system, h.server.games.apkUrl(racer));
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(system.getRequest(id));
        waitFor("the button offers to cancel", () -> text(download).equals(main.getString(R.string.cancel)));

        // The download service fetches the package from the stand-in and writes it where asked.
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
        // Robolectric's download service fetches nothing, so the test plays its part: the fetch,
        // the file and the state the app queries.
        byte[] body;
        try (InputStream in = connection.getInputStream()) {
            body = in.readAllBytes();
        }
        // Stored for the media_type column that query reports for this id.
        CONTENT_TYPES.put(id, connection.getContentType());
        File target = new File(request.getDestination().getPath());
        Files.write(target.toPath(), body);
        request.setTotalSize(body.length);
        // Half the bytes gives a level strictly between empty and full.
        request.setBytesSoFar(body.length / 2);
        request.setStatus(DownloadManager.STATUS_RUNNING);
        waitFor("the progress shown", () -> progressLevel(download) > 0);
        // A pause keeps the progress drawn so far.
        request.setStatus(DownloadManager.STATUS_PAUSED);
        waitFor("the download paused", () -> DownloadProgressButton.getDownloadInfo(download).state == 3);
        // Drains pending redraws before the paused level is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the progress kept while paused", progressLevel(download) > 0);

        request.setBytesSoFar(body.length);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        waitFor("the button offers to install", () -> text(download).equals(main.getString(R.string.install)));
        assertEquals(1, racer.downloads.get());

        // The system sends this broadcast when a download finishes; here the test sends it with
        // the app's id.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent install = startedActivity("the install prompt", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Both sides are made absolute so relative and absolute forms of the same path compare
        // equal.
        assertEquals(target.getAbsolutePath(), new File(install.getData().getPath()).getAbsolutePath());
    }

    private static DownloadProgressButton button(View decor, String game, int textId) {
        String text = decor.getContext().getString(textId);
        return waitForView(game + "'s button showing " + text, () -> {
            HotGameListItem row = GameAreaHarness.row(decor, HotGameListItem.class, game);
            DownloadProgressButton button = (DownloadProgressButton) row.findViewById(R.id.download);
            // Text and click listener are both awaited, since the row may be rebound between
            // looper steps.
            return button != null && text.equals(text(button)) && button.hasOnClickListeners() ? button : null;
        });
    }

    private static String text(DownloadProgressButton button) {
        return button.getText().toString();
    }

    private static int progressLevel(DownloadProgressButton button) {
        // Before any progress is drawn the background may be plain, which counts as no progress.
        if (!(button.getBackground() instanceof LayerDrawable)) {
            return 0;
        }
        return ((LayerDrawable) button.getBackground()).findDrawableByLayerId(R.id.progress_color_layer).getLevel();
    }

    private static long waitForDownloadOf(SystemDownloads system, String url) {
        long[] found = new long[1];
        waitFor("a download of " + url, () -> {
            // Ids 1 to 100 are scanned; id 0 is the other app's download and is never the app's.
            for (long id = 1; id <= 100; id++) {
                DownloadManager.Request request = system.getRequest(id);
                if (request != null && url.equals(((ShadowDownloadManager.ShadowRequest) Shadow.extract(request)).getUri().toString())) {
                    found[0] = id;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * The system's download service as Robolectric keeps it, answering queries with every column
     * the app reads: an enqueued download is pending until the service reports otherwise, and the
     * media type is the one the server sent.
     */
    @Implements(DownloadManager.class)
    public static class SystemDownloads extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // The column names are the ones DownloadManager's queries use.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "status", "total_size", "bytes_so_far",
                    "media_type", "title", "local_uri"});
            for (long id : ((ShadowDownloadManager.ShadowQuery) Shadow.extract(query)).getIds()) {
                DownloadManager.Request request = getRequest(id);
                // Ids never enqueued get no row, so the app sees them as unknown.
                if (request == null) {
                    continue;
                }
                ShadowDownloadManager.ShadowRequest state = Shadow.extract(request);
                // A status of 0 means the test has not set one yet, reported as pending.
                int status = state.getStatus() == 0 ? DownloadManager.STATUS_PENDING : state.getStatus();
                // The media type stays null until the test has fetched the package and stored its
                // type.
                cursor.addRow(new Object[]{id, status, state.getTotalSize(), state.getBytesSoFar(), CONTENT_TYPES.get(id),
                        new File(state.getDestination().getPath()).getName(), state.getDestination().toString()});
            }
            return cursor;
        }
    }
}
