/*
 * Gift row for a guild that follows the gift record's per-guild state and opens the gift's user
 * list when refresh is called.
 */
package com.duowan.gaga.ui.gift.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.gift.GiftInfoUserListActivity;

import java.util.HashMap;

import unnamed.Kvo;
import unnamed.Navigator;

public class GuildGiftListItem extends GiftBasicItem {

    @Override
    public void refresh() {
        // 跳转到礼物领取列表
        Bundle b = new Bundle();
        // The gift id and guild id are the extras the user-list activity receives; getContext()
        // must be an Activity.
        b.putLong("gift_id", mGiftInfo.giftid);
        b.putLong("guild_id", mGid);
        Navigator.startActivity((Activity)getContext(), GiftInfoUserListActivity.class, b);
    }


    @Override
    public void update(JDb.JGiftInfo giftData, Long gid) {
        // The old record is unbound before super.update replaces mGiftInfo, so a reused row stops
        // getting events for its previous gift.
        if (mGiftInfo != null) Kvo.unbind(mGiftInfo, this);
        super.update(giftData, gid);
        Kvo.bind(mGiftInfo, this);
    }

    @KvoAnnotation(name = "stateInGroup", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setState(Kvo.KvoEvent kvoEvent) {
        // The map is keyed by guild id; only this row's guild entry goes to the base setState.
        HashMap<Long, Integer> state = (HashMap<Long, Integer>) kvoEvent.newValue;
        final int s = state.get(mGid);
        super.setState(s);
    }

    public GuildGiftListItem(Context context) {
        super(context);
    }
}
