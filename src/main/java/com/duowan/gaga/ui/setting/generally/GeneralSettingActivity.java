/*
 * Edits app-wide settings: a do-not-disturb window, an auto-resend count and three collapsible
 * groups. loadSettings reads stored values into the int fields and their text views. When the
 * window is attached, each group is collapsed by a negative bottom margin equal to its measured
 * height, and a click on a group's header starts a BottomMarginAnimation on it. The pickers get
 * listener objects built with this activity, and the static accessors let that kind of helper read
 * or write the private fields and views.
 */
package com.duowan.gaga.ui.setting.generally;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.dialog.SingleNumberPickerDialog;
import com.duowan.gaga.ui.dialog.TimeSettingDialog;
import com.duowan.gagax.R;

import unnamed.AutoAnimateSwitchListener;
import unnamed.BottomMarginAnimation;
import unnamed.ForbidBeginTimeListener;
import unnamed.ForbidEndTimeListener;
import unnamed.ResendCountListener;
import unnamed.SettingsStore;
import unnamed.ViewUtils;

/**
 *  全局设置项页面
 */
public class GeneralSettingActivity extends GActivity implements View.OnClickListener {
    
    /**
     * Stays shown only while mForbidSwitchView is checked; adjustForbidLayout applies that at
     * attach time.
     */
    private LinearLayout mForbidDistubeLayout;
    private SettingItemSwitchView mForbidSwitchView;
    private TextView mForbidDistubeBeginText;
    private TextView mForbidDistubeEndText;
    private TextView mAutoResendTextView;
    
    private LinearLayout mMessageSetLayout;
    private RelativeLayout mMessageSetControlItem;
    private ImageView mMessageSetControlImage;
    
    private LinearLayout mVoiceSetLayout;
    private RelativeLayout mVoiceSetControlItem;
    private ImageView mVoiceSetControlImage;
    
    private LinearLayout mTopicSetLayout;
    private RelativeLayout mTopicSetControlItem;
    private ImageView mTopicSetControlImage;
    
    private ScrollView mScrollView;
    
    /**
     * The four begin and end fields seed the time pickers, so they must track what the text views
     * show.
     */
    private int mForbidDisubeBeginHour;
    private int mForbidDisubeBeginMinute;
    private int mForbidDisubeEndHour;
    private int mForbidDisubeEndMinute;
    
    private int mAutoResendValue;
    
    /**
     * Formats as zero-padded two-digit hour and minute: 9 and 5 give "09:05".
     */
    private final String TIME_FORMAT = "%1$02d:%2$02d";

    /**
     * Returns the value it stores, so a caller can assign and use it in one expression.
     */
    public static int setAutoResendValue(GeneralSettingActivity activity, int autoResendValue) {
        activity.mAutoResendValue = autoResendValue;
        return autoResendValue;
    }

    public static LinearLayout getForbidDistubeLayout(GeneralSettingActivity activity) {
        return activity.mForbidDistubeLayout;
    }

    public static int getAutoResendValue(GeneralSettingActivity activity) {
        return activity.mAutoResendValue;
    }

    public static int setForbidDisubeBeginHour(GeneralSettingActivity activity, int beginHour) {
        activity.mForbidDisubeBeginHour = beginHour;
        return beginHour;
    }

    public static int setForbidDisubeBeginMinute(GeneralSettingActivity activity, int beginMinute) {
        activity.mForbidDisubeBeginMinute = beginMinute;
        return beginMinute;
    }

    public static TextView getAutoResendTextView(GeneralSettingActivity activity) {
        return activity.mAutoResendTextView;
    }

    public static int setForbidDisubeEndHour(GeneralSettingActivity activity, int endHour) {
        activity.mForbidDisubeEndHour = endHour;
        return endHour;
    }

    public static TextView getForbidDistubeBeginText(GeneralSettingActivity activity) {
        return activity.mForbidDistubeBeginText;
    }

    public static int setForbidDisubeEndMinute(GeneralSettingActivity activity, int endMinute) {
        activity.mForbidDisubeEndMinute = endMinute;
        return endMinute;
    }

    public static TextView getForbidDistubeEndText(GeneralSettingActivity activity) {
        return activity.mForbidDistubeEndText;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generally_setting);
        
        // Views are found first; loadSettings and bindListeners both depend on them.
        initViews();
    }
    
    private void initViews() {
        mScrollView = (ScrollView)findViewById(R.id.generallysetting_scroll);
        mScrollView.setSmoothScrollingEnabled(true);
        
        mForbidDistubeBeginText = (TextView)findViewById(R.id.generallysetting_forbid_begin);
        mForbidDistubeEndText = (TextView)findViewById(R.id.generallysetting_forbid_end);
        mForbidDistubeLayout = (LinearLayout)findViewById(R.id.generallysetting_forbid_layout);
        mForbidSwitchView = (SettingItemSwitchView)findViewById(R.id.generallysetting_forbid_switch);
        mAutoResendTextView = (TextView)findViewById(R.id.generallysetting_auto_resend);
        
        mTopicSetControlItem = (RelativeLayout)findViewById(R.id.generallysetting_mytopic_control);
        mTopicSetLayout = (LinearLayout)findViewById(R.id.generallysetting_mytopic_layout);
        mTopicSetControlImage = (ImageView)findViewById(R.id.generallysetting_mytopic_control_image);
        
        mVoiceSetControlItem = (RelativeLayout)findViewById(R.id.generallysetting_voice_control);
        mVoiceSetLayout = (LinearLayout)findViewById(R.id.generallysetting_voice_layout);
        mVoiceSetControlImage = (ImageView)findViewById(R.id.generallysetting_voice_control_image);
        
        mMessageSetControlItem = (RelativeLayout)findViewById(R.id.generallysetting_message_control);
        mMessageSetLayout = (LinearLayout)findViewById(R.id.generallysetting_message_layout);
        mMessageSetControlImage = (ImageView)findViewById(R.id.generallysetting_message_control_image);
        
        loadSettings();
        
        bindListeners();
    }
    
    /**
     * Times are stored as minutes since midnight, with 0 when unset, so an empty store shows
     * "00:00" for both ends.
     */
    private void loadSettings() {
        //load forbid disturb begin
        int beginTotalMinute = SettingsStore.getValue("gaga.setting.app.forbitdistube.begin", 0);
        // Splits total minutes into hour and minute, for example 1350 gives 22 and 30, shown as
        // "22:30".
        mForbidDisubeBeginHour = beginTotalMinute / 60;
        mForbidDisubeBeginMinute = beginTotalMinute % 60;
        mForbidDistubeBeginText.setText(String.format(TIME_FORMAT, mForbidDisubeBeginHour, mForbidDisubeBeginMinute));
        
        //load forbid disturb end
        int endTotalMinute = SettingsStore.getValue("gaga.setting.app.forbitdistube.end", 0);
        mForbidDisubeEndHour = endTotalMinute / 60;
        mForbidDisubeEndMinute = endTotalMinute % 60;
        mForbidDistubeEndText.setText(String.format(TIME_FORMAT, mForbidDisubeEndHour, mForbidDisubeEndMinute));
        
        //load auto resend
        mAutoResendValue = SettingsStore.getValue("gaga.setting.message.autoresend", 3);
        // Shows the count and the "times" string; with nothing stored the default is 3, giving "3
        // " plus that string.
        mAutoResendTextView.setText(mAutoResendValue + " " + getResources().getString(R.string.times));
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        // Runs at attach rather than in onCreate; each adjust method measures its group through
        // ViewUtils before collapsing it.
        adjustForbidLayout();
        
        adjustTopicLayout();
        
        adjustVoiceLayout();
        
        adjustMessageLayout();
    }
    
    private void adjustMessageLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mMessageSetLayout.getLayoutParams();
        ViewUtils.measureView(mMessageSetLayout);
        int height = mMessageSetLayout.getMeasuredHeight();
        // A margin of minus the group's height, for example -240 for a 240-pixel group, cancels
        // the space the group takes in its parent LinearLayout while its visibility stays VISIBLE.
        layoutParams.bottomMargin = -height;
        mMessageSetLayout.setLayoutParams(layoutParams);
    }
    
    private void adjustVoiceLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mVoiceSetLayout.getLayoutParams();
        ViewUtils.measureView(mVoiceSetLayout);
        int height = mVoiceSetLayout.getMeasuredHeight();
        layoutParams.bottomMargin = -height;
        mVoiceSetLayout.setLayoutParams(layoutParams);
    }
    
    private void adjustTopicLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mTopicSetLayout.getLayoutParams();
        ViewUtils.measureView(mTopicSetLayout);
        int height = mTopicSetLayout.getMeasuredHeight();
        layoutParams.bottomMargin = -height;
        mTopicSetLayout.setLayoutParams(layoutParams);
    }
    
    private void adjustForbidLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mForbidDistubeLayout.getLayoutParams();
        // Measured before visibility is changed, so the height is that of the full content whether
        // or not the section is about to be hidden.
        ViewUtils.measureView(mForbidDistubeLayout);
        int height = mForbidDistubeLayout.getMeasuredHeight();
        // The switch's state was already loaded from SettingsStore when the switch view was
        // inflated.
        mForbidDistubeLayout.setVisibility(mForbidSwitchView.isChecked() ? View.VISIBLE : View.GONE);
        // Only a hidden section gets the negative margin; a visible one keeps its layout margin.
        if (mForbidDistubeLayout.getVisibility() == View.GONE) {
            layoutParams.bottomMargin = -height;
            mForbidDistubeLayout.setLayoutParams(layoutParams);
        }
    }
    
    private void bindListeners() {
        // The listener is stored by SettingItemSwitchView rather than set on its inner button.
        mForbidSwitchView.setOnCheckedChangeListener(new AutoAnimateSwitchListener(this));
        // Each view registered here has a matching case in onClick; the switch is handled by its
        // own listener above.
        mForbidDistubeBeginText.setOnClickListener(this);
        mForbidDistubeEndText.setOnClickListener(this);
        mAutoResendTextView.setOnClickListener(this);
        mTopicSetControlItem.setOnClickListener(this);
        mVoiceSetControlItem.setOnClickListener(this);
        mMessageSetControlItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.generallysetting_forbid_begin:
                showForbidBeginPicker();
                break;
            case R.id.generallysetting_forbid_end:
                showForbidEndPicker();
                break;
            case R.id.generallysetting_auto_resend:
                showAutoResendPicker();
                break;
            case R.id.generallysetting_mytopic_control:
                toggleTopicSet();
                break;
            case R.id.generallysetting_voice_control:
                toggleVoiceSet();
                break;
            case R.id.generallysetting_message_control:
                toggleMessageSet();
                break;
            default:
                break;
        }
    }
    
    private void toggleMessageSet() {
        // The arrow is chosen from visibility read before the animation starts: right arrow when
        // visible, down arrow otherwise.
        if (mMessageSetLayout.getVisibility() == View.VISIBLE) {
            mMessageSetControlImage.setImageResource(R.drawable.icon_setting_right_arrow);
        } else {
            mMessageSetControlImage.setImageResource(R.drawable.icon_setting_down_arrow);
        }
        // The group and 500 go to the animation constructor; what it does with the margin is left
        // to BottomMarginAnimation.
        BottomMarginAnimation animation = new BottomMarginAnimation(mMessageSetLayout, 500);
        mMessageSetLayout.startAnimation(animation);
    }
    
    private void toggleVoiceSet() {
        if (mVoiceSetLayout.getVisibility() == View.VISIBLE) {
            mVoiceSetControlImage.setImageResource(R.drawable.icon_setting_right_arrow);
        } else {
            mVoiceSetControlImage.setImageResource(R.drawable.icon_setting_down_arrow);
        }
        BottomMarginAnimation animation = new BottomMarginAnimation(mVoiceSetLayout, 500);
        mVoiceSetLayout.startAnimation(animation);
    }
    
    private void toggleTopicSet() {
        if (mTopicSetLayout.getVisibility() == View.VISIBLE) {
            mTopicSetControlImage.setImageResource(R.drawable.icon_setting_right_arrow);
        } else {
            mTopicSetControlImage.setImageResource(R.drawable.icon_setting_down_arrow);
        }
        BottomMarginAnimation animation = new BottomMarginAnimation(mTopicSetLayout, 500);
        mTopicSetLayout.startAnimation(animation);
    }
    
    private void showAutoResendPicker() {
        // Offers a number from 0 to 3, starting at the current count; the listener gets this
        // activity so it can reach the field and text view through the static accessors.
        new SingleNumberPickerDialog(this).show(0, 3, mAutoResendValue, new ResendCountListener(this));
    }
    
    private void showForbidBeginPicker() {
        // The picker opens on the begin time held in the fields, not on the value in
        // SettingsStore.
        new TimeSettingDialog(this).show(mForbidDisubeBeginHour, mForbidDisubeBeginMinute, new ForbidBeginTimeListener(this));
    }
    
    private void showForbidEndPicker() {
        // Same as the begin picker, but seeded from and reported through the end fields.
        new TimeSettingDialog(this).show(mForbidDisubeEndHour, mForbidDisubeEndMinute, new ForbidEndTimeListener(this));
    }
}
