package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gagax.R;

import unnamed.ChatTopNoticeDismissListener;
import unnamed.ChatTopNoticeGuildClickListener;
import unnamed.ChatTopNoticeRefresher;
import unnamed.DataCaches;
import unnamed.Kvo;

/**
 * Bar over a guild chat with the guild's latest notice while some are unread; a tap opens the
 * guild's notices, the close mark hides the bar, and both count the notices as read.
 */
public class ChatTopNoticeView extends RelativeLayout {
    private long mGid;
    private DataCaches.GroupState mInfo;
    private TextView mContentText;
    private TextView mCountText;
    private View mCloseBtn;

    // Accessors used by the bar's listener and refresh classes.
    public static long getGid(ChatTopNoticeView view) {
        return view.mGid;
    }

    /**
     * Watches the given group state from now on, in place of any earlier one.
     */
    public static DataCaches.GroupState setInfo(ChatTopNoticeView view, DataCaches.GroupState info) {
        // The earlier state is unbound first, so its changes no longer refresh this bar.
        view.unbindInfo();
        view.mInfo = info;
        if (info != null) {
            // The two-argument bind takes the view as a whole; unbindInfo undoes it the same way.
            Kvo.bind(info, view);
        }
        return info;
    }

    public static void refreshInfo(ChatTopNoticeView view) {
        view.refresh();
    }

    public static void dismiss(ChatTopNoticeView view) {
        view.close();
    }

    public ChatTopNoticeView(Context context, long gid) {
        super(context);
        mGid = gid;
        LayoutInflater.from(context).inflate(R.layout.chat_top_notice_view, this);
        mContentText = (TextView) findViewById(R.id.ctnv_content);
        mCountText = (TextView) findViewById(R.id.ctnv_count);
        mCloseBtn = findViewById(R.id.ctnv_close);
        // Hidden until refresh finds an unread notice.
        setVisibility(View.GONE);
        setOnClickListener(new ChatTopNoticeGuildClickListener(this));
        mCloseBtn.setOnClickListener(new ChatTopNoticeDismissListener(this));
        // The first refresh is posted rather than run here, so it happens after construction and
        // after setInfo has had a chance to supply a state.
        post(new ChatTopNoticeRefresher(this));
    }

    private void refresh() {
        // Shown only with a state, a latest notice, and an unread count above 0.
        if (mInfo == null || mInfo.inform == null || mInfo.unreadInformCount <= 0) {
            setVisibility(View.GONE);
            return;
        }
        mContentText.setText(mInfo.inform.parsedContent.getSummary());
        mCountText.setText(String.valueOf(mInfo.unreadInformCount));
        setVisibility(View.VISIBLE);
    }

    private void close() {
        setVisibility(View.GONE);
        if (mInfo != null) {
            // Written through setValue so that the change reaches Kvo observers of
            // unreadInformCount.
            mInfo.setValue("unreadInformCount", 0L);
        }
    }

    @KvoAnnotation(name = "inform", targetClass = DataCaches.GroupState.class, mainThread = true)
    public void onInformChanged(Kvo.KvoEvent e) {
        refresh();
    }

    @KvoAnnotation(name = "unreadInformCount", targetClass = DataCaches.GroupState.class, mainThread = true)
    public void onUnreadInformCountChanged(Kvo.KvoEvent e) {
        refresh();
    }

    private void unbindInfo() {
        if (mInfo != null) {
            Kvo.unbind(mInfo, this);
        }
    }

    public void release() {
        unbindInfo();
        // After release, any refresh finds no state and hides the bar.
        mInfo = null;
    }
}
