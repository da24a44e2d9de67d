package com.duowan.gaga.ui.setting.userinfo;

import static com.duowan.gaga.ui.setting.SettingFlows.image;
import static com.duowan.gaga.ui.setting.SettingFlows.pickFromGallery;
import static com.duowan.gaga.ui.setting.SettingFlows.started;
import static com.duowan.gaga.ui.setting.SettingFlows.tap;
import static com.duowan.gaga.ui.setting.SettingFlows.text;
import static com.duowan.gaga.ui.setting.SettingFlows.toast;
import static com.duowan.gaga.ui.setting.SettingFlows.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;

import com.duowan.gaga.ui.setting.SettingFlows;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import protocol.UserImage;

import server.Accounts;
import server.Profiles;
import server.StandInServer;

/**
 * The album: uploading photos, a pull to refresh, deleting several picked ones, and saving
 * one seen full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAlbumTest {
    private SettingFlows app;
    private StandInServer server;
    private Accounts accounts;

    @Before
    public void setUp() throws Exception {
        app = new SettingFlows();
        server = app.server;
        accounts = app.accounts;
    }

    @After
    public void tearDown() throws Exception {
        app.close();
    }

    @Test
    public void albumUploadsRefreshesDeletesSeveralAndSavesOneFullScreen() throws Exception {
        Accounts.User me = accounts.addPhoneUser("13800033001", "shooter", "secret88");
        // 60 post points are enough for the LV3 the profile is awaited with.
        server.profiles.award(me.uid, Profiles.Score.PostPublish, 60);
        app.logIn("13800033001", "secret88");
        UserInfoActivity mine = app.openProfile(me.uid);
        waitUntil("level 3 shows", () -> "LV3".equals(text(mine, R.id.anui_level)));
        tap(mine, R.id.anui_mask_image);
        UserAlbumActivity album = app.open(UserAlbumActivity.class, started(UserAlbumActivity.class));
        PullToRefreshGridView grid = (PullToRefreshGridView) album.findViewById(R.id.aua_album_grid);
        // The same adapter is held throughout, so the counts below assume refreshing and deleting
        // update it rather than replace it.
        ListAdapter photos = grid.getRefreshableView().getAdapter();

        tap(album, R.id.aua_upload);
        pickFromGallery(album, image("a.png"), image("b.png"), image("c.png"));
        // Both the toast and the server's count must match, so a toast from a partial upload does
        // not pass.
        waitUntil("three photos are uploaded", () -> album.getString(R.string.upload_suc).equals(toast())
                && server.profiles.profile(me.uid).images.size() == 3);
        waitUntil("the grid shows them", () -> photos.getCount() == 3);

        // Another device adds one; a pull brings it in.
        server.profiles.profile(me.uid).images.add(new UserImage.Builder().id(999).url("http://127.0.0.1/x.png").build());
        grid.setRefreshing();
        // The pull must also have finished, or the count could still change.
        waitUntil("the pull shows four", () -> photos.getCount() == 4 && !grid.isRefreshing());

        // In edit mode a tap on a cell picks it instead of opening it.
        tap(album, R.id.aua_edit);
        // Cells are built fresh through the adapter, so these taps rely on the listeners it sets
        // in getView.
        photos.getView(0, null, grid.getRefreshableView()).performClick();
        photos.getView(1, null, grid.getRefreshableView()).performClick();
        tap(album, R.id.aua_delete);
        waitUntil("two are deleted", () -> album.getString(R.string.delete_success).equals(toast())
                && server.profiles.profile(me.uid).images.size() == 2);
        waitUntil("the grid shows two", () -> photos.getCount() == 2);

        // Out of edit mode, a tap opens the photo full screen at its index.
        photos.getView(0, null, grid.getRefreshableView()).performClick();
        Intent detail = started(UserAlbumDetailActivity.class);
        assertEquals(0, detail.getIntExtra("gallery_index", -1));
        UserAlbumDetailActivity full = app.open(UserAlbumDetailActivity.class, detail);
        tap(full, R.id.aubd_save_btn);
        waitUntil("the photo is saved", () -> full.getString(R.string.save_to_local_suc).equals(toast()));
    }
}
