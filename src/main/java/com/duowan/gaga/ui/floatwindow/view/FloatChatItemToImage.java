/*
 * Row for an outgoing image message, with no sender name. On each bind it shows or hides the
 * timestamp and picks the send-state indicator from the message's send state. It then passes the
 * message to the image content, the portrait and the failed-state view.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.gaga.ui.im.view.ChatFailedStateView;
import com.duowan.gagax.R;

import unnamed.TimeFormatter;

public class FloatChatItemToImage extends FloatChatItemView {
  private FloatChatContentImage mContentImageView;
  private FloatChatPortraitView mPortraitImgView;
  private TextView mTimeStampView;
  private ChatFailedStateView mStateFailed;
  private ProgressBar mStateSending;

  public FloatChatItemToImage(Context context) {
    super(context);
  }

  @Override
  public void onCreateContentView() {
    // Called from the base constructor right after inflation, so these lookups see the inflated
    // children.
    mContentImageView = (FloatChatContentImage) findViewById(R.id.fcti_image_view);
    mPortraitImgView = (FloatChatPortraitView) findViewById(R.id.fcti_portrait_view);
    mTimeStampView = (TextView) findViewById(R.id.fcti_timestamp_view);
    mStateFailed = (ChatFailedStateView) findViewById(R.id.fcti_state_failed_view);
    mStateSending = (ProgressBar) findViewById(R.id.fcti_state_sending_view);
  }

  @Override
  public void updateInternal() {
    if (mIsShowTimeStamp) {
      mTimeStampView.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));
      mTimeStampView.setVisibility(VISIBLE);
    }else{
      mTimeStampView.setVisibility(GONE);
    }

    // 0 hides both indicators, 1 shows the progress bar and 2 shows the failed view. INVISIBLE
    // keeps their space, so the bubble does not shift. Any other value leaves both indicators as
    // the previous bind set them.
    switch (mCachedGroupMsg.getSendState()) {
      case 0:
        mStateFailed.setVisibility(INVISIBLE);
        mStateSending.setVisibility(INVISIBLE);
        break;

      case 1:
        mStateFailed.setVisibility(INVISIBLE);
        mStateSending.setVisibility(VISIBLE);
        break;

      case 2:
        mStateFailed.setVisibility(VISIBLE);
        mStateSending.setVisibility(INVISIBLE);
        break;
    }

    mContentImageView.update(mCachedGroupMsg);
    mPortraitImgView.update(mCachedGroupMsg);
    // The failed-state view gets the message even while it is hidden.
    mStateFailed.update(mCachedGroupMsg);
  }

  @Override
  public int getContentViewId() {
    return R.layout.float_chatitem_to_image;
  }
}
