/*
 * List row for a bookable game, used in two forms. update(GameReservableRecord) shows the booked
 * count and the live booked state, and update(UserGameBookedRecord) shows a cancel button and the
 * booking time. Both look up the game's JGameInfo in the local database and register it with
 * ListenerRegistry, so the Kvo setters refresh name, icon and booked state. Only the reservable
 * form sets the button tag, and setBooked ignores events while the tag is null; clicks go to
 * BookGiftClickListener.
 */
package com.duowan.gaga.ui.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import protocol.GameReservableRecord;
import protocol.UserGameBookedRecord;

import unnamed.BookGiftClickListener;
import unnamed.Kvo;
import unnamed.ListenerRegistry;
import unnamed.TimeFormatter;

public class GameGiftBookListItem extends RelativeLayout {
    private AsyncImageView mLogo;         //礼包所属游戏icon
    private TextView mName;         //游戏名称
    private TextView mBookNum;      //预定人数
    public Button mBtn;
    private TextView mDetail;

    public JDb.JGameInfo mJGameInfo;
    /**
     * Registrations are keyed by the JGameInfo class name, so each update call registers this row
     * under that same key.
     */
    private ListenerRegistry mBinder = new ListenerRegistry(this);

    public GameGiftBookListItem(Context context) {
        super(context);
        init();
    }

    public GameGiftBookListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameGiftBookListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Called from each of the three constructors: inflation first, then the click listener, which
     * needs mBtn.
     */
    public void init() {
        initViews();

        bindListeners();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.gift_upcoming_list_item, this);

        mBtn = (Button)findViewById(R.id.game_gift_upcoming_book_btn);
        mName = (TextView)findViewById(R.id.game_gift_upcoming_name);
        mBookNum   = (TextView)findViewById(R.id.game_gift_upcoming_book_num);
        mLogo = (AsyncImageView)findViewById(R.id.game_gift_upcoming_logo);

        mDetail = (TextView)findViewById(R.id.gift_upcoming_detail);
    }

    private void bindListeners() {
        mBtn.setOnClickListener(new BookGiftClickListener(this));
    }

    public void update(GameReservableRecord info) {
        // The record's game id is converted with intValue before the local lookup.
        mJGameInfo = JDb.JGameInfo.gameInfo(Ln.getLocalDb(), info.game.gameid.intValue());
        mBinder.setListener(JDb.JGameInfo.class.getName(), mJGameInfo);

        mBookNum.setText("" + info.bookedNum);

        // Marks this row as the reservable form so setBooked will act on later events.
        mBtn.setTag(Boolean.TRUE);
        // Applies the stored booked state at once instead of waiting for a Kvo event.
        setBookedState(mJGameInfo.booked);
    }

    public void update(UserGameBookedRecord info) {
        mJGameInfo = JDb.JGameInfo.gameInfo(Ln.getLocalDb(), info.game);
        mBinder.setListener(JDb.JGameInfo.class.getName(), mJGameInfo);

        // In the booked-record form the button always reads cancel, and no booked state is
        // applied.
        mBtn.setText(R.string.cancel);
        mDetail.setText(TimeFormatter.format(getContext(), info.bookTime));
    }

    @KvoAnnotation(name="name", targetClass=JDb.JGameInfo.class, mainThread=true)
    public void setName(Kvo.KvoEvent event) {
        if(null != event.newValue) {
            mName.setText(event.newValue + "");
        } else {
            mName.setText("");
        }
    }

    @KvoAnnotation(name="icon", targetClass=JDb.JGameInfo.class, mainThread=true)
    public void setIcon(Kvo.KvoEvent event) {
        // A null icon is passed on as an empty string.
        mLogo.setImageURI((null != event.newValue) ? ((String)event.newValue) : "");
    }

    @KvoAnnotation(name="booked", targetClass=JDb.JGameInfo.class, mainThread=true)
    public void setBooked(Kvo.KvoEvent event) {
        if(null != mBtn.getTag()) {
            // The cast assumes a non-null Boolean whenever the tag is set.
            setBookedState(((Boolean)event.newValue).booleanValue());
        }
    }

    private void setBookedState(boolean booked) {
        if(booked) {
            mBtn.setText(R.string.i_want_it_already);
            mBtn.setSelected(true);
        } else {
            mBtn.setText(R.string.i_want_it);
            mBtn.setSelected(false);
        }
    }
}
