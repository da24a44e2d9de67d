/*
 * Shows an animated GIF as an android.graphics.Movie when the loaded image's URI can be matched to
 * a file on disk, and otherwise falls back to the parent's plain bitmap display. When a bitmap
 * arrives, setImageBitmap looks for a file under the loader's generated cache name, then at a
 * local path, and posts a GifDecodeTask for that file on a worker thread. The static accessors
 * expose the movie slot, the visibility flag and the detached flag, and refresh posts a
 * RequestLayoutTask on the main thread. Once a movie is set, onMeasure scales it to fit, onLayout
 * centers it, and onDraw picks the frame from elapsed uptime and keeps invalidating while visible.
 */
package com.duowan.gaga.ui.images.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseModule;
import unnamed.GifDecodeTask;
import unnamed.RequestLayoutTask;

public class ImageBrowserGifContent extends AsyncImageView {
	/**
	 * Used when Movie.duration() returns 0, so the modulo in updateAnimationTime never divides by
	 * zero; the frame time then cycles through 0 to 999 ms.
	 */
	private final static int DEFAULT_MOVIE_DURATION = 1000;
	/**
	 * Position in milliseconds within the current loop, handed to Movie.setTime before each draw.
	 */
	private int MCurrentAnimationTime;
	private Movie MMovie;
	private int MMeasuredMovieWidth;
	private int MMeasuredMovieHeight;
	private boolean MVisible;
	/**
	 * Uptime of the first animated draw; 0 means the animation clock has not started yet.
	 */
	private long MMovieStart;
	/**
	 * Fit factor of at most 1.0 from onMeasure; it scales the canvas and also divides the draw
	 * offsets.
	 */
	private float MScale;
	/**
	 * MLeft and MTop are view-pixel offsets that center the scaled movie inside the view's bounds.
	 */
	private float MLeft;
	private float MTop;
	/**
	 * Shared with the decode task through getIsDetached, and atomic because that task is posted to
	 * a worker thread.
	 */
	private AtomicBoolean MIsDetached;

	// Accessors used by the decode task.
	public static AtomicBoolean getIsDetached(ImageBrowserGifContent content) {
		return content.MIsDetached;
	}

	public static Movie getMovie(ImageBrowserGifContent content) {
		return content.MMovie;
	}

	public static Movie setMovie(ImageBrowserGifContent content, Movie movie) {
		content.MMovie = movie;
		return movie;
	}

	public static boolean isVisible(ImageBrowserGifContent content) {
		return content.MVisible;
	}

	public static void refresh(ImageBrowserGifContent content) {
		content.postRefresh();
	}

	public ImageBrowserGifContent(Context context) {
		super(context);
		initOptions();
	}

	public ImageBrowserGifContent(Context context, AttributeSet attrs) {
		super(context, attrs);
		initOptions();
	}

	public ImageBrowserGifContent(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initOptions();
	}

	private void initOptions() {
		MCurrentAnimationTime = 0;
		MIsDetached=new AtomicBoolean(false);
		// Movie drawing does not work on a hardware-accelerated canvas, so the view is forced onto
		// a software layer; setLayerType exists only from API 11.
		if(Build.VERSION.SDK_INT>=11){
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// With no URI string there is nothing to map to a file, so the bitmap is shown as is.
		if (TextUtils.isEmpty(getImageUriString())) {
			super.setImageBitmap(bm);
		} else {
			loadCachedBitmap(bm);
		}
	}

	private void loadCachedBitmap(Bitmap bm) {
		String url = getImageUriString();
		Context context = BaseModule.application;
		// Uses the application context's cache directory rather than this view's context.
		File cacheDir = context.getCacheDir();
		String fileName = DefaultConfigurationFactory.createFileNameGenerator()
				.generate(url);
		File file = new File(cacheDir, fileName);
		if (file.exists()) {
			loadMovieFile(file);
		} else if (url.startsWith("/") || url.startsWith("file://")) {
			String localPath = url;
			if (localPath.startsWith("file://")) {
				localPath = localPath.substring("file://".length());
			}
			File copy = new File(localPath);
			if (copy.exists()) {
				loadMovieFile(copy);
			} else {
				super.setImageBitmap(bm);
			}
		} else {
			super.setImageBitmap(bm);
		}
	}
	
	/**
	 * Decoding is posted to the worker thread so reading the file stays off the UI thread.
	 */
	private void loadMovieFile(File file){
		Ln.postOnThread(
				Ln.RunnbaleThread.WorkingThread, new GifDecodeTask(this, file));
	}
	
	/**
	 * Reached through the static refresh accessor; it moves the layout request onto the main
	 * thread.
	 */
	private void postRefresh(){
		Ln.postOnThread(Ln.RunnbaleThread.MainThread, new RequestLayoutTask(this));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With a movie present, the parent's drawing is skipped entirely. The invalidate call
		// schedules the next frame, so animation continues only while MVisible is true.
		if (MMovie != null) {
			updateAnimationTime();
			drawMovieFrame(canvas);

			if (MVisible) {
				invalidate();
			}
		} else {
			super.onDraw(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The larger overflow ratio wins, so both dimensions fit and the movie is never enlarged;
		// UNSPECIFIED imposes no limit. For example, an 800x400 movie with a 400x400 limit gives
		// ratios 2.0 and 1.0, so MScale is 0.5 and the measured size is 400x200.
		if (MMovie != null) {
			int movieWidth = MMovie.width();
			int movieHeight = MMovie.height();
			float horizontalScale = 1.0f;
			float verticalScale = 1.0f;
			if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
				int maximumWidth = MeasureSpec
						.getSize(widthMeasureSpec);
				if (movieWidth > maximumWidth) {
					horizontalScale = movieWidth / (float) maximumWidth;
				}
			}
			if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
				int maximumHeight = MeasureSpec
						.getSize(heightMeasureSpec);
				if (movieHeight > maximumHeight) {
					verticalScale = movieHeight / (float) maximumHeight;
				}
			}
			MScale = 1.0f / Math.max(horizontalScale, verticalScale);
			MMeasuredMovieWidth = (int) (movieWidth * MScale);
			MMeasuredMovieHeight = (int) (movieHeight * MScale);
			setMeasuredDimension(MMeasuredMovieWidth,
                    MMeasuredMovieHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (MMovie != null) {
			// Continuing the example in a 400x400 view: MLeft is 0 and MTop is (400 - 200) / 2 =
			// 100.
			MLeft = (getWidth() - MMeasuredMovieWidth) / 2.0f;
			MTop = (getHeight() - MMeasuredMovieHeight) / 2.0f;
		}
		// Refreshed on every layout so the redraw loop in onDraw follows the current visibility.
		MVisible = getVisibility() == View.VISIBLE;
	}
	
	private void drawMovieFrame(Canvas canvas) {
		MMovie.setTime(MCurrentAnimationTime);
		// save/restore keeps the scale from leaking into later drawing on this canvas. Offsets are
		// divided by MScale because the canvas is scaled: MTop 100 at scale 0.5 becomes 200, which
		// lands at 100 on screen.
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.scale(MScale, MScale);
		MMovie.draw(canvas, MLeft / MScale, MTop / MScale);
		canvas.restore();
	}

	private void updateAnimationTime() {
		long now = SystemClock.uptimeMillis();
		if (MMovieStart == 0) {
			// first time
			MMovieStart = now;
		}
		int dur = MMovie.duration();
		if (dur == 0) {
			dur = DEFAULT_MOVIE_DURATION;
		}
		// For example, a start of 1000, now 3500 and a duration of 1000 give frame time 500.
		MCurrentAnimationTime = (int) ((now - MMovieStart) % dur);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Either visibility callback can stop the invalidate loop when the view or window is no
		// longer VISIBLE.
		MVisible = (visibility == View.VISIBLE);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		MVisible = (visibility == View.VISIBLE);
	}
	
	/**
	 * Sets the detached flag for the decode task and stops redrawing. It then clears the drawable
	 * and drops the movie, so onDraw and onMeasure fall back to the parent's behaviour.
	 */
	public void onDestroy(){
		MIsDetached.set(true);
		MVisible=false;
		this.setImageDrawable(null);
		this.MMovie=null;
	}
}
