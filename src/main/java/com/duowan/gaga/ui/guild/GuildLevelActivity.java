/*
 * Shows a guild's level, its active days against the days needed to upgrade, a progress bar and
 * five level markers. The guild id comes from intent extras or saved state. loadGroupInfo gets the
 * group object from the guild handler, binds this activity to it with Kvo, and requests the
 * GroupLevel property with a callback holding this activity. The three Kvo handlers fill the views
 * and share mLevel, mActiveDays and mDaysToUpgrade, so whichever handler runs later uses the
 * others' last values, and a value not yet received counts as 0.
 */
package com.duowan.gaga.ui.guild;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gagax.R;

import protocol.GroupPropType;

import unnamed.DensityUtils;
import unnamed.GuildLevelCloseListener;
import unnamed.GuildLevelTimeoutCallback;
import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class GuildLevelActivity extends GFragmentActivity{
    /**
     * Boxed Long; it is unboxed when written to the saved bundle.
     */
    private Long mGid;
    private JDb.JGroupInfo mUserGroup;
    private ImageButton mBackBtn;
    private ImageView mActiveDaysImageView;
    private ImageView mLevel1ImageView;
    private ImageView mLevel2ImageView;
    private ImageView mLevel3ImageView;
    private ImageView mLevel4ImageView;
    private ImageView mLevel5ImageView;
    private TextView mLevelTextView;
    private TextView mActiveDaysTextView;
    private TextView mDaysToUpgradeTextView;
    private TextView mLevelUpgradeTips;
    /**
     * Last values seen by the Kvo handlers, 0 until each first arrives; kept so one handler can
     * redraw parts that depend on another handler's value.
     */
    private int mLevel;
    private int mActiveDays;
    private int mDaysToUpgrade;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_level);
        initData(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that initData reads, so a recreated activity restores the guild id from the
        // saved bundle.
        outState.putLong("guild_id", mGid);
    }

    private void initData(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        mGid = bundle.getLong("guild_id");
        // Views are found before loadGroupInfo binds Kvo, since the handlers write to them.
        initViews();
        loadGroupInfo();
        bindListeners();
    }

    private void loadGroupInfo() {
        mUserGroup = LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).getGroupInfo(mGid, false);
        Kvo.bind(mUserGroup, this);
        // Requests only the GroupLevel property, for a one-element id array holding this guild.
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).fetchGroupProp(new long[]{mGid}, GroupPropType.GroupLevel, new GuildLevelTimeoutCallback(this));
    }

    private void bindListeners() {
        mBackBtn.setOnClickListener(new GuildLevelCloseListener(this));
    }

    private void initViews() {
        mBackBtn = (ImageButton) findViewById(R.id.guild_level_back_btn);
        mActiveDaysImageView = (ImageView) findViewById(R.id.active_days_image);
        mLevel1ImageView = (ImageView) findViewById(R.id.guild_level_1);
        mLevel2ImageView = (ImageView) findViewById(R.id.guild_level_2);
        mLevel3ImageView = (ImageView) findViewById(R.id.guild_level_3);
        mLevel4ImageView = (ImageView) findViewById(R.id.guild_level_4);
        mLevel5ImageView = (ImageView) findViewById(R.id.guild_level_5);
        mLevelTextView = (TextView) findViewById(R.id.guild_level_num);
        mActiveDaysTextView = (TextView) findViewById(R.id.guild_active_days);
        mDaysToUpgradeTextView = (TextView) findViewById(R.id.guild_days_to_upgrade);
        mLevelUpgradeTips = (TextView) findViewById(R.id.level_upgrade_tips);
    }

    @KvoAnnotation(name = "activedays", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void onActiveDays(Kvo.KvoEvent event) {
        // A null value counts as 0 days.
        int activeDays = event.newValue != null ? (Integer) event.newValue : 0;
        mActiveDaysTextView.setText("" + activeDays);
        mActiveDays = activeDays;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mActiveDaysImageView.getLayoutParams();
        if (mDaysToUpgrade != 0) {
            // Bar width is active days / needed days × 190dp, computed in float so fractions
            // survive: 15 of 30 days gives 0.5 × 190 = 95dp. While needed days is still 0 the
            // width is left unchanged, avoiding a division by zero, and onDaysToUpgrade recomputes
            // it once that value arrives.
            layoutParams.width = DensityUtils.dpToPx(this, Float.valueOf(mActiveDays) / Float.valueOf(mDaysToUpgrade) * 190);
            mActiveDaysImageView.setLayoutParams(layoutParams);
        }
    }

    @KvoAnnotation(name = "daystoupgrade", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void onDaysToUpgrade(Kvo.KvoEvent event) {
        int daysToUpgrade = event.newValue != null ? (Integer) event.newValue : 0;
        // Shown after the active-days count, so 15 and 30 read as 15 and /30.
        mDaysToUpgradeTextView.setText("/"+daysToUpgrade);
        mDaysToUpgrade = daysToUpgrade;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mActiveDaysImageView.getLayoutParams();
        if (mDaysToUpgrade != 0) {
            layoutParams.width = DensityUtils.dpToPx(this, Float.valueOf(mActiveDays) / Float.valueOf(mDaysToUpgrade) * 190);
            mActiveDaysImageView.setLayoutParams(layoutParams);
        }
        // The tip takes the days needed and the next level; at level 2 with 30 days needed it gets
        // 30 and 3. onGuildLevel formats the same tip, so it stays current whichever value changes
        // last.
        String tips = String.format(getString(R.string.level_upgrade_tips2), mDaysToUpgrade, mLevel + 1);
        mLevelUpgradeTips.setText(tips);
    }

    @KvoAnnotation(name = "level", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void onGuildLevel(Kvo.KvoEvent event) {
        int level = event.newValue != null ? (Integer) event.newValue : 0;
        // The label text is a fixed resource; the level number is shown by the drawable set on its
        // right side below.
        mLevelTextView.setText(getResources().getString(R.string.guild_level_val));
        mLevel = level;
        String tips = String.format(getString(R.string.level_upgrade_tips2), mDaysToUpgrade, mLevel + 1);
        mLevelUpgradeTips.setText(tips);
        // Level n highlights the first n of the five markers and shows the matching level
        // drawable; for example, 3 lights markers 1 to 3. A value outside 0 to 5 leaves the
        // markers and drawable as they were.
        switch (level) {
            case 0:
                mLevel1ImageView.setBackgroundResource(R.drawable.icon_guild_level);
                mLevel2ImageView.setBackgroundResource(R.drawable.icon_guild_level);
                mLevel3ImageView.setBackgroundResource(R.drawable.icon_guild_level);
                mLevel4ImageView.setBackgroundResource(R.drawable.icon_guild_level);
                mLevel5ImageView.setBackgroundResource(R.drawable.icon_guild_level);
                mLevelTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_guild_level_0,0);
                break;
            case 1:
                mLevel1ImageView.setBackgroundResource(R.drawable.icon_guild_level_hightlight);
                mLevel2ImageView.setBackgroundResource(R.drawable.icon_guild_level);
                mLevel3ImageView.setBackgroundResource(R.drawable.icon_guild_level);
                mLevel4ImageView.setBackgroundResource(R.drawable.icon_guild_level);
                mLevel5ImageView.setBackgroundResource(R.drawable.icon_guild_level);
                mLevelTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_guild_level_1,0);
                break;
            case 2:
                mLevel1ImageView.setBackgroundResource(R.drawable.icon_guild_level_hightlight);
                mLevel2ImageView.setBackgroundResource(R.drawable.icon_guild_level_hightlight);
                mLevel3ImageView.setBackgroundResource(R.drawable.icon_guild_level);
                mLevel4ImageView.setBackgroundResource(R.drawable.icon_guild_level);
                mLevel5ImageView.setBackgroundResource(R.drawable.icon_guild_level);
                mLevelTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_guild_level_2,0);
                break;
            case 3:
                mLevel1ImageView.setBackgroundResource(R.drawable.icon_guild_level_hightlight);
                mLevel2ImageView.setBackgroundResource(R.drawable.icon_guild_level_hightlight);
                mLevel3ImageView.setBackgroundResource(R.drawable.icon_guild_level_hightlight);
                mLevel4ImageView.setBackgroundResource(R.drawable.icon_guild_level);
                mLevel5ImageView.setBackgroundResource(R.drawable.icon_guild_level);
                mLevelTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_guild_level_3,0);
                break;
            case 4:
                mLevel1ImageView.setBackgroundResource(R.drawable.icon_guild_level_hightlight);
                mLevel2ImageView.setBackgroundResource(R.drawable.icon_guild_level_hightlight);
                mLevel3ImageView.setBackgroundResource(R.drawable.icon_guild_level_hightlight);
                mLevel4ImageView.setBackgroundResource(R.drawable.icon_guild_level_hightlight);
                mLevel5ImageView.setBackgroundResource(R.drawable.icon_guild_level);
                mLevelTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_guild_level_4,0);
                break;
            case 5:
                mLevel1ImageView.setBackgroundResource(R.drawable.icon_guild_level_hightlight);
                mLevel2ImageView.setBackgroundResource(R.drawable.icon_guild_level_hightlight);
                mLevel3ImageView.setBackgroundResource(R.drawable.icon_guild_level_hightlight);
                mLevel4ImageView.setBackgroundResource(R.drawable.icon_guild_level_hightlight);
                mLevel5ImageView.setBackgroundResource(R.drawable.icon_guild_level_hightlight);
                mLevelTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_guild_level_5,0);
                break;

        }
    }
}
