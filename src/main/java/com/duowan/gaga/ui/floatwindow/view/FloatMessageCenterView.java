package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import java.util.List;

import unnamed.FloatMessageCenterAdapter;
import unnamed.FloatMessageCenterHomeListener;
import unnamed.FloatNavigator;
import unnamed.Kvo;
import unnamed.MessageCenterModel;
import unnamed.ModuleHolders;

/**
 * Message centre page of the floating window: the message centre's root notices, guild and user
 * chats, each opening its chat through the navigator. The list follows the message centre while
 * the page is attached.
 */
public class FloatMessageCenterView extends LinearLayout {

    private ImageView mBackBtn;
    private ListView mListView;
    private FloatMessageCenterAdapter mAdapter;
    private FloatNavigator mListener;
    /**
     * The message centre data bound on attach, kept so detach unbinds the same object.
     */
    private MessageCenterModel mBoundModel;

    public FloatMessageCenterView(Context context) {
        super(context);
        init();
    }

    public FloatMessageCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_message_center_view, this);
        mBackBtn = (ImageView) findViewById(R.id.fmcv_back);
        mListView = (ListView) findViewById(R.id.fmcv_list);

        // The item classes follow the adapter's view types: 0 guild, 1 user, 2 anything else.
        mAdapter = new FloatMessageCenterAdapter(this, getContext(),
                FloatMessageGuildItem.class, FloatMessageUserItem.class, FloatMessageUnknownItem.class);
        mListView.setAdapter(mAdapter);
        mBackBtn.setOnClickListener(new FloatMessageCenterHomeListener(this));
    }

    @KvoAnnotation(name = "allRootNotices", targetClass = MessageCenterModel.class, mainThread = true)
    @SuppressWarnings("unchecked")
    public void setNotices(Kvo.KvoEvent event) {
        // Late changes after release are dropped.
        if (mAdapter != null) {
            mAdapter.setDatas((List<JDb.JMessageCenterNotice>) event.newValue);
        }
    }

    /**
     * The rows share one navigator, so setting it here also sets theirs.
     */
    public void setFloatMainViewListener(FloatNavigator listener) {
        mListener = listener;
        FloatMessageListItem.setFloatMainViewListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // getAs may give null. In that case nothing is bound and detach has nothing to undo.
        mBoundModel = ModuleHolders.msgCenterHolder.getAs(MessageCenterModel.class);
        if (mBoundModel != null) {
            Kvo.bind(mBoundModel, "allRootNotices", this, "setNotices");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mBoundModel != null) {
            Kvo.unbind(mBoundModel, "allRootNotices", this, "setNotices");
            // Cleared so that a second detach does not unbind again, and so that a reattach binds
            // whatever model is current at that time.
            mBoundModel = null;
        }
    }

    /**
     * The list lets go of the adapter before it is released.
     */
    public void release() {
        // Null clears this page's navigator and the rows' shared one together, so no row can open
        // a chat after release.
        setFloatMainViewListener(null);
        FloatMessageListItem.release();
        mListView.setAdapter(null);
        if (mAdapter != null) {
            mAdapter.release();
            // With the adapter null, setNotices drops any event still arriving.
            mAdapter = null;
        }
    }

    public static FloatNavigator getListener(FloatMessageCenterView v) {
        return v.mListener;
    }
}
