package com.duowan.gaga.ui.setting.userinfo;

import static com.duowan.gaga.ui.setting.SettingFlows.image;
import static com.duowan.gaga.ui.setting.SettingFlows.indexOf;
import static com.duowan.gaga.ui.setting.SettingFlows.latestDialog;
import static com.duowan.gaga.ui.setting.SettingFlows.pickFromGallery;
import static com.duowan.gaga.ui.setting.SettingFlows.started;
import static com.duowan.gaga.ui.setting.SettingFlows.tap;
import static com.duowan.gaga.ui.setting.SettingFlows.text;
import static com.duowan.gaga.ui.setting.SettingFlows.toast;
import static com.duowan.gaga.ui.setting.SettingFlows.type;
import static com.duowan.gaga.ui.setting.SettingFlows.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import com.duowan.gaga.ui.setting.SettingFlows;
import com.duowan.gagax.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import protocol.SexType;

import server.Accounts;
import server.Profiles;
import server.StandInServer;
import server.UploadServer;

/**
 * Editing one's own nick (an empty one refused), signature, sex, portrait and birthday, and
 * picking a province and then a city, which is stored as one's address.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditTest {
    private SettingFlows app;
    private StandInServer server;
    private Accounts accounts;
    private UploadServer files;

    @Before
    public void setUp() throws Exception {
        app = new SettingFlows();
        server = app.server;
        accounts = app.accounts;
        files = app.files;
    }

    @After
    public void tearDown() throws Exception {
        app.close();
    }

    @Test
    public void editsOwnProfileRefusingAnEmptyNickAndPicksProvinceAndCity() throws Exception {
        Accounts.User me = accounts.addPhoneUser("13800032001", "editor", "secret88");
        app.logIn("13800032001", "secret88");
        UserInfoActivity mine = app.openProfile(me.uid);
        waitUntil("my name shows", () -> "editor".equals(text(mine, R.id.anui_name)));
        UserInfoEditActivity edit = openEdit(mine);
        assertEquals("editor", text(edit, R.id.edit_nick));
        // The save button sits in the title bar, not in the form.
        View save = edit.findViewById(R.id.user_title).findViewById(R.id.title_right_btn);

        type(edit, R.id.edit_nick, "");
        assertTrue(save.performClick());
        assertEquals(edit.getString(R.string.name_problem_please_retry), toast());
        // An empty nick is refused with a toast and the screen stays open.
        assertFalse(edit.isFinishing());

        type(edit, R.id.edit_nick, "Editor2");
        type(edit, R.id.eidt_signature, "plays every night");
        tap(edit, R.id.edit_sex);
        assertTrue(latestDialog().findViewById(R.id.dssb_male_btn).performClick());
        tap(edit, R.id.portrait);
        String picked = pickFromGallery(edit, image("face.png"));
        // A single picture is cropped before it is used.
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        // A single picked picture goes to the system crop action before it is used.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data",
                Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)));
        // The cropped picture is kept as a png path on the portrait view's tag.
        assertTrue(((String) edit.findViewById(R.id.portrait).getTag()).endsWith(".png"));
        assertTrue(picked.endsWith("face.png"));
        assertTrue(save.performClick());
        waitUntil("the edit is saved", edit::isFinishing);
        assertEquals("Editor2", accounts.user(me.uid).nick);
        Profiles.Profile saved = server.profiles.profile(me.uid);
        assertEquals("plays every night", saved.signature);
        assertEquals(SexType.SexType_Male, saved.sex);
        // The saved portrait URL points at the local upload server's /files/ path, so the picture
        // went through it.
        assertTrue(saved.logourl.startsWith("http://127.0.0.1:" + files.port() + "/files/"));
        waitUntil("my profile shows the new name", () -> "Editor2".equals(text(mine, R.id.anui_name)));

        // The birthday dialog of the edit screen sends the picked date.
        tap(openEdit(mine), R.id.edit_birthday);
        Dialog birthday = latestDialog();
        // The birthday dialog shares the confirm button id with the time dialog.
        assertEquals("OK", ((TextView) birthday.findViewById(R.id.btn_confirm)).getText().toString());
        ((DatePicker) birthday.findViewById(R.id.dataPicker)).updateDate(1995, 4, 20);
        assertTrue(birthday.findViewById(R.id.btn_confirm).performClick());
        // DatePicker months count from 0, so month 4 is May: 1995-05-20.
        waitUntil("the birthday is saved", () -> saved.birthday != null && saved.birthday.startsWith("1995-05-20"));

        // A province, then one of its cities, goes back to the edit screen, which sends the place
        // as the address; the location keeps the phone's coordinates.
        saved.location = "104.06#30.66";
        // The location is set on the server before the screen opens, so the test can show that
        // saving the place leaves it alone.
        UserInfoEditActivity place = openEdit(mine);
        tap(place, R.id.edit_location);
        Intent toProvinces = shadowOf(place).getNextStartedActivityForResult().intent;
        ProvincesChoose provinces = app.open(ProvincesChoose.class, toProvinces);
        AdapterView<?> provinceList = (AdapterView<?>) provinces.findViewById(R.id.choose_list);
        assertEquals(34, provinceList.getAdapter().getCount());
        int guangdong = indexOf(provinceList.getAdapter(), "广东");
        // Picking an item needs no row view, only its position and id.
        provinceList.performItemClick(null, guangdong, provinceList.getAdapter().getItemId(guangdong));
        Intent toCities = shadowOf(provinces).getNextStartedActivityForResult().intent;
        CitysChoose cities = app.open(CitysChoose.class, toCities);
        AdapterView<?> cityList = (AdapterView<?>) cities.findViewById(R.id.choose_list);
        int shenzhen = indexOf(cityList.getAdapter(), "深圳");
        cityList.performItemClick(null, shenzhen, cityList.getAdapter().getItemId(shenzhen));
        // Each chooser finishes once an item is picked.
        assertTrue(cities.isFinishing());
        Intent city = shadowOf(cities).getResultIntent();
        // Results are not routed here, so the cities' result is handed to the provinces screen by
        // hand, and that screen's result to the edit screen.
        shadowOf(provinces).receiveResult(toCities, Activity.RESULT_OK, city);
        assertTrue(provinces.isFinishing());
        shadowOf(place).receiveResult(toProvinces, Activity.RESULT_OK, shadowOf(provinces).getResultIntent());
        // The address is the province and city joined by "#".
        waitUntil("the place is saved", () -> "广东#深圳".equals(server.profiles.infoOf(me.uid).address));
        assertEquals("104.06#30.66", saved.location);
    }

    /**
     * Each call starts a new edit screen from the profile's title button.
     */
    private UserInfoEditActivity openEdit(UserInfoActivity mine) {
        tap(mine, R.id.title_right_text_btn);
        return app.open(UserInfoEditActivity.class, started(UserInfoEditActivity.class));
    }
}
