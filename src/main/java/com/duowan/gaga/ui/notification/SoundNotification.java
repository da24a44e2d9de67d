/*
 * Plays short notification sounds through one lazily created SoundPool shared by every static
 * call. play and playAtRate go through getSoundId. It loads the style's raw resource on first use,
 * caching the returned id under the style's ordinal, and then plays it once at full volume and
 * normal rate.
 */
package com.duowan.gaga.ui.notification;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.duowan.gagax.R;

public class SoundNotification {

	public enum SoundNotifyStyle {
		RECEIVE_MSG(R.raw.recvmsg),
		HANDLE_QRCODE(R.raw.beep),
		DONATE_GOLDCOINS(R.raw.coin);

		public final int mResid;
		public final int mPriority;

		/**
		 * The priority is passed to SoundPool.load, and play also uses it as the playback
		 * priority. The one-argument constructor sets it to 1.
		 */
		SoundNotifyStyle(int resid, int priority) {
			mResid = resid;
			mPriority = priority;
		}

		SoundNotifyStyle(int resid){
			this(resid, 1);
		}
	}

	private static SoundNotification instance;

	private final int maxStreams = 5;
	private final int srcQuality = 0;
	private SoundPool soundPool;
	private SparseIntArray streamIds;

	private void init() {
		soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, srcQuality);
		streamIds = new SparseIntArray();
	}


	private static SoundNotification getInstance() {
		if (instance == null) {
			instance = new SoundNotification();
			instance.init();
		}

		return instance;
	}


	private void playLoaded(Context ctx, SoundNotifyStyle notifySyle, int priority) {
		int streamId = getSoundId(ctx, notifySyle);
		float volumnScalar = 1.0f;
		// The id comes from SoundPool.load, so it is a sound id, despite the variable name. Loop 0
		// plays once and rate 1.0 is normal speed.
		soundPool.play(streamId, volumnScalar, volumnScalar, priority, 0, 1.0f);
	}

	public int loadSound(Context ctx, SoundNotifyStyle notifySyle) {
		int streamId = streamIds.get(notifySyle.ordinal());

		// SparseIntArray.get returns 0 for an absent key, so 0 means not yet loaded. A
		// non-positive load result is returned without being cached, so a later call tries the
		// load again.
		if (streamId == 0) {
			streamId = soundPool.load(ctx, notifySyle.mResid, notifySyle.mPriority);

			if(streamId > 0)
				streamIds.put(notifySyle.ordinal(), streamId);

		}
		
		return streamId;
	}
	
	public static int getSoundId(Context ctx, SoundNotifyStyle notifySyle) {
		return getInstance().loadSound(ctx, notifySyle);
	}


	public static void playAtRate(Context ctx, SoundNotifyStyle notifySyle, int priority) {
		getInstance().playLoaded(ctx, notifySyle, priority);
	}

	public static void play(Context ctx, SoundNotifyStyle notifySyle) {
		playAtRate(ctx, notifySyle, notifySyle.mPriority);
	}

}
