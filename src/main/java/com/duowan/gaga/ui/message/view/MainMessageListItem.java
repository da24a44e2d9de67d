package com.duowan.gaga.ui.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GSideSlipLayout;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import unnamed.Kvo;
import unnamed.MainMessageItemInitTask;
import unnamed.TimeFormatter;

/**
 * Row of the message tab for one message-centre notice: logo, name, newest message, time and
 * unread count, over a dismiss button that slides in. The row follows its notice through Kvo;
 * subclasses fill the name and logo and say what a click and the dismiss button do.
 */
public abstract class MainMessageListItem extends GSideSlipLayout {
    /**
     * Public so the row's listeners can read the notice directly.
     */
    public JDb.JMessageCenterNotice mNotice;

    protected ThumbnailView mLogo;
    protected TextView mName;
    protected TextView mMessage;
    protected TextView mTime;
    protected TextView mUnread;
    protected View mDismiss;

    public MainMessageListItem(Context context) {
        this(context, null);
    }

    public MainMessageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.main_message_list_item, this);
        mLogo = (ThumbnailView) findViewById(R.id.mmli_logo);
        mName = (TextView) findViewById(R.id.mmli_name);
        mMessage = (TextView) findViewById(R.id.mmli_message);
        mTime = (TextView) findViewById(R.id.mmli_time);
        mUnread = (TextView) findViewById(R.id.mmli_unread);
        mDismiss = findViewById(R.id.expand_view);
        // Listeners are set once the subclass constructor has run.
        Ln.runOnMainThread(new MainMessageItemInitTask(this));
    }

    /**
     * Sets the click and dismiss listeners.
     */
    public abstract void asyncInit();

    public JDb.JMessageCenterNotice getNotice() {
        return mNotice;
    }

    /**
     * The old notice is unbound before the new one is bound. Otherwise a reused row would also
     * follow the notice it showed before. Subclasses unbind their own sources before calling this.
     */
    public void update(JDb.JMessageCenterNotice notice) {
        if (mNotice != null) {
            Kvo.unbind(mNotice, this);
        }
        mNotice = notice;
        Kvo.bind(mNotice, this);
    }

    @KvoAnnotation(name = "message", targetClass = JDb.JMessageCenterNotice.class, mainThread = true)
    public void setNoticeMessage(Kvo.KvoEvent event) {
        mMessage.setText((String) event.newValue);
    }

    @KvoAnnotation(name = "timestamp", targetClass = JDb.JMessageCenterNotice.class, mainThread = true)
    public void setNoticeTime(Kvo.KvoEvent event) {
        Long time = (Long) event.newValue;
        // A null or zero timestamp shows no time instead of formatting time zero.
        mTime.setText(time == null || time == 0 ? "" : TimeFormatter.format(getContext(), time));
    }

    /**
     * No badge at 0; above 99 it shows "99+".
     */
    @KvoAnnotation(name = "unread", targetClass = JDb.JMessageCenterNotice.class, mainThread = true)
    public void setNoticeUnread(Kvo.KvoEvent event) {
        Long unread = (Long) event.newValue;
        // Negative counts are hidden too. For example, 99 shows "99", and 100 shows "99+".
        if (unread == null || unread <= 0) {
            mUnread.setVisibility(GONE);
        } else {
            mUnread.setVisibility(VISIBLE);
            mUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only update binds again, so a row that is detached and attached without an update no
        // longer follows its notice.
        if (mNotice != null) {
            Kvo.unbind(mNotice, this);
        }
    }
}
