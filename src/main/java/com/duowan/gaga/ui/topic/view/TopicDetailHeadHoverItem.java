/*
 * Shows a topic's consent, comment and follow buttons and keeps them in step with the topic's
 * data. update binds the group and its per-gid GroupState so that the KVO-annotated methods
 * repaint the follow and consent buttons when those objects change. The bindings are dropped on
 * detach and set again on attach. Click handlers read each button's selected state, which those
 * methods set, to choose between a pair of opposite TopicApi calls.
 */
package com.duowan.gaga.ui.topic.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.topic.TopicCommentActivity;
import com.duowan.gagax.R;

import unnamed.AttendAnimationListener;
import unnamed.CachedGroupApp;
import unnamed.ConsentToast;
import unnamed.DataCaches;
import unnamed.DensityUtils;
import unnamed.Kvo;
import unnamed.ListenerRegistry;
import unnamed.NetworkUtils;
import unnamed.TopicApi;
import unnamed.TopicDestroyCallback;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class TopicDetailHeadHoverItem extends RelativeLayout implements View.OnClickListener {

	private JDb.JGroupInfo mGroup;
	/**
	 * Holds the KVO bindings set in update; it is created once in inflateViews and reused across
	 * detach and attach.
	 */
	private ListenerRegistry mBinder;

	private TextView mConsentBtn;
	private TextView mCommentBtn;
	private TextView mAttendBtn;

	public TopicDetailHeadHoverItem(Context context) {
		super(context);
		init();
	}

	public TopicDetailHeadHoverItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TopicDetailHeadHoverItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		inflateViews();
		setListeners();
	}

	private void inflateViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.topic_detail_head_hover_item, this);

		mConsentBtn = (TextView) findViewById(R.id.tdhhi_consent);
		mCommentBtn = (TextView) findViewById(R.id.tdhhi_comment);
		mAttendBtn = (TextView) findViewById(R.id.tdhhi_attend);

		mBinder = new ListenerRegistry(this);
	}

	private void setListeners() {
		mConsentBtn.setOnClickListener(this);
		mAttendBtn.setOnClickListener(this);
		mCommentBtn.setOnClickListener(this);
	}

	public void update(JDb.JGroupInfo group) {
		mGroup = group;
		// Binds the group, whose "app" property feeds updateConsentBtn, and its GroupState, whose
		// "followed" property feeds updateAttendBtn; mGroup must be non-null here, since its gid
		// is read.
		mBinder.setListener("groupInfo", mGroup);
		mBinder.setListener("ugroupinfo", DataCaches.GroupState.ofGid(mGroup.gid));
	}

	@KvoAnnotation(name = "followed", targetClass = DataCaches.GroupState.class)
	public void updateAttendBtn(Kvo.KvoEvent e) {
		Boolean followed = (Boolean) e.newValue;
		// The topic owner always sees a selected button labelled destroy, whatever "followed"
		// holds, so onClick takes the destroy path for the owner.
		if (mGroup.ownerid == Ln.getLoginUid()) {
			mAttendBtn.setSelected(true);
			mAttendBtn.setText(R.string.destroy);
		} else {
			mAttendBtn.setSelected(followed);
			if (followed) {
				mAttendBtn.setText(R.string.topic_cancel_attend);
			} else {
				mAttendBtn.setText(R.string.topic_attend_this);
			}
		}
	}

	@KvoAnnotation(name = "app", targetClass = JDb.JGroupInfo.class, mainThread = true)
	public void updateConsentBtn(Kvo.KvoEvent e) {
		// A null value means no app data, and the else branch shows "0" unselected; otherwise the
		// count is the number of consenting uids, e.g. three uids show "3".
		CachedGroupApp app = e.newValue == null ? null : CachedGroupApp.parse((String) e.newValue);
		if (app != null) {
			mConsentBtn.setText(app.consentUids.size() + "");
			// Selected means the logged-in user has already consented, which makes the next click
			// an unsubscribe.
			mConsentBtn.setSelected(app.consentUids.contains(Ln.getLoginUid()));
		} else {
			mConsentBtn.setSelected(false);
			mConsentBtn.setText("0");
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// A list header is attached again when it scrolls back into view; update's listeners are
		// set again, once update has run.
		if (mGroup != null) {
			update(mGroup);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Detaching drops the KVO listeners so that callbacks stop reaching a view that is off
		// screen; onAttachedToWindow sets them again.
		mBinder.clearListeners();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tdhhi_consent:
			// Without a network the click only shows a toast, and the button state is left
			// unchanged.
			if (!NetworkUtils.isNetworkAvailable()) {
				ToastUtil.showToastRes(R.string.net_problem_please_retry);
				return;
			}
			if (v.isSelected()) {
				TopicApi.unsubscribeGuild(0l);
			} else {
				TopicApi.subscribeGuild(0l);
				// The toast is shown only when consent is being added, not when it is withdrawn.
				ConsentToast.showAnchoredToast((Activity) getContext(), v);
			}
			break;
		case R.id.tdhhi_comment:
			// Opens the comment screen with no prefilled text, unlike a list item's reply, which
			// passes "@nick : ".
			TopicCommentActivity.jumpToTopicComment((Activity) getContext(), null);
			break;
		case R.id.tdhhi_attend:
			// Selected means followed or owned; the owner check is repeated here because both
			// cases share the selected state.
			if (v.isSelected()) {
				if ( mGroup.ownerid == Ln.getLoginUid() ) {
					TopicApi.destroyTopic(mGroup.gid, new TopicDestroyCallback(this));
				} else {
					TopicApi.cancelTopicRequest(mGroup.gid);
				}
			} else {
				// The star animation starts right after the request is sent, without waiting for a
				// result.
				TopicApi.applyGuild(mGroup.gid, "");
				playAttendAnimation(v);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Floats a star icon over the follow button by adding it to the window's decor FrameLayout, so
	 * it draws above the list, and the AttendAnimationListener is handed the star view.
	 */
	private void playAttendAnimation(View anchor) {
		int[] location = { 0, 0 };
		anchor.getLocationInWindow(location);
		Rect visiableFrame = new Rect();
		FrameLayout decorView = (FrameLayout) ((Activity) getContext()).getWindow().getDecorView();
		decorView.getWindowVisibleDisplayFrame(visiableFrame);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewUtils.WRAP_CONTENT, ViewUtils.WRAP_CONTENT);
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		// The star sits 6dp right of and 2dp below the button's top-left corner in window
		// coordinates, at a size of 26x20dp.
		lp.leftMargin = location[0] + DensityUtils.dpToPx(getContext(), 6);
		lp.topMargin = location[1] + DensityUtils.dpToPx(getContext(), 2);
		lp.width = DensityUtils.dpToPx(getContext(), 26);
		lp.height = DensityUtils.dpToPx(getContext(), 20);

		ImageView starView = new ImageView(getContext());
		starView.setImageResource(R.drawable.icon_topic_attend_pressed);
		decorView.addView(starView, lp);
		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.topic_attend);
		anim.setAnimationListener(new AttendAnimationListener(this, starView));
		anim.setDuration(500);
		starView.startAnimation(anim);
	}
}
