/*
 * Lets the user apply for one gift on behalf of a guild they own. onCreate reads the gift id,
 * builds the views, loads the gift record, binds it and the guild list holder's value through Kvo,
 * and then attaches the listeners. The annotated handlers keep the name, price and remaining count
 * labels current. On each GroupList change they rebuild up to four guild buttons from the groups
 * whose ownerid matches Ln.getLoginUid(). The bindings made in loadGiftInfo are released in
 * onDestroy.
 */
package com.duowan.gaga.ui.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApplyGiftFirstOptionListener;
import unnamed.ApplyGiftFourthOptionListener;
import unnamed.ApplyGiftSecondOptionListener;
import unnamed.ApplyGiftSubmitListener;
import unnamed.GiftCostTextWatcher;
import unnamed.ApplyGiftThirdOptionListener;
import unnamed.CreateGuildClickListener;
import unnamed.GiftApi;
import unnamed.GuildListModel;
import unnamed.Kvo;
import unnamed.Kvo.KvoEvent;
import unnamed.ModuleHolders;

public class ApplyGiftActivity extends GFragmentActivity{
    /**
     * Read from the intent extra "gift_id"; it is -1 when that extra is absent.
     */
    public long mGiftId;
    public EditText mCount;
    public JDb.JGiftInfo mGiftInfo;
    private TextView mGiftName;
    private TextView mLeftNum;
    private TextView mGoldCoin;
    public TextView mCostMoney;
    private Button mBtn;
    public Button mGuild1;
    public Button mGuild2;
    public Button mGuild3;
    public Button mGuild4;
    /**
     * Holds the groups owned by Ln.getLoginUid(), in the order the GroupList event delivered them,
     * and is rebuilt on every event. It is public, so classes outside this package, such as the
     * listeners constructed with this activity, can reach it.
     */
    public ArrayList<JDb.JGroupInfo> myGuilds = new ArrayList<JDb.JGroupInfo>();
    private View mNoGuildTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGiftId = getIntent().getExtras().getLong("gift_id", -1);
        // The views come first because the Kvo bindings made next may trigger handlers that write
        // into them. Listeners are attached last, once mGiftInfo is set.
        initViews();
        loadGiftInfo();
        bindListeners();
    }

    private void loadGiftInfo() {
        mGiftInfo = Ln.getLocalDb().queryGiftInfo(mGiftId);
        // Both sources are bound before the GiftApi call, so any change that call causes can reach
        // the annotated handlers.
        Kvo.bind(mGiftInfo, this);
        Kvo.bind(ModuleHolders.guildListHolder.getValue(), this);
        GiftApi.sendGift(mGiftId, 0L);
    }

    private void initViews() {
        setContentView(R.layout.activity_apply_gift);
        mLeftNum = (TextView) findViewById(R.id.apply_gift_rest_num);
        mGoldCoin = (TextView) findViewById(R.id.apply_gift_price);
        mCount = (EditText) findViewById(R.id.apply_gift_count);
        mGiftName = (TextView) findViewById(R.id.apply_gift_name);
        mBtn = (Button) findViewById(R.id.apply_good_guild_btn);
        mCostMoney = (TextView) findViewById(R.id.apply_gift_detail);

        mGuild1 = (Button) findViewById(R.id.apply_my_guild_1);
        mGuild2 = (Button) findViewById(R.id.apply_my_guild_2);
        mGuild3 = (Button) findViewById(R.id.apply_my_guild_3);
        mGuild4 = (Button) findViewById(R.id.apply_my_guild_4);
        mNoGuildTip = findViewById(R.id.no_guild_tip);
    }

    private void bindListeners() {
        mCount.addTextChangedListener(new GiftCostTextWatcher(this));

        mGuild4.setOnClickListener(new ApplyGiftFourthOptionListener(this));
        mGuild3.setOnClickListener(new ApplyGiftThirdOptionListener(this));
        mGuild2.setOnClickListener(new ApplyGiftSecondOptionListener(this));
        mGuild1.setOnClickListener(new ApplyGiftFirstOptionListener(this));

        mNoGuildTip.setOnClickListener(new CreateGuildClickListener(this));
        mBtn.setOnClickListener(new ApplyGiftSubmitListener(this));
    }

    @KvoAnnotation(name = "giftRestCount", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setLeftNum(KvoEvent event) {
        JDb.JGiftInfo info = (JDb.JGiftInfo) event.source;
        if (event.newValue != null) {
            // With a new value, the label shows total minus deliverynum; for example, total 100
            // and deliverynum 30 give "70". Without one, it falls back to the full total.
            mLeftNum.setText(info.total - info.deliverynum + "");
        } else {
            mLeftNum.setText(info.total + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the two sources bound in loadGiftInfo, so the destroyed activity stops
        // receiving their events.
        Kvo.unbind(mGiftInfo, this);
        Kvo.unbind(ModuleHolders.guildListHolder.getValue(), this);
    }

    @KvoAnnotation(name = "goldCoins", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setDataGoldCoins(KvoEvent event) {
        JDb.JGiftInfo giftInfo = JDb.JGiftInfo.class.cast(event.source);
        mGoldCoin.setText(giftInfo.goldCoins + "");
    }

    @KvoAnnotation(name = "name", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setName(KvoEvent event) {
        JDb.JGiftInfo giftInfo = JDb.JGiftInfo.class.cast(event.source);
        mGiftName.setText( giftInfo.name + "");
    }

    @KvoAnnotation(name = "GroupList", targetClass = GuildListModel.class, mainThread = true)
    public void setDatas(KvoEvent event) {
        List<JDb.JGroupInfo> groups = (List<JDb.JGroupInfo>) event.newValue;
        // The list is cleared first so that repeated events replace it instead of appending
        // duplicates; only groups whose owner is Ln.getLoginUid() are kept.
        myGuilds.clear();
        for (JDb.JGroupInfo info : groups) {
            if (info.ownerid == Ln.getLoginUid()) {
                myGuilds.add(info);
            }
        }
        updateGuildButtons();
    }

    private void updateGuildButtons() {
        // All four buttons are hidden first, so a shorter list leaves no stale buttons from an
        // earlier event.
        mGuild1.setVisibility(View.GONE);
        mGuild2.setVisibility(View.GONE);
        mGuild3.setVisibility(View.GONE);
        mGuild4.setVisibility(View.GONE);
        // 按公会数量向下贯穿，依次显示前 N 个按钮
        switch(Math.min(myGuilds.size(), 4)) {
            // With no owned guild, only the tip for creating one is shown.
            case 0:
                mNoGuildTip.setVisibility(View.VISIBLE);
                break;
            // Example: five owned guilds are capped at 4, so buttons 4 down to 1 show the names at
            // indexes 3 down to 0. Two guilds enter at case 2 and fill buttons 2 and 1 from
            // indexes 1 and 0.
            case 4:
                mGuild4.setVisibility(View.VISIBLE);
                mGuild4.setText(myGuilds.get(3).name);
            case 3:
                mGuild3.setVisibility(View.VISIBLE);
                mGuild3.setText(myGuilds.get(2).name);
            case 2:
                mGuild2.setVisibility(View.VISIBLE);
                mGuild2.setText(myGuilds.get(1).name);
            case 1:
                mGuild1.setVisibility(View.VISIBLE);
                mGuild1.setText(myGuilds.get(0).name);
                // Every count from 1 to 4 reaches this line, so the create-guild tip is hidden
                // whenever any guild button shows.
                mNoGuildTip.setVisibility(View.GONE);
                break;
            // More than four guilds is treated as four, so only the first four guilds get
            // buttons.
            default:
        }
    }
}
