/*
 * Gift list row built on GiftBasicItem. It opens the gift's detail screen and keeps its displayed
 * state in step with the gift. refresh starts GiftInfoActivity with the gift id under "gift_id".
 * update moves the state binding from the previous gift to the new one, so only the current gift's
 * state changes reach setState.
 */
package com.duowan.gaga.ui.gift.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb.JGiftInfo;
import com.duowan.gaga.ui.gift.GiftInfoActivity;

import unnamed.Kvo;
import unnamed.Navigator;

/**
 * 普通道具的list里面的某个道具
 */
public class MainGiftListItem extends GiftBasicItem
{
    public MainGiftListItem(Context context)
    {
        super(context);
    }

    @Override
    public void refresh()
    {
        Bundle bundle = new Bundle();
        bundle.putLong("gift_id", mGiftInfo.giftid);
        // The cast requires the row to have been created with an Activity context.
        Navigator.startActivity((Activity)getContext(), GiftInfoActivity.class, bundle);
    }
    
    @Override
    public void update(JGiftInfo giftInfo, Long myGiftCnt)
    {
        if (mGiftInfo != null)
        {
            // Must run before super.update replaces mGiftInfo, since afterwards the old gift can
            // no longer be reached to unbind it.
            Kvo.unbind(mGiftInfo, this);
        }
        super.update(giftInfo, myGiftCnt);
        // Binding makes setState run right away with the new gift's current state.
        Kvo.bind(mGiftInfo, this);
    }
    
    @KvoAnnotation(name = "state", targetClass = JGiftInfo.class, mainThread = true)
    public void setState(Kvo.KvoEvent event)
    {
        // A null event is ignored and the current state is left unchanged.
        if (event != null)
        {
            super.setState((Integer)event.newValue);
        }
    }
}
