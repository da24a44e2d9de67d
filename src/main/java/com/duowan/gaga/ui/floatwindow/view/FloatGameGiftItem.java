/*
 * One row of the floating gift list, showing a gift's name, description and a hot badge, plus a
 * fetch button. update stores the gift so the fetch click listener, built with this view, can read
 * it through getGiftInfoOf.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import unnamed.FloatGameGiftClickListener;

public class FloatGameGiftItem extends RelativeLayout {
    private TextView mName;
    private TextView mHotMark;
    private TextView mDescription;
    private TextView mFetchBtn;

    private JDb.JGiftInfo mGiftInfo;

    public FloatGameGiftItem(Context context) {
        super(context);

        init();
    }

    public FloatGameGiftItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FloatGameGiftItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_game_gift_item, this);

        mName = (TextView) findViewById(R.id.fggi_name);
        mFetchBtn = (TextView) findViewById(R.id.fggi_fetch);
        mHotMark = (TextView) findViewById(R.id.fggi_hot_mark);
        mDescription = (TextView) findViewById(R.id.fggi_description);

        bindListeners();
    }

    private void bindListeners() {
        mFetchBtn.setOnClickListener(new FloatGameGiftClickListener(this));
    }

    /**
     * The adapter calls this for each bound row, and the gift must be non-null. Because rows are
     * reused, the badge is explicitly set to either visible or gone rather than only ever shown.
     */
    public void update(JDb.JGiftInfo gift) {
        mGiftInfo = gift;

        mName.setText(gift.name);
        // characterized type 3 marks a hot gift
        mHotMark.setVisibility(gift.charaterizedtype == 3 ? View.VISIBLE : View.GONE);
        mDescription.setText(gift.contentDesc);
    }

    /**
     * Returns null until update has run.
     */
    public static JDb.JGiftInfo getGiftInfoOf(FloatGameGiftItem v) {
        return v.mGiftInfo;
    }
}
