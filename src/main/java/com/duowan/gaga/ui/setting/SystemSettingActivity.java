/*
 * Sets the sound, vibration and float-window switches from stored flags, shows or hides the
 * float-window tips, and hands each switch to its own listener. Public methods taking a View act
 * as button handlers. They clear the cache through the local service, log out and open the login
 * screen, open general settings or the about screen, or ask to confirm quitting. Cache clearing
 * runs in two steps. The service is asked to do the work at once, and a CacheClearTask runs on the
 * main thread three seconds later.
 */
package com.duowan.gaga.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.service.LocalService;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.dialog.QuitDialog;
import com.duowan.gaga.ui.login.UserLoginActivity;
import com.duowan.gaga.ui.setting.about.AboutGagaActivity;
import com.duowan.gaga.ui.setting.generally.GeneralSettingActivity;
import com.duowan.gaga.ui.view.SwitchButton;
import com.duowan.gagax.R;

import unnamed.CacheClearTask;
import unnamed.FloatWindowSwitchListener;
import unnamed.LogTags;
import unnamed.ModuleCallbacks.ProfileUpdateCallbacks;
import unnamed.Navigator;
import unnamed.SettingsStore;
import unnamed.SoundSwitchListener;
import unnamed.VibrateSwitchListener;
import unnamed.BaseModule;
import unnamed.ModuleCallbacks;

/**
 * 系统设置界面
 */
public class SystemSettingActivity extends GActivity{
	/**
	 * Settings screen for message sound, vibration, the float window and cache clearing; it also
	 * leads to the general settings, about and quitting, and logs out.
	 */
	private SwitchButton mSoundSwitchButton;
	private SwitchButton mVibrateSwitchButton;
	private SwitchButton mFloatWindowButton;
	private View mFloatWindowTips;

    /**
     * Static accessor that gives code outside this class the private tips view of a given
     * activity.
     */
    public static View getFloatWindowTips(SystemSettingActivity activity) {
        return activity.mFloatWindowTips;
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        initViews();
    }

    private void initViews() {
    	mSoundSwitchButton = (SwitchButton)findViewById(R.id.msg_sound_switch_btn);
    	mVibrateSwitchButton = (SwitchButton)findViewById(R.id.msg_vibrate_switch_btn);
    	mFloatWindowButton = (SwitchButton) findViewById(R.id.floatwindow_switch_btn);
    	mFloatWindowTips = findViewById(R.id.ass_voiceball_tips);
    	
        // Sound and vibration count as on when no value has been stored.
        boolean soundSwitchValue = SettingsStore.getValue("gaga.setting.msgcenter.noticeway.sound", true);    	
    	mSoundSwitchButton.setChecked(soundSwitchValue);
        // The listener is attached after setChecked, so loading the stored value does not reach
        // it.
        mSoundSwitchButton.setOnCheckedChangeListener(new SoundSwitchListener(this));
        
        
        boolean vibrateSwitchValue = SettingsStore.getValue("gaga.setting.msgcenter.noticeway.vibrate", true);
    	mVibrateSwitchButton.setChecked(vibrateSwitchValue);
    	mVibrateSwitchButton.setOnCheckedChangeListener(new VibrateSwitchListener(this));
    	
    	// The float window defaults to on and its tips default to off, so the tips stay hidden
    	// until their flag is stored as true.
    	boolean showFuat = SettingsStore.getValue("Key_Setting_ShowFloatWindow", true);
    	mFloatWindowButton.setChecked(showFuat);
    	mFloatWindowButton.setOnCheckedChangeListener(new FloatWindowSwitchListener(this));
    	
    	boolean showFloatTips = SettingsStore.getValue("Key_Setting_ShowFloatWindowMainTitleTips", false);
    	
    	mFloatWindowTips.setVisibility(showFloatTips ? View.VISIBLE : View.GONE);
    }
    
    public void onCleanCache(View view) {
    	getDialogManager().showCancelableProgressDialog(R.string.cleaning, null, false);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The bundle's key and code tell LocalService which local operation to run when the intent
        // starts it.
        bundle.putInt("_local_op_key", 6);
        intent.putExtras(bundle);
        intent.setClass(BaseModule.application, LocalService.class);
        BaseModule.application.startService(intent);

        // Delay of 3 * 1000L = 3000 ms before the task runs on the main thread, while the progress
        // dialog stays up.
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new CacheClearTask(this), 3 * 1000L);
    }
    
    public void onLogout(View view) {
        // Logout goes through the handler registered under the login tag, and then the login
        // screen opens.
        LogTags.loginTag.getHandlerAs(ModuleCallbacks.ProfileUpdateCallbacks.class).logout();
        Navigator.startActivity(this, UserLoginActivity.class);
    }

    public void onGeneralSetting(View view) {
        Navigator.startActivity(this, GeneralSettingActivity.class);
    }

    public void onAbout(View view) {
        Navigator.startActivity(this, AboutGagaActivity.class);
    }

    public void onQuit(View view) {
        // Confirming closes every screen of the app.
        new QuitDialog(this, new QuitDialog.QuitListener() {
            @Override
            public void onQuit() {
                MainActivity.finishAll(SystemSettingActivity.this);
            }
        }).show();
    }
}
