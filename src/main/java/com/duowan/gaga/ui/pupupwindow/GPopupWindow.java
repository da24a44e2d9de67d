/*
 * Extends PopupWindow to remember the context of its content view through a weak reference, so the
 * window does not keep that context from being collected. The constructors that take a content
 * view, and setContentView, go through bindContext, which subclasses override to configure the
 * window. The layout-id constructors inflate the view first and then take the same route.
 */
package com.duowan.gaga.ui.pupupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

public class GPopupWindow extends PopupWindow {
	
	private WeakReference<Context> mContext;
	
	public GPopupWindow() {
	}

	public GPopupWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = new WeakReference<Context>(context);
	}

	public GPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = new WeakReference<Context>(context);
	}

	public GPopupWindow(Context context) {
		super(context);
		mContext = new WeakReference<Context>(context);
	}

	public GPopupWindow(int width, int height) {
		super(width, height);
	}

	public GPopupWindow(View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
		bindContext(contentView);
	}

	public GPopupWindow(View contentView, int width, int height) {
		super(contentView, width, height);
		bindContext(contentView);
	}

	public GPopupWindow(View contentView) {
		super(contentView);
		bindContext(contentView);
	}
	
	public GPopupWindow(Context context, int contentViewId, int width, int height) {
		// Inflating with a null parent ignores the layout root's own size attributes, so width and
		// height come only from the arguments.
		this(LayoutInflater.from(context).inflate(contentViewId, null), width, height);
	}
	
	public GPopupWindow(Context context, int contentViewId) {
		this(context, contentViewId, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
	
	@Override
	public void setContentView(View contentView) {
		super.setContentView(contentView);
		bindContext(contentView);
	}
	
	/**
	 * Returns null once the context has been collected. The no-argument and size-only constructors
	 * leave mContext unset until a content view is set.
	 */
	public Context getContext() {
		return mContext.get();
	}
	
	protected void bindContext(View view) {
		mContext = new WeakReference<Context>(view.getContext());
	}
	

}
